package commands;

import gui.Application;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import javax.swing.JOptionPane;

import neutrino.dialogs.DirectoryChooser;

 /**
  * This class implements the commands that manages the Blueprint in Tagus.
  */
public class BlueprintCommandGateway {
    /**
     * This is a relative name, so FileInputStream resolves it against the process working
     * directory.
     */
    private final String standardArchive = "standard.zip";
    /**
     * This is the folder created inside the chosen directory. deleteStylesheet removes the folder
     * of the same name.
     */
    private final String stylesheetDirectory = ".blueprint";
    private Application application = null;

    public BlueprintCommandGateway(Application application) {
        this.application = application;
    }

    /**
     * This method extracts all the files from a zip archive and put them
     * in a stylesheet directory created in the target directoy.
     * @param targetDirectory Directory target to create the stylesheet directory.
     */
    private void extractArchive(File targetDirectory){
        // Any I/O failure clears this flag. A single error dialog is shown only after both streams
        // are closed, and files already written stay on disk.
        boolean success = true;
        ZipInputStream zipInput = null;
        OutputStream output = null;
        File newFile = null;
        byte[] buffer = new byte[1024];
        int length = -1;

        try{
            zipInput = new ZipInputStream(new FileInputStream(standardArchive));
            ZipEntry zipEntry;
            while((zipEntry = zipInput.getNextEntry()) != null){
                newFile = new File(targetDirectory.getAbsolutePath() + "/" + stylesheetDirectory + "/" + zipEntry.getName());
                if(zipEntry.isDirectory()){
                    if (!newFile.isDirectory() && !newFile.mkdirs()) {
                        throw new IOException("Cannot make directory : " + newFile.getAbsolutePath());
                    }
                }else{
                    // Parent folders are made for file entries too. An archive that lists a file
                    // before its directory entry, or has no directory entries, still extracts.
                    newFile.getParentFile().mkdirs();
                    output = new FileOutputStream(newFile);
                    // ZipInputStream.read returns -1 at the end of the current entry, so this loop
                    // copies exactly one entry, up to 1024 bytes per pass.
                    while(( length = zipInput.read(buffer)) > 0){
                        output.write(buffer, 0, length);
                    }
                    output.close();
                }
            }
        }catch(FileNotFoundException exception){
            success = false;
            exception.printStackTrace();
        }catch(IOException exception){
            success = false;
            exception.printStackTrace();
        }finally {
            if(zipInput != null){
                try{
                    zipInput.close();
                }catch(IOException exception){
                    exception.printStackTrace();
                }
            }
            // This still points at the last file stream after the close inside the loop. Closing
            // it again has no effect; it matters only when an exception interrupted a copy.
            if(output != null){
                try{
                    output.close();
                }catch(IOException exception){
                    exception.printStackTrace();
                }
            }
        }
        if(!success){
            JOptionPane.showMessageDialog(application, "Cannot copy stylesheet", "Error message", JOptionPane.ERROR_MESSAGE);
        }
    }

    /**
     * This method deletes recursively a stylesheet directory.
     * @param file File associated to the stylesheet directory to be deleted
     * @return a boolean that represents the success(true)/unsuccess(false) of
     * the stylesheet directory deletion.
     */
    private boolean deleteDirectory(File file){
        // listFiles returns null when the path is not a directory, so a missing stylesheet folder
        // reports failure.
        File[] files = file.listFiles();
        if(files == null){
            return false;
        }else {
            for(int index = 0; index < files.length; index++) {
                // Items in the current directory
                if(files[index].isDirectory()) {
                    // Deletion stops at the first entry that cannot be removed, leaving the rest
                    // in place.
                    if(!deleteDirectory(files[index])) {
                        return false;
                    }
                }else {
                    // It is a file, delete the file
                    if(!files[index].delete()) {
                        return false;
                    }
                }
            }
        }
        // The directory itself goes last, because File.delete fails on a non-empty directory.
        return file.delete();
    }

    /**
     * This method provides a directory to the user, using a director dialog, to
     * put the stylesheet directory on it.
     */
    public void copyStylesheet(){
        File selectedDirectory = DirectoryChooser.showDirectoryDialog(application,
                application.getTextEditor().getCurrentDirectory());
        if(selectedDirectory == null){
            return;
        }
        extractArchive(selectedDirectory);
    }

    /**
     * This method deletes the stylesheet directory chosen by the user, using a
     * director dialog.
     */
    public void deleteStylesheet(){
        File selectedDirectory = DirectoryChooser.showDirectoryDialog(application,
                application.getTextEditor().getCurrentDirectory());
        if(selectedDirectory != null) {
            if(!deleteDirectory(new File(selectedDirectory.getAbsolutePath() + "/" + stylesheetDirectory))) {
                JOptionPane.showMessageDialog(application, "Cannot delete stylesheet", "Error message",
                        JOptionPane.ERROR_MESSAGE);
            }
        }
    }

}
