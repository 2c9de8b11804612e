/* Replaces the neutrino toolkit's DirectoryChooser (not available from any registry): a modal folder chooser over its owner. */
package neutrino.dialogs;

import java.awt.Component;
import java.io.File;

import javax.swing.JFileChooser;

/**
 * Lets the user choose a folder.
 */
public class DirectoryChooser {

	/**
	 * Shows a folder chooser opened at dir.
	 * @return the chosen folder, or null
	 */
	public static File showDirectoryDialog(Component owner, File dir) {
		JFileChooser chooser = new JFileChooser(dir);
		chooser.setDialogTitle("Choose directory");
		chooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
		if (chooser.showDialog(owner, "Choose") != JFileChooser.APPROVE_OPTION)
			return null;
		return chooser.getSelectedFile();
	}

}
