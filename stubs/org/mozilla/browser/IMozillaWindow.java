/* Stand-in for MozSwing's IMozillaWindow (the embedded Mozilla browser, a renderer that is not rebuilt):
 * only the visibility modes that editing.DocumentEditorAdapter names. */
package org.mozilla.browser;

public interface IMozillaWindow {

	enum VisibilityMode {
		FORCED_HIDDEN
	}
}
