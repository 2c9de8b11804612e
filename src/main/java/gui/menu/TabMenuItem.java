/*
 * A menu item that, when chosen, asks the multi-text component given at construction to bring
 * forward the tab of the text editor given with it.
 */
package gui.menu;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JMenuItem;

import neutrino.multitext.MultiTextComponent;
import neutrino.text.TextEditor;

public class TabMenuItem
        extends JMenuItem {

    private MultiTextComponent multiTextComponent;

    private TextEditor textEditor;

    private ActionListener actionListener = new ActionListener() {
        public void actionPerformed(ActionEvent e) {
            multiTextComponent.activateTab(textEditor);
        }
    };

    public TabMenuItem(MultiTextComponent multiTextComponent, TextEditor textEditor, String tabName, int num) {
        // The label is one-based, so num 0 with tab "notes" shows "1 notes".
        super(Integer.toString(num + 1) + " " + tabName);
        this.multiTextComponent = multiTextComponent;
        this.textEditor = textEditor;
        addActionListener(this.actionListener);
    }
}
