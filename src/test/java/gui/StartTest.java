/*
 * Covers starting and ending the program: opening files named as arguments, the popup menus on a
 * text and on the tab area, Help and About, the exit prompt, and reopening a saved session on the
 * next start. Where the program would end the JVM, StartTest.main runs in a separate java process,
 * and that process's working folder is checked afterwards.
 */
package gui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import editing.XMLComponent;

import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Window;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JTabbedPane;

import neutrino.multitext.MultiTextComponent;
import neutrino.text.PlainTextArea;

import org.junit.Test;

public class StartTest extends AppTestCase
{
	@Test public void startOpensTheFilesNamedAsArguments() throws Exception
	{
		File notes = file("notes.txt", "first line");
		// A second window, started with the file's path as its only argument, beside the one the
		// base class opened.
		ActionBuilder window = launch(notes.getPath());
		assertTrue(window.isShowing());
		assertEquals(notes, window.getTextEditor().getFile());
		assertEquals("first line", window.getTextEditor().getTextComponent().getText());
		assertEquals("Blueprint Builder - " + notes.getAbsolutePath(), window.getTitle());
	}

	@Test public void popupMenusOnTextsAndOnTheTabArea() throws Exception
	{
		edt(() -> text().getComponentPopupMenu().show(text(), 0, 0));
		// The item sits in the text's own popup and is disabled while there is nothing to undo.
		assertSame(text().getComponentPopupMenu(), app.pmiUndo.getParent());
		assertFalse(app.pmiUndo.isEnabled());
		edt(() -> app.pmiPlain.doClick());
		assertEquals(2, app.getMultiDocumentComponent().getEditorCount());

		JTabbedPane tabs = find(app, JTabbedPane.class, pane -> true);
		// The tab area has its own popup; Close there removes the editor just added.
		assertSame(tabs.getComponentPopupMenu(), app.pmiClose.getParent());
		edt(() -> app.pmiClose.doClick());
		assertEquals(1, app.getMultiDocumentComponent().getEditorCount());
	}

	@Test public void helpOpensTheHelpSetAndAboutItsDialog() throws Exception
	{
		edt(() -> app.miHelp.doClick());
		Window help = null;
		// Polls for up to about five seconds for a showing frame with the help title.
		for (int i = 0; i < 100 && help == null; i++, Thread.sleep(50))
			for (Window window : Window.getWindows())
				if (window.isShowing() && window instanceof Frame
						&& "Blueprint Builder Help".equals(((Frame) window).getTitle())) help = window;
		assertTrue(help != null);

		List<Window> about = new ArrayList<Window>();
		run(() -> app.miAbout.doClick(), dialog -> {
			about.add(dialog);
			assertEquals("About", ((Dialog) dialog).getTitle());
			press("Close").accept(dialog);
		});
		assertFalse(about.get(0).isShowing());
	}

	@Test public void exitAsksFirstThenSavesThePropertiesAndEnds() throws Exception
	{
		run(() -> app.miExit.doClick(), press("No"));
		assertTrue(app.isShowing());

		// Yes ends the program: run it in a JVM of its own
		File runFolder = folder.newFolder();
		// The child runs StartTest.main with the same java and class path, working in a fresh
		// folder, so the properties file it writes lands there.
		Process process = new ProcessBuilder(new File(System.getProperty("java.home"), "bin/java").getPath(),
				"-cp", System.getProperty("java.class.path"), StartTest.class.getName())
				.directory(runFolder).inheritIO().start();
		// Exit code 0 together with the properties file shows that Yes saved the properties before
		// the program ended.
		assertEquals(0, process.waitFor());
		assertTrue(new File(runFolder, "properties.dat").isFile());
	}

	/**
	 * Starts a window as the tests do and answers Yes to the exit question.
	 */
	public static void main(String[] args) throws Exception
	{
		StartTest test = new StartTest();
		test.app = test.launch();
		test.run(() -> test.app.miExit.doClick(), press("Yes"));
	}

	@Test public void theNextStartReopensTheSessionWithItsSettings() throws Exception
	{
		File plain = file("plain.txt", "plain text");
		File project = new File(folder.getRoot(), "plan.xml");
		Font font = new Font(Font.MONOSPACED, Font.BOLD, 17);
		edt(() -> {
			MultiTextComponent editors = app.getMultiDocumentComponent();
			editors.setTabSize(6);
			editors.setFont(font);
			app.setSize(800, 500);
			app.getSettings().setSavingCaretPosition(true);
			// Opens plain.txt in a new editor, then adds a Project editor, which Save As writes to
			// plan.xml.
			editors.openFiles(new String[] { plain.getPath() });
			app.miProject.doClick();
		});
		run(() -> app.miSaveAs.doClick(), choose(project));
		edt(() -> {
			text().setCaretPosition(10);
			// Saved by hand, with the caret at 10 recorded because saving the caret position is
			// on.
			app.getPropertiesManager().saveProperties();
		});

		ActionBuilder next = launch();
		MultiTextComponent editors = next.getMultiDocumentComponent();
		// Three editors come back: the empty first one, plain.txt as a plain text area, and
		// plan.xml as an XML editor, which is current again.
		assertEquals(3, editors.getEditorCount());
		assertTrue(editors.getTextEditorAt(1).getTextComponent() instanceof PlainTextArea);
		assertEquals(plain, editors.getTextEditorAt(1).getFile());
		assertTrue(next.getTextEditor().getTextComponent() instanceof XMLComponent);
		assertEquals(project, next.getTextEditor().getFile());
		assertEquals(10, next.getTextEditor().getTextComponent().getCaretPosition());
		assertEquals(6, editors.getTabSize());
		assertEquals(new Dimension(800, 500), next.getSize());
		assertEquals(font, editors.getTextEditorAt(1).getTextComponent().getFont());
	}
}
