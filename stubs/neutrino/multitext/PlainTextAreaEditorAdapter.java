/* Replaces the neutrino toolkit's PlainTextAreaEditorAdapter (not available from any registry):
 * a plain text area in a scroll pane, with its text editor. */
package neutrino.multitext;

import java.awt.BorderLayout;

import javax.swing.JScrollPane;

import neutrino.text.PlainTextArea;
import neutrino.text.TextEditor;

public class PlainTextAreaEditorAdapter extends TextEditorAdapter {

	private final TextEditor textEditor = new TextEditor(new PlainTextArea());

	public PlainTextAreaEditorAdapter() {
		setLayout(new BorderLayout());
		add(new JScrollPane(textEditor.getTextComponent()), BorderLayout.CENTER);
	}

	@Override
	public TextEditor getTextEditor() {
		return textEditor;
	}
}
