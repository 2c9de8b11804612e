/*
 * Exercises the Edit menu and its dialogs on the running window: undo and redo, the clipboard
 * items, the advanced editing commands on selected lines, auto indent, go to line, find and
 * replace, and the complex operation dialog. Each check sets the text and selection on the event
 * thread, then clicks an item, directly or through run when a dialog is expected. Finally it
 * compares the whole text or the selection.
 */
package gui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Window;

import javax.swing.AbstractButton;
import javax.swing.JCheckBox;
import javax.swing.JMenu;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;

import org.junit.Test;

public class EditCommandsTest extends AppTestCase
{
	private void setText(String text, int selectionStart, int selectionEnd) throws Exception
	{
		edt(() -> { text().setText(text); text().select(selectionStart, selectionEnd); });
	}

	private void perform(AbstractButton item, String expected) throws Exception
	{
		edt(() -> item.doClick());
		assertEquals(expected, text().getText());
	}

	@Test public void undoIsEnabledAfterTypingAndUndoesAndRedoes() throws Exception
	{
		// Index 1 is Edit, and selecting it fires the menu listener, which recomputes every item's
		// enabled state. Deselecting and reselecting around each change forces that refresh again.
		JMenu edit = app.getJMenuBar().getMenu(1);
		edt(() -> edit.setSelected(true));
		assertFalse(app.miUndo.isEnabled());
		edt(() -> { edit.setSelected(false); text().replaceSelection("abc"); edit.setSelected(true); });
		assertTrue(app.miUndo.isEnabled());

		perform(app.miUndo, "");
		edt(() -> { edit.setSelected(false); edit.setSelected(true); });
		perform(app.miRedo, "abc");

		edt(() -> { edit.setSelected(false); text().selectAll(); edit.setSelected(true); });
		// Uppercasing is a single undo step: one Undo gives back "abc".
		perform(app.miMakeUppercase, "ABC");
		edt(() -> { edit.setSelected(false); edit.setSelected(true); });
		perform(app.miUndo, "abc");
	}

	@Test public void cutCopyPasteAndSelectAll() throws Exception
	{
		setText("hello world", 0, 5);
		// Copying leaves the text alone, so the paste at offset 11 appends "hello". Cutting "hello
		// " then leaves "world", and pasting at 5 gives "worldhello ", 11 characters, which Select
		// all spans.
		perform(app.miCopy, "hello world");
		edt(() -> text().setCaretPosition(11));
		perform(app.miPaste, "hello worldhello");
		setText("hello world", 0, 6);
		perform(app.miCut, "world");
		edt(() -> text().setCaretPosition(5));
		perform(app.miPaste, "worldhello ");

		edt(() -> app.miSelectAll.doClick());
		assertEquals(0, text().getSelectionStart());
		assertEquals(11, text().getSelectionEnd());
	}

	@Test public void advancedEditingCommandsChangeTheSelectedLines() throws Exception
	{
		setText("ab\ncd\nef", 1, 4);
		// The selection 1..4 is "b\nc", so only those letters change case. Shifting right then
		// indents both lines the selection touches by four spaces and leaves "ef" alone.
		perform(app.miMakeUppercase, "aB\nCd\nef");
		perform(app.miMakeLowercase, "ab\ncd\nef");
		perform(app.miShiftInRight, "    ab\n    cd\nef");
		setText("        a\n  b", 0, 12);
		// Eight leading spaces become two tabs, so a tab counts as four columns; the two spaces
		// before b stay.
		perform(app.miTabifySelectedLines, "\t\ta\n  b");
		perform(app.miUntabifySelectedLines, "        a\n  b");
		setText("  ab\n\tcd\n      ef", 0, 20);
		// Each line loses up to four columns: two spaces on the first line, one tab on the second,
		// and four of the six spaces on the third.
		perform(app.miShiftInLeft, "ab\ncd\n  ef");

		setText("a  \t b  \nc\t", 2, 2);
		// The caret at 2 sits inside the run "  \t " between a and b, and the whole run goes.
		// Removing trailing white space then cleans both lines although nothing is selected.
		perform(app.miDeleteHorizontalWhiteSpace, "ab  \nc\t");
		perform(app.miRemoveTrailingWhitespaces, "ab\nc");
	}

	@Test public void autoIndentStartsTheNewLineLikeThePreviousOneWhenItIsOn() throws Exception
	{
		for (boolean on : new boolean[] { false, true })
		{
			run(() -> app.miAdvanced.doClick(), dialog -> {
				find(dialog, JCheckBox.class, box -> "Auto indent mode".equals(box.getText())).setSelected(on);
				press("Ok").accept(dialog);
			});
			setText("\t  x", 4, 4);
			// Calls the action bound to ENTER directly, as pressing the key would, with a null
			// event.
			edt(() -> text().getActionMap().get(text().getInputMap().get(KeyStroke.getKeyStroke("ENTER")))
					.actionPerformed(null));
			// With the mode on, the new line repeats the previous line's leading tab and two
			// spaces.
			assertEquals(on ? "\t  x\n\t  " : "\t  x\n", text().getText());
		}
	}

	@Test public void goToLineMovesTheCaretOrSaysWhatIsWrong() throws Exception
	{
		setText("1\n22\n333\n4\n5", 0, 0);
		run(() -> app.miGoTo.doClick(), type("3", "OK"));
		assertEquals(5, text().getCaretPosition());
		run(() -> app.miGoTo.doClick(), type("x", "OK"), says("\"x\" is not a number."));
		run(() -> app.miGoTo.doClick(), type("9", "OK"), says("The line must be from 1 to 5."));
		// Both rejected inputs leave the caret where it was; 9 is past the last of the five lines.
		assertEquals(5, text().getCaretPosition());
	}

	@Test public void findNextFindsEachMatchInTurnAndWraps() throws Exception
	{
		setText("foo Foo foo", 0, 0);
		run(() -> app.miFind.doClick(), dialog -> {
			find(dialog, JTextField.class, field -> true).setText("foo");
			// The first check box is switched on. The matches at 0 and 8 are found, "Foo" at 4 is
			// skipped, and the third press wraps back to 0.
			find(dialog, JCheckBox.class, box -> true).setSelected(true);
			int[] expected = { 0, 8, 0 };
			for (int start : expected)
			{
				press("Find next").accept(dialog);
				assertEquals(start, text().getSelectionStart());
				assertEquals("foo", text().getSelectedText());
			}
			press("Close").accept(dialog);
		});
	}

	@Test public void replaceReplacesTheMatchAndReplaceAllCountsThem() throws Exception
	{
		setText("a foo b FOO c foo", 0, 0);
		run(() -> app.miReplace.doClick(), dialog -> {
			find(dialog, JTextField.class, field -> true).setText("foo");
			// The field still empty after the first one is filled is taken as the replacement
			// field.
			find(dialog, JTextField.class, field -> field.getText().isEmpty()).setText("x");
			press("Replace").accept(dialog);
			press("Replace").accept(dialog);
			assertEquals("a x b FOO c foo", text().getText());
			// After two presses, one "foo" is replaced and "FOO" is selected, so matching here
			// ignores case.
			assertEquals("FOO", text().getSelectedText());
			// Posted later because Replace all opens a modal message that would block this answer.
			// The second answer then reads that message, whose count covers "FOO" and the last
			// "foo".
			SwingUtilities.invokeLater(() -> press("Replace all").accept(dialog));
		}, dialog -> {
			says("2 occurrence(s) replaced.").accept(dialog);
			// The owner is the replace dialog; closing it is also posted, so the Replace all
			// handler returns before the dialog goes.
			SwingUtilities.invokeLater(() -> press("Close").accept((Window) dialog.getOwner()));
		});
		assertEquals("a x b x c x", text().getText());
	}

	@Test public void complexOperationAppliesTheCheckedOperations() throws Exception
	{
		setText("ab  \ncd", 0, 7);
		run(() -> app.miPerformComplexOperation.doClick(), dialog -> {
			find(dialog, JCheckBox.class, box -> "Make uppercase".equals(box.getText())).setSelected(true);
			find(dialog, JCheckBox.class, box -> "Remove trailing white spaces".equals(box.getText())).setSelected(true);
			press("OK").accept(dialog);
		});
		// Both checked operations apply to the whole selection: letters go up and the two trailing
		// spaces go.
		assertEquals("AB\nCD", text().getText());
	}
}
