package com.ibm.cics.core.ui.editors;

/**
 * Constants shared by the editor controls and bindings (EditorUtilities, UndoableControl, Binding
 * and their subclasses implement it).
 */
public interface EditorConstants {
}
