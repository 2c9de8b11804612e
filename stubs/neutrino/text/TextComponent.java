/* Replaces the neutrino toolkit's TextComponent (not available from any registry):
 * the checks that tell whether a command would change something in a text component. */
package neutrino.text;

import java.awt.Toolkit;
import java.awt.datatransfer.DataFlavor;

import javax.swing.text.JTextComponent;

public interface TextComponent {

	private JTextComponent component() {
		return (JTextComponent) this;
	}

	default boolean canRevert() {
		return EditSupport.of(component()).isModified();
	}

	default boolean canPrint() {
		return component().getDocument().getLength() > 0;
	}

	default boolean canUndo() {
		return EditSupport.of(component()).undoManager.canUndo();
	}

	default boolean canRedo() {
		return EditSupport.of(component()).undoManager.canRedo();
	}

	default boolean canCut() {
		return isTextSelected() && component().isEditable();
	}

	default boolean canCopy() {
		return isTextSelected();
	}

	default boolean canPaste() {
		return component().isEditable() && Toolkit.getDefaultToolkit().getSystemClipboard()
				.isDataFlavorAvailable(DataFlavor.stringFlavor);
	}

	default boolean canSelectAll() {
		int length = component().getDocument().getLength();
		return length > 0 && !(component().getSelectionStart() == 0 && component().getSelectionEnd() == length);
	}

	default boolean isTextSelected() {
		return component().getSelectionStart() != component().getSelectionEnd();
	}
}
