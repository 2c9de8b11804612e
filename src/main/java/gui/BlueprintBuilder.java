package gui;

/**
 * Starts Blueprint Builder: builds the window and opens the files named as arguments.
 */
public class BlueprintBuilder
{
	public static void main(String[] args)
	{
		ActionBuilder window = new ActionBuilder();
		window.buildMenuBar();
		window.buildToolBar();
		window.buildPopupMenu();
		window.buildActions();
		window.bindHelpset();
		window.getPropertiesManager().loadProperties(args);
		window.setVisible(true);
	}
}
