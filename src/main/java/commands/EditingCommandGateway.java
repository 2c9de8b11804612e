package commands;

import gui.Application;

import javax.swing.text.JTextComponent;

import neutrino.dialogs.LineChooser;
import neutrino.dialogs.TextFinder;
import neutrino.text.PlainTextArea;
import neutrino.text.PlainTextComponent;

/**
 * Routes the basic editing commands to the current text component, trying PlainTextArea before
 * PlainTextComponent. A component of any other type makes the command do nothing.
 */
class EditingCommandGateway {

    // Tagus window
    private Application application = null;
    /**
     * Constructs a new controller with a reference to the application window
     * to allow the commands asked in the menubar and toolbar can be performed.
     */
    public EditingCommandGateway(Application application){
        this.application = application;
    }

    /**
     * This method undoes the last modification made on the current text component.
     */
    public void undo(){
        // Whether undo is possible is not tested here; CommandGateway.canPeformCommand is where
        // UNDO is enabled or disabled. The same holds for redo, cut, copy and paste.
        JTextComponent textComponent = application.getTextEditor().getTextComponent();
        if(textComponent instanceof PlainTextArea){
            PlainTextArea plainTextArea = (PlainTextArea)textComponent;
            plainTextArea.undo();
        }else if(textComponent instanceof PlainTextComponent){
            PlainTextComponent plainTextComponent = (PlainTextComponent)textComponent;
            plainTextComponent.undo();
        }
    }

    /**
     * This method redoes the last undone modification made on the current
     * text component.
     */
    public void redo(){
        JTextComponent textComponent = application.getTextEditor().getTextComponent();
        if(textComponent instanceof PlainTextArea){
            PlainTextArea plainTextArea = (PlainTextArea)textComponent;
            plainTextArea.redo();
        }else if(textComponent instanceof PlainTextComponent){
            PlainTextComponent plainTextComponent = (PlainTextComponent)textComponent;
            plainTextComponent.redo();
        }
    }

    /**
     * This method cut the last selected text and put it on a default buffer of
     * the current text component.
     */
    public void cut(){
        JTextComponent textComponent = application.getTextEditor().getTextComponent();
        if(textComponent instanceof PlainTextArea){
            PlainTextArea plainTextArea = (PlainTextArea)textComponent;
            plainTextArea.cut();
        }else if(textComponent instanceof PlainTextComponent){
            PlainTextComponent plainTextComponent = (PlainTextComponent)textComponent;
            plainTextComponent.cut();
        }
    }

    /**
     * This method copy the last selected text and put it ona default buffer
     * of the current text component.
     */
    public void copy(){
        JTextComponent textComponent = application.getTextEditor().getTextComponent();
        if(textComponent instanceof PlainTextArea){
            PlainTextArea plainTextArea = (PlainTextArea)textComponent;
            plainTextArea.copy();
        }else if(textComponent instanceof PlainTextComponent){
            PlainTextComponent plainTextComponent = (PlainTextComponent)textComponent;
            plainTextComponent.copy();
        }
    }

    /**
     * This method inserts the text of the default buffer into the current
     * text component.
     */
    public void paste(){
        JTextComponent textComponent = application.getTextEditor().getTextComponent();
        if(textComponent instanceof PlainTextArea){
            PlainTextArea plainTextArea = (PlainTextArea)textComponent;
            plainTextArea.paste();
        }else if(textComponent instanceof PlainTextComponent){
            PlainTextComponent plainTextComponent = (PlainTextComponent)textComponent;
            plainTextComponent.paste();
        }
    }

    /**
     * This method display a dialog that indicate the line where the text's cursor
     * must be moved on the text component.
     */
    public void goTo(){
        // The component is passed without a type test, so the dialog receives whatever component
        // is current.
        LineChooser.showGoToLineDialog(application, application.getTextEditor().getTextComponent());
    }

    /**
     * This method display a dialog where the user puts some text to find in
     * the current text component.
     */
    public void find(){
        // Emptiness is checked on the multi-document component, not on the current text. The
        // dialog is given that component instead of a single text component.
        if(!application.getMultiDocumentComponent().isTextsEmpty()){
            TextFinder.showFindDialog(application, application.getMultiDocumentComponent());
        }
    }

    /**
     * This method display a dialog where the user puts some text to be replaced
     * used by another one on the current text component.
     */
    public void replace(){
        if(!application.getMultiDocumentComponent().isTextsEmpty()){
            TextFinder.showReplaceDialog(application, application.getMultiDocumentComponent());
        }
    }

    /**
     * This method selects all the text of the current text component.
     */
    public void selectAll() {
        JTextComponent textComponent = application.getTextEditor().getTextComponent();
        if(textComponent instanceof PlainTextArea) {
            PlainTextArea plainTextArea = (PlainTextArea)textComponent;
            // Unlike the other commands, selectAll repeats the enabling check itself. Calling it
            // on a component that cannot select all does nothing.
            if(plainTextArea.canSelectAll()){
                plainTextArea.selectAll();
            }
        }else if(textComponent instanceof PlainTextComponent){
            PlainTextComponent plainTextComponent = (PlainTextComponent)textComponent;
            if(plainTextComponent.canSelectAll()){
                plainTextComponent.selectAll();
            }
        }
    }
}
