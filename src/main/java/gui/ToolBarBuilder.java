/*
 * Builds the tool bar: a row of short text-labelled buttons with tooltips, split by separators
 * into file, editing, text-operation, and help and exit groups. The buttons are protected fields
 * that subclasses can reach, and no actions are attached to them here. buildToolBar only lays them
 * out and adds the bar to this container. The two visibility methods then show, hide or query the
 * whole bar.
 */
package gui;

import java.awt.BorderLayout;
import java.awt.Insets;

import javax.swing.JButton;
import javax.swing.JToolBar;

abstract class ToolBarBuilder extends PopupMenuBuilder
{
	// visual components
	private JToolBar toolBar = new JToolBar();

	// components for visual (no art ships: each shows a short text and a tooltip)
	protected JButton bNew = button("New", "New text");
	protected JButton bOpen = button("Open", "Open a file");
	protected JButton bReload = button("Reload", "Reload the file");
	protected JButton bSave = button("Save", "Save the text");
	protected JButton bSaveAll = button("Save all", "Save all texts");
	protected JButton bRevert = button("Revert", "Revert to the saved text");
	protected JButton bPrint = button("Print", "Print the text");
	protected JButton bUndo = button("Undo", "Undo");
	protected JButton bRedo = button("Redo", "Redo");
	protected JButton bCut = button("Cut", "Cut");
	protected JButton bCopy = button("Copy", "Copy");
	protected JButton bPaste = button("Paste", "Paste");
	protected JButton bFind = button("Find", "Find");
	protected JButton bReplace = button("Replace", "Replace");
	protected JButton bMakeUpperCase = button("AB", "Make uppercase");
	protected JButton bMakeLowerCase = button("ab", "Make lowercase");
	protected JButton bDeleteHorizontalWhiteSpace = button("Del ws", "Delete horizontal white space");
	protected JButton bIncreaseLineIndent = button(">>", "Increase line indent");
	protected JButton bDecreaseLineIndent = button("<<", "Decrease line indent");
	protected JButton bPerformComplexOperation = button("Ops", "Perform complex operation");
	protected JButton bHelp = button("Help", "Help contents");
	protected JButton bExit = button("Exit", "Exit");

	/**
	 * Sets up each tool bar button the same way. It is not focusable, so clicking it leaves
	 * keyboard focus where it was. A one-pixel margin on every side keeps the bar compact.
	 */
	private static JButton button(String text, String toolTip)
	{
		JButton button = new JButton(text);
		button.setToolTipText(toolTip);
		button.setFocusable(false);
		button.setMargin(new Insets(1, 1, 1, 1));
		return button;
	}

	/**
	 * The order of the add calls is the left-to-right order on the bar, and each separator closes
	 * one group.
	 */
	protected void buildToolBar()
	{
		toolBar.add(bNew);
		toolBar.add(bOpen);
		toolBar.add(bReload);
		toolBar.add(bSave);
		toolBar.add(bSaveAll);
		toolBar.add(bRevert);
		toolBar.add(bPrint);
		toolBar.addSeparator();
		toolBar.add(bUndo);
		toolBar.add(bRedo);
		toolBar.add(bCut);
		toolBar.add(bCopy);
		toolBar.add(bPaste);
		toolBar.add(bFind);
		toolBar.add(bReplace);
		toolBar.addSeparator();
		toolBar.add(bMakeUpperCase);
		toolBar.add(bMakeLowerCase);
		toolBar.add(bDeleteHorizontalWhiteSpace);
		toolBar.add(bIncreaseLineIndent);
		toolBar.add(bDecreaseLineIndent);
		toolBar.add(bPerformComplexOperation);
		toolBar.addSeparator();
		toolBar.add(bHelp);
		toolBar.add(bExit);

		// Adds the bar with the BorderLayout.NORTH constraint, so it sits along the top edge when
		// this container uses a BorderLayout.
		add(toolBar, BorderLayout.NORTH);
	}

	/**
	 * Hides or shows the bar in place. It stays in the container, so showing it again restores the
	 * same buttons.
	 */
	public void setToolBarVisible(boolean visible)
	{
		toolBar.setVisible(visible);
	}

	public boolean isToolBarVisible()
	{
		return toolBar.isVisible();
	}
}
