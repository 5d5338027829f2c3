package com.ibm.cics.core.ui.editors.internal;

import com.ibm.cics.core.ui.editors.EditorsActivator;

import org.eclipse.ui.IStartup;

/**
 * Initialises the editors plug-in once the workbench is up (registered as an org.eclipse.ui.startup).
 */
public class EditorsStartup implements IStartup {

	public void earlyStartup() {
		// Eclipse calls this off the UI thread, after the workbench has started.
		EditorsActivator.getDefault().init();
	}
}
