/* Replaces the neutrino toolkit's DocumentRestorer (not available from any registry): a modal list of the backups to restore. */
package neutrino.dialogs;

import java.awt.Component;
import java.io.File;
import java.text.DateFormat;
import java.util.Date;

import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;

import neutrino.text.BackupManager;

/**
 * Lets the user choose backups to restore.
 */
public class DocumentRestorer {

	/**
	 * @return whether the backup folder holds a backup
	 */
	public static boolean hasBackup() {
		return BackupManager.getBackups().length > 0;
	}

	/**
	 * Shows the backups, each by its original file and time; several can be selected.
	 * @return the chosen backups, or null on Cancel
	 */
	public static File[] showMultiRestoreDialog(Component owner) {
		File[] backups = BackupManager.getBackups();
		DateFormat format = DateFormat.getDateTimeInstance();
		String[] items = new String[backups.length];
		for (int i = 0; i < backups.length; i++)
			items[i] = BackupManager.getOriginalFile(backups[i]) + "  ("
					+ format.format(new Date(BackupManager.getBackupTime(backups[i]))) + ")";

		JList<String> list = new JList<>(items);
		Object[] message = { "Choose the documents to restore:", new JScrollPane(list) };
		if (JOptionPane.showConfirmDialog(owner, message, "Restore documents",
				JOptionPane.OK_CANCEL_OPTION, JOptionPane.PLAIN_MESSAGE) != JOptionPane.OK_OPTION)
			return null;

		int[] indices = list.getSelectedIndices();
		File[] chosen = new File[indices.length];
		for (int i = 0; i < indices.length; i++)
			chosen[i] = backups[indices[i]];
		return chosen;
	}

}
