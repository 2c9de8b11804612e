package gui.dialog;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;

public class AboutDialog extends JDialog
{
	// logo image
	private final String logo = "logo.jpg";

	// visual components
	private JLabel lLogo;
	private JLabel lVersion;
	private JLabel lLicence;
	private JButton bClose;

	// action listeners
	private ActionListener alClose;

	{
		// init visual components
		this.lLogo = new JLabel();
		this.lVersion = new JLabel("Version 1.0");
		this.lLicence = new JLabel("Copyright (C) 2012 Sample Author");
		this.bClose = new JButton("Close");

		// init listeners
		this.alClose = new ActionListener()
		{
			@Override public void actionPerformed(ActionEvent ae)
			{
				// Hiding then disposing releases the dialog's native resources; showAboutDialog
				// builds a fresh instance on every call.
				AboutDialog.this.setVisible(false);
				AboutDialog.this.dispose();
			}
		};
	}

	private AboutDialog(JFrame owner)
	{
		super(owner);
		this.setTitle("About");
		// set mnemonics and listeners for visual components
		this.bClose.setMnemonic(KeyEvent.VK_C);
		this.bClose.addActionListener(this.alClose); 
		// The image is loaded by a relative file name, so whether it appears depends on the
		// working directory.
		this.lLogo.setIcon(new ImageIcon(this.logo));
		// Pressing Enter triggers Close.
		this.getRootPane().setDefaultButton(this.bClose);
		// dispose the dialog when it is closed
		this.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
		// make dialog immutable
		this.setResizable(false);
		this.setModal(true);

		// set layout and background color
		this.getContentPane().setBackground(new Color(238,238,238));
		GridBagLayout gl = new GridBagLayout();
		this.getContentPane().setLayout(gl);
		GridBagConstraints gc = new GridBagConstraints();

		// add visual components on dialog
		gc.gridx = 0; gc.gridy = 0;
		this.getContentPane().add(this.lLogo, gc);
		gc.gridy = 1;
		this.getContentPane().add(this.lVersion, gc);
		gc.gridy = 2;
		this.getContentPane().add(this.lLicence, gc);
		gc.gridy = 3; gc.anchor = GridBagConstraints.CENTER;
		// GridBagLayout copies constraints on each add, so these insets affect only the button.
		gc.insets = new Insets(5, 0, 5, 0);
		this.getContentPane().add(this.bClose, gc);
		// pack sets the size that establishBounds reads, so it must come before positioning.
		this.pack();
	}

	private static void establishBounds(JDialog dialog, Window owner)
	{
		// get current size of the dialog and his owner
		Dimension dialogSize = dialog.getSize();
		Dimension windowSize = owner.getSize();
		// get screen size
		Dimension screenDim = dialog.getToolkit().getScreenSize();

		// Centers on the owner, clamped to 0 when the dialog is larger than the owner. Example:
		// owner x=100, width 1000, dialog width 400, screen width 1920. The offset is 300, and
		// 300+400+100=800 fits, so x=400. With owner x=1700 the sum is 2400, which overflows, so
		// x=(1920-400)/2=760, centered on the screen.
		int dialogX = Math.max((windowSize.width - dialogSize.width) / 2, 0);
		int dialogY = Math.max((windowSize.height - dialogSize.height) / 2, 0);
		
		// check if dialog will be present out of screen
		if (dialogX + dialogSize.width + owner.getX() > screenDim.width)
			dialogX = (screenDim.width - dialogSize.width) / 2;
		else
			dialogX += owner.getX();

		if (dialogY + dialogSize.height + owner.getY() > screenDim.height)
			dialogY = (screenDim.height - dialogSize.height) / 2;
		else
			dialogY += owner.getY();
		
		dialog.setBounds(dialogX, dialogY, dialogSize.width, dialogSize.height);
	}

	public static void showAboutDialog(JFrame owner)
	{
		AboutDialog dialog = new AboutDialog(owner);
		establishBounds(dialog, owner);
		dialog.setVisible(true);
	}
}
