package commands;

import gui.Application;

import javax.swing.text.JTextComponent;

import neutrino.dialogs.ComplexOperationChooser;
import neutrino.text.PlainTextArea;
import neutrino.text.PlainTextComponent;

/**
 * Routes the advanced editing commands to the text component that is current at call time. Each
 * method tries PlainTextArea first and then PlainTextComponent. A component of any other type
 * makes the command do nothing, with no message.
 */
class AdvancedEditingCommandGateway {

    // Tagus window
    private Application application = null;

    public AdvancedEditingCommandGateway(Application application) {
        this.application = application;
    }

    /**
     * This method transforms the selected text in the current text component to
     * uppercase letters.
     */
    public void makeUppercase(){
        // The component is looked up on every call, so the command acts on whichever editor is
        // active when it runs, not the one active when this gateway was built.
        JTextComponent textComponent = application.getTextEditor().getTextComponent();
        // No selection or emptiness test happens here. CommandGateway.canPeformCommand disables
        // these commands when nothing is selected or the document is empty.
        if(textComponent instanceof PlainTextArea){
            PlainTextArea plainTextArea = (PlainTextArea)textComponent;
            plainTextArea.makeUppercase();
        }else if(textComponent instanceof PlainTextComponent){
            PlainTextComponent plainTextComponent = (PlainTextComponent)textComponent;
            plainTextComponent.makeUppercase();
        }
    }

    /**
     * This method transforms the selected text in the current text component to
     * lowercase letters.
     */
    public void makeLowercase(){
        JTextComponent textComponent = application.getTextEditor().getTextComponent();
        if(textComponent instanceof PlainTextArea){
            PlainTextArea plainTextArea = (PlainTextArea)textComponent;
            plainTextArea.makeLowercase();
        }else if(textComponent instanceof PlainTextComponent){
            PlainTextComponent plainTextComponent = (PlainTextComponent)textComponent;
            plainTextComponent.makeLowercase();
        }
    }

    /**
     * This method adds one tab character before the beginning of each selected line of the 
     * current text component.
     */
    public void tabifySelectedLines(){
        JTextComponent textComponent = application.getTextEditor().getTextComponent();
        if(textComponent instanceof PlainTextArea){
            PlainTextArea plainTextArea = (PlainTextArea)textComponent;
            plainTextArea.tabifySelectedLines();
        }else if(textComponent instanceof PlainTextComponent){
            PlainTextComponent plainTextComponent = (PlainTextComponent)textComponent;
            plainTextComponent.tabifySelectedLines();
        }
    }

    /**
     * This method removes one tabulation character before the beginning of each selected line of the
     * current text component.
     */
    public void untabifySelectedLines(){
        JTextComponent textComponent = application.getTextEditor().getTextComponent();
        if(textComponent instanceof PlainTextArea){
            PlainTextArea plainTextArea = (PlainTextArea)textComponent;
            plainTextArea.untabifySelectedLines();
        }else if(textComponent instanceof PlainTextComponent){
            PlainTextComponent plainTextComponent = (PlainTextComponent)textComponent;
            plainTextComponent.untabifySelectedLines();
        }
    }

    /**
     * This method removes all the horizontal whitespace characters at the current
     * cursor position of the current text component.
     */
    public void deleteHorizontalWhiteSpace(){
        JTextComponent textComponent = application.getTextEditor().getTextComponent();
        if(textComponent instanceof PlainTextArea){
            PlainTextArea plainTextArea = (PlainTextArea)textComponent;
            plainTextArea.deleteHorizontalWhiteSpace();
        }else if(textComponent instanceof PlainTextComponent){
            PlainTextComponent plainTextComponent = (PlainTextComponent)textComponent;
            plainTextComponent.deleteHorizontalWhiteSpace();
        }
    }

    /**
     * This method removes all horizontal whitespace characters at the end of each line
     * in the current text component.
     */
    public void removeTrailingWhitespaces(){
        JTextComponent textComponent = application.getTextEditor().getTextComponent();
        if(textComponent instanceof PlainTextArea){
            PlainTextArea plainTextArea = (PlainTextArea)textComponent;
            plainTextArea.removeTrailingWhitespaces();
        }else if(textComponent instanceof PlainTextComponent){
            PlainTextComponent plainTextComponent = (PlainTextComponent)textComponent;
            plainTextComponent.removeTrailingWhitespaces();
        }
    }

    /**
     * This method decrease the indent level of the selected lines of the current
     * text component.
     */
    public void shiftInLeft(){
        // CommandGateway maps DECREASE_LINE_INDENT to this method and INCREASE_LINE_INDENT to
        // shiftInRight.
        JTextComponent textComponent = application.getTextEditor().getTextComponent();
        if(textComponent instanceof PlainTextArea){
            PlainTextArea plainTextArea = (PlainTextArea)textComponent;
            plainTextArea.shiftInLeft();
        }else if(textComponent instanceof PlainTextComponent){
            PlainTextComponent plainTextComponent = (PlainTextComponent)textComponent;
            plainTextComponent.shiftInLeft();
        }
    }
    /**
     * This method increase the indent level of the selected lines of the current
     * text component.
     */
    public void shiftInRight(){
        JTextComponent textComponent = application.getTextEditor().getTextComponent();
        if(textComponent instanceof PlainTextArea){
            PlainTextArea plainTextArea = (PlainTextArea)textComponent;
            plainTextArea.shiftInRight();
        }else if(textComponent instanceof PlainTextComponent){
            PlainTextComponent plainTextComponent = (PlainTextComponent)textComponent;
            plainTextComponent.shiftInRight();
        }
    }

    /**
     * This method displays the complex operation dialog for the current text component.
     */
    public void performComplexOperation(){
        // Unlike the other methods, the component goes to the dialog without a type test. The
        // enabling check in CommandGateway only requires a non-empty document.
        ComplexOperationChooser.showComplexOperationDialog(application,
                application.getTextEditor().getTextComponent());
    }
}
