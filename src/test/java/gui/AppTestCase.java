/*
 * Base for the GUI tests. Before each test it clears the saved properties and backups in the
 * working folder and starts a fresh window through BlueprintBuilder.main; afterwards it disposes
 * every window. Tests drive the program on the Swing event thread. run posts an action that may
 * open modal dialogs, then, from the test thread, waits for each new dialog and hands it to the
 * next answer. Each answer finds components by type and predicate and clicks, types or chooses as
 * a user would.
 */
package gui;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.Window;
import java.io.File;
import java.nio.charset.Charset;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Consumer;
import java.util.function.Predicate;

import javax.swing.AbstractButton;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;

/**
 * Starts the program as BlueprintBuilder.main does, in the run folder target/run, and answers
 * its dialogs as a user would.
 */
public abstract class AppTestCase
{
	/**
	 * Gives each test a fresh folder for its files, removed afterwards.
	 */
	@Rule public TemporaryFolder folder = new TemporaryFolder();

	protected ActionBuilder app;

	private final Set<Window> answered = new HashSet<Window>();

	@Before public void startProgram() throws Exception
	{
		// Removing these makes every start a first start, with no session or backups left from an
		// earlier test.
		new File("properties.dat").delete();
		File[] backups = new File("backups").listFiles();
		if (backups != null) for (File backup : backups) backup.delete();
		app = launch();
	}

	@After public void stopProgram() throws Exception
	{
		// Dialogs are windows too, so a test that fails with one open still leaves nothing
		// showing.
		edt(() -> { for (Window window : Window.getWindows()) window.dispose(); });
	}

	protected ActionBuilder launch(String... args) throws Exception
	{
		// Frames from earlier launches can still be listed by getFrames, so the new window is the
		// ActionBuilder missing from this snapshot. main runs synchronously through edt, so the
		// frame exists by the time the loop looks.
		List<Frame> before = Arrays.asList(Frame.getFrames());
		edt(() -> BlueprintBuilder.main(args));
		for (Frame frame : Frame.getFrames())
			if (frame instanceof ActionBuilder && !before.contains(frame)) return (ActionBuilder) frame;
		throw new AssertionError("no window");
	}

	protected static void edt(Runnable runnable) throws Exception
	{
		SwingUtilities.invokeAndWait(runnable);
	}

	protected JTextComponent text()
	{
		return app.getTextEditor().getTextComponent();
	}

	protected File file(String name, String content) throws Exception
	{
		File file = new File(folder.getRoot(), name);
		// Written in the platform default charset, which read also uses, so a write followed by a
		// read returns the same string.
		Files.write(file.toPath(), content.getBytes(Charset.defaultCharset()));
		return file;
	}

	protected static String read(File file) throws Exception
	{
		return new String(Files.readAllBytes(file.toPath()), Charset.defaultCharset());
	}

	/** Runs the action on the event thread, answering the dialogs it opens in turn. */
	@SafeVarargs
	protected final void run(Runnable action, Consumer<Window>... answers) throws Exception
	{
		AtomicReference<Throwable> failure = new AtomicReference<Throwable>();
		CountDownLatch done = new CountDownLatch(1);
		// Posted with invokeLater rather than waited for, because a modal dialog opened by the
		// action blocks it until answered. This keeps the test thread free to find and answer that
		// dialog.
		SwingUtilities.invokeLater(() -> {
			try { action.run(); }
			catch (Throwable e) { failure.set(e); }
			finally { done.countDown(); }
		});
		for (Consumer<Window> answer : answers)
		{
			Window dialog = waitForDialog();
			// Each answer runs on the event thread; modal dialogs keep pumping events, so it runs
			// while the action is still blocked.
			SwingUtilities.invokeAndWait(() -> answer.accept(dialog));
		}
		// An exception from the action is reported before the timeout check, so a failing action
		// shows its own error rather than "a dialog is still open".
		boolean finished = done.await(10, TimeUnit.SECONDS);
		if (failure.get() != null) throw new AssertionError(failure.get());
		assertTrue("a dialog is still open", finished);
	}

	private Window waitForDialog() throws InterruptedException
	{
		// Polls up to 100 times, 50 ms apart, about five seconds in all. The answered set makes
		// each dialog count once, so a message opened over a still-showing dialog is picked rather
		// than its owner.
		for (int i = 0; i < 100; i++, Thread.sleep(50))
			for (Window window : Window.getWindows())
				if (window instanceof Dialog && window.isShowing() && answered.add(window)) return window;
		throw new AssertionError("no dialog");
	}

	protected static <T extends Component> T find(Component component, Class<T> type, Predicate<T> test)
	{
		// Depth-first search that checks the component before its children; returns the first
		// match, or null. Only contained children are walked, not windows the component owns.
		if (type.isInstance(component) && test.test(type.cast(component))) return type.cast(component);
		if (component instanceof Container)
			for (Component child : ((Container) component).getComponents())
			{
				T found = find(child, type, test);
				if (found != null) return found;
			}
		return null;
	}

	protected static Consumer<Window> press(String button)
	{
		// If no button has that text, find returns null and the click throws, failing the test.
		return dialog -> find(dialog, AbstractButton.class, b -> button.equals(b.getText())).doClick();
	}

	/** Types into the dialog's first text field and presses the button. */
	protected static Consumer<Window> type(String value, String button)
	{
		return dialog -> {
			// "First" means first in find's depth-first order.
			find(dialog, JTextField.class, field -> true).setText(value);
			press(button).accept(dialog);
		};
	}

	/** Checks that the dialog says the message, and closes it with OK. */
	protected static Consumer<Window> says(String message)
	{
		return dialog -> {
			assertNotNull(message, find(dialog, JLabel.class, label -> message.equals(label.getText())));
			press("OK").accept(dialog);
		};
	}

	protected static Consumer<Window> choose(File file)
	{
		return dialog -> {
			JFileChooser chooser = find(dialog, JFileChooser.class, c -> true);
			chooser.setSelectedFile(file);
			chooser.approveSelection();
		};
	}
}
