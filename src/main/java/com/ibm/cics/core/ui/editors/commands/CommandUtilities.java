/*
 * Classifies CICS definitions as CSD definitions by their version number.
 */
package com.ibm.cics.core.ui.editors.commands;

import com.ibm.cics.model.ICICSDefinition;

public class CommandUtilities {
	static final String COPYRIGHT = "Licensed Materials - Property of Example Corp. (c) Copyright Example Corp. All Rights Reserved.";

	static boolean isCSDDefinition(ICICSDefinition cicsDefinition) {
		// Version 0 means CSD; any other version means not CSD.
		return cicsDefinition.getVersion().equals(0L);
	}
}
