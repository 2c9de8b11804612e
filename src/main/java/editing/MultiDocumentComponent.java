/*
 * Chooses an editor adapter from a text component's class name. Null gives a plain editor,
 * XMLComponent's canonical name gives a DocumentEditorAdapter, and any other name gets the
 * inherited choice.
 */
package editing;

import neutrino.multitext.MultiTextComponent;
import neutrino.multitext.PlainTextAreaEditorAdapter;
import neutrino.multitext.TextEditorAdapter;

public class MultiDocumentComponent extends MultiTextComponent {

	@Override
	protected TextEditorAdapter createTextEditorAdapterForTextComponent(
			String className) {

		if (className == null)
			return new PlainTextAreaEditorAdapter();

		else if (className.equals(XMLComponent.class.getCanonicalName())) {
			return new DocumentEditorAdapter();
		}

		return super.createTextEditorAdapterForTextComponent(className);
	}

}
