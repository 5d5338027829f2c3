/* Stand-in for com.ibm.cics.core.model.extra.IWLMActiveRuleEditorSource (product bundle
 * com.ibm.cics.core.model): something that opens the routing rule editor: the object to edit and the
 * editor page to open at. */
package com.ibm.cics.core.model.extra;

public interface IWLMActiveRuleEditorSource {

	Object getEditorInputObject();

	String getEditorOpeningPage();
}
