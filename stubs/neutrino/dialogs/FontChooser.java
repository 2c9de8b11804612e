/* Replaces the neutrino toolkit's FontChooser (not available from any registry): a modal font dialog with a preview. */
package neutrino.dialogs;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GraphicsEnvironment;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.SpinnerNumberModel;
import javax.swing.SwingConstants;

/**
 * Lets the user choose a font.
 */
public class FontChooser {

	/** Style names, indexed by the Font style constants. */
	private static final String[] STYLES = { "Plain", "Bold", "Italic", "Bold Italic" };

	/**
	 * Shows the family, style and size of the font, with a preview.
	 * @return the chosen font, or null on Cancel
	 */
	public static Font showFontDialog(Component owner, Font font) {
		JComboBox<String> family = new JComboBox<>(GraphicsEnvironment
				.getLocalGraphicsEnvironment().getAvailableFontFamilyNames());
		family.setSelectedItem(font.getFamily());
		JComboBox<String> style = new JComboBox<>(STYLES);
		style.setSelectedIndex(font.getStyle());
		JSpinner size = new JSpinner(new SpinnerNumberModel(font.getSize(), 1, null, 1));

		JLabel preview = new JLabel("AaBbYyZz 0123456789", SwingConstants.CENTER);
		preview.setPreferredSize(new Dimension(360, 100));
		preview.setFont(font);
		family.addActionListener(e -> preview.setFont(font(family, style, size)));
		style.addActionListener(e -> preview.setFont(font(family, style, size)));
		size.addChangeListener(e -> preview.setFont(font(family, style, size)));

		JPanel fields = new JPanel();
		fields.add(family);
		fields.add(style);
		fields.add(size);
		JPanel panel = new JPanel(new BorderLayout());
		panel.add(fields, BorderLayout.NORTH);
		panel.add(preview, BorderLayout.CENTER);

		if (JOptionPane.showConfirmDialog(owner, panel, "Font",
				JOptionPane.OK_CANCEL_OPTION, JOptionPane.PLAIN_MESSAGE) != JOptionPane.OK_OPTION)
			return null;
		return font(family, style, size);
	}

	/** The font the fields describe. */
	private static Font font(JComboBox<String> family, JComboBox<String> style, JSpinner size) {
		return new Font((String) family.getSelectedItem(), style.getSelectedIndex(),
				(Integer) size.getValue());
	}

}
