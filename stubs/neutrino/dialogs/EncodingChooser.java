/* Replaces the neutrino toolkit's EncodingChooser (not available from any registry): a modal choice of the available charsets. */
package neutrino.dialogs;

import java.awt.Component;
import java.nio.charset.Charset;

import javax.swing.JComboBox;
import javax.swing.JOptionPane;

/**
 * Lets the user choose an encoding.
 */
public class EncodingChooser {

	/**
	 * Shows the available charsets with the current one selected.
	 * @return the chosen charset, or null on Cancel
	 */
	public static Charset showEncodingDialog(Component owner, Charset encoding) {
		JComboBox<Charset> combo = new JComboBox<>(
				Charset.availableCharsets().values().toArray(new Charset[0]));
		combo.setSelectedItem(encoding);
		Object[] message = { "Encoding:", combo };
		if (JOptionPane.showConfirmDialog(owner, message, "Encoding",
				JOptionPane.OK_CANCEL_OPTION, JOptionPane.PLAIN_MESSAGE) != JOptionPane.OK_OPTION)
			return null;
		return (Charset) combo.getSelectedItem();
	}

}
