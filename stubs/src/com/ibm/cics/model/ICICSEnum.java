/* Stand-in for com.ibm.cics.model.ICICSEnum (product bundle com.ibm.cics.model): the kind of every
 * enumerated attribute value (each model interface nests its enums, e.g. IManagedRegion.StateValue). By
 * the convention of these stand-ins the constant N_A, where an enum has one, is the value the server
 * gives when the attribute does not apply. */
package com.ibm.cics.model;

public interface ICICSEnum {

	String name();

	/**
	 * Whether the constant is not a value a user can choose but one the server gives: N_A (does not
	 * apply) or a constant whose name starts with "_" (e.g. _UNSPECIFIED).
	 */
	default boolean isSpecialValue() {
		return "N_A".equals(name()) || name().startsWith("_"); //$NON-NLS-1$ //$NON-NLS-2$
	}
}
