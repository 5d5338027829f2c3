/*
 * Orders variable scopes by precedence first and, when precedences are equal, by project, using
 * each value's own compareTo.
 */
package com.ibm.cics.core.ui.editors;

import com.ibm.cics.bundle.core.IVariableScope;

import java.util.Comparator;

public class ScopeComparator implements Comparator<IVariableScope> {

	static final String COPYRIGHT =
		"Licensed Materials - Property of IBM " +
		"5655-Y04 (c) Copyright IBM Corp. 2015 " +
		"All Rights Reserved. US Government Users Restricted Rights - " +
		"Use, duplication or disclosure restricted by GSA ADP Schedule " +
		"Contract with IBM Corp."; //$NON-NLS-1$
	
	public int compare(IVariableScope o1, IVariableScope o2) {
		int compare = o1.getPrecedence().compareTo(o2.getPrecedence());
		// Project only breaks ties, so two scopes with the same precedence sort by project, and
		// otherwise precedence alone decides.
		if (compare == 0) {
			compare = o1.getProject().compareTo(o2.getProject());
		}
		return compare;
	}

}
