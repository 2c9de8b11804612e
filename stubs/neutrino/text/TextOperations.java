/* Part of the replacement of the neutrino toolkit (not available from any registry):
 * the advanced editing operations, each written once on a JTextComponent. */
package neutrino.text;

import java.util.Arrays;
import java.util.function.UnaryOperator;
import java.util.stream.Collectors;

import javax.swing.JTextArea;
import javax.swing.text.BadLocationException;
import javax.swing.text.Document;
import javax.swing.text.Element;
import javax.swing.text.JTextComponent;

public final class TextOperations {

	private TextOperations() {
	}

	public static void makeUppercase(JTextComponent c) {
		replaceSelection(c, c.getSelectedText() == null ? null : c.getSelectedText().toUpperCase());
	}

	public static void makeLowercase(JTextComponent c) {
		replaceSelection(c, c.getSelectedText() == null ? null : c.getSelectedText().toLowerCase());
	}

	/** Adds one tab at the start of each selected line. */
	public static void tabifySelectedLines(JTextComponent c) {
		mapLines(c, false, line -> "\t" + line);
	}

	/** Removes one tab from the start of each selected line. */
	public static void untabifySelectedLines(JTextComponent c) {
		mapLines(c, false, line -> line.startsWith("\t") ? line.substring(1) : line);
	}

	/** Adds one indent, tab size wide, to the selected lines or the caret's line. */
	public static void shiftInRight(JTextComponent c) {
		String indent = " ".repeat(tabSize(c));
		mapLines(c, false, line -> indent + line);
	}

	/** Removes one indent, a tab or up to tab size spaces, from the selected lines or the caret's line. */
	public static void shiftInLeft(JTextComponent c) {
		int size = tabSize(c);
		mapLines(c, false, line -> {
			if (line.startsWith("\t"))
				return line.substring(1);
			int spaces = 0;
			while (spaces < size && spaces < line.length() && line.charAt(spaces) == ' ')
				spaces++;
			return line.substring(spaces);
		});
	}

	/** Removes the spaces and tabs at the end of every line. */
	public static void removeTrailingWhitespaces(JTextComponent c) {
		mapLines(c, true, line -> line.replaceAll("[ \\t]+$", ""));
	}

	/** Removes the spaces and tabs on both sides of the caret. */
	public static void deleteHorizontalWhiteSpace(JTextComponent c) {
		String text = c.getText();
		int start = c.getCaretPosition();
		int end = start;
		while (start > 0 && isBlank(text.charAt(start - 1)))
			start--;
		while (end < text.length() && isBlank(text.charAt(end)))
			end++;
		if (start < end) {
			c.select(start, end);
			c.replaceSelection("");
		}
	}

	private static boolean isBlank(char ch) {
		return ch == ' ' || ch == '\t';
	}

	private static int tabSize(JTextComponent c) {
		if (c instanceof JTextArea)
			return ((JTextArea) c).getTabSize();
		Object size = c.getDocument().getProperty("tabSize");
		return size instanceof Integer ? (Integer) size : 8;
	}

	/** Replaces the selection with the given text and selects it. */
	private static void replaceSelection(JTextComponent c, String text) {
		if (text == null)
			return;
		int start = c.getSelectionStart();
		c.replaceSelection(text);
		c.select(start, start + text.length());
	}

	/** Applies the operation to each selected line (the caret's line when none is selected), or to all lines. */
	private static void mapLines(JTextComponent c, boolean allLines, UnaryOperator<String> operation) {
		Document document = c.getDocument();
		Element root = document.getDefaultRootElement();
		int selectionStart = c.getSelectionStart();
		int selectionEnd = c.getSelectionEnd();
		int first = allLines ? 0 : root.getElementIndex(selectionStart);
		int last = allLines ? root.getElementCount() - 1
				: root.getElementIndex(selectionEnd > selectionStart ? selectionEnd - 1 : selectionEnd);
		int start = root.getElement(first).getStartOffset();
		int end = root.getElement(last).getEndOffset() - 1;
		try {
			String text = document.getText(start, end - start);
			String result = Arrays.stream(text.split("\n", -1)).map(operation).collect(Collectors.joining("\n"));
			if (result.equals(text))
				return;
			int caret = c.getCaretPosition();
			c.select(start, end);
			c.replaceSelection(result);
			if (selectionStart != selectionEnd && !allLines)
				c.select(start, start + result.length());
			else
				c.setCaretPosition(Math.min(Math.max(caret + result.length() - text.length(), start), start + result.length()));
		} catch (BadLocationException e) {
			e.printStackTrace();
		}
	}
}
