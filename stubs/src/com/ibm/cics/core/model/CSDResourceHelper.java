/* Stand-in for com.ibm.cics.core.model.CSDResourceHelper (product bundle com.ibm.cics.core.model): the
 * definition type of a CSD resource type name (e.g. PROGRAM for program definitions). */
package com.ibm.cics.core.model;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import com.ibm.cics.model.ICICSDefinition;
import com.ibm.cics.model.ICICSType;

public final class CSDResourceHelper {

	/** CSD names that are not the definition interface's name without "Definition". */
	private static final Map<String, String> SHORT_NAMES = new HashMap<String, String>();

	static {
		SHORT_NAMES.put("DOCTEMPLATE", "DOCUMENTTEMPLATE"); //$NON-NLS-1$ //$NON-NLS-2$
		SHORT_NAMES.put("ENQMODEL", "ENQUEUEMODEL"); //$NON-NLS-1$ //$NON-NLS-2$
		SHORT_NAMES.put("IPCONN", "IPICCONNECTION"); //$NON-NLS-1$ //$NON-NLS-2$
		SHORT_NAMES.put("MQCONN", "WMQCONNECTION"); //$NON-NLS-1$ //$NON-NLS-2$
		SHORT_NAMES.put("MQMONITOR", "WMQMONITOR"); //$NON-NLS-1$ //$NON-NLS-2$
		SHORT_NAMES.put("DJAR", "DEPLOYEDJARFILE"); //$NON-NLS-1$ //$NON-NLS-2$
		SHORT_NAMES.put("TRANCLASS", "TRANSACTIONCLASS"); //$NON-NLS-1$ //$NON-NLS-2$
		SHORT_NAMES.put("SESSIONS", "SESSION"); //$NON-NLS-1$ //$NON-NLS-2$
		SHORT_NAMES.put("DB2TRAN", "DB2TRANSACTION"); //$NON-NLS-1$ //$NON-NLS-2$
		SHORT_NAMES.put("DB2CONN", "DB2CONNECTION"); //$NON-NLS-1$ //$NON-NLS-2$
	}

	private CSDResourceHelper() {
	}

	/** The CSD resource type name of a definition type (PROGRAM for program definitions), or null. */
	public static String getCSDType(ICICSType<?> type) {
		String simple = type.getInterfaceType().getSimpleName();
		if (!ICICSDefinition.class.isAssignableFrom(type.getInterfaceType()) || !simple.endsWith("Definition")) { //$NON-NLS-1$
			return null;
		}
		String name = simple.substring(1, simple.length() - "Definition".length()).toUpperCase(Locale.ENGLISH); //$NON-NLS-1$
		for (Map.Entry<String, String> e : SHORT_NAMES.entrySet()) {
			if (e.getValue().equals(name)) {
				return e.getKey();
			}
		}
		return name;
	}

	@SuppressWarnings("unchecked")
	public static ICICSType<? extends ICICSDefinition> getCICSType(Object csdType) {
		if (csdType == null) {
			return null;
		}
		String name = csdType.toString().toUpperCase(Locale.ENGLISH);
		String wanted = SHORT_NAMES.containsKey(name) ? SHORT_NAMES.get(name) : name;
		for (ICICSType<?> type : CICSTypesRegistry.getTypes()) {
			String simple = type.getInterfaceType().getSimpleName();
			if (ICICSDefinition.class.isAssignableFrom(type.getInterfaceType()) && simple.endsWith("Definition") //$NON-NLS-1$
					&& simple.substring(1, simple.length() - "Definition".length()).toUpperCase(Locale.ENGLISH).equals(wanted)) { //$NON-NLS-1$
				return (ICICSType<? extends ICICSDefinition>) type;
			}
		}
		return null;
	}
}
