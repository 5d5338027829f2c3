/* Stand-in for com.ibm.cics.core.ui.Debug (product bundle com.ibm.cics.core.ui): the UI layer's trace switches and static trace calls, logged through com.ibm.cics.common.util.Debug. */
package com.ibm.cics.core.ui;

import java.util.logging.Logger;

public class Debug {

	/**
	 * Traces the adapter factories; on when the debug option com.ibm.cics.core.ui/debug/adapters is
	 * "true".
	 */
	public static final boolean DEBUG_ADAPTERS = "true".equalsIgnoreCase(getOption("/debug/adapters")); //$NON-NLS-1$ //$NON-NLS-2$

	private Debug() {
	}

	private static String getOption(String option) {
		try {
			return org.eclipse.core.runtime.Platform.getDebugOption("com.ibm.cics.core.ui" + option); //$NON-NLS-1$
		} catch (RuntimeException e) {
			return null;
		}
	}

	public static void enter(Logger logger, String className, String method, Object... data) {
		com.ibm.cics.common.util.Debug.enter(logger, className, method, data);
	}

	public static void exit(Logger logger, String className, String method, Object... data) {
		com.ibm.cics.common.util.Debug.exit(logger, className, method, data);
	}

	public static void event(Logger logger, String className, String method, Object... data) {
		com.ibm.cics.common.util.Debug.event(logger, className, method, data);
	}

	public static void warning(Logger logger, String className, String method, Object... data) {
		com.ibm.cics.common.util.Debug.warning(logger, className, method, data);
	}

	public static void error(Logger logger, String className, String method, Object... data) {
		com.ibm.cics.common.util.Debug.error(logger, className, method, data);
	}
}
