package commands;

 /**
  * This enumeration class defines field representing commands in the menubar of the
  * application. Each field represents an option in the menubar and each one is
  * related with a basic text edition command.
  */
public enum CommandType {
     // File menu commands.
     NEW, OPEN, EXIT, PRINT, RELOAD, RESTORE, REVERT, SAVE, SAVE_AS, SAVE_ALL,
     CHANGE_DIR,
     //  Settings menu commands.
     ADVANCED, BACKGROUND, FOREGROUND, ENCODING, FONT,
     //  Edit menu commands.
     COPY, CUT, PASTE, FIND, REPLACE, GO_TO, UNDO, REDO, SELECT_ALL,
     // Help menu commands
     ABOUT,
     // Advanced edit menu commands.
     DELETE_HORIZONTAL_WHITE_SPACE, MAKE_UPPERCASE, MAKE_LOWERCASE,
     PERFORM_COMPLEX_OPERATION, REMOVE_TRAILING_WHITESPACES, TABIFY_SELECTED_LINES,
     UNTABIFY_SELECTED_LINES, INCREASE_LINE_INDENT, DECREASE_LINE_INDENT,
     /**
      * No branch in CommandGateway.performCommand handles this constant. canPeformCommand enables
      * it when the current document has text.
      */
     ADVANCED_EDITING_COMMAND,
     // Window menu commands.
     NEW_PLAIN_EDITOR, NEW_PROJECT_EDITOR, NEW_PROPOSAL_EDITOR, NEW_ANALYSIS_EDITOR,
     /**
      * The editor-creating constants fall to the default of canPeformCommand and are always
      * enabled. The CLOSE constants are enabled by the multi-document component.
      */
     NEW_MODEL_EDITOR, NEW_RESEARCH_EDITOR, CLOSE, CLOSE_OTHERS, CLOSE_ALL,
     // Stylesheet menu commands
     COPY_STYLESHEET, DELETE_STYLESHEET;


}
