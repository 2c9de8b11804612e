/*
 * Places a multi-document text component in the frame's center and keeps the title, current
 * directory and file history in step with its editors. A single file listener, shared by all
 * editors, reacts to clearing, opening, saving and restoring. An editor listener attaches that
 * file listener to each editor added later and retitles the frame when the active editor changes.
 */
package gui;

import editing.MultiDocumentComponent;

import java.awt.BorderLayout;
import java.io.File;
import java.util.Hashtable;

import neutrino.multitext.EditorChangeEvent;
import neutrino.multitext.EditorChangeListener;
import neutrino.multitext.MultiTextComponent;
import neutrino.text.FileChangeEvent;
import neutrino.text.FileChangeListener;
import neutrino.text.TextEditor;

abstract class ContentBuilder extends Application
{
  private MultiTextComponent multiTextComponent = null;
  
  private FileChangeListener fileListener =
    // Anonymous inner-class listener
    new FileChangeListener()
    {
      public void fileChanged( FileChangeEvent event )
      {
        // CLEARING resets the title only. The three file-bearing event types share one branch.
        switch( event.getType() )
        {
          case CLEARING:
            setTitle( PROGRAM_NAME );
            break;
          case OPENING:
          case SAVING:
          case RESTORING:
            // Only when a file is actually loaded do the directory, title and history change.
            // Otherwise the title falls back to the program name.
            if ( event.getSource().isFileLoaded() )
            {
              // change directory
              if ( getSettings().isAutoChangeDirMode() )
                	getMultiDocumentComponent().setCurrentDirectory(
            		event.getSource().getFile().getParentFile()
            	);
              
              // update title
              setTitle( TITLE_HEAD +
            	event.getSource().getFile().getAbsolutePath() );
              
              // update history
              updateHistory( event.getSource() );
            }
            else setTitle( PROGRAM_NAME );
            break;
        }
      }
    };
  
  private EditorChangeListener editorListener =
    // Anonymous inner-class listener
    new EditorChangeListener()
    {
      // Editors added after construction get the shared file listener here. The initial editor is
      // wired in the constructor instead.
      public void editorAdded( EditorChangeEvent event )
      {
        event.getTextEditor().addFileChangeListener( fileListener );
      }
      
      public void editorChanged( EditorChangeEvent event )
      {
        if ( event.getTextEditor().isFileLoaded() )
          setTitle( TITLE_HEAD +
        	event.getTextEditor().getFile().getAbsolutePath() );
        else
          setTitle( PROGRAM_NAME );
      }
      
      public void editorClosed( EditorChangeEvent event )
      {
        
      }
    };
    
  public ContentBuilder()
  {
    super();
    
    this.multiTextComponent = new MultiDocumentComponent();
    
    setLayout( new BorderLayout() );
    add( this.multiTextComponent, BorderLayout.CENTER );
    
    // The editor that exists at construction would not pass through editorAdded, so it gets the
    // file listener directly.
    this.multiTextComponent.getCurrentTextEditor().addFileChangeListener( fileListener );
    this.multiTextComponent.addEditorChangeListener( editorListener );
  }
  
  public TextEditor getTextEditor()
  {
    return this.multiTextComponent.getCurrentTextEditor();
  }
  
  public MultiTextComponent getMultiDocumentComponent()
  {
    return this.multiTextComponent;
  }
  
  /**
   * History counts file events per file, and only when keep-history is on and a file is loaded.
   */
  private void updateHistory( TextEditor textEditor )
  {
    // keep history feature must be enabled
    if ( !getSettings().isKeepHistory() ) return;
    
    // file must be loaded
    if ( !textEditor.isFileLoaded() ) return;
    
    // update history
    Hashtable history = getSettings().getHistory();
    // The first event for a file stores 1 and each later one adds 1. A file opened and then saved
    // ends with a count of 2.
    if ( history.get( textEditor.getFile() ) == null )
      history.put( textEditor.getFile(), new Integer( 1 ) );
    else 
    {
      int count = ( (Integer) history.get( textEditor.getFile() ) ).intValue();
      history.put( textEditor.getFile(), new Integer( count + 1 ) );
    }
  }
}
