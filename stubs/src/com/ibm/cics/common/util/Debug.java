/* Stand-in for com.ibm.cics.common.util.Debug (product bundle com.ibm.cics.common.util): trace and
 * error logging through java.util.logging, one logger per class. */
package com.ibm.cics.common.util;

import java.util.Arrays;
import java.util.logging.Level;
import java.util.logging.Logger;

public class Debug {

	public static final Level NORMAL_LEVEL = Level.INFO;

	private final Logger logger;
	private final String className;

	public Debug(Class<?> clazz) {
		className = clazz.getName();
		logger = Logger.getLogger(className);
	}

	public void enter(String method, Object... data) {
		enter(logger, className, method, data);
	}

	public void exit(String method, Object... data) {
		exit(logger, className, method, data);
	}

	public void event(String method, Object... data) {
		event(logger, className, method, data);
	}

	public void warning(String method, Object... data) {
		warning(logger, className, method, data);
	}

	public void error(String method, Object... data) {
		error(logger, className, method, data);
	}

	public static void enter(Logger logger, String className, String method, Object... data) {
		log(logger, Level.FINER, className, method, "ENTRY", data); //$NON-NLS-1$
	}

	public static void exit(Logger logger, String className, String method, Object... data) {
		log(logger, Level.FINER, className, method, "RETURN", data); //$NON-NLS-1$
	}

	public static void event(Logger logger, String className, String method, Object... data) {
		log(logger, Level.FINE, className, method, "EVENT", data); //$NON-NLS-1$
	}

	public static void warning(Logger logger, String className, String method, Object... data) {
		log(logger, Level.WARNING, className, method, "WARNING", data); //$NON-NLS-1$
	}

	public static void error(Logger logger, String className, String method, Object... data) {
		log(logger, Level.SEVERE, className, method, "ERROR", data); //$NON-NLS-1$
	}

	private static void log(Logger logger, Level level, String className, String method, String kind, Object[] data) {
		if (logger == null || !logger.isLoggable(level)) {
			return;
		}
		Throwable thrown = null;
		for (Object o : data) {
			if (o instanceof Throwable) {
				thrown = (Throwable) o;
			}
		}
		logger.logp(level, className, method, kind + " " + Arrays.deepToString(data), thrown); //$NON-NLS-1$
	}
}
