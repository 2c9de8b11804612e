/* Part of the replacement of the neutrino toolkit (not available from any registry):
 * what one text component keeps for editing: its undo history (kept across setDocument),
 * the text it was last opened, saved or cleared with, and auto indent on Enter. */
package neutrino.text;

import java.awt.event.ActionEvent;

import javax.swing.event.UndoableEditListener;
import javax.swing.text.BadLocationException;
import javax.swing.text.DefaultEditorKit;
import javax.swing.text.Document;
import javax.swing.text.Element;
import javax.swing.text.JTextComponent;
import javax.swing.text.TextAction;
import javax.swing.undo.CompoundEdit;
import javax.swing.undo.UndoManager;

class EditSupport {

	final UndoManager undoManager = new UndoManager();
	String savedText = "";
	boolean undoable = true;
	boolean autoIndent = false;

	private final JTextComponent component;
	private CompoundEdit group;

	private final UndoableEditListener undoListener = event -> {
		if (undoable)
			(group != null ? group : undoManager).addEdit(event.getEdit());
	};

	EditSupport(JTextComponent component) {
		this.component = component;
		component.putClientProperty(EditSupport.class, this);
		component.getDocument().addUndoableEditListener(undoListener);
		component.addPropertyChangeListener("document", event -> {
			if (event.getOldValue() != null)
				((Document) event.getOldValue()).removeUndoableEditListener(undoListener);
			((Document) event.getNewValue()).addUndoableEditListener(undoListener);
			undoManager.discardAllEdits();
		});
		component.getActionMap().put(DefaultEditorKit.insertBreakAction,
				new TextAction(DefaultEditorKit.insertBreakAction) {
					public void actionPerformed(ActionEvent event) {
						component.replaceSelection("\n" + (autoIndent ? leadingWhiteSpace() : ""));
					}
				});
	}

	static EditSupport of(JTextComponent component) {
		return (EditSupport) component.getClientProperty(EditSupport.class);
	}

	boolean isModified() {
		return !component.getText().equals(savedText);
	}

	/** Takes the current text as the saved one; a newly loaded text also starts a new undo history. */
	void markSaved(boolean newText) {
		savedText = component.getText();
		if (newText)
			undoManager.discardAllEdits();
	}

	/** Runs the edits of one command, recording them as one undoable step. */
	void asOneEdit(Runnable edits) {
		group = new CompoundEdit();
		try {
			edits.run();
		} finally {
			CompoundEdit edit = group;
			group = null;
			edit.end();
			if (edit.isSignificant())
				undoManager.addEdit(edit);
		}
	}

	/** The spaces and tabs that start the caret's line, up to the caret. */
	private String leadingWhiteSpace() {
		Document document = component.getDocument();
		int caret = component.getSelectionStart();
		Element root = document.getDefaultRootElement();
		int start = root.getElement(root.getElementIndex(caret)).getStartOffset();
		try {
			String line = document.getText(start, caret - start);
			return line.substring(0, line.length() - line.stripLeading().length());
		} catch (BadLocationException e) {
			return "";
		}
	}
}
