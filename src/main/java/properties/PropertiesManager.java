package properties;

import gui.Application;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * Takes care of loading and saving, serialization, of an <code>EditorProperties</code> instance. 
 *
 * @see properties.EditorProperties
 */
public class PropertiesManager {

    /**
     * Name of that file in which program settings are stored.
     */
    private static final String PROPERTIES_FILE_NAME = "properties.dat";

    /**
     * Instance of the main program.
     */
    private Application application = null;

    /*********************************************************************
     ************************* <CONSTRUCTORS> ****************************
     *********************************************************************/
    public PropertiesManager(Application application) {
        this.application = application;
    }

    /*********************************************************************
     ************************** <METHODS> ********************************
     *********************************************************************/
    /**
     * Load up serialized settings of the program and establish them.
     * Defaults are used if the file can't be read.
     */
    @SuppressWarnings("resource") // file input stream is wrapped with an object stream, which is subsequently closed
    public void loadProperties(String[] filenames) {
        // This is a relative path, resolved against the working directory the program was started
        // from.
        File propertiesFileName = new File(PROPERTIES_FILE_NAME);
        FileInputStream fis = null;
        ObjectInputStream ois = null;
        EditorProperties props = null;
        // Any failure, including one while closing, discards what was read, so establishProperties
        // always gets a non-null object.
        boolean isPropFileLoaded = true;
        try {
            fis = new FileInputStream(propertiesFileName);
            ois = new ObjectInputStream(fis);
            // The stored object must match the current EditorProperties and Settings classes.
            // After their fields change, an older file fails to read here and defaults are used.
            props = (EditorProperties) ois.readObject();
        } catch (FileNotFoundException e) {
            isPropFileLoaded = false;
        } catch (IOException e) {
            isPropFileLoaded = false;
        } catch (ClassNotFoundException e) {
            isPropFileLoaded = false;
        } finally {
            try {
                // Closing the object stream also closes the file stream. The file stream is closed
                // directly only when the object stream could not be created, as with a bad header.
                if (ois != null) {
                    ois.close();
                } else if (fis != null) {
                    fis.close();
                }
            } catch (IOException e) {
                isPropFileLoaded = false;
            }
        }
        if (!isPropFileLoaded) {
            props = new EditorProperties();
        }
        props.establishProperties(filenames, application);
    }

    /**
     * Serialize the settings of window to the <code>PROPERTIES_FILE_NAME</code> file.
     */
    @SuppressWarnings("resource") // file output stream is wrapped with an object stream, which is subsequently closed
    public void saveProperties() {
        File propertiesFileName = new File(PROPERTIES_FILE_NAME);
        // A fresh object is built on each save, so anything buildProperties skips keeps its class
        // default.
        EditorProperties props = new EditorProperties();
        props.buildProperties(application);
        ObjectOutputStream oos = null;
        try {
            // Opening the output file empties any existing file. A write that fails midway leaves
            // a file the next load rejects, falling back to defaults.
            oos = new ObjectOutputStream(new FileOutputStream(propertiesFileName));
            oos.writeObject(props);
        } catch (FileNotFoundException e) {
            // Errors are only printed, and the method returns normally.
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (oos != null) {
                    oos.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
