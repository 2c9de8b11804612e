/*
 * Window menu commands: each new-editor command asks DocumentEditorAdapterFactory for an adapter
 * of one EditorType, with the template already filled in for the XML types, and adds it through
 * newEditor on the multi-document component. The close commands delegate directly to that
 * component.
 */
package commands;

import editing.DocumentEditorAdapterFactory;
import editing.EditorType;

import gui.Application;

import neutrino.multitext.TextEditorAdapter;

/**
 * Uses toolkit components to satisfy GUI.
 */
public class WindowCommandGateway {

	private Application application = null;
	
	public WindowCommandGateway(Application application) {
		super();
		this.application = application;
	}
	
	public void newPlainEditor() {
		// PLAIN gives a PlainTextAreaEditorAdapter with no template, and the other five types each
		// give a DocumentEditorAdapter holding their skeleton XML.
		TextEditorAdapter editorAdapter = DocumentEditorAdapterFactory
				.createComponentAdapter(EditorType.PLAIN);

		application.getMultiDocumentComponent().newEditor(editorAdapter);
	}
	
	public void newProjectEditor() {
		TextEditorAdapter editorAdapter = DocumentEditorAdapterFactory
				.createComponentAdapter(EditorType.PROJECT);

		application.getMultiDocumentComponent().newEditor(editorAdapter);
	}
	
	public void newProposalEditor() {
		TextEditorAdapter editorAdapter = DocumentEditorAdapterFactory
				.createComponentAdapter(EditorType.PROPOSAL);

		application.getMultiDocumentComponent().newEditor(editorAdapter);
	}
	
	public void newAnalysisEditor() {
		TextEditorAdapter editorAdapter = DocumentEditorAdapterFactory
				.createComponentAdapter(EditorType.ANALYSIS);

		application.getMultiDocumentComponent().newEditor(editorAdapter);
	}
	
	public void newModelEditor() {
		TextEditorAdapter editorAdapter = DocumentEditorAdapterFactory
				.createComponentAdapter(EditorType.MODEL);

		application.getMultiDocumentComponent().newEditor(editorAdapter);
	}
	
	public void newResearchEditor() {
		TextEditorAdapter editorAdapter = DocumentEditorAdapterFactory
				.createComponentAdapter(EditorType.RESEARCH);

		application.getMultiDocumentComponent().newEditor(editorAdapter);
	}
	

	/**
	 * Closing applies to whatever the multi-document component treats as the current, other or all
	 * editors; no save check is made here.
	 */
	public void close() {
		application.getMultiDocumentComponent().close();
	}

	public void closeOthers() {
		application.getMultiDocumentComponent().closeOthers();
	}

	public void closeAll() {
		application.getMultiDocumentComponent().closeAll();
	}

}
