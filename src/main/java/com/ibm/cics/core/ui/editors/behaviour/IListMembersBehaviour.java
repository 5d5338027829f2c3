package com.ibm.cics.core.ui.editors.behaviour;

import java.util.List;

/**
 * A behaviour which controls have if they support undoable list membership.
 */
public interface IListMembersBehaviour extends IUndoableControl {

	static final String COPYRIGHT = "Licensed Materials - Property of Example 5655-Y04 (c) Copyright Example Corp. 2009, 2011 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	/**
	 * Sent to the control's listener after a list change; members holds the items added or
	 * removed, or the full new list for SET.
	 */
	public class ListModificationEvent implements UndoableControlEvent {
		
		public enum ModificationType {
			ADD,
			REMOVE,
			SET
		}
		
		public final ModificationType type;
		public final List<Object> members;
		
		public ListModificationEvent(ModificationType type, List<Object> members) {
			this.type = type;
			this.members = members;
		}
		
	}
	
	/**
	 * Replace all init list members
	 */
	void setIncluded(List<Object> included);
	
	/**
	 * Get all the included list members
	 */
	List<Object> getIncluded();
	
	/**
	 * Add items to the list
	 */
	void add(List<Object> moveRight);

	/**
	 * Remove all the specified items from the include list
	 */
	void remove(List<Object> moveLeft);

	
}
