/* Part of the replacement of the neutrino toolkit (not available from any registry):
 * the editing commands that PlainTextArea and PlainTextComponent share, written once. */
package neutrino.text;

import javax.swing.text.JTextComponent;

interface TextEditing extends TextComponent {

	private JTextComponent component() {
		return (JTextComponent) this;
	}

	default void undo() {
		if (canUndo())
			EditSupport.of(component()).undoManager.undo();
	}

	default void redo() {
		if (canRedo())
			EditSupport.of(component()).undoManager.redo();
	}

	/** Back to the text as it was last opened, saved or cleared. */
	default void revert() {
		EditSupport support = EditSupport.of(component());
		support.asOneEdit(() -> component().setText(support.savedText));
	}

	default void makeUppercase() {
		TextOperations.makeUppercase(component());
	}

	default void makeLowercase() {
		TextOperations.makeLowercase(component());
	}

	default void tabifySelectedLines() {
		TextOperations.tabifySelectedLines(component());
	}

	default void untabifySelectedLines() {
		TextOperations.untabifySelectedLines(component());
	}

	default void deleteHorizontalWhiteSpace() {
		TextOperations.deleteHorizontalWhiteSpace(component());
	}

	default void removeTrailingWhitespaces() {
		TextOperations.removeTrailingWhitespaces(component());
	}

	default void shiftInRight() {
		TextOperations.shiftInRight(component());
	}

	default void shiftInLeft() {
		TextOperations.shiftInLeft(component());
	}
}
