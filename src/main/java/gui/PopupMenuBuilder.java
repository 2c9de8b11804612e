/*
 * Builds two context menus on top of the inherited menu bar layer: undo, redo and clipboard items
 * for text components, and a New Editor submenu plus close items for the multi-document component.
 * The instance initializer creates the items. The constructor hands both menus, still empty, to
 * the multi-document component. buildPopupMenu then fills them and sets their keys. Just before
 * either menu shows, its items are enabled according to whether the command gateway can currently
 * run the matching command.
 */
package gui;

import commands.CommandType;

import java.awt.event.KeyEvent;

import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.KeyStroke;
import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;

abstract class PopupMenuBuilder extends MenuBarBuilder
{
	// visual components
	private JPopupMenu textComponentPopupMenu;
	private JPopupMenu multiDocumentComponentPopupMenu;

	// components for visual
	protected JMenuItem pmiUndo;
	/**
	 * Items are protected so subclasses can reach them; this class attaches no action listeners to
	 * any of them.
	 */
	protected JMenuItem pmiRedo;
	protected JMenuItem pmiCut;
	protected JMenuItem pmiCopy;
	protected JMenuItem pmiPaste;
	protected JMenuItem pmiSelectAll;

	/**
	 * Submenu of the six editor-type items; neither it nor its items get an enabled-state refresh
	 * here.
	 */
	private JMenu pmNewEditor;

	protected JMenuItem pmiPlain;
	protected JMenuItem pmiProject;
	protected JMenuItem pmiProposal;
	protected JMenuItem pmiAnalysis;
	protected JMenuItem pmiModel;
	protected JMenuItem pmiResearch;

	protected JMenuItem pmiClose;

	protected JMenuItem pmiCloseOthers;
	protected JMenuItem pmiCloseAll;

	{
		// init visual components
		textComponentPopupMenu = new JPopupMenu();
		// Runs after the superclass constructor and before this class's constructor body, so it
		// uses the inherited icon fields as they stand at that point.
		multiDocumentComponentPopupMenu = new JPopupMenu();

		pmiUndo = new JMenuItem("Undo", iconUndo);
		pmiRedo = new JMenuItem("Redo", iconRedo);
		pmiCut = new JMenuItem("Cut", iconCut);
		pmiCopy = new JMenuItem("Copy", iconCopy);
		pmiPaste = new JMenuItem("Paste", iconPaste);
		pmiSelectAll = new JMenuItem("Select all", iconSelectAll);

		pmNewEditor = new JMenu("New Editor");

		pmiPlain = new JMenuItem("Plain");
		pmiProject = new JMenuItem("Project");
		pmiProposal = new JMenuItem("Proposal");
		pmiAnalysis = new JMenuItem("Analysis");
		pmiModel = new JMenuItem("Model");
		pmiResearch = new JMenuItem("Research");

		pmiClose = new JMenuItem("Close");

		pmiCloseOthers = new JMenuItem("Close Others");
		pmiCloseAll = new JMenuItem("Close All");
	}

	public PopupMenuBuilder()
	{
		// add popup menu for components
		// and handle changing of updating components
		getMultiDocumentComponent().setPopupMenuForTextComponents(textComponentPopupMenu);
		// The listener recomputes enabled state on every opening, instead of keeping the items in
		// sync continuously.
		textComponentPopupMenu.addPopupMenuListener(new PopupMenuListener()
		{
			@Override public void popupMenuWillBecomeVisible(PopupMenuEvent event) { updateTextComponentPopupMenuState(); }
			@Override public void popupMenuWillBecomeInvisible(PopupMenuEvent event) { }
			@Override public void popupMenuCanceled(PopupMenuEvent event) { }
		});
		getMultiDocumentComponent().setPopupMenu(multiDocumentComponentPopupMenu);
		multiDocumentComponentPopupMenu.addPopupMenuListener(new PopupMenuListener()
		{
			@Override public void popupMenuWillBecomeVisible(PopupMenuEvent event) { updateMultiDocumentComponentPopupMenuState(); }
			@Override public void popupMenuWillBecomeInvisible(PopupMenuEvent event) { }
			@Override public void popupMenuCanceled(PopupMenuEvent event) { }
		});
	}

	/**
	 * Each item is enabled only when the gateway reports its command can be performed; this runs
	 * only from the text menu's listener.
	 */
	private void updateTextComponentPopupMenuState()
	{
		pmiUndo.setEnabled(getCommandGateway().canPeformCommand(CommandType.UNDO));
		pmiRedo.setEnabled(getCommandGateway().canPeformCommand(CommandType.REDO));

		pmiCut.setEnabled(getCommandGateway().canPeformCommand(CommandType.CUT));
		pmiCopy.setEnabled(getCommandGateway().canPeformCommand(CommandType.COPY));
		pmiPaste.setEnabled(getCommandGateway().canPeformCommand(CommandType.PASTE));
		pmiSelectAll.setEnabled(getCommandGateway().canPeformCommand(CommandType.SELECT_ALL));
	}

	/**
	 * Only the three close items are updated; the New Editor submenu keeps whatever enabled state
	 * it has.
	 */
	private void updateMultiDocumentComponentPopupMenuState()
	{
		pmiClose.setEnabled(getCommandGateway().canPeformCommand(CommandType.CLOSE));

		pmiCloseOthers.setEnabled(getCommandGateway().canPeformCommand(CommandType.CLOSE_OTHERS));
		pmiCloseAll.setEnabled(getCommandGateway().canPeformCommand(CommandType.CLOSE_ALL));
	}

	private void buildPopupMenuForTextComponent()
	{
		textComponentPopupMenu.add(pmiUndo);
		textComponentPopupMenu.add(pmiRedo);
		textComponentPopupMenu.addSeparator();

		textComponentPopupMenu.add(pmiCut);
		textComponentPopupMenu.add(pmiCopy);
		textComponentPopupMenu.add(pmiPaste);
		textComponentPopupMenu.addSeparator();

		textComponentPopupMenu.add(pmiSelectAll);
	}

	private void buildPopupMenuForMultiTextComponent()
	{
		// The submenu is placed first, then a separator, then the close items; its six entries are
		// attached to it afterwards.
		multiDocumentComponentPopupMenu.add(pmNewEditor);
		multiDocumentComponentPopupMenu.addSeparator();

		multiDocumentComponentPopupMenu.add(pmiClose);
		multiDocumentComponentPopupMenu.add(pmiCloseOthers);
		multiDocumentComponentPopupMenu.add(pmiCloseAll);

		pmNewEditor.add(this.pmiPlain);
		pmNewEditor.add(this.pmiProject);
		pmNewEditor.add(this.pmiProposal);
		pmNewEditor.add(this.pmiAnalysis);
		pmNewEditor.add(this.pmiModel);
		pmNewEditor.add(this.pmiResearch);
	}

	private void buildMnemonics()
	{
		// Mnemonics need only be unique within one menu, so C and O repeat between the text menu
		// (Cut, Copy) and the document menu (Close, Close Others) without clashing.
		pmiUndo.setMnemonic(KeyEvent.VK_U);
		pmiRedo.setMnemonic(KeyEvent.VK_R);
		pmiCut.setMnemonic(KeyEvent.VK_C);
		pmiCopy.setMnemonic(KeyEvent.VK_O);
		pmiPaste.setMnemonic(KeyEvent.VK_P);
		pmiSelectAll.setMnemonic(KeyEvent.VK_S);

		pmNewEditor.setMnemonic(KeyEvent.VK_N);

		pmiClose.setMnemonic(KeyEvent.VK_C);

		pmiCloseOthers.setMnemonic(KeyEvent.VK_O);
		pmiCloseAll.setMnemonic(KeyEvent.VK_A);

		pmiPlain.setMnemonic(KeyEvent.VK_P);
		pmiProject.setMnemonic(KeyEvent.VK_R);
		pmiProposal.setMnemonic(KeyEvent.VK_O);
		pmiAnalysis.setMnemonic(KeyEvent.VK_A);
		pmiModel.setMnemonic(KeyEvent.VK_M);
		pmiResearch.setMnemonic(KeyEvent.VK_S);
	}

	private void buildAccelerators()
	{
		// Only the text menu items get accelerators; the document menu items get mnemonics alone.
		pmiUndo.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_Z, KeyEvent.CTRL_DOWN_MASK));
		pmiRedo.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_Y, KeyEvent.CTRL_DOWN_MASK));
		pmiCut.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_X, KeyEvent.CTRL_DOWN_MASK));
		pmiCopy.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_C, KeyEvent.CTRL_DOWN_MASK));
		pmiPaste.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_V, KeyEvent.CTRL_DOWN_MASK));
		pmiSelectAll.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_A, KeyEvent.CTRL_DOWN_MASK));
	}

	/**
	 * Fills both menus and sets their keys; run it once after construction, since each call
	 * appends new separators.
	 */
	protected void buildPopupMenu()
	{
		buildPopupMenuForTextComponent();
		buildPopupMenuForMultiTextComponent();
		buildMnemonics();
		buildAccelerators();
	}
}
