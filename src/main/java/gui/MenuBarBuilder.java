/*
 * Builds the main window's menu bar and keeps each item's enabled state in step with what the
 * command gateway allows. Each command item is made through item(), which records it with its
 * CommandType in one map. Whenever any of the six top menus opens, a listener rebuilds the History
 * or Window submenu if that is the menu opening, then asks the gateway again about every recorded
 * item. buildMenuBar lays the menus out and installs the bar, and buildActions adds the listeners;
 * icons and item mnemonics are set during construction.
 */
package gui;

import commands.CommandType;

import gui.menu.FileMenuItem;
import gui.menu.TabMenuItem;

import java.awt.event.KeyEvent;
import java.awt.image.BufferedImage;
import java.io.File;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.swing.ImageIcon;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.event.MenuEvent;
import javax.swing.event.MenuListener;

import neutrino.multitext.MultiTextComponent;

/**
 * Reads its data from inherited getters (getSettings, getTextEditor, getMultiDocumentComponent,
 * getCommandGateway), which the menu code calls each time a menu opens rather than caching.
 */
abstract class MenuBarBuilder extends ContentBuilder
{
	// command of each menu item, for its enabled state
	private final Map<JMenuItem, CommandType> itemCommands = new LinkedHashMap<JMenuItem, CommandType>();

	// icons (no art ships: blank placeholders)
	protected ImageIcon iconUndo = blankIcon();
	protected ImageIcon iconRedo = blankIcon();
	protected ImageIcon iconCut = blankIcon();
	protected ImageIcon iconCopy = blankIcon();
	protected ImageIcon iconPaste = blankIcon();
	protected ImageIcon iconSelectAll = blankIcon();

	// visual components
	private JMenuBar menuBar = new JMenuBar();
	private JMenu mFile = new JMenu("File");
	private JMenu mHistory = new JMenu("History");
	private JMenu mEdit = new JMenu("Edit");
	private JMenu mAdvancedEditing = new JMenu("Advanced editing");
	private JMenu mStylesheet = new JMenu("Stylesheet");
	private JMenu mSettings = new JMenu("Settings");
	private JMenu mWindow = new JMenu("Window");
	private JMenu mNewEditor = new JMenu("New editor");
	private JMenu mHelp = new JMenu("Help");

	// components for visual
	protected JMenuItem miNew = item("New", CommandType.NEW);
	protected JMenuItem miOpen = item("Open...", CommandType.OPEN);
	protected JMenuItem miRestore = item("Restore...", CommandType.RESTORE);
	protected JMenuItem miSave = item("Save", CommandType.SAVE);
	protected JMenuItem miSaveAs = item("Save As...", CommandType.SAVE_AS);
	protected JMenuItem miSaveAll = item("Save All", CommandType.SAVE_ALL);
	protected JMenuItem miReload = item("Reload", CommandType.RELOAD);
	protected JMenuItem miRevert = item("Revert", CommandType.REVERT);
	protected JMenuItem miChangeDir = item("Change dir...", CommandType.CHANGE_DIR);
	protected JMenuItem miPrint = item("Print...", CommandType.PRINT);
	protected JMenuItem miExit = item("Exit", CommandType.EXIT);

	protected JMenuItem miUndo = item("Undo", CommandType.UNDO);
	protected JMenuItem miRedo = item("Redo", CommandType.REDO);
	protected JMenuItem miCut = item("Cut", CommandType.CUT);
	protected JMenuItem miCopy = item("Copy", CommandType.COPY);
	protected JMenuItem miPaste = item("Paste", CommandType.PASTE);
	protected JMenuItem miGoTo = item("Go to line...", CommandType.GO_TO);
	protected JMenuItem miFind = item("Find...", CommandType.FIND);
	protected JMenuItem miReplace = item("Replace...", CommandType.REPLACE);
	protected JMenuItem miSelectAll = item("Select all", CommandType.SELECT_ALL);

	protected JMenuItem miMakeUppercase = item("Make uppercase", CommandType.MAKE_UPPERCASE);
	protected JMenuItem miMakeLowercase = item("Make lowercase", CommandType.MAKE_LOWERCASE);
	protected JMenuItem miTabifySelectedLines = item("Tabify selected lines", CommandType.TABIFY_SELECTED_LINES);
	protected JMenuItem miUntabifySelectedLines = item("Untabify selected lines", CommandType.UNTABIFY_SELECTED_LINES);
	protected JMenuItem miDeleteHorizontalWhiteSpace = item("Delete horizontal white space", CommandType.DELETE_HORIZONTAL_WHITE_SPACE);
	protected JMenuItem miRemoveTrailingWhitespaces = item("Remove trailing white spaces", CommandType.REMOVE_TRAILING_WHITESPACES);
	protected JMenuItem miShiftInLeft = item("Decrease line indent", CommandType.DECREASE_LINE_INDENT);
	protected JMenuItem miShiftInRight = item("Increase line indent", CommandType.INCREASE_LINE_INDENT);
	protected JMenuItem miPerformComplexOperation = item("Perform complex operation...", CommandType.PERFORM_COMPLEX_OPERATION);

	protected JMenuItem miCopyStylesheet = item("Copy stylesheet...", CommandType.COPY_STYLESHEET);
	protected JMenuItem miDeleteStylesheet = item("Delete stylesheet...", CommandType.DELETE_STYLESHEET);

	protected JMenuItem miForeground = item("Foreground...", CommandType.FOREGROUND);
	protected JMenuItem miBackgound = item("Background...", CommandType.BACKGROUND);
	protected JMenuItem miFont = item("Font...", CommandType.FONT);
	protected JMenuItem miEncoding = item("Encoding...", CommandType.ENCODING);
	protected JMenuItem miAdvanced = item("Advanced...", CommandType.ADVANCED);

	protected JMenuItem miPlain = item("Plain", CommandType.NEW_PLAIN_EDITOR);
	protected JMenuItem miProject = item("Project", CommandType.NEW_PROJECT_EDITOR);
	protected JMenuItem miProposal = item("Proposal", CommandType.NEW_PROPOSAL_EDITOR);
	protected JMenuItem miAnalysis = item("Analysis", CommandType.NEW_ANALYSIS_EDITOR);
	protected JMenuItem miModel = item("Model", CommandType.NEW_MODEL_EDITOR);
	protected JMenuItem miResearch = item("Research", CommandType.NEW_RESEARCH_EDITOR);
	protected JMenuItem miClose = item("Close", CommandType.CLOSE);
	protected JMenuItem miCloseOthers = item("Close Others", CommandType.CLOSE_OTHERS);
	protected JMenuItem miCloseAll = item("Close All", CommandType.CLOSE_ALL);

	/**
	 * Made directly, not through item(), so it has no CommandType and updateMenuState never
	 * changes its enabled state.
	 */
	protected JMenuItem miHelp = new JMenuItem("Help contents");
	protected JMenuItem miAbout = item("About", CommandType.ABOUT);

	{
		// Runs after the field initializers above it, so the items and icons already exist here.
		miUndo.setIcon(iconUndo);
		miRedo.setIcon(iconRedo);
		miCut.setIcon(iconCut);
		miCopy.setIcon(iconCopy);
		miPaste.setIcon(iconPaste);
		miSelectAll.setIcon(iconSelectAll);

		miUndo.setMnemonic(KeyEvent.VK_U);
		miRedo.setMnemonic(KeyEvent.VK_R);
		miCut.setMnemonic(KeyEvent.VK_C);
		// Copy takes O because C is already Cut's mnemonic in the same Edit menu.
		miCopy.setMnemonic(KeyEvent.VK_O);
		miPaste.setMnemonic(KeyEvent.VK_P);
		miSelectAll.setMnemonic(KeyEvent.VK_S);
	}

	private static ImageIcon blankIcon()
	{
		return new ImageIcon(new BufferedImage(16, 16, BufferedImage.TYPE_INT_ARGB));
	}

	/**
	 * Registration in itemCommands is what lets updateMenuState manage the item; an item built
	 * with a plain new JMenuItem stays outside it.
	 */
	private JMenuItem item(String text, CommandType commandType)
	{
		JMenuItem menuItem = new JMenuItem(text);
		itemCommands.put(menuItem, commandType);
		return menuItem;
	}

	// rebuilds the History submenu from the settings
	private void updateHistoryMenu()
	{
		// Cleared first because this runs each time File opens; without it, entries would pile up.
		// It adds one FileMenuItem per history key, in the map's iteration order, and greys out
		// the submenu when the history is empty.
		mHistory.removeAll();
		for (File file : getSettings().getHistory().keySet())
			mHistory.add(new FileMenuItem(getTextEditor(), file));
		mHistory.setEnabled(!getSettings().getHistory().isEmpty());
	}

	// rebuilds the Window menu with an item for each open tab
	private void updateWindowMenu()
	{
		MultiTextComponent multiTextComponent = getMultiDocumentComponent();

		// Rebuilt from scratch on each opening: first the fixed New editor and Close entries, then
		// one TabMenuItem per open editor with its title and index. For example, two editors give
		// entries for indexes 0 and 1 after the second separator.
		mWindow.removeAll();
		mWindow.add(mNewEditor);
		mWindow.addSeparator();
		mWindow.add(miClose);
		mWindow.add(miCloseOthers);
		mWindow.add(miCloseAll);
		mWindow.addSeparator();
		for (int index = 0; index < multiTextComponent.getEditorCount(); index++)
			mWindow.add(new TabMenuItem(multiTextComponent, multiTextComponent.getTextEditorAt(index),
					multiTextComponent.getTitleAt(index), index));
	}

	private void updateMenuState()
	{
		// Asks the gateway about every registered item, not just those of the menu that opened.
		// Items in other menus and in the Advanced editing submenu are therefore refreshed too.
		for (Map.Entry<JMenuItem, CommandType> entry : itemCommands.entrySet())
			entry.getKey().setEnabled(getCommandGateway().canPeformCommand(entry.getValue()));
		// The Advanced editing submenu as a whole follows one separate command, independent of the
		// states of its own items.
		mAdvancedEditing.setEnabled(getCommandGateway().canPeformCommand(CommandType.ADVANCED_EDITING_COMMAND));
	}

	protected void buildMenuBar()
	{
		// The order of adds is the order shown: History is the third entry of File (index 2), and
		// Edit is the second top menu (index 1).
		mFile.add(miNew);
		mFile.add(miOpen);
		mFile.add(mHistory);
		mFile.add(miRestore);
		mFile.addSeparator();
		mFile.add(miSave);
		mFile.add(miSaveAs);
		mFile.add(miSaveAll);
		mFile.add(miReload);
		mFile.add(miRevert);
		mFile.addSeparator();
		mFile.add(miChangeDir);
		mFile.add(miPrint);
		mFile.addSeparator();
		mFile.add(miExit);

		mEdit.add(miUndo);
		mEdit.add(miRedo);
		mEdit.addSeparator();
		mEdit.add(miCut);
		mEdit.add(miCopy);
		mEdit.add(miPaste);
		mEdit.addSeparator();
		mEdit.add(miGoTo);
		mEdit.add(miFind);
		mEdit.add(miReplace);
		mEdit.addSeparator();
		mEdit.add(miSelectAll);
		mEdit.add(mAdvancedEditing);

		mAdvancedEditing.add(miMakeUppercase);
		mAdvancedEditing.add(miMakeLowercase);
		mAdvancedEditing.add(miTabifySelectedLines);
		mAdvancedEditing.add(miUntabifySelectedLines);
		mAdvancedEditing.add(miDeleteHorizontalWhiteSpace);
		mAdvancedEditing.add(miRemoveTrailingWhitespaces);
		mAdvancedEditing.add(miShiftInRight);
		mAdvancedEditing.add(miShiftInLeft);
		mAdvancedEditing.add(miPerformComplexOperation);

		mStylesheet.add(miCopyStylesheet);
		mStylesheet.add(miDeleteStylesheet);

		mSettings.add(miForeground);
		mSettings.add(miBackgound);
		mSettings.add(miFont);
		mSettings.add(miEncoding);
		mSettings.addSeparator();
		mSettings.add(miAdvanced);

		mNewEditor.add(miPlain);
		mNewEditor.add(miProject);
		mNewEditor.add(miProposal);
		mNewEditor.add(miAnalysis);
		mNewEditor.add(miModel);
		mNewEditor.add(miResearch);
		// Called once here so the Window menu has content before it is first opened.
		updateWindowMenu();

		mHelp.add(miHelp);
		mHelp.add(miAbout);

		mFile.setMnemonic(KeyEvent.VK_F);
		mEdit.setMnemonic(KeyEvent.VK_E);
		// Stylesheet takes T because S belongs to Settings on the same bar.
		mStylesheet.setMnemonic(KeyEvent.VK_T);
		mSettings.setMnemonic(KeyEvent.VK_S);
		mWindow.setMnemonic(KeyEvent.VK_W);
		mHelp.setMnemonic(KeyEvent.VK_H);

		menuBar.add(mFile);
		menuBar.add(mEdit);
		menuBar.add(mStylesheet);
		menuBar.add(mSettings);
		menuBar.add(mWindow);
		menuBar.add(mHelp);
		setJMenuBar(menuBar);
	}

	/**
	 * Adds one listener per top menu. menuSelected fires as the menu opens, so the rebuilt
	 * submenus and enabled states are current before the user sees them.
	 */
	protected void buildActions()
	{
		// enable the items of a menu when it opens
		for (final JMenu menu : new JMenu[] { mFile, mEdit, mStylesheet, mSettings, mWindow, mHelp })
			menu.addMenuListener(new MenuListener()
			{
				@Override public void menuSelected(MenuEvent event)
				{
					// History and Window contents are rebuilt first and the states recomputed
					// after; the other menus only get the state refresh.
					if (menu == mFile) updateHistoryMenu();
					if (menu == mWindow) updateWindowMenu();
					updateMenuState();
				}
				// Closing or cancelling a menu needs no work.
				@Override public void menuDeselected(MenuEvent event) { }
				@Override public void menuCanceled(MenuEvent event) { }
			});
	}
}
