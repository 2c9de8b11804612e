/* Replaces the neutrino toolkit's TextFinder (not available from any registry): the modal Find and Replace dialogs. */
package neutrino.dialogs;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.GridLayout;
import java.awt.Window;
import java.awt.event.ActionListener;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.text.BadLocationException;
import javax.swing.text.Document;
import javax.swing.text.JTextComponent;

import neutrino.multitext.MultiTextComponent;

/**
 * Finds, and optionally replaces, text in the current editor.
 */
public class TextFinder extends JDialog {

	private final MultiTextComponent multiTextComponent;
	private final JTextField findField = new JTextField(20);
	private final JTextField replaceField = new JTextField(20);
	private final JCheckBox matchCase = new JCheckBox("Match case");

	private TextFinder(Component owner, MultiTextComponent multiTextComponent, boolean replacing) {
		super(owner instanceof Window ? (Window) owner : SwingUtilities.getWindowAncestor(owner),
				replacing ? "Replace" : "Find", ModalityType.APPLICATION_MODAL);
		this.multiTextComponent = multiTextComponent;

		JPanel fields = new JPanel(new GridLayout(0, 1, 0, 5));
		fields.add(new JLabel("Find:"));
		fields.add(findField);
		if (replacing) {
			fields.add(new JLabel("Replace with:"));
			fields.add(replaceField);
		}
		fields.add(matchCase);

		JPanel buttons = new JPanel(new GridLayout(0, 1, 0, 5));
		JButton findNext = button(buttons, "Find next", e -> findNext());
		if (replacing) {
			button(buttons, "Replace", e -> replace());
			button(buttons, "Replace all", e -> replaceAll());
		}
		button(buttons, "Close", e -> dispose());

		JPanel east = new JPanel(new BorderLayout());
		east.add(buttons, BorderLayout.NORTH);
		JPanel content = new JPanel(new BorderLayout(10, 0));
		content.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
		content.add(fields, BorderLayout.CENTER);
		content.add(east, BorderLayout.EAST);
		setContentPane(content);
		getRootPane().setDefaultButton(findNext);
		setDefaultCloseOperation(DISPOSE_ON_CLOSE);
		pack();
		setLocationRelativeTo(owner);
	}

	/**
	 * Shows the Find dialog for the current editor of multiTextComponent.
	 */
	public static void showFindDialog(Component owner, MultiTextComponent multiTextComponent) {
		new TextFinder(owner, multiTextComponent, false).setVisible(true);
	}

	/**
	 * Shows the Replace dialog for the current editor of multiTextComponent.
	 */
	public static void showReplaceDialog(Component owner, MultiTextComponent multiTextComponent) {
		new TextFinder(owner, multiTextComponent, true).setVisible(true);
	}

	/** Adds a button to the panel. */
	private static JButton button(JPanel panel, String label, ActionListener listener) {
		JButton button = new JButton(label);
		button.addActionListener(listener);
		panel.add(button);
		return button;
	}

	private JTextComponent textComponent() {
		return multiTextComponent.getCurrentTextEditor().getTextComponent();
	}

	/** The text to find, as a pattern honouring Match case. */
	private Pattern pattern() {
		return Pattern.compile(Pattern.quote(findField.getText()),
				matchCase.isSelected() ? 0 : Pattern.CASE_INSENSITIVE | Pattern.UNICODE_CASE);
	}

	/**
	 * Selects the first match at or after from.
	 * @return false when there is none
	 */
	private boolean select(JTextComponent text, int from) {
		if (findField.getText().isEmpty())
			return false;
		Document document = text.getDocument();
		Matcher matcher;
		try {
			matcher = pattern().matcher(document.getText(0, document.getLength()));
		} catch (BadLocationException ex) {
			throw new IllegalStateException(ex);
		}
		if (!matcher.find(from))
			return false;
		text.select(matcher.start(), matcher.end());
		text.getCaret().setSelectionVisible(true);
		return true;
	}

	/** Selects the next match after the caret, wrapping to the start. */
	private void findNext() {
		JTextComponent text = textComponent();
		if (!select(text, text.getCaretPosition()) && !select(text, 0))
			JOptionPane.showMessageDialog(this, "Cannot find \"" + findField.getText() + "\".",
					getTitle(), JOptionPane.INFORMATION_MESSAGE);
	}

	/** Replaces the selected match, then finds the next. */
	private void replace() {
		JTextComponent text = textComponent();
		String selected = text.getSelectedText();
		if (selected != null && pattern().matcher(selected).matches())
			text.replaceSelection(replaceField.getText());
		findNext();
	}

	/** Replaces every match, then says how many. */
	private void replaceAll() {
		JTextComponent text = textComponent();
		int count = 0;
		int from = 0;
		while (select(text, from)) {
			text.replaceSelection(replaceField.getText());
			count++;
			from = text.getCaretPosition();
		}
		JOptionPane.showMessageDialog(this, count + " occurrence(s) replaced.",
				getTitle(), JOptionPane.INFORMATION_MESSAGE);
	}

}
