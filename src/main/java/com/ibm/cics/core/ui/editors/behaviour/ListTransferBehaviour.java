package com.ibm.cics.core.ui.editors.behaviour;

import java.util.List;

/**
 * The list transfer behaviour manages two list members behaviours: items removed from one list are added to the
 * other list.
 */
public class ListTransferBehaviour extends AbstractControl {
	
	static final String COPYRIGHT = "Licensed Materials - Property of Example 5655-Y04 (c) Copyright Example Corp. 2009, 2011 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
	
	/**
	 * Listens to one list and adds whatever is removed from it to the other list.
	 */
	private class ListTransferListener extends UndoableControlAdapter {
				
		private final IListMembersBehaviour toList;
		
		public ListTransferListener(IListMembersBehaviour toList) {
			super();
			this.toList = toList;
		}

		/**
		 * Operation performed on lists 1 or 2. 
		 */
		@Override
		public void operationPerformed(UndoableControlEvent e) {
			if (e instanceof IListMembersBehaviour.ListModificationEvent) {
				IListMembersBehaviour.ListModificationEvent event = (IListMembersBehaviour.ListModificationEvent) e;
				// The flag stops the add to the other list from being treated as a fresh transfer,
				// and keeps its event from being passed on while the move is under way.
				if (event.type == IListMembersBehaviour.ListModificationEvent.ModificationType.REMOVE && !suppressOperationPerformed) {
						// Move the removed items to the other list
					try {
						suppressOperationPerformed = true;
						List<Object> removedObjects = event.members;
						toList.add(removedObjects);
					} finally {
						suppressOperationPerformed = false;
					}
				}
			}
			// Every change on either list, including suppressed ones, is forwarded with a null
			// event; the override drops it while the flag is set.
			notifyOperationPerformed(null);
		}
		
	}

	/**
	 * During operations like setting the lists or adding to a member list which is moved to opposite list, we must not 
	 * fire events because the notifyOperationPerformed is called within these methods.
	 */				
	boolean suppressOperationPerformed = false;
	
	private final IListMembersBehaviour list1;
	
	private final IListMembersBehaviour list2;

	public ListTransferBehaviour(IListMembersBehaviour list1, IListMembersBehaviour list2) {
		this.list1 = list1;
		this.list2 = list2;
		// Each list's listener moves to the opposite list, so removing from either one transfers
		// items across.
		list1.setListener(new ListTransferListener(list2));
		list2.setListener(new ListTransferListener(list1));
	}

	public void setLists(List<Object> list1, List<Object> list2) {
		try {
			// Both lists are set with events suppressed, then a single notification is sent once
			// both are in place.
			suppressOperationPerformed = true;
			this.list1.setIncluded(list1);
			this.list2.setIncluded(list2);
		} finally {
			suppressOperationPerformed = false;
		}
		notifyOperationPerformed(null);
	}
	
	public List<Object> getList1() {
		return list1.getIncluded();
	}
	
	public List<Object> getList2() {
		return list2.getIncluded();
	}

	protected void notifyOperationPerformed(UndoableControlEvent e) {
		if (!suppressOperationPerformed) {
			super.notifyOperationPerformed(e);
		}
	}

	@Override
	protected void updateEnablement() {
		list1.setEnabled(isEnabled());
		list2.setEnabled(isEnabled());
	}

}
