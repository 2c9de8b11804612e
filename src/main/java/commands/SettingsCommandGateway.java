/*
 * Settings menu commands: each chooser opens seeded with the current editor's colour, font or
 * encoding. A non-null choice goes to the multi-document component rather than to the single
 * editor. A null result ends the command with no change, and the advanced command only shows its
 * dialog.
 */
package commands;

import gui.Application;
import gui.dialog.AdvancedDialog;

import java.awt.Color;
import java.awt.Font;
import java.nio.charset.Charset;

import javax.swing.JColorChooser;

import neutrino.dialogs.EncodingChooser;
import neutrino.dialogs.FontChooser;

/**
 * Uses toolkit components to satisfy GUI.
 */

class SettingsCommandGateway {

	private Application application = null;

	public SettingsCommandGateway(Application application) {
		super();
		this.application = application;
	}

	public void foreground() {
		Color color = application.getTextEditor().getTextComponent()
				.getForeground();
		// JColorChooser.showDialog returns null when the dialog is cancelled, and the next check
		// turns that into a no-op.
		color = JColorChooser.showDialog(application, "Foreground", color);
		if (color == null)
			return;
		application.getMultiDocumentComponent().setForeground(color);
	}

	public void background() {
		Color color = application.getTextEditor().getTextComponent()
				.getBackground();
		color = JColorChooser.showDialog(application, "Background", color);
		if (color == null)
			return;
		application.getMultiDocumentComponent().setBackground(color);
	}

	public void font() {
		Font font = application.getTextEditor().getTextComponent().getFont();
		font = FontChooser.showFontDialog(application, font);
		if (font == null)
			return;
		application.getMultiDocumentComponent().setFont(font);
	}

	public void encoding() {
		Charset encoding = application.getTextEditor().getEncoding();
		encoding = EncodingChooser.showEncodingDialog(application, encoding);
		if (encoding != null)
			application.getMultiDocumentComponent().setEncoding(encoding);
	}

	public void advanced() {
		AdvancedDialog.showAdvancedDialog(application);
	}

}
