/*
 * Builds editor adapters by EditorType. Each of the five XML types gets a DocumentEditorAdapter
 * tagged with its type. createComponentAdapter also fills it with a skeleton document, while
 * createEmptyComponentAdapter leaves it blank. PLAIN, null or any type not handled gives a
 * PlainTextAreaEditorAdapter.
 */
package editing;

import neutrino.multitext.PlainTextAreaEditorAdapter;
import neutrino.multitext.TextEditorAdapter;

/**
 * Creates editor adapters for the editor types, with or without template content.
 */
public class DocumentEditorAdapterFactory {

	/**
	 * Each template declares UTF-8 and links a stylesheet and a DTD under a .blueprint folder
	 * relative to the document. It then opens one root element named after its type. Project adds
	 * a name child set to noname, while model and research carry noname as a name attribute.
	 */
	private static String getContentForProject() {
		StringBuilder content = new StringBuilder();

		// @formatter:off
		content.append("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n");
		content.append("<?xml-stylesheet type=\"text/xsl\" href=\".blueprint/project.xslt\"?>\n");
		content.append("<!DOCTYPE project SYSTEM \".blueprint/project.dtd\">\n");

		content.append("<project>\n");
		content.append("  <name>noname</name>\n");
		content.append("</project>");
		// @formatter:on

		return content.toString();
	}

	private static String getContentForProposal() {
		StringBuilder content = new StringBuilder();

		// @formatter:off
		content.append("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n");
		content.append("<?xml-stylesheet type=\"text/xsl\" href=\".blueprint/proposal.xslt\"?>\n");
		content.append("<!DOCTYPE proposal SYSTEM \".blueprint/proposal.dtd\">\n");

		content.append("<proposal>\n");
		content.append("</proposal>");
		// @formatter:on

		return content.toString();
	}

	private static String getContentForAnalysis() {
		StringBuilder content = new StringBuilder();

		// @formatter:off
		content.append("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n");
		content.append("<?xml-stylesheet type=\"text/xsl\" href=\".blueprint/analysis.xslt\"?>\n");
		content.append("<!DOCTYPE analysis SYSTEM \".blueprint/analysis.dtd\">\n");

		content.append("<analysis>\n");
		content.append("</analysis>");
		// @formatter:on

		return content.toString();
	}

	private static String getContentForModel() {
		StringBuilder content = new StringBuilder();

		// @formatter:off
		content.append("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n");
		content.append("<?xml-stylesheet type=\"text/xsl\" href=\".blueprint/model.xslt\"?>\n");
		content.append("<!DOCTYPE model SYSTEM \".blueprint/model.dtd\">\n");

		content.append("<model name=\"noname\">\n");
		content.append("</model>");
		// @formatter:on

		return content.toString();
	}

	private static String getContentForResearch() {
		StringBuilder content = new StringBuilder();

		// @formatter:off
		content.append("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n");
		content.append("<?xml-stylesheet type=\"text/xsl\" href=\".blueprint/research.xslt\" ?>\n");
		content.append("<!DOCTYPE research SYSTEM \".blueprint/research.dtd\">\n");

		content.append("<research name=\"noname\">\n");
		content.append("</research>");
		// @formatter:on

		return content.toString();
	}

	/**
	 * Returns the empty string for PLAIN, which createComponentAdapter never passes here because
	 * PLAIN has its own branch.
	 */
	private static String getContentForEditorType(EditorType editorType) {
		switch (editorType) {
		case ANALYSIS:
			return getContentForAnalysis();
		case MODEL:
			return getContentForModel();
		case PROJECT:
			return getContentForProject();
		case PROPOSAL:
			return getContentForProposal();
		case RESEARCH:
			return getContentForResearch();
		}

		return "";
	}

	public static TextEditorAdapter createComponentAdapter(
			EditorType editorType) {
		// Null is checked first because a switch on a null enum reference throws a
		// NullPointerException.
		if (editorType == null)
			return new PlainTextAreaEditorAdapter();

		switch (editorType) {
		case PROJECT:
		case PROPOSAL:
		case ANALYSIS:
		case MODEL:
		case RESEARCH:
			DocumentEditorAdapter documentAdapter = new DocumentEditorAdapter();
			documentAdapter.setEditorType(editorType);
			// setText replaces the new component's empty content with the template, so the
			// template is the adapter's starting text rather than a loaded file.
			documentAdapter.getTextEditor().getTextComponent()
					.setText(getContentForEditorType(editorType));
			return documentAdapter;

		case PLAIN:
			return new PlainTextAreaEditorAdapter();
		}

		// Reached only by an EditorType constant that the switch does not list, which falls back
		// to a plain editor.
		return new PlainTextAreaEditorAdapter();
	}

	public static TextEditorAdapter createEmptyComponentAdapter(
			EditorType editorType) {
		if (editorType == null)
			return new PlainTextAreaEditorAdapter();

		switch (editorType) {
		case PROJECT:
		case PROPOSAL:
		case ANALYSIS:
		case MODEL:
		case RESEARCH:
			// Same as createComponentAdapter but with no template, so the component starts empty.
			DocumentEditorAdapter documentAdapter = new DocumentEditorAdapter();
			documentAdapter.setEditorType(editorType);
			return documentAdapter;

		case PLAIN:
			return new PlainTextAreaEditorAdapter();
		}

		return new PlainTextAreaEditorAdapter();
	}
}
