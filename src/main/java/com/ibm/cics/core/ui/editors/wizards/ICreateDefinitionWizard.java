package com.ibm.cics.core.ui.editors.wizards;

import org.eclipse.ui.INewWizard;

/**
 * A wizard that creates CICS definitions (through a system-management connection or into a CICS
 * bundle project).
 */
public interface ICreateDefinitionWizard extends INewWizard {
}
