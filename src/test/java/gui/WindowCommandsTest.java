/*
 * Tests that click the application's menu items and check the editors that result. They cover the
 * editor kind and starting root element of each new-document command, the Source and Preview tabs
 * after Save As, the prompts of the close commands, Save All writing each file, and the Window
 * menu switching to a tab. The application and its helpers come from AppTestCase.
 */
package gui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import editing.DocumentEditorAdapter;
import editing.XMLComponent;
import gui.menu.TabMenuItem;

import java.io.File;

import javax.swing.JEditorPane;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JTabbedPane;
import javax.swing.SwingUtilities;

import neutrino.multitext.MultiTextComponent;
import neutrino.text.PlainTextArea;
import neutrino.text.TextEditor;

import org.mozilla.browser.MozillaPanel;

import org.junit.Test;

public class WindowCommandsTest extends AppTestCase
{
	private MultiTextComponent editors()
	{
		return app.getMultiDocumentComponent();
	}

	@Test public void newEditorsOfEachTypeAndThePreviewOfTheSavedFile() throws Exception
	{
		edt(() -> app.miPlain.doClick());
		assertTrue(text() instanceof PlainTextArea);

		JMenuItem[] items = { app.miProject, app.miProposal, app.miAnalysis, app.miModel, app.miResearch };
		// Paired by index with items, so the two arrays must keep the same order.
		String[] roots = { "<project>", "<proposal>", "<analysis>", "<model name=\"noname\">", "<research name=\"noname\">" };
		for (int i = 0; i < items.length; i++)
		{
			edt(items[i]::doClick);
			assertTrue(text() instanceof XMLComponent);
			assertTrue(text().getText().contains(roots[i]));
		}

		// The research editor, created last by the loop, is the current one and the one saved
		// here.
		File file = new File(folder.getRoot(), "research.xml");
		run(() -> app.miSaveAs.doClick(), choose(file));
		DocumentEditorAdapter adapter = (DocumentEditorAdapter) SwingUtilities.getAncestorOfClass(DocumentEditorAdapter.class, text());
		// The predicate accepts any pane, so this takes the first JTabbedPane found under the
		// adapter.
		JTabbedPane tabs = find(adapter, JTabbedPane.class, pane -> true);
		assertEquals("Source", tabs.getTitleAt(0));
		assertEquals("Preview", tabs.getTitleAt(1));
		edt(() -> tabs.setSelectedIndex(1));
		JEditorPane preview = find(find(adapter, MozillaPanel.class, panel -> true), JEditorPane.class, pane -> true);
		assertTrue(preview.getText().contains("<research name=\"noname\">"));
	}

	@Test public void closeCommandsLeaveOneEditorAndAskBeforeLosingText() throws Exception
	{
		// The assertion below implies the window starts with one editor: 1 + 2 new - 1 closed = 2.
		edt(() -> { app.miPlain.doClick(); app.miPlain.doClick(); app.miClose.doClick(); });
		assertEquals(2, editors().getEditorCount());

		edt(() -> text().setText("unsaved"));
		// Cancel aborts Close All and keeps the text, while No discards it; the assertions then
		// expect one empty editor to remain.
		run(() -> app.miCloseAll.doClick(), press("Cancel"));
		assertEquals("unsaved", text().getText());
		run(() -> app.miCloseAll.doClick(), press("No"));
		assertEquals(1, editors().getEditorCount());
		assertEquals("", text().getText());

		// Three editors exist and the last created holds "kept"; Close Others must leave only that
		// one.
		edt(() -> { app.miPlain.doClick(); app.miPlain.doClick(); text().setText("kept"); app.miCloseOthers.doClick(); });
		assertEquals(1, editors().getEditorCount());
		assertEquals("kept", text().getText());
	}

	@Test public void saveAllWritesEveryModifiedFile() throws Exception
	{
		File first = file("first.txt", "1");
		File second = file("second.txt", "2");
		// The opened files take indexes 1 and 2, after the editor at index 0.
		edt(() -> {
			editors().openFiles(new String[] { first.getPath(), second.getPath() });
			editors().getTextEditorAt(1).getTextComponent().setText("one");
			editors().getTextEditorAt(2).getTextComponent().setText("two");
			app.miSaveAll.doClick();
		});
		assertEquals("one", read(first));
		assertEquals("two", read(second));
	}

	@Test public void theWindowMenuSwitchesToATab() throws Exception
	{
		edt(() -> { app.miPlain.doClick(); app.miPlain.doClick(); });
		// The fifth menu of the bar is taken as the Window menu.
		JMenu window = app.getJMenuBar().getMenu(4);
		edt(() -> window.setSelected(true));
		// Index 1 is the second tab, whose menu item label begins with "2 "; the current editor is
		// the third, so clicking that item must switch editors.
		TextEditor second = editors().getTextEditorAt(1);
		edt(() -> find(window.getPopupMenu(), TabMenuItem.class, item -> item.getText().startsWith("2 ")).doClick());
		assertSame(second, app.getTextEditor());
	}
}
