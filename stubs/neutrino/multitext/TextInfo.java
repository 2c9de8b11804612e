/* Replaces the neutrino toolkit's TextInfo (not available from any registry):
 * one open file as properties.dat keeps it: the file, its text component's class and its caret. */
package neutrino.multitext;

import java.io.File;
import java.io.Serializable;

public class TextInfo implements Serializable {

	private final File file;
	private final String className;
	private final int caretPosition;

	public TextInfo(File file, String className, int caretPosition) {
		this.file = file;
		this.className = className;
		this.caretPosition = caretPosition;
	}

	public File getFile() {
		return file;
	}

	public String getClassName() {
		return className;
	}

	public int getCaretPosition() {
		return caretPosition;
	}
}
