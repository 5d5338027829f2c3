/* Stand-in for the enable status knowledge of the product bundle com.ibm.cics.core.model: the attribute
 * of a type that holds its enable status (an enumeration with ENABLED and DISABLED). */
package com.ibm.cics.core.model.internal;

import com.ibm.cics.core.model.AbstractCICSType;
import com.ibm.cics.model.ICICSAttribute;
import com.ibm.cics.model.ICICSType;

public final class Enablement {

	private static final String[] PREFERRED = { "ENABLESTATUS", "STATUS", "ENABLEDSTATUS", "STATE" }; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$

	private Enablement() {
	}

	public static ICICSAttribute<?> findStatusAttribute(ICICSType<?> type) {
		for (String name : PREFERRED) {
			ICICSAttribute<?> attribute = type.findAttributeByCicsName(name);
			if (attribute != null && isEnablement(attribute)) {
				return attribute;
			}
		}
		if (type instanceof AbstractCICSType<?>) {
			for (ICICSAttribute<?> attribute : ((AbstractCICSType<?>) type).getAttributes()) {
				if (isEnablement(attribute)) {
					return attribute;
				}
			}
		}
		return null;
	}

	/** The CICS name that holds the enable status of an object: its type's status attribute, or else ENABLESTATUS or STATUS if the record holds one. */
	public static String findStatusName(ICICSType<?> type, java.util.Map<String, String> record) {
		ICICSAttribute<?> attribute = type == null ? null : findStatusAttribute(type);
		if (attribute != null) {
			return attribute.getCicsName();
		}
		for (String name : new String[] { "ENABLESTATUS", "STATUS" }) { //$NON-NLS-1$ //$NON-NLS-2$
			String value = record.get(name);
			if ("ENABLED".equals(value) || "DISABLED".equals(value)) { //$NON-NLS-1$ //$NON-NLS-2$
				return name;
			}
		}
		return null;
	}

	private static boolean isEnablement(ICICSAttribute<?> attribute) {
		Class<?> c = attribute.getType();
		if (!c.isEnum()) {
			return false;
		}
		boolean enabled = false;
		boolean disabled = false;
		for (Object constant : c.getEnumConstants()) {
			String n = ((Enum<?>) constant).name();
			enabled |= "ENABLED".equals(n); //$NON-NLS-1$
			disabled |= "DISABLED".equals(n); //$NON-NLS-1$
		}
		return enabled && disabled;
	}
}
