/*
 * Callback contract for a member-list lookup on z/OS data sets: it reports messages for a named
 * data set with a message type, signals when the search ends, and delivers new member lists
 * together with earlier selections and a member-box state.
 */
package com.ibm.cics.core.ui.ops.delegates;

import java.util.List;

public interface ZosDataSetCheckListener {

static final String COPYRIGHT = "Licensed Materials - Property of IBM 5655-Y04 " //$NON-NLS-1$
			+ "(c) Copyright IBM Corp. 2021 All Rights Reserved. US Government Users Restricted " //$NON-NLS-1$
			+ "Rights - Use, duplication or disclosure " //$NON-NLS-1$
			+ "restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$
			
	void eventOccurred(String dsName, String errorMsg, GetMemberListJob.MessageType messageType);

	void searchComplete();

	void memberListUpdate(List<String> memberList, List<String> oldSelectedMembers, GetMemberListJob.MemberBoxState memberBoxState);

}
