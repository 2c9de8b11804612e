/* Stand-in for MozSwing's MozillaPanel (the embedded Mozilla browser, a renderer that is not rebuilt):
 * a panel that shows the document at the address it is told to load in a read-only editor pane. */
package org.mozilla.browser;

import java.awt.BorderLayout;
import java.io.IOException;

import javax.swing.JEditorPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.text.Document;

public class MozillaPanel extends JPanel {

	private final JEditorPane view = new JEditorPane();
	private String url = "about:";

	public MozillaPanel(IMozillaWindow.VisibilityMode toolBarMode, IMozillaWindow.VisibilityMode statusBarMode) {
		super(new BorderLayout());
		view.setEditable(false);
		add(new JScrollPane(view), BorderLayout.CENTER);
	}

	/** Shows the document at the address; "about:" shows an empty page. */
	public void load(String url) {
		this.url = url;
		reload();
	}

	/** Shows the document again as it now is. */
	public void reload() {
		if (url.startsWith("about:")) {
			view.setText("");
			return;
		}
		try {
			// forget the loaded page, so that the same address is read again
			view.getDocument().putProperty(Document.StreamDescriptionProperty, null);
			view.setPage(url);
		} catch (IOException e) {
			view.setText("Cannot load " + url);
		}
	}
}
