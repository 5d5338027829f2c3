/* Stand-in for com.ibm.cics.eclipse.common.editor.FormEditorConstants (product bundle com.ibm.cics.eclipse.common): constants shared by the form editors and wizards that implement it. */
package com.ibm.cics.eclipse.common.editor;

public interface FormEditorConstants {
}
