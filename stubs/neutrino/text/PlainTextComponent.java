/* Replaces the neutrino toolkit's PlainTextComponent (not available from any registry):
 * an editor pane with undo, revert, auto indent and the advanced editing commands. */
package neutrino.text;

import javax.swing.JEditorPane;

public class PlainTextComponent extends JEditorPane implements TextEditing {

	public PlainTextComponent() {
		new EditSupport(this).undoable = false;
	}

	/** Whether edits are recorded for undo. */
	public void setUndoable(boolean undoable) {
		EditSupport.of(this).undoable = undoable;
	}
}
