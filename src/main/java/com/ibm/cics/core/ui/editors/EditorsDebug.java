package com.ibm.cics.core.ui.editors;

import org.eclipse.core.runtime.Platform;

/**
 * Debug switches of this plug-in, read once from the platform debug options (a .options entry
 * such as com.ibm.cics.core.ui.editors/debug/actions=true, with -debug on the command line).
 */
public final class EditorsDebug {

	/** Traces how objects are matched to editors and opened. */
	public static final boolean DEBUG_ACTIONS = isSet("/debug/actions"); //$NON-NLS-1$

	/** Traces the editor controls: values typed, undo and the commands they run. */
	public static final boolean DEBUG_CONTROLS = isSet("/debug/controls"); //$NON-NLS-1$

	/**
	 * Holds constants only, so it has no instances.
	 */
	private EditorsDebug() {
	}

	private static boolean isSet(String option) {
		// A missing option, or any value other than "true" in any case, leaves the switch off. The
		// value is read once, when the class loads.
		return "true".equalsIgnoreCase(Platform.getDebugOption(EditorsActivator.ID + option)); //$NON-NLS-1$
	}
}
