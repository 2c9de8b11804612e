/*
 * Turns file menu commands into calls on the application's current text editor and multi-document
 * component, and adds Swing dialogs where a command needs the user's answer. New, open and exit
 * first check the saved state and stop silently when the text is not saved. Reload and exit can
 * show a confirmation whose checkbox is written back to the settings. Print copies the editor's
 * text into a separate text area before printing it.
 */
package commands;

import gui.Application;
import gui.dialog.AboutDialog;

import java.awt.print.PrinterException;
import java.io.File;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.swing.text.JTextComponent;

import neutrino.dialogs.DirectoryChooser;
import neutrino.dialogs.DocumentRestorer;
import neutrino.text.PlainTextArea;
import neutrino.text.PlainTextComponent;
import neutrino.text.TextEditor;

/**
 * Uses toolkit components to satisfy GUI.
 */
class FileCommandGateway {

	/**
	 * Supplies the editor, multi-document component, settings and properties manager; every
	 * command dereferences it, so it must not be null.
	 */
	private Application application = null;

	public FileCommandGateway(Application application) {
		super();
		this.application = application;
	}

	public void newText() {
		// Clears only when the editor reports its text as saved; otherwise the command does
		// nothing.
		if (!application.getTextEditor().isTextSaved())
			return;

		application.getTextEditor().clear();
	}

	public void open() {
		if (!application.getTextEditor().isTextSaved())
			return;

		application.getTextEditor().open();
	}

	public void restore() {
		File[] files = DocumentRestorer.showMultiRestoreDialog(application);
		application.getMultiDocumentComponent().restoreBackups(files);
	}

	public void save() {
		application.getTextEditor().save();
	}

	public void saveAs() {
		application.getTextEditor().saveAs();
	}

	public void saveAll() {
		if (application.getMultiDocumentComponent().canSaveAll())
			application.getMultiDocumentComponent().saveAll();
	}

	public void revert() {
		JTextComponent textComponent = application.getTextEditor()
				.getTextComponent();

		// Only these two component types offer revert, and PlainTextArea is tested first; any
		// other text component makes the command a no-op.
		if (textComponent instanceof PlainTextArea)
			((PlainTextArea) textComponent).revert();
		else if (textComponent instanceof PlainTextComponent)
			((PlainTextComponent) textComponent).revert();
	}

	public void reload() {
		TextEditor textEditor = application.getTextEditor();

		// Without a loaded file there is nothing to reload, so no prompt is shown.
		if (textEditor.isFileLoaded()) {
			if (application.getSettings().isConfirmReloading()) {
				JPanel panel = new JPanel();
				panel.setLayout(new BoxLayout(panel, BoxLayout.Y_AXIS));
				panel.add(new JLabel("Do you want to reload current file?"));
				panel.add(Box.createVerticalStrut(5));

				JCheckBox check = new JCheckBox("Always reload without prompt");
				panel.add(check);

				int result = JOptionPane.showConfirmDialog(application, panel,
						"Confirm reloading", JOptionPane.YES_NO_OPTION,
						JOptionPane.QUESTION_MESSAGE);
				// The checkbox is stored even when the user answers No, so ticking it turns off
				// future prompts either way.
				application.getSettings().setConfirmingReloading(
						!check.isSelected());
				if (result != JOptionPane.YES_OPTION)
					return;
			}
			textEditor.reload();
		}
	}

	@SuppressWarnings("unused")
	public void print() {
		// An empty document gets an information message instead of a print job.
		boolean emptyPage = application.getTextEditor().getTextComponent()
				.getDocument().getLength() == 0;

		try {
			if (emptyPage) {
				JOptionPane.showMessageDialog(application, "Nothing to print.",
						"Information", JOptionPane.INFORMATION_MESSAGE);
			} else {
				// Printing a new JTextArea copies the text, the font and, for a PlainTextArea, the
				// tab size. It wraps long lines at any character rather than at word breaks, and
				// the editor's own component is left untouched.
				JTextArea printArea = new JTextArea();

				if (application.getTextEditor().getTextComponent() instanceof PlainTextArea)
					printArea
							.setTabSize(((PlainTextArea) (application
									.getTextEditor().getTextComponent()))
									.getTabSize());

				printArea.setText(application.getTextEditor()
						.getTextComponent().getText());
				printArea.setFont(application.getTextEditor().getTextComponent()
						.getFont());
				printArea.setLineWrap(true);
				printArea.setWrapStyleWord(false);

				printArea.print();
				printArea = null;

				System.gc();
			}

		} catch (PrinterException ex) {
			// A PrinterException is printed to the error stream and reported in an error dialog.
			ex.printStackTrace();
			JOptionPane.showMessageDialog(application, "Cannot print", "Error message", JOptionPane.ERROR_MESSAGE);
		}
	}

	public void changeDir() {
		File dir = DirectoryChooser.showDirectoryDialog(application,
				application.getTextEditor().getCurrentDirectory());
		if (dir != null)
			application.getMultiDocumentComponent().setCurrentDirectory(dir);
	}

	public void exit() {
		if (application.getSettings().isConfirmExit()) {
			JPanel panel = new JPanel();
			panel.setLayout(new BoxLayout(panel, BoxLayout.Y_AXIS));
			panel.add(new JLabel("Do you want to exit?"));
			panel.add(Box.createVerticalStrut(5));

			JCheckBox check = new JCheckBox("Always exit without prompt");
			check.setSelected(false);
			panel.add(check);

			int result = JOptionPane.showConfirmDialog(application, panel,
					"Confirm exit", JOptionPane.YES_NO_OPTION);
			// As with reload, the checkbox choice is saved whatever the answer.
			application.getSettings().setConfirmingExit(!check.isSelected());
			if (result != JOptionPane.YES_OPTION)
				return;
		}

		// Unsaved texts stop the exit only after the confirmation step, so the confirm setting may
		// already have changed.
		if (!application.getMultiDocumentComponent().isTextsSaved())
			return;

		// Properties are saved and the documents shut down before the window is disposed and the
		// JVM exits with status 0.
		application.getPropertiesManager().saveProperties();
		application.getMultiDocumentComponent().shutdown();

		application.setVisible(false);
		application.dispose();
		System.exit(0);
	}

	public void about() {
		AboutDialog.showAboutDialog(application);
	}

}
