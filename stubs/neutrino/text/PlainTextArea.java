/* Replaces the neutrino toolkit's PlainTextArea (not available from any registry):
 * the text area of the plain editors, with undo, revert, auto indent and the advanced editing commands. */
package neutrino.text;

import javax.swing.JTextArea;

public class PlainTextArea extends JTextArea implements TextEditing {

	public PlainTextArea() {
		new EditSupport(this);
	}
}
