/*
 * A modal dialog for editing the editor and application options an Application holds: tab size,
 * margin, wrapping, window behaviour, file persistence, history and look and feel.
 * showAdvancedDialog builds the dialog, places it over the application window and shows it. The
 * constructor first builds the nested panels, then initialize copies the current values from the
 * application's multi-document component and settings into the widgets. Nothing is written back
 * until Ok: validateInput checks the two numeric fields, then establishValues pushes every
 * widget's state back. Cancel discards all edits and Defaults only resets the widgets, but Clear
 * history empties the stored history at once.
 */
package gui.dialog;

import gui.Application;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Hashtable;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.UIManager;
import javax.swing.WindowConstants;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;
import javax.swing.border.TitledBorder;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import properties.Settings;

public class AdvancedDialog extends JDialog {
	private JLabel lTabSize = new JLabel("Tab size :");
	private JTextField tfTabSize = new JTextField(2);

	private JLabel lMargin = new JLabel("Margin :");
	private JTextField tfMargin = new JTextField(2);

	private JCheckBox cbLineWrap = new JCheckBox("Line wrap");
	private JRadioButton rbCharacter = new JRadioButton("Character");
	private JRadioButton rbWord = new JRadioButton("Word");
	/**
	 * Filled in getWrapPanel, which makes Character and Word exclusive. Selecting one in
	 * initialize or defaults therefore deselects the other.
	 */
	private ButtonGroup bgWrapStyle = new ButtonGroup();

	private JCheckBox cbSaveCaretPosition = new JCheckBox("Save caret position");
	private JCheckBox cbSaveWindowSize = new JCheckBox("Save window size");
	private JCheckBox cbConfirmExit = new JCheckBox("Confirm exit when closing window");
	private JCheckBox cbShowToolBar = new JCheckBox("Show tool bar");
	private JCheckBox cbConfirmReloading = new JCheckBox("Confirm reloading");
	private JCheckBox cbPersistCurrentFiles = new JCheckBox("Persist current files");
	private JCheckBox cbPersistBackups = new JCheckBox("Persist backups");
	private JCheckBox cbKeepHistory = new JCheckBox("Keep history");
	private JCheckBox cbAutoIndentMode = new JCheckBox("Auto indent mode");
	private JCheckBox cbAutoChangeDirMode = new JCheckBox("Change dir on open");

	private JButton bClearHistory = new JButton("Clear history");

	private JRadioButton rbCenterWindowOnScreen = new JRadioButton("Center window on screen");
	private JRadioButton rbSaveWindowLocation = new JRadioButton("Save window location");
	private JRadioButton rbRandomizeWindowLocation = new JRadioButton("Randomize window location");
	/**
	 * Filled in getWindowPanel. The three location options are exclusive, but none is selected if
	 * the stored location type matches none of them.
	 */
	private ButtonGroup bgWindowLocation = new ButtonGroup();

	/**
	 * Holds the display names of the installed look and feels. establishValues maps the selected
	 * name back to a class name through lookAndFeels.
	 */
	private JList lookAndFeelList = new JList();

	private JButton bOk = new JButton("Ok");
	private JButton bCancel = new JButton("Cancel");
	private JButton bDefaults = new JButton("Defaults");

	/**
	 * Maps each installed look and feel's display name to its class name. It is filled in
	 * initialize and read in establishValues. If two entries share a name, the later class name
	 * replaces the earlier one.
	 */
	Hashtable<String,String> lookAndFeels = new Hashtable<>();

	private Application application = null;

	private Application getApplication() { return application; }

	/**
	 * Runs after the panels exist, so the button groups already enforce exclusivity when radio
	 * buttons are selected here. Each widget takes its current value from the multi-document
	 * component, the settings or the application itself.
	 */
	private void initialize() {

		tfTabSize.setText(Integer.toString(getApplication().getMultiDocumentComponent().getTabSize()));
		tfMargin.setText(Integer.toString(getApplication().getMultiDocumentComponent().getMargin()));
		cbAutoIndentMode.setSelected(getApplication().getMultiDocumentComponent().isAutoIndentMode());

		cbLineWrap.setSelected(getApplication().getMultiDocumentComponent().getLineWrap());

		if (getApplication().getMultiDocumentComponent().getWrapStyleWord())
			rbWord.setSelected(true);
		else
			rbCharacter.setSelected(true);

		// A ChangeListener fires on any button model change, such as rollover or press, not just
		// on toggling. It simply re-reads the selection each time, so the extra calls are
		// harmless. With wrapping off, both style buttons are disabled.
		cbLineWrap.addChangeListener(new ChangeListener() {
            public void stateChanged(ChangeEvent event) {
		        boolean selected = cbLineWrap.isSelected();
				rbCharacter.setEnabled(selected);
				rbWord.setEnabled(selected);
			}
		});

		// The listener was added after the selection was set from the application, so it never saw
		// that value. This line syncs the enabled state once by hand.
		boolean selected = cbLineWrap.isSelected();
		rbCharacter.setEnabled(selected);
		rbWord.setEnabled(selected);

		cbConfirmExit.setSelected(getApplication().getSettings().isConfirmExit());
		cbShowToolBar.setSelected(getApplication().isToolBarVisible());
		cbSaveWindowSize.setSelected(getApplication().getSettings().isSaveWindowSize());
		// If the stored type equals none of the three constants, no location button is selected.
		// establishValues then leaves the stored type unchanged.
		if (getApplication().getSettings().getTypeOfWindowLocation() == Settings.SAVE_WINDOW_LOCATION)
			rbSaveWindowLocation.setSelected(true);
		else if (getApplication().getSettings().getTypeOfWindowLocation() == Settings.CENTER_WINDOW_ON_SCREEN)
			rbCenterWindowOnScreen.setSelected(true);
		else if (getApplication().getSettings().getTypeOfWindowLocation() == Settings.RANDOMIZE_WINDOW_LOCATION)
			rbRandomizeWindowLocation.setSelected(true);
		cbConfirmReloading.setSelected(getApplication().getSettings().isConfirmReloading());
		cbPersistCurrentFiles.setSelected(getApplication().getSettings().isPersistCurrentFiles());
		cbAutoChangeDirMode.setSelected(getApplication().getSettings().isAutoChangeDirMode());

		cbSaveCaretPosition.setSelected(getApplication().getSettings().isSaveCaretPosition());
		// Caret position is only editable while persisting current files is selected. The listener
		// below keeps that link for later toggles.
		cbSaveCaretPosition.setEnabled(cbPersistCurrentFiles.isSelected());
		cbPersistBackups.setSelected(getApplication().getMultiDocumentComponent().isPersistBackups());
		// Disabled when the history is already empty.
		bClearHistory.setEnabled(!getApplication().getSettings().getHistory().isEmpty());
		// Clears the settings' history immediately, not on Ok, so Cancel does not bring it back.
		// The button then disables itself, since there is nothing left to clear.
		bClearHistory.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent event) {
				getApplication().getSettings().getHistory().clear();
				bClearHistory.setEnabled(false);
			}
		});
		cbPersistCurrentFiles.addChangeListener(new ChangeListener() {
            public void stateChanged(ChangeEvent event) {
				cbSaveCaretPosition.setEnabled(cbPersistCurrentFiles.isSelected());
			}
		});

		cbKeepHistory.setSelected(getApplication().getSettings().isKeepHistory());

		// Stays null if no installed look and feel matches the application's current class name.
		// In that case the list ends up with no selection, and establishValues later finds none
		// and leaves the look and feel alone.
		String selectedValue = null;
		UIManager.LookAndFeelInfo[] lfs = UIManager.getInstalledLookAndFeels();
		for (UIManager.LookAndFeelInfo lf : lfs) {
			lookAndFeels.put(lf.getName(), lf.getClassName());
			if (lf.getClassName().equals(getApplication().getLookAndFeelClassName()))
				selectedValue = lf.getName();
		}
		// Entries appear in the Hashtable's key order, which need not match the installation
		// order.
		lookAndFeelList.setListData(lookAndFeels.keySet().toArray());
		// The second argument scrolls the list so the current look and feel is visible.
		lookAndFeelList.setSelectedValue(selectedValue, true);
		lookAndFeelList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
	}

	/**
	 * Only changes widgets; nothing reaches the application unless Ok follows. The history, and
	 * the Clear history button, are left untouched.
	 */
	private void defaults() {
		tfTabSize.setText(Integer.toString(4));
		tfMargin.setText(Integer.toString(10));
		cbLineWrap.setSelected(false);
		// Word becomes selected even though wrapping is being turned off. Because the line-wrap
		// listener reacts to the change, the style buttons end up disabled.
		rbWord.setSelected(true);
		cbAutoIndentMode.setSelected(true);
		cbAutoChangeDirMode.setSelected(false);
		cbConfirmReloading.setSelected(true);
		// Changing this selection fires its listener, so the caret-position box becomes enabled
		// again.
		cbPersistCurrentFiles.setSelected(true);
		cbPersistBackups.setSelected(true);
		cbKeepHistory.setSelected(false);
		cbConfirmExit.setSelected(true);
		cbShowToolBar.setSelected(true);
		cbSaveCaretPosition.setSelected(false);
		cbSaveWindowSize.setSelected(true);
		rbCenterWindowOnScreen.setSelected(true);
		// Selects the entry whose display name is "Metal" only if such a name was listed in
		// initialize.
		lookAndFeelList.setSelectedValue("Metal", true);
	}

	/**
	 * Parses both fields before checking either range. The first failure shows one error message
	 * and returns false, which keeps the dialog open. Integer.parseInt rejects blanks and
	 * surrounding spaces, so " 4" counts as not a number.
	 */
	private boolean validateInput() {
		int tabSize;
		try {
			tabSize = Integer.parseInt(tfTabSize.getText());
		} catch (NumberFormatException ex) {
			JOptionPane.showMessageDialog(this, "Tab size is not a number", "Error message", JOptionPane.ERROR_MESSAGE);
			return false;
		}
		int margin;
		try {
			margin = Integer.parseInt(tfMargin.getText());
		} catch (NumberFormatException ex) {
			JOptionPane.showMessageDialog(this, "Margin is not a number", "Error message", JOptionPane.ERROR_MESSAGE);
			return false;
		}
		// For example, tab size 0 or 100 fails here, while margin 0 passes the next check because
		// its range starts at 0.
		if (tabSize < 1 || tabSize > 99) {
			JOptionPane.showMessageDialog(this, "Tab size mast be in interval from 1 to 99", "Error message", JOptionPane.ERROR_MESSAGE);
			return false;
		}
		if (margin < 0 || margin > 99) {
			JOptionPane.showMessageDialog(this, "Margin mast be in inteval from 0 to 99", "Error message", JOptionPane.ERROR_MESSAGE);
			return false;
		}
		return true;
	}
	/**
	 * Re-parses the text fields without catching errors. It relies on validateInput having
	 * returned true first, which alOk guarantees. Values go to three places: the multi-document
	 * component, the settings object and the application.
	 */
	private void establishValues() {
		int tabSize = Integer.parseInt(tfTabSize.getText());
		int margin = Integer.parseInt(tfMargin.getText());
		Object selectedLookAndFeel = lookAndFeelList.getSelectedValue();
		// A null selection gives a null class name, which skips the look-and-feel change below.
		String lookAndFeelClassName = selectedLookAndFeel == null ? null : lookAndFeels.get(selectedLookAndFeel);

		getApplication().getMultiDocumentComponent().setTabSize(tabSize);

		getApplication().getMultiDocumentComponent().setMargin(margin);

		getApplication().getMultiDocumentComponent().setLineWrap(cbLineWrap.isSelected());

		getApplication().getMultiDocumentComponent().setWrapStyleWord(rbWord.isSelected());

		getApplication().getMultiDocumentComponent().setAutoIndentMode(cbAutoIndentMode.isSelected());

		getApplication().getSettings().setConfirmingReloading(cbConfirmReloading.isSelected());

		getApplication().getSettings().setPersistingCurrentFiles(cbPersistCurrentFiles.isSelected());

		getApplication().getSettings().setConfirmingExit(cbConfirmExit.isSelected());

		getApplication().getSettings().setAutoChangeDirMode(cbAutoChangeDirMode.isSelected());

		getApplication().getSettings().setSavingCaretPosition(cbSaveCaretPosition.isSelected());

		getApplication().getMultiDocumentComponent().setPersistBackups(cbPersistBackups.isSelected());

		getApplication().getSettings().setKeepHistory(cbKeepHistory.isSelected());

		getApplication().getSettings().setSavingWindowSize(cbSaveWindowSize.isSelected());

		getApplication().setToolBarVisible(cbShowToolBar.isSelected());

		// No branch matches if no location button is selected, and then the stored type keeps its
		// old value.
		if (rbSaveWindowLocation.isSelected())
			getApplication().getSettings().setTypeOfWindowLocation(Settings.SAVE_WINDOW_LOCATION);
		else
		if (rbCenterWindowOnScreen.isSelected())
			getApplication().getSettings().setTypeOfWindowLocation(Settings.CENTER_WINDOW_ON_SCREEN);
		else if (rbRandomizeWindowLocation.isSelected())
			getApplication().getSettings().setTypeOfWindowLocation(Settings.RANDOMIZE_WINDOW_LOCATION);

		// Switches the look and feel only when a different one was chosen, which avoids
		// re-applying the current one.
		if (lookAndFeelClassName != null && !lookAndFeelClassName.equals(getApplication().getLookAndFeelClassName()))
			getApplication().setLookAndFeel(lookAndFeelClassName);

		// Repaints the text component so new tab, margin and wrap values show at once.
		getApplication().getTextEditor().getTextComponent().repaint();
	}
	/**
	 * Hides and disposes the dialog only after the values are valid and applied. An invalid entry
	 * leaves the dialog open for correction.
	 */
	private ActionListener alOk = new ActionListener() {
        public void actionPerformed(ActionEvent event) {
			if (validateInput()) {
				establishValues();
				setVisible(false);
				dispose();
			}
		}
	};
	/**
	 * Discards the widget edits. A history already cleared with Clear history stays cleared.
	 */
	private ActionListener alCancel = new ActionListener() {
        public void actionPerformed(ActionEvent event) {
			setVisible(false);
			dispose();
		}
	};
	private ActionListener alDefaults = new ActionListener() {
        public void actionPerformed(ActionEvent event) {
			defaults();
		}
	};

	/**
	 * The dialog is built with no owner window. The order of steps matters: panels are built first
	 * (they register the button listeners and groups), then pack sizes the window, then initialize
	 * fills in values.
	 */
	private AdvancedDialog(Application application) {

		super();

		this.application = application;

		setTitle("Advanced options");

		JPanel contentPanel = new JPanel();
		contentPanel.setBorder(new EmptyBorder(5, 5, 5, 5));
		contentPanel.setLayout(new FlowLayout());
		contentPanel.add(getMainPanel());

		getContentPane().add(contentPanel);

		// Pressing Enter anywhere in the dialog triggers Ok, including the validation step.
		getRootPane().setDefaultButton(bOk);
		// Sizing happens before initialize fills the widgets. The text-field column counts and the
		// fixed scroll-pane size keep that size valid once values are set.
		pack();
		initialize();
		setResizable(false);
		// Modal, so setVisible(true) in showAdvancedDialog blocks until Ok or Cancel disposes the
		// dialog.
		setModal(true);
		setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
    }

	// Centers the dialog over the window; falls back towards screen center when it would run off screen.
	private static void establishBounds(JDialog dialog, Window window) {
		Dimension dialogSize = dialog.getSize();
		Dimension windowSize = window.getSize();
		Dimension screenSize = dialog.getToolkit().getScreenSize();
		// For example, a window at x=100 with width 800 and a dialog of width 600 give dw=200 and
		// dx=100. The dialog then lands at x=200, centred over the window. A dialog wider than its
		// window gives dx=0 and aligns with the window's left edge.
		int dw = windowSize.width - dialogSize.width;
		int dx = Math.max(dw / 2, 0);
		int dh = windowSize.height - dialogSize.height;
		int dy = Math.max(dh / 2, 0);
		int x, y;
		// For example, with a screen width of 1920, a window at x=1500 and dx=100:
		// 100+600+1500=2200 overflows. So x=(1920-600)/2-100=560, and adding dx below gives 660,
		// the screen centre.
		if (dx + dialogSize.width + window.getX() > screenSize.width)
			x = (screenSize.width - dialogSize.width) / 2 - dx;
		else
			x = window.getX();
		if (dy + dialogSize.height + window.getY() > screenSize.height)
			y = (screenSize.height - dialogSize.height) / 2 - dy;
		else
			y = window.getY();
		// Adding dx and dy cancels their subtraction in the fallback branches, so those cases end
		// exactly at screen centre.
		dialog.setBounds(x + dx, y + dy, dialogSize.width, dialogSize.height);
	}

	/**
	 * Application is passed in as the Window the dialog is centred over. Returns only after the
	 * modal dialog closes.
	 */
	public static void showAdvancedDialog(Application application) {
		AdvancedDialog advancedDialog = new AdvancedDialog(application);
		establishBounds(advancedDialog, application);
		advancedDialog.setVisible(true);
	}

	/**
	 * Stacks the Editing panel above the Line wrap panel in one column.
	 */
	private JPanel getSecondPanel() {
		JPanel panel = new JPanel();
		panel.setLayout(new GridBagLayout());
		GridBagConstraints gc = new GridBagConstraints();

		gc.gridx = 0;
		gc.gridy = 0;
		gc.fill = GridBagConstraints.HORIZONTAL;
		panel.add(getEditingPanel(), gc);

		gc.gridx = 0;
		gc.gridy = 1;
		gc.fill = GridBagConstraints.HORIZONTAL;
		panel.add(getWrapPanel(), gc);

		return panel;
	}

	/**
	 * Stacks the Window panel above the Look and feel panel, 5 pixels in from the left.
	 */
	private JPanel getFirstPanel() {
		JPanel panel = new JPanel();
		panel.setLayout(new GridBagLayout());
		GridBagConstraints gc = new GridBagConstraints();

		gc.gridx = 0;
		gc.gridy = 0;
		gc.fill = GridBagConstraints.HORIZONTAL;
		gc.anchor = GridBagConstraints.NORTH;
		gc.insets = new Insets(0, 5, 0, 0);
		panel.add(getWindowPanel(), gc);

		gc.gridy = 1;
		panel.add(getLookAndFeelPanel(), gc);

		return panel;
	}

	/**
	 * Lays out four top-aligned columns: window with look and feel, editing with wrap, current
	 * files, and the buttons.
	 */
	private JPanel getMainPanel() {
		JPanel panel = new JPanel();
		GridBagLayout layout = new GridBagLayout();
		GridBagConstraints gc = new GridBagConstraints();

		panel.setLayout(layout);

		gc.gridx = 0;
		gc.gridy = 0;
		gc.fill = GridBagConstraints.HORIZONTAL;
		gc.anchor = GridBagConstraints.NORTH;
		panel.add(getFirstPanel(), gc);
		
		gc.gridx = 1;
		gc.gridy = 0;
		gc.fill = GridBagConstraints.HORIZONTAL;
		gc.anchor = GridBagConstraints.NORTH;
		gc.insets = new Insets(0, 5, 0, 0);
		panel.add(getSecondPanel(), gc);

		gc.gridx = 2;
		gc.gridy = 0;
		gc.fill = GridBagConstraints.HORIZONTAL;
		gc.anchor = GridBagConstraints.NORTH;
		gc.insets = new Insets(0, 5, 0, 0);
		panel.add(getCurrentFilesPanel(), gc);

		gc.gridx = 3;
		gc.gridy = 0;
		gc.fill = GridBagConstraints.HORIZONTAL;
		gc.anchor = GridBagConstraints.NORTH;
		gc.insets = new Insets(5, 5, 0, 0);
		panel.add(getButtonsPanel(), gc);

		return panel;
	}

	/**
	 * Mnemonic letters are distinct across the whole dialog, so a new one must avoid all the
	 * letters used in the builders.
	 */
	private JPanel getEditingPanel() {
		lTabSize.setLabelFor(tfTabSize);
		lTabSize.setDisplayedMnemonic('T');
		lMargin.setLabelFor(tfMargin);
		lMargin.setDisplayedMnemonic('M');
		cbAutoIndentMode.setMnemonic('A');
		
		JPanel panel = new JPanel();
		panel.setBorder(new CompoundBorder(new TitledBorder("Editing"), new EmptyBorder(0, 5, 5, 5)));
		panel.setLayout(new GridBagLayout());
		GridBagConstraints gc = new GridBagConstraints();

		gc.gridx = 0;
		gc.gridy = 0;
		gc.anchor = GridBagConstraints.WEST;
		gc.insets = new Insets(0, 5, 5, 5);
		gc.fill = GridBagConstraints.HORIZONTAL;
		panel.add(lTabSize, gc);

		gc.gridx = 1;
		panel.add(tfTabSize, gc);

		gc.gridx = 0;
		gc.gridy = 1;
		panel.add(lMargin, gc);

		gc.gridx = 1;
		panel.add(tfMargin, gc);

		gc.gridx = 0;
		gc.gridy = 2;
		// The checkbox spans both columns, below the label and field pairs.
		gc.gridwidth = 2;
		gc.insets = new Insets(0, 0, 0, 0);
		panel.add(cbAutoIndentMode, gc);
		return panel;
	}

	private JPanel getWrapPanel() {
		cbLineWrap.setMnemonic('L');
		rbCharacter.setMnemonic('H');
		rbWord.setMnemonic('W');

		JPanel wrapStylePanel = new JPanel();
		TitledBorder wrapStyleBorder = new TitledBorder("Wrap style");
		BoxLayout wrapStyleLayout = new BoxLayout(wrapStylePanel, BoxLayout.Y_AXIS);
		wrapStylePanel.setBorder(wrapStyleBorder);
		wrapStylePanel.setLayout(wrapStyleLayout);
		wrapStylePanel.add(rbCharacter);
		wrapStylePanel.add(Box.createVerticalStrut(5));
		wrapStylePanel.add(rbWord);

		// The group keeps the two styles exclusive. Their enabled state is governed separately by
		// the line-wrap listener set in initialize.
		bgWrapStyle.add(rbCharacter);
		bgWrapStyle.add(rbWord);

		JPanel wrapPanel = new JPanel();
		TitledBorder wrapTitledBorder = new TitledBorder("Line wrap");
		BoxLayout wrapBoxLayout = new BoxLayout(wrapPanel, BoxLayout.Y_AXIS);
		wrapPanel.setBorder(wrapTitledBorder);
		wrapPanel.setLayout(wrapBoxLayout);

		wrapPanel.add(cbLineWrap);
		wrapPanel.add(Box.createVerticalStrut(5));
		wrapPanel.add(wrapStylePanel);
		return wrapPanel;
	}

	private JPanel getCurrentFilesPanel() {
		cbConfirmReloading.setMnemonic('I');
		cbPersistCurrentFiles.setMnemonic('P');
		cbSaveCaretPosition.setMnemonic('R');
		cbPersistBackups.setMnemonic('K');
		cbKeepHistory.setMnemonic('Y');
		cbAutoChangeDirMode.setMnemonic('G');

		JPanel panel = new JPanel();
		// Adds 5 pixels of padding on the right inside the titled border.
		CompoundBorder panelBorder = new CompoundBorder(new TitledBorder("Current files"), new EmptyBorder(0, 0, 0, 5));
		panel.setLayout(new GridBagLayout());
		panel.setBorder(panelBorder);

		GridBagConstraints gbc = new GridBagConstraints();

		gbc.gridx = 0;
		gbc.gridy = 0;
		gbc.anchor = GridBagConstraints.WEST;
		gbc.insets = new Insets(0, 0, 5, 0);

		panel.add(cbConfirmReloading, gbc);

		gbc.gridy = 1;

		panel.add(cbPersistCurrentFiles, gbc);

		gbc.gridy = 2;

		panel.add(cbSaveCaretPosition, gbc);

		gbc.gridy = 3;

		panel.add(cbPersistBackups, gbc);

		gbc.gridy = 4;

		panel.add(cbAutoChangeDirMode, gbc);

		gbc.gridy = 5;

		panel.add(cbKeepHistory, gbc);

		gbc.gridy = 6;

		// Centres the Clear history button under the left-aligned checkboxes.
		gbc.anchor = GridBagConstraints.CENTER;
		gbc.insets = new Insets(5, 0, 5, 0);

		panel.add(bClearHistory, gbc);

		return panel;
	}

	private JPanel getWindowPanel() {
		cbConfirmExit.setMnemonic('N');
		cbShowToolBar.setMnemonic('B');
		cbSaveWindowSize.setMnemonic('V');
		rbCenterWindowOnScreen.setMnemonic('E');
		rbSaveWindowLocation.setMnemonic('S');
		rbRandomizeWindowLocation.setMnemonic('Z');

		// The group order here does not affect display. locationPanel lists Center first.
		bgWindowLocation.add(rbSaveWindowLocation);
		bgWindowLocation.add(rbCenterWindowOnScreen);
		bgWindowLocation.add(rbRandomizeWindowLocation);

		JPanel locationPanel = new JPanel();
		BoxLayout layout = new BoxLayout(locationPanel, BoxLayout.Y_AXIS);
		locationPanel.setBorder(new TitledBorder("Location"));
		locationPanel.setLayout(layout);
		locationPanel.add(rbCenterWindowOnScreen);
		locationPanel.add(Box.createVerticalStrut(5));
		locationPanel.add(rbSaveWindowLocation);
		locationPanel.add(Box.createVerticalStrut(5));
		locationPanel.add(rbRandomizeWindowLocation);

		JPanel windowPanel = new JPanel();
		TitledBorder windowBorder = new TitledBorder("Window");
		windowPanel.setLayout(new GridBagLayout());
		windowPanel.setBorder(windowBorder);

		GridBagConstraints gc = new GridBagConstraints();

		gc.gridx = 0;
		gc.gridy = 0;
		gc.anchor = GridBagConstraints.WEST;
		gc.fill = GridBagConstraints.HORIZONTAL;
		gc.insets = new Insets(0, 0, 5, 0);
		windowPanel.add(cbConfirmExit, gc);

		gc.gridx = 0;
		gc.gridy = 1;
		gc.fill = GridBagConstraints.HORIZONTAL;
		windowPanel.add(cbShowToolBar, gc);

		gc.gridx = 0;
		gc.gridy = 2;
		gc.fill = GridBagConstraints.HORIZONTAL;
		windowPanel.add(cbSaveWindowSize, gc);

		gc.gridx = 0;
		gc.gridy = 3;
		gc.insets = new Insets(0, 0, 0, 0);
		windowPanel.add(locationPanel, gc);

		return windowPanel;
	}
	private JPanel getLookAndFeelPanel() {
		JPanel panel = new JPanel();
		panel.setLayout(new BorderLayout());
		panel.setBorder(new CompoundBorder(new TitledBorder("Look and feel"), new EmptyBorder(5, 5, 5, 5)));

		JScrollPane scrollPane = new JScrollPane();
		// Fixes the list area at 190 by 80 pixels, so the dialog size does not depend on how many
		// look and feels are installed.
		scrollPane.setPreferredSize(new Dimension(190, 80));
		scrollPane.getViewport().setView(lookAndFeelList);

		panel.add(scrollPane, BorderLayout.CENTER);
		return panel;
	}

	/**
	 * Registers the Ok, Cancel and Defaults listeners, so it must run only once per dialog. A
	 * second call would register every listener again.
	 */
	private JPanel getButtonsPanel() {
		bOk.setMnemonic('O');
		bCancel.setMnemonic('C');
		bDefaults.setMnemonic('D');
		bOk.addActionListener(alOk);
		bCancel.addActionListener(alCancel);
		bDefaults.addActionListener(alDefaults);

		JPanel panel = new JPanel();
		// Three rows of equal-size buttons with 5 pixels between rows.
		panel.setLayout(new GridLayout(3, 1, 0, 5));
		panel.add(bOk);
		panel.add(bCancel);
		panel.add(bDefaults);

		return panel;
	}

}
