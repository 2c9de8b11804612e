/*
 * Routes each menubar or toolbar CommandType to one of six helper gateways, and separately answers
 * whether a command is currently available. The constructor builds all six helpers once, each
 * holding the same Application, so every command reaches window state through that one shared
 * reference. performCommand only dispatches and returns nothing, while canPeformCommand reads the
 * active editor, its text component, the multi-document component or the backup store to decide.
 * For component-specific checks it tests PlainTextArea before TextComponent, so a component that
 * is an instance of both is answered by the PlainTextArea branch.
 */
package commands;

import gui.Application;

import javax.swing.text.JTextComponent;

import neutrino.dialogs.DocumentRestorer;
import neutrino.text.PlainTextArea;
import neutrino.text.TextComponent;

 /**
  * This class is the controller that directs events fired by the menubar and the
  * toolbar to the appropriate methods to be resolved. This class also tells
  * whether commands can be performed in the current state.
  */
public class CommandGateway {

    // Tagus window
    private Application application = null;
    /**
     * The helper gateways are assigned once in the constructor and never reassigned in this class,
     * so each is non-null once construction finishes.
     */
    private FileCommandGateway fileCommandGateway = null;
    private SettingsCommandGateway settingsCommandGateway = null;
    private EditingCommandGateway editingCommandGateway = null;
    private BlueprintCommandGateway blueprintCommandGateway = null;
    private AdvancedEditingCommandGateway advancedEditingCommandGateway = null;
    private WindowCommandGateway windowCommandGateway = null;

    /**
     * canPeformCommand dereferences application on every call, so constructing with null makes
     * that method throw NullPointerException. The helpers are built eagerly, in this fixed order,
     * before any command can be dispatched.
     */
    public CommandGateway(Application application){
        this.application = application;
        this.fileCommandGateway = new FileCommandGateway(application);
        this.settingsCommandGateway = new SettingsCommandGateway(application);
        this.editingCommandGateway = new EditingCommandGateway(application);
        this.blueprintCommandGateway = new BlueprintCommandGateway(application);
        this.advancedEditingCommandGateway = new AdvancedEditingCommandGateway(application);
        this.windowCommandGateway = new WindowCommandGateway(application);
    }

    /**
     * This method obtains the right method associated with the CommandType
     * which was received through an event to perform the action.
     * @param commandType The command type received from a component
     */
    public void performCommand(CommandType commandType){
        // Switching on a null commandType throws NullPointerException. There is no default branch,
        // so a constant without a case, such as ADVANCED_EDITING_COMMAND, is silently ignored; a
        // new CommandType constant needs its own case here to do anything.
        switch(commandType){
            case NEW : {
                fileCommandGateway.newText();
                break;
            }
            case OPEN : {
                fileCommandGateway.open();
                break;
            }
            // Restoring goes through the file gateway, while its availability comes from the
            // static DocumentRestorer.hasBackup check further down.
            case RESTORE : {
                fileCommandGateway.restore();
                break;
            }
            case SAVE : {
                fileCommandGateway.save();
                break;
            }
            case SAVE_AS :{
                fileCommandGateway.saveAs();
                break;
            }
            case SAVE_ALL : {
                fileCommandGateway.saveAll();
                break;
            }
            case REVERT : {
                fileCommandGateway.revert();
                break;
            }
            case RELOAD : {
                fileCommandGateway.reload();
                break;
            }
            case CHANGE_DIR : {
                fileCommandGateway.changeDir();
                break;
            }
            case PRINT : {
                fileCommandGateway.print();
                break;
            }
            case EXIT : {
                fileCommandGateway.exit();
                break;
            }
            // Undo through select-all go to EditingCommandGateway, which for undo, redo, cut, copy
            // and paste acts only when the current component is a PlainTextArea or a
            // PlainTextComponent, and otherwise does nothing.
            case UNDO : {
                editingCommandGateway.undo();
                break;
            }
            case REDO : {
                editingCommandGateway.redo();
                break;
            }
            case CUT : {
                editingCommandGateway.cut();
                break;
            }
            case COPY : {
                editingCommandGateway.copy();
                break;
            }
            case PASTE : {
                editingCommandGateway.paste();
                break;
            }
            case GO_TO : {
                editingCommandGateway.goTo();
                break;
            }
            case FIND : {
                editingCommandGateway.find();
                break;
            }
            case REPLACE :{
                editingCommandGateway.replace();
                break;
            }
            case SELECT_ALL : {
                editingCommandGateway.selectAll();
                break;
            }
            // The advanced editing commands are forwarded to AdvancedEditingCommandGateway, which
            // likewise dispatches on PlainTextArea first and then PlainTextComponent, and does
            // nothing for any other component type.
            case MAKE_UPPERCASE:{
                advancedEditingCommandGateway.makeUppercase();
                break;
            }
            case MAKE_LOWERCASE:{
                advancedEditingCommandGateway.makeLowercase();
                break;
            }
            case TABIFY_SELECTED_LINES:{
                advancedEditingCommandGateway.tabifySelectedLines();
                break;
            }
            case UNTABIFY_SELECTED_LINES:{
                advancedEditingCommandGateway.untabifySelectedLines();
                break;
            }
            case DELETE_HORIZONTAL_WHITE_SPACE:{
                advancedEditingCommandGateway.deleteHorizontalWhiteSpace();
                break;
            }
            case REMOVE_TRAILING_WHITESPACES:{
                advancedEditingCommandGateway.removeTrailingWhitespaces();
                break;
            }
            // INCREASE_LINE_INDENT maps to shiftInRight and DECREASE_LINE_INDENT to shiftInLeft,
            // so swapping these two method calls would reverse the indent direction.
            case INCREASE_LINE_INDENT:{
                advancedEditingCommandGateway.shiftInRight();
                break;
            }
            case DECREASE_LINE_INDENT:{
                advancedEditingCommandGateway.shiftInLeft();
                break;
            }
            case PERFORM_COMPLEX_OPERATION:{
                advancedEditingCommandGateway.performComplexOperation();
                break;
            }
            // Stylesheet commands go to BlueprintCommandGateway, which asks for a directory and
            // then extracts the bundled archive into, or recursively deletes, the ".blueprint"
            // folder inside it.
            case COPY_STYLESHEET:{
                blueprintCommandGateway.copyStylesheet();
                break;
            }
            case DELETE_STYLESHEET:{
                blueprintCommandGateway.deleteStylesheet();
                break;
            }
            case FOREGROUND : {
                settingsCommandGateway.foreground();
                break;
            }
            case BACKGROUND : {
                settingsCommandGateway.background();
                break;
            }
            case FONT : {
                 settingsCommandGateway.font();
                 break;
            }
            case ENCODING : {
                settingsCommandGateway.encoding();
                break;
            }
            case ADVANCED : {
                settingsCommandGateway.advanced();
                break;
            }
            case NEW_PLAIN_EDITOR :{
                windowCommandGateway.newPlainEditor();
                break;
            }
            case NEW_PROJECT_EDITOR : {
                windowCommandGateway.newProjectEditor();
                break;
            }
            case NEW_PROPOSAL_EDITOR : {
                windowCommandGateway.newProposalEditor();
                break;
            }
            case NEW_ANALYSIS_EDITOR : {
                windowCommandGateway.newAnalysisEditor();
                break;
            }
            case NEW_MODEL_EDITOR : {
                windowCommandGateway.newModelEditor();
                break;
            }
            case NEW_RESEARCH_EDITOR : {
                windowCommandGateway.newResearchEditor();
                break;
            }
            case CLOSE : {
                windowCommandGateway.close();
                break;
            }
            case CLOSE_OTHERS : {
                windowCommandGateway.closeOthers();
                break;
            }
            case CLOSE_ALL : {
                windowCommandGateway.closeAll();
                break;
            }
            // ABOUT is served by the file gateway even though CommandType lists it under the help
            // menu.
            case ABOUT : {
                fileCommandGateway.about();
                break;
            }
        }
    }

    /**
     * This method verifies the emptiness of a text component.
     * @param textComponent Text Component to be tested
     * @return a boolean that represent the emptiness of the text component.
     */
    private boolean isTextEmpty(JTextComponent textComponent){
        // Counts characters only, so a document holding a single space has length 1 and is treated
        // as non-empty. The component must be non-null, or getDocument throws.
        return textComponent.getDocument().getLength() == 0;
    }

    /**
     * This method verifies which type the text editor is and returns a boolean
     * that represents if the command can be performed or not.
     * @param commandType Command type received from an event
     * @return a boolean that represents if the command can be performed or not.
     */
    public boolean canPeformCommand(CommandType commandType){
        // The text component is fetched before the switch for every command type, including NEW
        // and CLOSE which never use it, so getTextEditor must return non-null whenever this method
        // is called.
        JTextComponent textComponent = application.getTextEditor().getTextComponent();
        switch (commandType) {
            case NEW : {
                return application.getTextEditor().canClear();
            }
            // Enablement here depends on global backup state, not on the current editor.
            case RESTORE : {
                return DocumentRestorer.hasBackup();
            }
            case SAVE : {
                return application.getTextEditor().canSave();
            }
            case SAVE_AS : {
                return application.getTextEditor().canSaveAs();
            }
            case SAVE_ALL : {
                // Saving all and the three close commands ask the multi-document component, since
                // they concern every open document rather than the current one.
                return application.getMultiDocumentComponent().canSaveAll();
            }
            case REVERT : {
                // For revert, print, undo and redo, a component that is neither PlainTextArea nor
                // TextComponent yields false, so the command stays disabled.
                if(textComponent instanceof PlainTextArea){
                    PlainTextArea plainTextArea = (PlainTextArea)textComponent;
                    return plainTextArea.canRevert();
                }else if(textComponent instanceof TextComponent){
                    TextComponent textProcessingComponent = (TextComponent)textComponent;
                    return textProcessingComponent.canRevert();
                }else {
                    return false;
                }
            }
            case RELOAD: {
                return application.getTextEditor().canReload();
            }
            case PRINT : {
                if(textComponent instanceof PlainTextArea){
                    PlainTextArea plainTextArea = (PlainTextArea)textComponent;
                    return plainTextArea.canPrint();
                }else if(textComponent instanceof TextComponent){
                    TextComponent textProcessingComponent = (TextComponent)textComponent;
                    return textProcessingComponent.canPrint();
                }else {
                    return false;
                }
            }
            case UNDO : {
                if(textComponent instanceof PlainTextArea){
                    PlainTextArea plainTextArea = (PlainTextArea)textComponent;
                    return plainTextArea.canUndo();
                }else if(textComponent instanceof TextComponent){
                    TextComponent textProcessingComponent = (TextComponent)textComponent;
                    return textProcessingComponent.canUndo();
                }else {
                    return false;
                }
            }
            case REDO : {
                if(textComponent instanceof PlainTextArea){
                    PlainTextArea plainTextArea = (PlainTextArea)textComponent;
                    return plainTextArea.canRedo();
                }else if(textComponent instanceof TextComponent){
                    TextComponent textProcessingComponent = (TextComponent)textComponent;
                    return textProcessingComponent.canRedo();
                }else {
                    return false;
                }
            }
            // Unlike revert, cut, copy, paste and select-all fall back to true for an unrecognised
            // component type, leaving them enabled even though the editing gateway then does
            // nothing for that component.
            case CUT : {
                if(textComponent instanceof PlainTextArea){
                    PlainTextArea plainTextArea = (PlainTextArea)textComponent;
                    return plainTextArea.canCut();
                }else if(textComponent instanceof TextComponent){
                    TextComponent textProcessingComponent = (TextComponent)textComponent;
                    return textProcessingComponent.canCut();
                }else {
                    return true;
                }
            }
            case COPY : {
                if(textComponent instanceof PlainTextArea){
                    PlainTextArea plainTextArea = (PlainTextArea)textComponent;
                    return plainTextArea.canCopy();
                }else if(textComponent instanceof TextComponent){
                    TextComponent textProcessingComponent = (TextComponent)textComponent;
                    return textProcessingComponent.canCopy();
                }else {
                    return true;
                }
            }
            case PASTE : {
                if(textComponent instanceof PlainTextArea){
                    PlainTextArea plainTextArea = (PlainTextArea)textComponent;
                    return plainTextArea.canPaste();
                }else if(textComponent instanceof TextComponent){
                    TextComponent textProcessingComponent = (TextComponent)textComponent;
                    return textProcessingComponent.canPaste();
                }else {
                    return true;
                }
            }
            // Go-to, find and replace depend only on the current document's length; for example,
            // an empty document of length 0 disables all three. The find and replace actions
            // separately check that the multi-document component is not empty before opening their
            // dialog.
            case GO_TO : {
                return !isTextEmpty(textComponent);
            }
            case FIND : {
                return !isTextEmpty(textComponent);
            }
            case REPLACE : {
                return !isTextEmpty(textComponent);
            }
            case SELECT_ALL : {
                if(textComponent instanceof PlainTextArea){
                    PlainTextArea plainTextArea = (PlainTextArea)textComponent;
                    return plainTextArea.canSelectAll();
                }else if(textComponent instanceof TextComponent){
                    TextComponent textProcessingComponent = (TextComponent)textComponent;
                    return textProcessingComponent.canSelectAll();
                }else {
                    return true;
                }
            }
            // The case-changing and tab commands require a selection, so they stay disabled in a
            // non-empty document whose caret has nothing selected.
            case MAKE_UPPERCASE : {
                if(textComponent instanceof PlainTextArea){
                    PlainTextArea plainTextArea = (PlainTextArea)textComponent;
                    return plainTextArea.isTextSelected();
                }else if(textComponent instanceof TextComponent){
                    TextComponent textProcessingComponent = (TextComponent)textComponent;
                    return textProcessingComponent.isTextSelected();
                }else {
                    return false;
                }
            }
            case MAKE_LOWERCASE : {
                if(textComponent instanceof PlainTextArea){
                    PlainTextArea plainTextArea = (PlainTextArea)textComponent;
                    return plainTextArea.isTextSelected();
                }else if(textComponent instanceof TextComponent){
                    TextComponent textProcessingComponent = (TextComponent)textComponent;
                    return textProcessingComponent.isTextSelected();
                }else {
                    return false;
                }
            }
            case TABIFY_SELECTED_LINES : {
                if(textComponent instanceof PlainTextArea){
                    PlainTextArea plainTextArea = (PlainTextArea)textComponent;
                    return plainTextArea.isTextSelected();
                }else if(textComponent instanceof TextComponent){
                    TextComponent textProcessingComponent = (TextComponent)textComponent;
                    return textProcessingComponent.isTextSelected();
                }else {
                    return false;
                }
            }
            case UNTABIFY_SELECTED_LINES : {
                if(textComponent instanceof PlainTextArea){
                    PlainTextArea plainTextArea = (PlainTextArea)textComponent;
                    return plainTextArea.isTextSelected();
                }else if(textComponent instanceof TextComponent){
                    TextComponent textProcessingComponent = (TextComponent)textComponent;
                    return textProcessingComponent.isTextSelected();
                }else {
                    return false;
                }
            }
            // These commands need only a non-empty current document, not a selection, so indent
            // shifting and whitespace removal stay enabled as long as any character is present.
            case DELETE_HORIZONTAL_WHITE_SPACE : {
                return !isTextEmpty(textComponent);
            }
            case REMOVE_TRAILING_WHITESPACES : {
                return !isTextEmpty(textComponent);
            }
            case INCREASE_LINE_INDENT : {
                return !isTextEmpty(textComponent);
            }
            case DECREASE_LINE_INDENT : {
                return !isTextEmpty(textComponent);
            }
            // The complex-operation dialog is opened with the current text component, so it is
            // offered only when that component's document has at least one character.
            case PERFORM_COMPLEX_OPERATION : {
                return !isTextEmpty(textComponent);
            }
            // Closing the current document is decided entirely by the multi-document component,
            // independent of the text component fetched above.
            case CLOSE : {
                return application.getMultiDocumentComponent().canClose();
            }
            case CLOSE_OTHERS : {
                return application.getMultiDocumentComponent().canCloseOthers();
            }
            case CLOSE_ALL : {
                return application.getMultiDocumentComponent().canCloseAll();
            }
            // ADVANCED_EDITING_COMMAND has no case in performCommand, so it only answers
            // availability: true whenever the current document has at least one character.
            case ADVANCED_EDITING_COMMAND : {
                return !isTextEmpty(textComponent);
            }
            // Every constant without its own case here, namely OPEN, EXIT, CHANGE_DIR, the five
            // settings commands, ABOUT, the six new-editor commands and both stylesheet commands,
            // is always reported as performable.
            default : {
                return true;
            }
        }
    }
}
