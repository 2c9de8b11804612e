/*
 * Turns clicks on menu items, toolbar buttons and popup menu items into editor commands, and
 * routes the window's close request the same way. buildActions registers this object as the one
 * listener on every component, and actionPerformed matches the event source by identity to pick a
 * CommandType. That command goes to the CommandGateway created in the constructor. Each dispatch
 * ends by returning focus to the current text component. bindHelpset is separate: it loads a
 * JavaHelp set named in the settings and attaches context help to the help menu item and help
 * button.
 */
package gui;

import commands.CommandGateway;
import commands.CommandType;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.net.URL;

import javax.help.CSH;
import javax.help.HelpBroker;
import javax.help.HelpSet;
import javax.swing.JOptionPane;

/**
 *
 * Table of contents:
 *
 * 1. Private fields
 * 2. Constructor
 * 3. Helpset operations
 * 4. Action operations
 * 5. Command Gateway operations
 * 6. Action Listener operations
 *
 */
public class ActionBuilder extends ToolBarBuilder
  implements ActionListener
{
  // 1. Section //////////////////////////////////////////////////////////////
  // Private fields
  
  private CommandGateway commandGateway = null;
  
  /**
   * Closing the frame from its title bar runs the EXIT command instead of a built-in close, so
   * closing and the Exit item or button follow one path. This path does not refocus the editor.
   */
  private WindowListener windowListener =
    new WindowAdapter()
    {
      public void windowClosing( WindowEvent event )
      {
        // The gateway is read when the event fires, not when this listener is built. By the time
        // the window can be closed, the constructor has already assigned the gateway.
        getCommandGateway().performCommand( CommandType.EXIT );
      }
    };
  
  // 2. Section //////////////////////////////////////////////////////////////
  // Constructor
  
  public ActionBuilder()
  {
    // The gateway receives this frame, so commands it performs can reach the frame and its
    // editors.
    this.commandGateway = new CommandGateway( this );
    
    addWindowListener( windowListener );
    // The frame does nothing by itself on close, so whether the window goes away is left entirely
    // to the EXIT command run by windowListener.
    setDefaultCloseOperation( javax.swing.WindowConstants.DO_NOTHING_ON_CLOSE );
  }
  
  // 3. Section //////////////////////////////////////////////////////////////
  // Helpset operations
  
  public void bindHelpset()
  {
    // The helpset name from the settings is looked up as a resource through this class's class
    // loader.
    String helpsetFileName = getSettings().getHelpsetFileName();
    ClassLoader classLoader = ActionBuilder.class.getClassLoader();
    
    HelpSet helpset = null;
    // Any exception from finding or parsing the helpset is caught here. The stack trace is printed
    // and an error dialog is shown. The method then returns, so the help item and button get no
    // help display.
    try
    {
      final URL url = HelpSet.findHelpSet( classLoader, helpsetFileName );
      helpset = new HelpSet( null, url );
    }
    catch ( Exception exception )
    {
      exception.printStackTrace();
      JOptionPane.showMessageDialog( ActionBuilder.this,
              "Helpset not exists", "Error",
              JOptionPane.ERROR_MESSAGE );
      return;
    }
    // The broker shows the loaded help set. DisplayHelpFromSource opens help chosen from the help
    // ID of the component that fired the event.
    HelpBroker helpBroker = helpset.createHelpBroker();
    
    CSH.DisplayHelpFromSource helpFromSource =
            new CSH.DisplayHelpFromSource( helpBroker );
    // Each call to bindHelpset adds one more listener to both components. bHelp also has this
    // object as a listener from buildActions, but actionPerformed has no branch for it, so that
    // path only refocuses the editor.
    miHelp.addActionListener( helpFromSource );
    bHelp.addActionListener( helpFromSource );
  }
  
  // 4. Section //////////////////////////////////////////////////////////////
  // Action operations
  
  protected void buildActions()
  {
    // The inherited build step runs before any listener is added here.
    super.buildActions();
    
    // Menu items. Any component registered in this method that has no matching branch in
    // actionPerformed only causes a refocus when clicked.
    miNew.addActionListener( this );
    miOpen.addActionListener( this );
    miRestore.addActionListener( this );
    miSave.addActionListener( this );
    miSaveAs.addActionListener( this );
    miSaveAll.addActionListener( this );
    miReload.addActionListener( this );
    miRevert.addActionListener( this );
    miChangeDir.addActionListener( this );
    miPrint.addActionListener( this );
    miExit.addActionListener( this );
    miUndo.addActionListener( this );
    miRedo.addActionListener( this );
    miCut.addActionListener( this );
    miCopy.addActionListener( this );
    miPaste.addActionListener( this );
    miGoTo.addActionListener( this );
    miFind.addActionListener( this );
    miReplace.addActionListener( this );
    miSelectAll.addActionListener( this );
    miMakeUppercase.addActionListener( this );
    miMakeLowercase.addActionListener( this );
    miTabifySelectedLines.addActionListener( this );
    miUntabifySelectedLines.addActionListener( this );
    miDeleteHorizontalWhiteSpace.addActionListener( this );
    miRemoveTrailingWhitespaces.addActionListener( this );
    miShiftInLeft.addActionListener( this );
    miShiftInRight.addActionListener( this );
    miPerformComplexOperation.addActionListener( this );
    miCopyStylesheet.addActionListener( this );
    miDeleteStylesheet.addActionListener( this );
    miForeground.addActionListener( this );
    miBackgound.addActionListener( this );
    miFont.addActionListener( this );
    miEncoding.addActionListener( this );
    miAdvanced.addActionListener( this );
    miPlain.addActionListener( this );
    miProject.addActionListener( this );
    miProposal.addActionListener( this );
    miAnalysis.addActionListener( this );
    miModel.addActionListener( this );
    miResearch.addActionListener( this );
    miClose.addActionListener( this );
    miCloseOthers.addActionListener( this );
    miCloseAll.addActionListener( this );
    miAbout.addActionListener( this );
    
    // Toolbar buttons. Most share a command with a menu item, for example bSave and miSave both
    // lead to SAVE.
    bNew.addActionListener( this );
    bOpen.addActionListener( this );
    bReload.addActionListener( this );
    bSave.addActionListener( this );
    bSaveAll.addActionListener( this );
    bRevert.addActionListener( this );
    bPrint.addActionListener( this );
    bUndo.addActionListener( this );
    bRedo.addActionListener( this );
    bCut.addActionListener( this );
    bCopy.addActionListener( this );
    bPaste.addActionListener( this );
    bFind.addActionListener( this );
    bReplace.addActionListener( this );
    bMakeUpperCase.addActionListener( this );
    bMakeLowerCase.addActionListener( this );
    bDeleteHorizontalWhiteSpace.addActionListener( this );
    bIncreaseLineIndent.addActionListener( this );
    bDecreaseLineIndent.addActionListener( this );
    bPerformComplexOperation.addActionListener( this );
    bHelp.addActionListener( this );
    bExit.addActionListener( this );
    
    // Popup menu items, each paired with a menu item of the same command.
    pmiUndo.addActionListener( this );
    pmiRedo.addActionListener( this );
    pmiCut.addActionListener( this );
    pmiCopy.addActionListener( this );
    pmiPaste.addActionListener( this );
    pmiSelectAll.addActionListener( this );
    pmiPlain.addActionListener( this );
    pmiProject.addActionListener( this );
    pmiProposal.addActionListener( this );
    pmiAnalysis.addActionListener( this );
    pmiModel.addActionListener( this );
    pmiResearch.addActionListener( this );
    pmiClose.addActionListener( this );
    pmiCloseOthers.addActionListener( this );
    pmiCloseAll.addActionListener( this );
  }
  
  // 5. Section //////////////////////////////////////////////////////////////
  // Command Gateway operations
  
  public CommandGateway getCommandGateway()
  {
    // Set once in the constructor and never replaced, so every caller and the close listener share
    // one gateway.
    return commandGateway;
  }
  
  // 6. Section //////////////////////////////////////////////////////////////
  // Action Listener operations
  
  public void actionPerformed( ActionEvent event )
  {
    // Branches compare sources by reference, and at most one branch runs per event. One command
    // can have up to three sources, for example miUndo, bUndo or pmiUndo all give UNDO. A source
    // matching no branch performs no command and still reaches the refocus at the end.
    if ( ( event.getSource() == miNew ) || ( event.getSource() == bNew ) )
    {
      getCommandGateway().performCommand( CommandType.NEW );
    }
    else if ( ( event.getSource() == miOpen ) || ( event.getSource() == bOpen ) )
    {
      getCommandGateway().performCommand( CommandType.OPEN );
    }
    else if ( event.getSource() == miRestore )
    {
      getCommandGateway().performCommand( CommandType.RESTORE );
    }
    else if ( ( event.getSource() == miSave ) || ( event.getSource() == bSave ) )
    {
      getCommandGateway().performCommand( CommandType.SAVE );
    }
    else if ( event.getSource() == miSaveAs )
    {
      getCommandGateway().performCommand( CommandType.SAVE_AS );
    }
    else if ( ( event.getSource() == miSaveAll ) || ( event.getSource() == bSaveAll ) )
    {
      getCommandGateway().performCommand( CommandType.SAVE_ALL );
    }
    else if ( ( event.getSource() == miRevert ) || ( event.getSource() == bRevert ) )
    {
      getCommandGateway().performCommand( CommandType.REVERT );
    }
    else if ( ( event.getSource() == miReload ) || ( event.getSource() == bReload ) )
    {
      getCommandGateway().performCommand( CommandType.RELOAD );
    }
    else if ( event.getSource() == miChangeDir )
    {
      getCommandGateway().performCommand( CommandType.CHANGE_DIR );
    }
    else if ( ( event.getSource() == miPrint ) || ( event.getSource() == bPrint ) )
    {
      getCommandGateway().performCommand( CommandType.PRINT );
    }
    else if ( ( event.getSource() == miExit ) || ( event.getSource() == bExit ) )
    {
      // EXIT from the menu or toolbar still falls through to the refocus below once the command
      // returns.
      getCommandGateway().performCommand( CommandType.EXIT );
    }
    else if ( ( event.getSource() == miUndo ) || ( event.getSource() == bUndo )
         || ( event.getSource() == pmiUndo ) )
    {
      getCommandGateway().performCommand( CommandType.UNDO );
    }
    else if ( ( event.getSource() == miRedo ) || ( event.getSource() == bRedo )
         || ( event.getSource() == pmiRedo ) )
    {
      getCommandGateway().performCommand( CommandType.REDO );
    }
    else if ( ( event.getSource() == miCut ) || ( event.getSource() == bCut )
         || ( event.getSource() == pmiCut ) )
    {
      getCommandGateway().performCommand( CommandType.CUT );
    }
    else if ( ( event.getSource() == miCopy ) || ( event.getSource() == bCopy )
         || ( event.getSource() == pmiCopy ) )
    {
      getCommandGateway().performCommand( CommandType.COPY );
    }
    else if ( ( event.getSource() == miPaste ) || ( event.getSource() == bPaste )
         || ( event.getSource() == pmiPaste ) )
    {
      getCommandGateway().performCommand( CommandType.PASTE );
    }
    else if ( event.getSource() == miGoTo )
    {
      getCommandGateway().performCommand( CommandType.GO_TO );
    }
    else if ( ( event.getSource() == miFind ) || ( event.getSource() == bFind ) )
    {
      getCommandGateway().performCommand( CommandType.FIND );
    }
    else if ( ( event.getSource() == miReplace ) || ( event.getSource() == bReplace ) )
    {
      getCommandGateway().performCommand( CommandType.REPLACE );
    }
    else if ( ( event.getSource() == miSelectAll ) || ( event.getSource() == pmiSelectAll ) )
    {
      getCommandGateway().performCommand( CommandType.SELECT_ALL );
    }
    else if ( ( event.getSource() == miMakeUppercase ) || ( event.getSource() == bMakeUpperCase ) )
    {
      getCommandGateway().performCommand( CommandType.MAKE_UPPERCASE );
    }
    else if ( ( event.getSource() == miMakeLowercase ) || ( event.getSource() == bMakeLowerCase ) )
    {
      getCommandGateway().performCommand( CommandType.MAKE_LOWERCASE );
    }
    else if ( event.getSource() == miTabifySelectedLines )
    {
      getCommandGateway().performCommand( CommandType.TABIFY_SELECTED_LINES );
    }
    else if ( event.getSource() == miUntabifySelectedLines )
    {
      getCommandGateway().performCommand( CommandType.UNTABIFY_SELECTED_LINES );
    }
    else if ( ( event.getSource() == miDeleteHorizontalWhiteSpace ) ||
         ( event.getSource() == bDeleteHorizontalWhiteSpace ) )
    {
      getCommandGateway().performCommand( CommandType.DELETE_HORIZONTAL_WHITE_SPACE );
    }
    else if ( event.getSource() == miRemoveTrailingWhitespaces )
    {
      getCommandGateway().performCommand( CommandType.REMOVE_TRAILING_WHITESPACES );
    }
    else if ( ( event.getSource() == miShiftInLeft ) || ( event.getSource() == bDecreaseLineIndent ) )
    {
      getCommandGateway().performCommand( CommandType.DECREASE_LINE_INDENT );
    }
    else if ( ( event.getSource() == miShiftInRight ) || ( event.getSource() == bIncreaseLineIndent ) )
    {
      getCommandGateway().performCommand( CommandType.INCREASE_LINE_INDENT );
    }
    else if ( ( event.getSource() == miPerformComplexOperation ) ||
         ( event.getSource() == bPerformComplexOperation ) )
    {
      getCommandGateway().performCommand( CommandType.PERFORM_COMPLEX_OPERATION );
    }
    else if ( event.getSource() == miCopyStylesheet )
    {
      getCommandGateway().performCommand( CommandType.COPY_STYLESHEET );
    }
    else if ( event.getSource() == miDeleteStylesheet )
    {
      getCommandGateway().performCommand( CommandType.DELETE_STYLESHEET );
    }
    else if ( event.getSource() == miForeground )
    {
      getCommandGateway().performCommand( CommandType.FOREGROUND );
    }
    else if ( event.getSource() == miBackgound )
    {
      getCommandGateway().performCommand( CommandType.BACKGROUND );
    }
    else if ( event.getSource() == miFont )
    {
      getCommandGateway().performCommand( CommandType.FONT );
    }
    else if ( event.getSource() == miEncoding )
    {
      getCommandGateway().performCommand( CommandType.ENCODING );
    }
    else if ( event.getSource() == miAdvanced )
    {
      getCommandGateway().performCommand( CommandType.ADVANCED );
    }
    else if ( event.getSource() == miAbout )
    {
      getCommandGateway().performCommand( CommandType.ABOUT );
    }
    else if ( ( event.getSource() == miPlain ) || ( event.getSource() == pmiPlain ) )
    {
      getCommandGateway().performCommand( CommandType.NEW_PLAIN_EDITOR );
    }
    else if ( ( event.getSource() == miProject ) || ( event.getSource() == pmiProject ) )
    {
      getCommandGateway().performCommand( CommandType.NEW_PROJECT_EDITOR );
    }
    else if ( ( event.getSource() == miProposal ) || ( event.getSource() == pmiProposal ) )
    {
      getCommandGateway().performCommand( CommandType.NEW_PROPOSAL_EDITOR );
    }
    else if ( ( event.getSource() == miAnalysis ) || ( event.getSource() == pmiAnalysis ) )
    {
      getCommandGateway().performCommand( CommandType.NEW_ANALYSIS_EDITOR );
    }
    else if ( ( event.getSource() == miModel ) || ( event.getSource() == pmiModel ) )
    {
      getCommandGateway().performCommand( CommandType.NEW_MODEL_EDITOR );
    }
    else if ( ( event.getSource() == miResearch ) || ( event.getSource() == pmiResearch ) )
    {
      getCommandGateway().performCommand( CommandType.NEW_RESEARCH_EDITOR );
    }
    else if ( ( event.getSource() == miClose ) || ( event.getSource() == pmiClose ) )
    {
      getCommandGateway().performCommand( CommandType.CLOSE );
    }
    else if ( ( event.getSource() == miCloseOthers ) || ( event.getSource() == pmiCloseOthers ) )
    {
      getCommandGateway().performCommand( CommandType.CLOSE_OTHERS );
    }
    else if ( ( event.getSource() == miCloseAll ) || ( event.getSource() == pmiCloseAll ) )
    {
      getCommandGateway().performCommand( CommandType.CLOSE_ALL );
    }
    
    // The current editor is fetched again after the command has run. If the command opened or
    // switched editors, focus therefore goes to the editor that is now current, not the one active
    // at the click.
    getTextEditor().getTextComponent().grabFocus();
  }
}
