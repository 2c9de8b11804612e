/*
 * An editor adapter that pairs an XML source editor with a browser preview, shown as two tabs
 * placed at the bottom. The TextEditor wraps an XMLComponent and offers only .xml files. Its file
 * events drive the browser, which loads the file's URI after an open, restore or save, and a blank
 * page after a clear. Switching to the preview tab reloads the browser's current page.
 */
package editing;

import java.awt.BorderLayout;
import java.io.IOException;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.SwingConstants;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.filechooser.FileNameExtensionFilter;

import neutrino.multitext.TextEditorAdapter;
import neutrino.text.FileChangeEvent;
import neutrino.text.FileChangeListener;
import neutrino.text.TextEditor;

import org.bounce.text.LineNumberMargin;
import org.bounce.text.ScrollableEditorPanel;
import org.bounce.text.xml.XMLFoldingMargin;
import org.mozilla.browser.IMozillaWindow;
import org.mozilla.browser.MozillaPanel;

/**
 * XML source editor with a browser preview tab.
 */
public class DocumentEditorAdapter extends TextEditorAdapter {
	private XMLComponent textComponent = null;
	private TextEditor textEditor = null;
	private JTabbedPane tabbedPane = null;
	private MozillaPanel browser = null;
	/**
	 * Stays PROJECT until setEditorType is called; adapters built without that setter, such as
	 * those from MultiDocumentComponent, keep this value.
	 */
	private EditorType editorType = EditorType.PROJECT;

	private FileChangeListener fileChangeListener = new FileChangeListener() {

		@Override
		public void fileChanged(FileChangeEvent event) {
			switch (event.getType()) {
			case OPENING:
			case RESTORING:
			case SAVING:
				// Calls getFile after these events, so the editor must have a file by then; other
				// event types leave the preview unchanged.
				browser.load(textEditor.getFile().toURI().toString());
				break;
			case CLEARING:
				browser.load("about:");
				break;
			}
		}

	};

	// Refreshes the preview when its tab is selected
	private ChangeListener tabbedPaneChangeListener = new ChangeListener() {

		@Override
		public void stateChanged(ChangeEvent event) {
			// Index 1 is the Preview tab because the constructor adds it second; reordering the
			// tabs means updating this index.
			if (tabbedPane.getSelectedIndex() == 1) {
				browser.reload();
			}
		}

	};

	public DocumentEditorAdapter() {
		super();

		textComponent = new XMLComponent();
		textComponent.setUndoable(true);

		textEditor = new TextEditor(textComponent);
		textEditor.setAcceptAllFileFilterUsed(false);
		textEditor.setFileFilter(new FileNameExtensionFilter("XML Documents (XML)",
				"xml"));

		ScrollableEditorPanel scrollablePanel = new ScrollableEditorPanel(
				textComponent);

		JScrollPane scrollPane = new JScrollPane(scrollablePanel);
		
		JPanel rowHeaderPanel = new JPanel(new BorderLayout());
		
		// If the folding margin cannot be built, its IOException is only printed, and the row
		// header still gets the line-number margin.
		try {
			rowHeaderPanel.add(new XMLFoldingMargin(
					textComponent), BorderLayout.EAST);
		} catch (IOException ex) {
			ex.printStackTrace();
		}
		
		rowHeaderPanel.add(new LineNumberMargin(
				textComponent), BorderLayout.WEST);

		scrollPane.setRowHeaderView(rowHeaderPanel);

		setLayout(new BorderLayout());

		browser = new MozillaPanel(IMozillaWindow.VisibilityMode.FORCED_HIDDEN,
				IMozillaWindow.VisibilityMode.FORCED_HIDDEN);
		
		browser.load("about:");

		tabbedPane = new JTabbedPane();
		tabbedPane.setTabPlacement(SwingConstants.BOTTOM);
		tabbedPane.addTab("Source", scrollPane);
		tabbedPane.addTab("Preview", browser);
		tabbedPane.addChangeListener(tabbedPaneChangeListener);
		
		textEditor.addFileChangeListener(fileChangeListener);

		add(tabbedPane, BorderLayout.CENTER);

	}

	public void setEditorType(EditorType editorType) {
		this.editorType = editorType;
	}

	public EditorType getEditorType() {
		return editorType;
	}

	@Override
	public TextEditor getTextEditor() {
		return textEditor;
	}

}
