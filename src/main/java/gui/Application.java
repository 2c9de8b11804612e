/*
 * Abstract base frame that creates and owns a PropertiesManager and a Settings object when
 * constructed. It leaves access to the current editor, the multi-document component, the command
 * gateway and toolbar visibility to subclasses. It also keeps the caret in place across
 * look-and-feel changes.
 */
package gui;

import commands.CommandGateway;

import neutrino.multitext.MultiTextComponent;
import neutrino.text.TextEditor;

import properties.PropertiesManager;
import properties.Settings;

public abstract class Application extends Window
{
  private PropertiesManager propertiesManager = null;
  private Settings settings = null;
  
  public Application()
  {
    super();
    
    setTitle( PROGRAM_NAME );
    
    // The properties manager receives this frame.
    this.propertiesManager = new PropertiesManager( this );
    this.settings = new Settings();
  }
  
  public Settings getSettings()
  {
    return this.settings;
  }
  
  public void setSettings( Settings settings )
  {
    // A null argument is ignored, so getSettings keeps returning the object from the constructor
    // or the last non-null one set.
    if ( settings == null ) return;
    
    this.settings = settings;
  }
  
  abstract public TextEditor getTextEditor();
  
  abstract public MultiTextComponent getMultiDocumentComponent();
  
  abstract public CommandGateway getCommandGateway();
  
  public PropertiesManager getPropertiesManager()
  {
    return this.propertiesManager;
  }
  
  abstract public void setToolBarVisible( boolean visible );
  
  abstract public boolean isToolBarVisible();
  
  @Override
  public void setLookAndFeel( String className )
  {
    // The caret offset is saved before the switch and set back afterwards. A caret at offset 120
    // returns to 120 once the new look and feel is applied.
    int offset = getTextEditor().getTextComponent().getCaretPosition();
    
    super.setLookAndFeel( className );
    
    // restore the caret position held before the look and feel change
    
    getTextEditor().getTextComponent().setCaretPosition( offset );
  }
}
