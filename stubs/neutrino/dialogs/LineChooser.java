/* Replaces the neutrino toolkit's LineChooser (not available from any registry): a modal Go to line dialog. */
package neutrino.dialogs;

import java.awt.Component;

import javax.swing.JOptionPane;
import javax.swing.text.Element;
import javax.swing.text.JTextComponent;

/**
 * Moves the caret to a line the user chooses.
 */
public class LineChooser {

	/**
	 * Asks for a line from 1 to the line count and moves the caret to its start.
	 */
	public static void showGoToLineDialog(Component owner, JTextComponent textComponent) {
		Element root = textComponent.getDocument().getDefaultRootElement();
		int count = root.getElementCount();
		String value = JOptionPane.showInputDialog(owner, "Line number (1 - " + count + "):",
				"Go to line", JOptionPane.QUESTION_MESSAGE);
		if (value == null)
			return;

		int line;
		try {
			line = Integer.parseInt(value.trim());
		} catch (NumberFormatException ex) {
			JOptionPane.showMessageDialog(owner, "\"" + value + "\" is not a number.",
					"Go to line", JOptionPane.ERROR_MESSAGE);
			return;
		}
		if (line < 1 || line > count) {
			JOptionPane.showMessageDialog(owner, "The line must be from 1 to " + count + ".",
					"Go to line", JOptionPane.ERROR_MESSAGE);
			return;
		}
		textComponent.setCaretPosition(root.getElement(line - 1).getStartOffset());
	}

}
