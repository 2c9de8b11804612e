/*
 * The six kinds of editor that the factory can create.
 */
package editing;

public enum EditorType {
	PLAIN, PROJECT, PROPOSAL, ANALYSIS, MODEL, RESEARCH
}
