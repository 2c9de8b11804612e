/*
 * Checks that the colours, font, encoding and advanced settings chosen in their dialogs reach
 * every open editor, using a second Project editor beside the first. It also checks that Cancel or
 * a bad value leaves the settings as they were.
 */
package gui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.Window;
import java.io.File;
import java.nio.charset.StandardCharsets;

import javax.swing.JCheckBox;
import javax.swing.JColorChooser;
import javax.swing.JComboBox;
import javax.swing.JSpinner;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;

import neutrino.multitext.MultiTextComponent;

import org.junit.Test;

public class SettingsCommandsTest extends AppTestCase
{
	/**
	 * Text component of the editor at that index, counted from the first tab.
	 */
	private JTextComponent textAt(int index)
	{
		return app.getMultiDocumentComponent().getTextEditorAt(index).getTextComponent();
	}

	@Test public void chosenColoursAreOnEveryText() throws Exception
	{
		// Adds a second editor, so the loops below check two.
		edt(() -> app.miProject.doClick());
		run(() -> app.miForeground.doClick(), dialog -> {
			find(dialog, JColorChooser.class, chooser -> true).setColor(Color.RED);
			press("OK").accept(dialog);
		});
		run(() -> app.miBackgound.doClick(), dialog -> {
			find(dialog, JColorChooser.class, chooser -> true).setColor(Color.YELLOW);
			press("OK").accept(dialog);
		});
		for (int i = 0; i < 2; i++)
		{
			assertEquals(Color.RED, textAt(i).getForeground());
			assertEquals(Color.YELLOW, textAt(i).getBackground());
		}
	}

	@Test public void chosenFontAndEncodingReachEveryEditorAndCancelChangesNothing() throws Exception
	{
		edt(() -> app.miProject.doClick());
		run(() -> app.miFont.doClick(), dialog -> {
			find(dialog, JSpinner.class, spinner -> true).setValue(23);
			press("OK").accept(dialog);
		});
		run(() -> app.miEncoding.doClick(), dialog -> {
			find(dialog, JComboBox.class, c -> true).setSelectedItem(StandardCharsets.UTF_16);
			press("OK").accept(dialog);
		});
		// The cancelled dialogs must leave the font at 23 and the encoding at UTF-16.
		run(() -> app.miFont.doClick(), press("Cancel"));
		run(() -> app.miEncoding.doClick(), press("Cancel"));
		for (int i = 0; i < 2; i++)
		{
			assertEquals(23, textAt(i).getFont().getSize());
			assertEquals(StandardCharsets.UTF_16, app.getMultiDocumentComponent().getTextEditorAt(i).getEncoding());
		}
	}

	@Test public void advancedSettingsReachEveryEditorAndTheWindow() throws Exception
	{
		MultiTextComponent editors = app.getMultiDocumentComponent();
		edt(() -> app.miProject.doClick());
		run(() -> app.miAdvanced.doClick(), dialog -> {
			find(dialog, JCheckBox.class, box -> "Show tool bar".equals(box.getText())).setSelected(false);
			type("8", "Ok").accept(dialog);
		});
		// The first editor is a text area with its own tab size; the second keeps it as the
		// document's tabSize property.
		assertEquals(8, ((JTextArea) textAt(0)).getTabSize());
		assertEquals(8, textAt(1).getDocument().getProperty("tabSize"));
		assertFalse(app.isToolBarVisible());

		run(() -> app.miAdvanced.doClick(), dialog -> {
			// Pressing Ok with a bad value opens a modal message, so the press is posted to let
			// this answer return. The second answer reads the message and cancels the owning
			// settings dialog.
			SwingUtilities.invokeLater(() -> type("x", "Ok").accept(dialog));
		}, dialog -> {
			says("Tab size is not a number").accept(dialog);
			SwingUtilities.invokeLater(() -> press("Cancel").accept((Window) dialog.getOwner()));
		});
		// The rejected value leaves the tab size at 8.
		assertEquals(8, editors.getTabSize());

		app.getSettings().getHistory().put(new File("old.txt"), 1);
		run(() -> app.miAdvanced.doClick(), dialog -> {
			press("Clear history").accept(dialog);
			// Defaults brings back a tab size of 4 and a visible tool bar.
			press("Defaults").accept(dialog);
			press("Ok").accept(dialog);
		});
		assertTrue(app.getSettings().getHistory().isEmpty());
		assertEquals(4, editors.getTabSize());
		assertTrue(app.isToolBarVisible());
	}
}
