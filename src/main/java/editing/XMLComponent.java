/*
 * An XML-aware text component using XMLEditorKit with tag completion on and auto-indentation off.
 * A tab size of 4 is put on its first document and again on any document later passed to
 * setDocument.
 */
package editing;

import javax.swing.text.Document;

import neutrino.text.PlainTextComponent;

import org.bounce.text.xml.XMLEditorKit;

/**
 * Text component with XML highlighting and tag completion.
 */
public class XMLComponent extends PlainTextComponent {

	private XMLEditorKit editorKit = null;

	public XMLComponent() {
		super();

		editorKit = new XMLEditorKit();
		editorKit.setAutoIndentation(false);
		editorKit.setTagCompletion(true);

		setEditorKit(editorKit);

		getDocument().putProperty("tabSize", new Integer(4));
	}
	
	@Override
	public void setDocument(Document document) {
		super.setDocument(document);
		document.putProperty("tabSize", new Integer(4));
	}
}
