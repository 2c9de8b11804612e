/* Replaces the neutrino toolkit's EditorChangeEvent (not available from any registry). */
package neutrino.multitext;

import neutrino.text.TextEditor;

public class EditorChangeEvent {

	private final TextEditor textEditor;

	public EditorChangeEvent(TextEditor textEditor) {
		this.textEditor = textEditor;
	}

	public TextEditor getTextEditor() {
		return textEditor;
	}
}
