/*
 * Checks the File and Stylesheet commands end to end against real files in the temporary folder.
 * It covers encodings on open and save, the save prompts of New and Reload, Revert, the opening
 * history, restoring a backup, the folder Open starts in, printing an empty text, and copying and
 * deleting the stylesheet folder. Dialogs are answered through run; commands that must not ask
 * anything are clicked through edt.
 */
package gui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import gui.menu.FileMenuItem;

import java.awt.event.WindowEvent;
import java.io.File;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import javax.swing.JComboBox;
import javax.swing.JFileChooser;
import javax.swing.JList;
import javax.swing.JMenu;

import org.junit.Test;

public class FileCommandsTest extends AppTestCase
{
	@Test public void openSaveAndSaveAsInTheChosenEncoding() throws Exception
	{
		File latin = new File(folder.getRoot(), "latin.txt");
		// Written as ISO-8859-1, so "é" is one byte; it reads back as "café" only if the chosen
		// encoding is used on open.
		Files.write(latin.toPath(), "café".getBytes(StandardCharsets.ISO_8859_1));
		run(() -> app.miEncoding.doClick(), dialog -> {
			// The combo box holds Charset objects, so the constant itself is selected.
			find(dialog, JComboBox.class, c -> true).setSelectedItem(StandardCharsets.ISO_8859_1);
			press("OK").accept(dialog);
		});
		run(() -> app.miOpen.doClick(), choose(latin));
		assertEquals("café", text().getText());
		assertEquals("Blueprint Builder - " + latin.getAbsolutePath(), app.getTitle());

		edt(() -> text().setText("crème"));
		// Save writes straight to the open file in the same encoding, with no dialog.
		edt(() -> app.miSave.doClick());
		assertEquals("crème", new String(Files.readAllBytes(latin.toPath()), StandardCharsets.ISO_8859_1));

		File copy = new File(folder.getRoot(), "copy.txt");
		run(() -> app.miSaveAs.doClick(), choose(copy));
		// Save As moves the editor to the new file.
		assertEquals(copy, app.getTextEditor().getFile());
		assertEquals("crème", new String(Files.readAllBytes(copy.toPath()), StandardCharsets.ISO_8859_1));
	}

	@Test public void newAsksToSaveAModifiedTextAndClearsIt() throws Exception
	{
		edt(() -> text().setText("draft"));
		// Cancel keeps the modified text; No then discards it without saving and leaves an empty
		// editor.
		run(() -> app.miNew.doClick(), press("Cancel"));
		assertEquals("draft", text().getText());
		run(() -> app.miNew.doClick(), press("No"));
		assertEquals("", text().getText());
	}

	@Test public void reloadAsksFirstAndRevertBringsBackTheSavedText() throws Exception
	{
		File file = file("data.txt", "one");
		edt(() -> app.getTextEditor().open(file));
		Files.write(file.toPath(), "two".getBytes(Charset.defaultCharset()));
		run(() -> app.miReload.doClick(), press("No"));
		assertEquals("one", text().getText());
		// Closing the question window counts as not reloading.
		run(() -> app.miReload.doClick(), dialog -> dialog.dispatchEvent(new WindowEvent(dialog, WindowEvent.WINDOW_CLOSING)));
		assertEquals("one", text().getText());
		run(() -> app.miReload.doClick(), press("Yes"));
		assertEquals("two", text().getText());

		edt(() -> text().setText("changed"));
		// Clicked through edt, not run, so Revert must finish without opening a dialog.
		edt(() -> app.miRevert.doClick());
		assertEquals("two", text().getText());
	}

	@Test public void historyCountsOpenedFilesAndReopensThem() throws Exception
	{
		File first = file("first.txt", "1");
		File second = file("second.txt", "2");
		app.getSettings().setKeepHistory(true);
		run(() -> app.miOpen.doClick(), choose(first));
		run(() -> app.miOpen.doClick(), choose(second));
		edt(() -> app.getTextEditor().open(first));
		// One open through the dialog and one through open() count as two for the same file.
		assertEquals(Integer.valueOf(2), app.getSettings().getHistory().get(first));

		edt(() -> app.getTextEditor().open(second));
		// Opening the File menu rebuilds History, which is entry 2 of that menu; two distinct
		// files give two entries.
		edt(() -> app.getJMenuBar().getMenu(0).setSelected(true));
		JMenu history = (JMenu) app.getJMenuBar().getMenu(0).getItem(2);
		assertEquals(2, history.getItemCount());
		edt(() -> find(history.getPopupMenu(), FileMenuItem.class, item -> "first.txt".equals(item.getText())).doClick());
		assertEquals(first, app.getTextEditor().getFile());
		assertEquals("1", text().getText());
	}

	@Test public void restorePutsBackTheTextOfABackup() throws Exception
	{
		File file = file("notes.txt", "version 1");
		edt(() -> app.getTextEditor().open(file));
		edt(() -> { text().setText("version 2"); app.miSave.doClick(); });
		edt(() -> { text().setText("version 3"); app.miSave.doClick(); });
		edt(() -> app.miClose.doClick());

		run(() -> app.miRestore.doClick(), dialog -> {
			// Index 0 is the backup holding "version 2", the text that the last save replaced.
			find(dialog, JList.class, list -> true).setSelectedIndex(0);
			press("OK").accept(dialog);
		});
		assertEquals("version 2", text().getText());
		assertEquals(file, app.getTextEditor().getFile());
		// The restored text keeps the original file and can be saved back to it.
		assertTrue(app.getTextEditor().canSave());
	}

	@Test public void changeDirSetsTheFolderTheNextOpenStartsIn() throws Exception
	{
		File dir = folder.newFolder("texts");
		run(() -> app.miChangeDir.doClick(), choose(dir));
		run(() -> app.miOpen.doClick(), dialog -> {
			assertEquals(dir, find(dialog, JFileChooser.class, c -> true).getCurrentDirectory());
			press("Cancel").accept(dialog);
		});
	}

	@Test public void printSaysThereIsNothingToPrintOnAnEmptyText() throws Exception
	{
		run(() -> app.miPrint.doClick(), says("Nothing to print."));
	}

	@Test public void stylesheetsAreCopiedAndDeleted() throws Exception
	{
		File dir = folder.newFolder("blueprints");
		File stylesheet = new File(dir, ".blueprint");
		run(() -> app.miCopyStylesheet.doClick(), choose(dir));
		// Copying makes a .blueprint folder with ten entries; copying into the same folder again
		// still leaves ten.
		assertEquals(10, stylesheet.list().length);
		assertTrue(new File(stylesheet, "project.xslt").isFile());
		run(() -> app.miCopyStylesheet.doClick(), choose(dir));
		assertEquals(10, stylesheet.list().length);

		run(() -> app.miDeleteStylesheet.doClick(), choose(dir));
		assertFalse(stylesheet.exists());
		// Once the folder is gone, a second delete reports that it cannot.
		run(() -> app.miDeleteStylesheet.doClick(), choose(dir), says("Cannot delete stylesheet"));
	}
}
