/* Replaces the neutrino toolkit's TextEditor (not available from any registry):
 * the file side of one text component: open, save, reload and clear its text in an encoding,
 * ask to save a modified text, keep backups and tell listeners what happened. */
package neutrino.text;

import java.io.File;
import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.filechooser.FileFilter;
import javax.swing.text.JTextComponent;

public class TextEditor {

	private final JTextComponent textComponent;
	private final BackupManager backupManager = new BackupManager();
	private final List<FileChangeListener> listeners = new ArrayList<>();

	private File file = null;
	private File currentDirectory = new File(System.getProperty("user.dir"));
	private Charset encoding = Charset.defaultCharset();
	private FileFilter fileFilter = null;
	private boolean acceptAllFileFilterUsed = true;

	public TextEditor(JTextComponent textComponent) {
		this.textComponent = textComponent;
	}

	public JTextComponent getTextComponent() {
		return textComponent;
	}

	public boolean isFileLoaded() {
		return file != null;
	}

	public File getFile() {
		return file;
	}

	public File getCurrentDirectory() {
		return currentDirectory;
	}

	public void setCurrentDirectory(File currentDirectory) {
		this.currentDirectory = currentDirectory;
	}

	public Charset getEncoding() {
		return encoding;
	}

	public void setEncoding(Charset encoding) {
		this.encoding = encoding;
	}

	public void setFileFilter(FileFilter fileFilter) {
		this.fileFilter = fileFilter;
	}

	public void setAcceptAllFileFilterUsed(boolean acceptAllFileFilterUsed) {
		this.acceptAllFileFilterUsed = acceptAllFileFilterUsed;
	}

	public BackupManager getBackupManager() {
		return backupManager;
	}

	public void setAutoIndentMode(boolean autoIndentMode) {
		EditSupport.of(textComponent).autoIndent = autoIndentMode;
	}

	public void addFileChangeListener(FileChangeListener listener) {
		listeners.add(listener);
	}

	private void fireFileChanged(FileChangeEvent.Type type) {
		FileChangeEvent event = new FileChangeEvent(this, type);
		for (FileChangeListener listener : new ArrayList<>(listeners))
			listener.fileChanged(event);
	}

	/** Asks for a file in the current directory; null when cancelled. */
	private File chooseFile(boolean forSaving) {
		JFileChooser chooser = new JFileChooser(currentDirectory);
		if (fileFilter != null)
			chooser.setFileFilter(fileFilter);
		chooser.setAcceptAllFileFilterUsed(acceptAllFileFilterUsed);
		int result = forSaving ? chooser.showSaveDialog(textComponent) : chooser.showOpenDialog(textComponent);
		return result == JFileChooser.APPROVE_OPTION ? chooser.getSelectedFile() : null;
	}

	private void showError(String message, File file) {
		JOptionPane.showMessageDialog(textComponent, message + " " + file.getAbsolutePath(), "Error",
				JOptionPane.ERROR_MESSAGE);
	}

	/** Puts the file's text in the text component, with the caret at its start; false when it can't be read. */
	private boolean load(File source) {
		try {
			textComponent.setText(new String(Files.readAllBytes(source.toPath()), encoding));
		} catch (IOException e) {
			showError("Cannot read", source);
			return false;
		}
		textComponent.setCaretPosition(0);
		return true;
	}

	public void open() {
		File chosen = chooseFile(false);
		if (chosen != null)
			open(chosen);
	}

	public void open(File file) {
		if (!load(file))
			return;
		this.file = file;
		EditSupport.of(textComponent).markSaved(true);
		fireFileChanged(FileChangeEvent.Type.OPENING);
	}

	/** Puts a backup's text in this editor, bound to its original file and not saved. */
	public void restore(File backup, File original) {
		if (!load(backup))
			return;
		this.file = original;
		fireFileChanged(FileChangeEvent.Type.RESTORING);
	}

	public void save() {
		if (file == null)
			saveAs();
		else
			write(file);
	}

	public void saveAs() {
		File chosen = chooseFile(true);
		if (chosen != null)
			write(chosen);
	}

	private void write(File target) {
		try {
			if (backupManager.isEnabled() && target.exists())
				backupManager.backup(target);
			Files.write(target.toPath(), textComponent.getText().getBytes(encoding));
		} catch (IOException e) {
			showError("Cannot write", target);
			return;
		}
		file = target;
		EditSupport.of(textComponent).markSaved(false);
		fireFileChanged(FileChangeEvent.Type.SAVING);
	}

	public void reload() {
		if (file != null)
			open(file);
	}

	public void clear() {
		textComponent.setText("");
		file = null;
		EditSupport.of(textComponent).markSaved(true);
		fireFileChanged(FileChangeEvent.Type.CLEARING);
	}

	public boolean canClear() {
		return file != null || textComponent.getDocument().getLength() > 0;
	}

	public boolean canSave() {
		return EditSupport.of(textComponent).isModified();
	}

	public boolean canSaveAs() {
		return canClear();
	}

	public boolean canReload() {
		return file != null;
	}

	/**
	 * Asks whether to save a modified text: Yes saves it, No leaves it.
	 * @return false on Cancel or a cancelled save, else true
	 */
	public boolean isTextSaved() {
		if (!canSave())
			return true;
		String name = file == null ? "the new text" : file.getName();
		int result = JOptionPane.showConfirmDialog(textComponent, "Save changes to " + name + "?", "Save",
				JOptionPane.YES_NO_CANCEL_OPTION);
		if (result == JOptionPane.YES_OPTION) {
			save();
			return !canSave();
		}
		return result == JOptionPane.NO_OPTION;
	}
}
