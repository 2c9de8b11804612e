package gui;

import java.awt.Dimension;
import java.awt.Rectangle;
import java.util.Random;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.UnsupportedLookAndFeelException;

public class Window extends JFrame
{
	protected final String PROGRAM_NAME = "Blueprint Builder";
	protected final String TITLE_HEAD = PROGRAM_NAME + " - ";
	private final String ICON_FILE_NAME = "blueprintBuilder.gif";

	public final static int DEFAULT_WINDOW_WIDTH = 1000;
	public final static int DEFAULT_WINDOW_HEIGHT = 700;

	/**
	 * Only records a class name. The constructor stores the cross platform name without applying
	 * it through UIManager.
	 */
	private String lookAndFeelClassName = null;

	public Window()
	{
		// Set icon for the window
		setIconImage(getToolkit().createImage(ICON_FILE_NAME));

		// Set look and feel.
		// Use default cross platform look and feel.
		lookAndFeelClassName = UIManager.getCrossPlatformLookAndFeelClassName();

		// Set size of the program window
		setSize(getDefaultSize());

		// Set window on the visible position
		centerWindowOnScreen();
	}

	public Dimension getDefaultSize()
	{
		return new Dimension(DEFAULT_WINDOW_WIDTH, DEFAULT_WINDOW_HEIGHT);
	}

	/**
	 * Centers the window on the screen, keeping its current size.
	 */
	public void centerWindowOnScreen()
	{
		setBounds(this.getBoundsOnScreen(getSize()));
	}

	/**
	 * Moves the window to a random position on the screen, keeping its size.
	 */
	public void randomizeWindowLocation()
	{
		Dimension size = this.getSize();
		Dimension screenDim = getToolkit().getScreenSize();
		// find random position
		Random random = new Random();
		// nextInt needs a positive bound, so when the window is as large as the screen or larger,
		// the bound is 1 and the coordinate is 0. With a 1920 wide screen and a 1000 wide window,
		// x falls in 0..919.
		int randomX = random.nextInt(Math.max(1, screenDim.width - size.width));
		int randomY = random.nextInt(Math.max(1, screenDim.height - size.height));
		// move the window
		this.setLocation(randomX, randomY);
	}

	/**
	 * With a 1920x1080 screen and 1000x700 size, gives x=460, y=190. Coordinates go negative when
	 * the size exceeds the screen.
	 */
	public Rectangle getBoundsOnScreen(Dimension dim)
	{
		Rectangle bounds = new Rectangle();
		Dimension screenDim = getToolkit().getScreenSize();
		bounds.width = dim.width;
		bounds.height = dim.height;
		bounds.x = (screenDim.width - dim.width) / 2;
		bounds.y = (screenDim.height - dim.height) / 2;
		return bounds;
	}

	public String getLookAndFeelClassName()
	{
		return lookAndFeelClassName;
	}

	/**
	 * A null name is ignored. On failure the stack trace is printed and the stored name keeps its
	 * previous value. Only this frame's component tree is refreshed.
	 */
	public void setLookAndFeel(String lookAndFeelClassName)
	{
		// check given parameter
		if (lookAndFeelClassName == null)
			return;
		try
		{
			UIManager.setLookAndFeel(lookAndFeelClassName);
			SwingUtilities.updateComponentTreeUI(this);
			// remember the last successfully applied L&F
			this.lookAndFeelClassName = lookAndFeelClassName;
		}
		catch (ClassNotFoundException e) { e.printStackTrace(); }
		catch (InstantiationException e) { e.printStackTrace(); }
		catch (IllegalAccessException e) { e.printStackTrace(); }
		catch (UnsupportedLookAndFeelException e) { e.printStackTrace(); }
	}
}
