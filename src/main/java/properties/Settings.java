package properties;

import java.io.File;
import java.io.Serializable;
import java.util.Hashtable;

/**
 * Storage of program settings set by user. Such settings are taken from Preferences GUI.
 */
public class Settings
        implements Serializable {

    /**
     * If window is loaded, location will be set based on value set prior to program exit.
     */
    public static final int SAVE_WINDOW_LOCATION = 1;

    /**
     * Centers program window relative to the dimensions of computer screen.
     *
     * @see gui.Application#centerWindowOnScreen()
     */
    public static final int CENTER_WINDOW_ON_SCREEN = 2;

    /**
     * Set location of window randomly.
     *
     * @see gui.Application#randomizeWindowLocation()
     */
    public static final int RANDOMIZE_WINDOW_LOCATION = 3;

    /**
     * Indicates whether same documents should be reloaded on start up (the mecanism for saving files is
     * <code>PropertiesManager</code>.
     *
     * @see properties.PropertiesManager
     */
    private boolean isPersistCurrentFiles = true;

    /**
     * Indicates whether program should be confirmed before exit.
     */
    private boolean isConfirmExit = true;

    /**
     * Indicates whether loaded document should be confirmed before reloading.
     */
    private boolean isConfirmReloading = true;

    /**
     * If true, when a document is re-opened, the caret will be placed at the last position in the text
     * component.
     */
    private boolean isSaveCaretPosition = false;

    /**
     * If true, window size will be saved during exit of the program.
     */
    private boolean isSaveWindowSize = true;

    /**
     * Indicates whether a history of edited documents should be kept.
     */
    private boolean isKeepHistory = false;

    /**
     * If true, when opening a file, current directory will be changed to directory in which containing file is
     * stored.
     */
    private boolean autoChangeDirMode = false;

    /**
     * A type of location the program window should have during the start up.
     *
     * @see #SAVE_WINDOW_LOCATION
     * @see #CENTER_WINDOW_ON_SCREEN
     * @see #RANDOMIZE_WINDOW_LOCATION
     */
    private int typeOfWindowLocation = CENTER_WINDOW_ON_SCREEN;

    /**
     * Name of Java Helpsets' file.
     */
    private String helpsetFileName = "blueprintBuilder.hs";

    /**
     * History of documents which have been opened in <code>MultiTextComponent</code> and their saved caret
     * positions.
     */
    private Hashtable<File, Integer> history = null;

    /*********************************************************************
     ************************** <METHODS> ********************************
     *********************************************************************/
    /**
     * @param autoOpenFilesMode The autoOpenFilesMode to set.
     */
    public void setPersistingCurrentFiles(boolean autoOpenFilesMode) {
        // This only records the choice. EditorProperties reads it both when saving and when
        // restoring open files.
        this.isPersistCurrentFiles = autoOpenFilesMode;
    }

    /**
     * @return Returns the autoOpenFilesMode.
     */
    public boolean isPersistCurrentFiles() {
        return isPersistCurrentFiles;
    }

    /**
     * @param isConfirmExit The confirmExitMode to set.
     */
    public void setConfirmingExit(boolean isConfirmExit) {
        this.isConfirmExit = isConfirmExit;
    }

    /**
     * @return Returns the confirmExitMode.
     */
    public boolean isConfirmExit() {
        return isConfirmExit;
    }

    /**
     * @param isConfirmReloading The confirmReloadingMode to set.
     */
    public void setConfirmingReloading(boolean isConfirmReloading) {
        this.isConfirmReloading = isConfirmReloading;
    }

    /**
     * @return Returns the confirmReloadingMode.
     */
    public boolean isConfirmReloading() {
        return isConfirmReloading;
    }

    /**
     * @param isSaveCaretPosition The isSaveCaretPosition to set.
     */
    public void setSavingCaretPosition(boolean isSaveCaretPosition) {
        // This takes effect when restored files are opened, since the value is passed to openFiles
        // on start up.
        this.isSaveCaretPosition = isSaveCaretPosition;
    }

    /**
     * @return Returns if caret position should be saved.
     */
    public boolean isSaveCaretPosition() {
        return isSaveCaretPosition;
    }

    /**
     * @param isSaveWindowSize Indicates whether window size should be saved up.
     */
    public void setSavingWindowSize(boolean isSaveWindowSize) {
        // When this is false, the application's default size is used on start up instead of the
        // saved bounds.
        this.isSaveWindowSize = isSaveWindowSize;
    }

    /**
     * @return The saveWindowSizeMode.
     */
    public boolean isSaveWindowSize() {
        return isSaveWindowSize;
    }

    /**
     * Defines a new window's location.
     *
     * @param typeOfWindowLocation The type of window location. Accepted values are 1, 2 and 3.
     * @see #SAVE_WINDOW_LOCATION
     * @see #CENTER_WINDOW_ON_SCREEN
     * @see #RANDOMIZE_WINDOW_LOCATION
     */
    public void setTypeOfWindowLocation(int typeOfWindowLocation) {
        // Only the three location constants are stored. Any other value is ignored and the
        // previous type is kept, which is CENTER_WINDOW_ON_SCREEN by default.
        switch (typeOfWindowLocation) {
        case SAVE_WINDOW_LOCATION:
        case CENTER_WINDOW_ON_SCREEN:
        case RANDOMIZE_WINDOW_LOCATION:
            this.typeOfWindowLocation = typeOfWindowLocation;
            break;
        }
    }

    /**
     * @return The typeOfWindowLocation.
     */
    public int getTypeOfWindowLocation() {
        // The result is 1, 2 or 3 for objects set through the setter, since the setter filters
        // values and the default is 2.
        return typeOfWindowLocation;
    }

    /**
     * @param helpsetFile The helpsetFileName to set.
     */
    public void setHelpsetFileName(String helpsetFile) {
        // A null name is refused. A stack trace is printed, the previous name is kept, and no
        // exception reaches the caller.
        if (helpsetFile == null) {
            try {
                throw new NullPointerException("Helpset file name is null");
            } catch (NullPointerException e) {
                e.printStackTrace();
                return;
            }
        }
        helpsetFileName = helpsetFile;
    }

    /**
     * @return Returns the helpsetFileName.
     */
    public String getHelpsetFileName() {
        return helpsetFileName;
    }

    /**
     * The history of documents that have been opened in <code>MultiTextComponent</code> along with last document's
     * caret position.
     *
     * @return The history.
     */
    public Hashtable<File, Integer> getHistory() {
        // The map is created on first use, so an object whose history is still null returns an
        // empty map instead of null. The same map is returned on every later call. Changes made by
        // the caller are therefore kept and serialized with these settings. Hashtable accepts
        // neither null keys nor null values.
        if (history == null) {
            history = new Hashtable<File, Integer>();
            return history;
        }
        return history;
    }

    /**
     * @return The keepHistoryMode.
     */
    public boolean isKeepHistory() {
        return isKeepHistory;
    }

    /**
     * @param isKeepHistory The keepHistoryMode to set.
     */
    public void setKeepHistory(boolean isKeepHistory) {
        this.isKeepHistory = isKeepHistory;
    }

    /**
     * @return The autoChangeDirMode.
     */
    public boolean isAutoChangeDirMode() {
        return autoChangeDirMode;
    }

    /**
     * @param autoChangeDirMode The autoChangeDirMode to set.
     */
    public void setAutoChangeDirMode(boolean autoChangeDirMode) {
        this.autoChangeDirMode = autoChangeDirMode;
    }
}
