/*
 * Converts a list of group entries into a list of references using the given adapter, keeping each
 * result at the same position as its entry.
 */
package com.ibm.cics.core.ui.editors.internal.groups;

import java.util.ArrayList;
import java.util.List;

public class GroupMemberListBindingUtility {

	static final String COPYRIGHT = 
		"Licensed Materials - Property of Sample Vendor 5655-Y04 (c) Copyright Sample Vendor Ltd. 2013 All Rights Reserved. US Government Users Restricted Rights - Use,"
			+ " duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor Ltd."; //$NON-NLS-1$

	
	public static List<?> adaptGroupEntriesToReferences(GroupEntryAdapter adapter, List<?> entries) {
		// A null list yields null rather than an empty list; an empty list yields a new empty
		// list.
		if (entries != null) {
			List<Object> groupEntryReferences = new ArrayList<Object>();
			for (Object entry : entries) {
				Object reference = adapter.adaptGroupEntry(entry);
				// Each adapter result is added as returned, so the output size always equals the
				// input size.
				groupEntryReferences.add(reference);
			}
			return groupEntryReferences;
		}
		return null;
	}
}
