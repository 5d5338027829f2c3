/*
 * Runs as a background Eclipse job that lists the members of a z/OS data set and reports to a
 * ZosDataSetCheckListener. run reads the history entries recorded for the data set, then fetches
 * the data set's entries over the connection. It splits the member names into a high-priority
 * list, made of history entries that are still members in reverse order, and a low-priority list
 * of the remaining members. Messages and results go through eventOccurred and memberListUpdate.
 * searchComplete is called in every path through the finally block, and cancellation is checked
 * after each slow step.
 */
package com.ibm.cics.core.ui.ops.delegates;

import com.ibm.cics.common.util.Debug;
import com.ibm.cics.core.comm.ConnectionException;
import com.ibm.cics.core.ui.editors.BatchedRepositoryHistoryTable;
import com.ibm.cics.zos.comm.ZOSFileNotFoundException;
import com.ibm.cics.zos.model.DataEntry;
import com.ibm.cics.zos.model.DataPath;
import com.ibm.cics.zos.model.IZOSConnectable;
import com.ibm.cics.zos.model.Member;
import com.ibm.cics.zos.model.PermissionDeniedException;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.jobs.Job;

/**
 * Job that retrieves members from a data set in a background thread.
 */
public class GetMemberListJob extends Job {

	static final String COPYRIGHT = "Licensed Materials - Property of IBM 5655-Y04 (c) Copyright IBM Corp. 2021 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$
	
	/**
	 * Tells the listener whether the member selection control should be usable after an update.
	 */
	enum MemberBoxState { DISABLED, ENABLED };
	enum MessageType { ERROR, INFO };

	private static final Debug DEBUG = new Debug(GetMemberListJob.class);

	private ZosDataSetCheckListener listener;
	private IZOSConnectable zosConnection;
	private String dataSetText;
	private BatchedRepositoryHistoryTable history;


	public GetMemberListJob(IZOSConnectable connection, BatchedRepositoryHistoryTable history, String dataSet, ZosDataSetCheckListener listener) {
		super(com.ibm.cics.core.ui.editors.Messages.getString("CICSSubmitBatchRepDelegate.searchingForMembers")); //$NON-NLS-1$

		this.history = history;
		this.listener = listener;
		zosConnection = connection;
		dataSetText = dataSet;
	}

	@Override
	protected IStatus run(IProgressMonitor monitor) {	
		DEBUG.enter("run", monitor);
		
		try {

			// History is read before the first cancellation check, so a cancelled job still pays
			// for this lookup.
			String[] historyArray = history.getArray(dataSetText);
			
			if (monitor.isCanceled()) {
				return Status.CANCEL_STATUS;
			}

			listener.eventOccurred(com.ibm.cics.core.ui.editors.Messages.getString("CICSSubmitBatchRepDelegate.searchingForMembersForDataSet"), dataSetText, MessageType.INFO); //$NON-NLS-1$
			try {
				List<DataEntry> dataEntries = zosConnection.getDataSetEntries(new DataPath(dataSetText));

				if (monitor.isCanceled()) {
					return Status.CANCEL_STATUS;
				}
				// An empty data set yields a DISABLED update with null lists, so the listener must
				// accept nulls.
				if (!dataEntries.isEmpty()) {
					// Only the first entry is tested. If it is not a Member an error is reported,
					// but processing continues, and the conversion below drops non-member entries.
					if (!(dataEntries.get(0) instanceof Member)) {
						listener.eventOccurred(com.ibm.cics.core.ui.editors.Messages.getString("CICSSubmitBatchRepDelegate.datasetNameMustHaveAnotherQualifier"), dataSetText, MessageType.ERROR);
					}
					List<String> memberList = convertDataEntryListToMemberNameList(dataEntries);
					List<String> highPriority = createHighPriorityList(historyArray, memberList);

					List<String> lowPriority = createLowPriorityList(highPriority, memberList);

					listener.memberListUpdate(highPriority, lowPriority, MemberBoxState.ENABLED);
				} else {
					listener.memberListUpdate(null, null, MemberBoxState.DISABLED);
					// Returning here still runs the finally block, so searchComplete is called.
					return Status.OK_STATUS;
				}		
			}catch (PermissionDeniedException | ConnectionException e) {
				DEBUG.event("run", e);
				if (monitor.isCanceled()) {
					return Status.CANCEL_STATUS;
				}
				// A missing file is reported as an invalid data set; any other permission or
				// connection failure is reported as "could not access".
				if (e instanceof ZOSFileNotFoundException) {
					listener.eventOccurred(com.ibm.cics.core.ui.editors.Messages.getString("CICSSubmitBatchRepDelegate.invalidDataSet"), dataSetText, MessageType.ERROR);
				}
				else {
					listener.eventOccurred(com.ibm.cics.core.ui.editors.Messages.getString("CICSSubmitBatchRepDelegate.couldNotAccess"), dataSetText, MessageType.ERROR);
				}
			}

		}finally{
			listener.searchComplete();
			DEBUG.exit("run", monitor.isCanceled());
		}		
		// Reached after an update or a caught failure; a cancel that happened during the call
		// still yields CANCEL_STATUS.
		return monitor.isCanceled() ? Status.CANCEL_STATUS : Status.OK_STATUS;
	}

	/**
	 * Example: history [A, B, C, D] and members [B, D, E]. The unwanted list is [A, C], leaving
	 * [B, D], which is reversed to [D, B]. removeAll drops every copy of an unwanted name, while
	 * repeated valid names stay repeated.
	 */
	private List<String> createHighPriorityList(String[] historyArray, List<String> memberNameList) {
		List<String> highPriorityList = new ArrayList<String>(Arrays.asList(historyArray));				
		List<String> unwantedHistoryList = new ArrayList<String>();
		unwantedHistoryList.addAll(highPriorityList);				
		unwantedHistoryList.removeAll(memberNameList);
		highPriorityList.removeAll(unwantedHistoryList);
		Collections.reverse(highPriorityList);
		return highPriorityList;
	}

	/**
	 * Continuing the example, members [B, D, E] minus [D, B] give [E], in the original member
	 * order.
	 */
	private List<String> createLowPriorityList(List<String> highPriority, List<String> memberNameList) {
		List<String> lowPriority = new ArrayList<String>(memberNameList);					
		lowPriority.removeAll(highPriority);
		return lowPriority;
	}

	/**
	 * Keeps only Member entries, in the order returned; other entry kinds are skipped.
	 */
	private List<String> convertDataEntryListToMemberNameList(List<DataEntry> dataEntries){
		List<String> memberNameList = new ArrayList<String>();
		for (DataEntry dataEntry : dataEntries) {
			if (dataEntry instanceof Member) {
				memberNameList.add(dataEntry.getName());
			}
		}
		return memberNameList;
	}
}
