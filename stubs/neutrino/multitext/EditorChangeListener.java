/* Replaces the neutrino toolkit's EditorChangeListener (not available from any registry). */
package neutrino.multitext;

public interface EditorChangeListener {

	void editorAdded(EditorChangeEvent event);

	/** Another tab became the current one. */
	void editorChanged(EditorChangeEvent event);

	void editorClosed(EditorChangeEvent event);
}
