/* Replaces the neutrino toolkit's FileChangeEvent (not available from any registry). */
package neutrino.text;

public class FileChangeEvent {

	public enum Type {
		CLEARING, OPENING, SAVING, RESTORING
	}

	private final TextEditor source;
	private final Type type;

	public FileChangeEvent(TextEditor source, Type type) {
		this.source = source;
		this.type = type;
	}

	public TextEditor getSource() {
		return source;
	}

	public Type getType() {
		return type;
	}
}
