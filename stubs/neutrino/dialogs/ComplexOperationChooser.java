/* Replaces the neutrino toolkit's ComplexOperationChooser (not available from any registry): a modal choice of Advanced editing operations. */
package neutrino.dialogs;

import java.awt.Component;
import java.awt.GridLayout;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

import javax.swing.JCheckBox;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.text.JTextComponent;

import neutrino.text.TextOperations;

/**
 * Applies several Advanced editing operations at once.
 */
public class ComplexOperationChooser {

	/** The operations, in the order they are applied. */
	private static final List<Map.Entry<String, Consumer<JTextComponent>>> OPERATIONS = List.of(
			Map.entry("Make uppercase", TextOperations::makeUppercase),
			Map.entry("Make lowercase", TextOperations::makeLowercase),
			Map.entry("Tabify selected lines", TextOperations::tabifySelectedLines),
			Map.entry("Untabify selected lines", TextOperations::untabifySelectedLines),
			Map.entry("Delete horizontal white space", TextOperations::deleteHorizontalWhiteSpace),
			Map.entry("Remove trailing white spaces", TextOperations::removeTrailingWhitespaces),
			Map.entry("Increase line indent", TextOperations::shiftInRight),
			Map.entry("Decrease line indent", TextOperations::shiftInLeft));

	/**
	 * Shows a check box for each operation; OK applies the checked ones in order.
	 */
	public static void showComplexOperationDialog(Component owner, JTextComponent textComponent) {
		JPanel panel = new JPanel(new GridLayout(0, 1));
		JCheckBox[] boxes = new JCheckBox[OPERATIONS.size()];
		for (int i = 0; i < boxes.length; i++) {
			boxes[i] = new JCheckBox(OPERATIONS.get(i).getKey());
			panel.add(boxes[i]);
		}
		if (JOptionPane.showConfirmDialog(owner, panel, "Complex operation",
				JOptionPane.OK_CANCEL_OPTION, JOptionPane.PLAIN_MESSAGE) != JOptionPane.OK_OPTION)
			return;

		for (int i = 0; i < boxes.length; i++)
			if (boxes[i].isSelected())
				OPERATIONS.get(i).getValue().accept(textComponent);
	}

}
