/*
 * Read-only editor input that fills its member properties in the background. Each constructor
 * builds a property source, then schedules jobs that activate an object set, wait for it and store
 * the resulting objects as a property value. The map constructor creates one property and one job
 * per map key, and the single-set constructor uses the included-groups id. Every property reports
 * itself as not mutable.
 */
package com.ibm.cics.core.ui.editors.internal.groups;

import com.ibm.cics.core.ui.editors.AbstractExplorerEditorInput;
import com.ibm.cics.core.ui.editors.ImmutableCICSObjectUpdater;
import com.ibm.cics.core.ui.editors.ListMembersPropertySource;
import com.ibm.cics.core.ui.editors.MultiListMembersPropertySource;
import com.ibm.cics.core.ui.ops.internal.ActivateCICSObjectListJob;
import com.ibm.cics.model.ICICSObject;
import com.ibm.cics.model.ICICSObjectSet;

import java.util.List;
import java.util.Map;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.jobs.Job;

public class ImmutableGroupMembersEditorInput extends AbstractExplorerEditorInput {

	static final String COPYRIGHT = "Licensed Materials - Property of Example Corp. 5655-Y04 (c) Copyright Example Corp. 2013 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$

	public ImmutableGroupMembersEditorInput(Map<String, ICICSObjectSet<?>> membersListFactory, ICICSObject object) {
		// Property ids come from the map keys, which are the same keys the jobs below write to.
		super(new MultiListMembersPropertySource("Members", membersListFactory.keySet().toArray(new String[0])), new ImmutableCICSObjectUpdater(object)); //$NON-NLS-1$
		
		for(Map.Entry<String, ICICSObjectSet<?>> entry : membersListFactory.entrySet()) {
		
			new UpdateGroupMembersEditorInputJob(entry.getKey(), entry.getValue()).schedule();
		}
	}

	public ImmutableGroupMembersEditorInput(ICICSObjectSet<?> membersListFactory, ICICSObject object) {
		super(new ListMembersPropertySource(object.getName(), null, "Members"), new ImmutableCICSObjectUpdater(object)); //$NON-NLS-1$

		// Writes to INCLUDED_GROUPS_ID, the property id that ListMembersPropertySource is expected
		// to expose.
		new UpdateGroupMembersEditorInputJob(ListMembersPropertySource.INCLUDED_GROUPS_ID, membersListFactory).schedule();
		
	}
	
	@Override
	protected boolean isMutableImpl(Object id) {
		return false;
	}
	
	/**
	 * Loads one object set and publishes its members under propertyId.
	 */
	private class UpdateGroupMembersEditorInputJob extends Job {

		private Object propertyId;

		private final ICICSObjectSet<?> objectSet;

		public UpdateGroupMembersEditorInputJob(Object id , ICICSObjectSet<?> objectSet) {
			super("Get group members"); //$NON-NLS-1$
			this.propertyId = id;
			this.objectSet = objectSet;
		}

		@SuppressWarnings("rawtypes")
		@Override
		protected IStatus run(IProgressMonitor monitor) {
			ActivateCICSObjectListJob listJob = new ActivateCICSObjectListJob(objectSet);
			listJob.schedule();
			try {
				// Blocks this background job until the list job finishes; an interrupt returns
				// CANCEL_STATUS and stores nothing.
				listJob.join();
			} catch (InterruptedException e) {
				return Status.CANCEL_STATUS;
			}
			// Any severity other than OK, a warning included, becomes this job's result and the
			// property is not set.
			if (listJob.getResult().getSeverity() != IStatus.OK) {
				return listJob.getResult();
			}

			List<? extends ICICSObject> members = listJob.getCICSObjects();
			internalSetPropertyValue(propertyId, members);
			
			return Status.OK_STATUS;
		}

	}
}
