package gui.menu;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import javax.swing.JMenuItem;

import neutrino.text.TextEditor;

/**
 * Represents a menu item with associated file name.
 * This item provides possibility of quick opening the file specified by this name.
 */
public class FileMenuItem
        extends JMenuItem {

    /**
     * The file opened by this item.
     */
    private File file;

    private TextEditor textEditor;

    /**
     * Open the <code>File</code>.
     * If current file is not saved, it does nothing.
     */
    private ActionListener actionListener = new ActionListener() {
        public void actionPerformed(ActionEvent e) {
            // The file is opened only when the current text is saved. Otherwise the click is
            // ignored without any message.
            if (textEditor.isTextSaved()) {
                textEditor.open(file);
            }
        }
    };

    /*********************************************************************
     ************************* <CONSTRUCTORs> ****************************
     *********************************************************************/

    public FileMenuItem(TextEditor textEditor, File file) {
        String fileName = file.getName();
        // Names of 40 or more characters are cut to their first 39 plus "...". A 45-character name
        // shows as 42 characters, while a 39-character name shows whole.
        setText(fileName.length() >= 40 ? fileName.substring(0, 39) + "..." : fileName);
        this.file = file;
        this.textEditor = textEditor;
        addActionListener(actionListener);
    }
}
