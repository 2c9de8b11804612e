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

	/** Turns each tab size run of leading spaces on the selected lines or the caret's line into a tab. */
	public static void tabifySelectedLines(JTextComponent c) {
		String spaces = " ".repeat(tabSize(c));
		mapLines(c, false, line -> mapLeadingWhiteSpace(line, indent -> indent.replace(spaces, "\t")));
	}

	/** Turns each leading tab on the selected lines or the caret's line into tab size spaces. */
	public static void untabifySelectedLines(JTextComponent c) {
		String spaces = " ".repeat(tabSize(c));
		mapLines(c, false, line -> mapLeadingWhiteSpace(line, indent -> indent.replace("\t", spaces)));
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
		if (start < end)
			replace(c, start, end, "");
	}

	/** Applies the operation to the spaces and tabs that start the line. */
	private static String mapLeadingWhiteSpace(String line, UnaryOperator<String> operation) {
		int end = 0;
		while (end < line.length() && isBlank(line.charAt(end)))
			end++;
		return operation.apply(line.substring(0, end)) + line.substring(end);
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
		replace(c, start, c.getSelectionEnd(), text);
		c.select(start, start + text.length());
	}

	/** Replaces the text from start to end, recorded as one undoable edit. */
	private static void replace(JTextComponent c, int start, int end, String text) {
		EditSupport.of(c).asOneEdit(() -> {
			c.select(start, end);
			c.replaceSelection(text);
		});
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
			replace(c, start, end, result);
			if (selectionStart != selectionEnd && !allLines)
				c.select(start, start + result.length());
			else
				c.setCaretPosition(Math.min(Math.max(caret + result.length() - text.length(), start), start + result.length()));
		} catch (BadLocationException e) {
			e.printStackTrace();
		}
	}
}
