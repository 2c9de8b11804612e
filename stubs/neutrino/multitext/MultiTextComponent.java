/* Replaces the neutrino toolkit's MultiTextComponent (not available from any registry):
 * text editors in tabs, with one current editor always, and the settings of all its editors. */
package neutrino.multitext;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Font;
import java.awt.Insets;
import java.io.File;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BiConsumer;

import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JTabbedPane;
import javax.swing.JTextArea;
import javax.swing.plaf.UIResource;
import javax.swing.text.JTextComponent;

import neutrino.text.BackupManager;
import neutrino.text.FileChangeListener;
import neutrino.text.TextEditor;

public class MultiTextComponent extends JPanel {

	private static final String NEW_TEXT_TITLE = "Untitled";

	private final JTabbedPane tabbedPane = new JTabbedPane();
	private final List<EditorChangeListener> listeners = new ArrayList<>();

	private File currentDirectory = null;
	private Charset encoding = Charset.defaultCharset();
	private int tabSize = 4;
	private int margin = 10;
	private boolean lineWrap = false;
	private boolean wrapStyleWord = true;
	private boolean autoIndentMode = true;
	private boolean persistBackups = true;
	private JPopupMenu textPopupMenu = null;

	private final FileChangeListener titleListener = event -> {
		int index = indexOf(event.getSource());
		if (index >= 0)
			tabbedPane.setTitleAt(index, getTitleAt(index));
	};

	public MultiTextComponent() {
		super(new BorderLayout());
		add(tabbedPane, BorderLayout.CENTER);
		tabbedPane.addChangeListener(event -> {
			if (tabbedPane.getSelectedIndex() >= 0)
				fireEditorChange(EditorChangeListener::editorChanged, getCurrentTextEditor());
		});
		newEditor(new PlainTextAreaEditorAdapter());
	}

	public void addEditorChangeListener(EditorChangeListener listener) {
		listeners.add(listener);
	}

	private void fireEditorChange(BiConsumer<EditorChangeListener, EditorChangeEvent> call, TextEditor editor) {
		EditorChangeEvent event = new EditorChangeEvent(editor);
		for (EditorChangeListener listener : new ArrayList<>(listeners))
			call.accept(listener, event);
	}

	// tabs

	public int getEditorCount() {
		return tabbedPane.getTabCount();
	}

	public TextEditor getTextEditorAt(int index) {
		return ((TextEditorAdapter) tabbedPane.getComponentAt(index)).getTextEditor();
	}

	/** The tab's title: its file's name, or one name for a new text. */
	public String getTitleAt(int index) {
		File file = getTextEditorAt(index).getFile();
		return file == null ? NEW_TEXT_TITLE : file.getName();
	}

	private int indexOf(TextEditor editor) {
		for (int index = 0; index < getEditorCount(); index++)
			if (getTextEditorAt(index) == editor)
				return index;
		return -1;
	}

	public TextEditor getCurrentTextEditor() {
		return ((TextEditorAdapter) tabbedPane.getSelectedComponent()).getTextEditor();
	}

	/** Adds the editor in a new tab and makes it current. */
	public void newEditor(TextEditorAdapter adapter) {
		TextEditor editor = adapter.getTextEditor();
		applySettings(editor);
		editor.addFileChangeListener(titleListener);
		tabbedPane.addTab(NEW_TEXT_TITLE, adapter);
		fireEditorChange(EditorChangeListener::editorAdded, editor);
		tabbedPane.setSelectedComponent(adapter);
	}

	public void activateTab(TextEditor editor) {
		int index = indexOf(editor);
		if (index >= 0)
			tabbedPane.setSelectedIndex(index);
	}

	public void activateTab(File file) {
		for (int index = 0; index < getEditorCount(); index++)
			if (file.equals(getTextEditorAt(index).getFile()))
				tabbedPane.setSelectedIndex(index);
	}

	// closing

	/** Shows the tab of a modified text and asks to save it; false on Cancel. */
	private boolean askToSave(int index) {
		if (getTextEditorAt(index).canSave())
			tabbedPane.setSelectedIndex(index);
		return getTextEditorAt(index).isTextSaved();
	}

	/** Closes a tab after asking to save its text; the last one closed is followed by a new plain editor. */
	private boolean closeTab(int index) {
		TextEditor editor = getTextEditorAt(index);
		if (!askToSave(index))
			return false;
		tabbedPane.removeTabAt(index);
		fireEditorChange(EditorChangeListener::editorClosed, editor);
		if (getEditorCount() == 0)
			newEditor(new PlainTextAreaEditorAdapter());
		return true;
	}

	public void close() {
		closeTab(tabbedPane.getSelectedIndex());
	}

	public void closeOthers() {
		TextEditor current = getCurrentTextEditor();
		for (int index = getEditorCount() - 1; index >= 0; index--)
			if (getTextEditorAt(index) != current && !closeTab(index))
				break;
		activateTab(current);
	}

	public void closeAll() {
		for (int index = getEditorCount() - 1; index >= 0; index--)
			if (!closeTab(index))
				return;
	}

	public boolean canClose() {
		return getEditorCount() > 1 || getCurrentTextEditor().canClear();
	}

	public boolean canCloseOthers() {
		return getEditorCount() > 1;
	}

	public boolean canCloseAll() {
		return canClose();
	}

	// saving

	public void saveAll() {
		for (int index = 0; index < getEditorCount(); index++)
			if (getTextEditorAt(index).canSave())
				getTextEditorAt(index).save();
	}

	public boolean canSaveAll() {
		for (int index = 0; index < getEditorCount(); index++)
			if (getTextEditorAt(index).canSave())
				return true;
		return false;
	}

	/** Asks to save each modified text; false on Cancel. */
	public boolean isTextsSaved() {
		for (int index = 0; index < getEditorCount(); index++)
			if (!askToSave(index))
				return false;
		return true;
	}

	public boolean isTextsEmpty() {
		for (int index = 0; index < getEditorCount(); index++)
			if (getTextEditorAt(index).getTextComponent().getDocument().getLength() > 0)
				return false;
		return true;
	}

	// files

	/** Opens each named file in a new plain editor. */
	public void openFiles(String[] fileNames) {
		for (String fileName : fileNames) {
			TextEditorAdapter adapter = new PlainTextAreaEditorAdapter();
			newEditor(adapter);
			adapter.getTextEditor().open(new File(fileName));
		}
	}

	/** A TextInfo for each tab that holds a file. */
	public ArrayList<TextInfo> getCurrentFiles() {
		ArrayList<TextInfo> files = new ArrayList<>();
		for (int index = 0; index < getEditorCount(); index++) {
			TextEditor editor = getTextEditorAt(index);
			if (editor.isFileLoaded())
				files.add(new TextInfo(editor.getFile(), editor.getTextComponent().getClass().getCanonicalName(),
						editor.getTextComponent().getCaretPosition()));
		}
		return files;
	}

	/** Reopens the files, each in the editor kind of its text component. */
	public void openFiles(ArrayList<TextInfo> files, boolean saveCaretPosition) {
		for (TextInfo info : files) {
			TextEditorAdapter adapter = createTextEditorAdapterForTextComponent(info.getClassName());
			newEditor(adapter);
			adapter.getTextEditor().open(info.getFile());
			JTextComponent textComponent = adapter.getTextEditor().getTextComponent();
			if (saveCaretPosition)
				textComponent.setCaretPosition(Math.min(info.getCaretPosition(), textComponent.getDocument().getLength()));
		}
	}

	protected TextEditorAdapter createTextEditorAdapterForTextComponent(String className) {
		return new PlainTextAreaEditorAdapter();
	}

	/** Puts each backup's text in a new editor, bound to its original file. */
	public void restoreBackups(File[] backups) {
		if (backups == null)
			return;
		for (File backup : backups) {
			TextEditorAdapter adapter = new PlainTextAreaEditorAdapter();
			newEditor(adapter);
			adapter.getTextEditor().restore(backup, BackupManager.getOriginalFile(backup));
		}
	}

	/** At exit: the backups go when they are not persisted. */
	public void shutdown() {
		if (!persistBackups)
			BackupManager.deleteBackups();
	}

	// settings, for every editor now and later

	private void applySettings(TextEditor editor) {
		JTextComponent textComponent = editor.getTextComponent();
		if (currentDirectory != null)
			editor.setCurrentDirectory(currentDirectory);
		editor.setEncoding(encoding);
		editor.setAutoIndentMode(autoIndentMode);
		editor.getBackupManager().setEnabled(persistBackups);
		// the look and feel's own values are not text settings
		if (!(getFont() instanceof UIResource))
			textComponent.setFont(getFont());
		if (!(getForeground() instanceof UIResource))
			textComponent.setForeground(getForeground());
		if (!(getBackground() instanceof UIResource))
			textComponent.setBackground(getBackground());
		textComponent.setMargin(new Insets(margin, margin, margin, margin));
		textComponent.setComponentPopupMenu(textPopupMenu);
		if (textComponent instanceof JTextArea) {
			((JTextArea) textComponent).setTabSize(tabSize);
			((JTextArea) textComponent).setLineWrap(lineWrap);
			((JTextArea) textComponent).setWrapStyleWord(wrapStyleWord);
		} else
			textComponent.getDocument().putProperty("tabSize", tabSize);
	}

	private void applySettings() {
		// the panel's constructor sets its colours and font before the tabs exist
		if (tabbedPane == null)
			return;
		for (int index = 0; index < getEditorCount(); index++)
			applySettings(getTextEditorAt(index));
	}

	public void setCurrentDirectory(File currentDirectory) {
		if (currentDirectory == null)
			return;
		this.currentDirectory = currentDirectory;
		applySettings();
	}

	public void setEncoding(Charset encoding) {
		this.encoding = encoding;
		applySettings();
	}

	@Override
	public void setForeground(Color foreground) {
		super.setForeground(foreground);
		applySettings();
	}

	@Override
	public void setBackground(Color background) {
		super.setBackground(background);
		applySettings();
	}

	@Override
	public void setFont(Font font) {
		super.setFont(font);
		applySettings();
	}

	public int getTabSize() {
		return tabSize;
	}

	public void setTabSize(int tabSize) {
		this.tabSize = tabSize;
		applySettings();
	}

	public int getMargin() {
		return margin;
	}

	public void setMargin(int margin) {
		this.margin = margin;
		applySettings();
	}

	public boolean getLineWrap() {
		return lineWrap;
	}

	public void setLineWrap(boolean lineWrap) {
		this.lineWrap = lineWrap;
		applySettings();
	}

	public boolean getWrapStyleWord() {
		return wrapStyleWord;
	}

	public void setWrapStyleWord(boolean wrapStyleWord) {
		this.wrapStyleWord = wrapStyleWord;
		applySettings();
	}

	public boolean isAutoIndentMode() {
		return autoIndentMode;
	}

	public void setAutoIndentMode(boolean autoIndentMode) {
		this.autoIndentMode = autoIndentMode;
		applySettings();
	}

	public boolean isPersistBackups() {
		return persistBackups;
	}

	public void setPersistBackups(boolean persistBackups) {
		this.persistBackups = persistBackups;
		applySettings();
	}

	public void setPopupMenuForTextComponents(JPopupMenu popupMenu) {
		this.textPopupMenu = popupMenu;
		applySettings();
	}

	public void setPopupMenu(JPopupMenu popupMenu) {
		tabbedPane.setComponentPopupMenu(popupMenu);
	}
}
