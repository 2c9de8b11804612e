/* Replaces the neutrino toolkit's FileChangeListener (not available from any registry). */
package neutrino.text;

public interface FileChangeListener {

	/** Called after a text editor cleared, opened, reloaded, saved or restored its text. */
	void fileChanged(FileChangeEvent event);
}
