/* Replaces the neutrino toolkit's TextEditorAdapter (not available from any registry):
 * the panel that one tab of a MultiTextComponent holds, around one text editor. */
package neutrino.multitext;

import javax.swing.JPanel;

import neutrino.text.TextEditor;

public abstract class TextEditorAdapter extends JPanel {

	public abstract TextEditor getTextEditor();
}
