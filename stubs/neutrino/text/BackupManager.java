/* Replaces the neutrino toolkit's BackupManager (not available from any registry):
 * before a save, keeps the file's previous contents in the backup folder of the run folder.
 * A backup's name is its time and its original file's path: <millis>.<URL-encoded path>. */
package neutrino.text;

import java.io.File;
import java.io.IOException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Arrays;
import java.util.Comparator;

public class BackupManager {

	private static final File BACKUP_DIRECTORY = new File("backups");

	private boolean enabled = true;

	public boolean isEnabled() {
		return enabled;
	}

	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}

	void backup(File file) throws IOException {
		BACKUP_DIRECTORY.mkdirs();
		String name = System.currentTimeMillis() + "."
				+ URLEncoder.encode(file.getAbsolutePath(), StandardCharsets.UTF_8);
		Files.copy(file.toPath(), new File(BACKUP_DIRECTORY, name).toPath(), StandardCopyOption.REPLACE_EXISTING);
	}

	/** The backups, newest first. */
	public static File[] getBackups() {
		File[] backups = BACKUP_DIRECTORY.listFiles();
		if (backups == null)
			return new File[0];
		Arrays.sort(backups, Comparator.comparingLong(BackupManager::getBackupTime).reversed());
		return backups;
	}

	public static File getOriginalFile(File backup) {
		String name = backup.getName();
		return new File(URLDecoder.decode(name.substring(name.indexOf('.') + 1), StandardCharsets.UTF_8));
	}

	public static long getBackupTime(File backup) {
		String name = backup.getName();
		return Long.parseLong(name.substring(0, name.indexOf('.')));
	}

	public static void deleteBackups() {
		for (File backup : getBackups())
			backup.delete();
	}
}
