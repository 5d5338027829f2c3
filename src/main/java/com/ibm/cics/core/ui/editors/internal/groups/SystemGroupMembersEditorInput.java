/*
 * Editable editor input for a system group's members, with two properties: group entries and
 * system entries. The constructor schedules one background job per map entry. Each job activates
 * its object set, waits for it and, on success, stores the members under the map key. Every
 * property is mutable and available, and the update provider is handed to the superclass.
 */
package com.ibm.cics.core.ui.editors.internal.groups;

import com.ibm.cics.core.ui.editors.AbstractExplorerEditorInput;
import com.ibm.cics.core.ui.editors.IUpdateProvider;
import com.ibm.cics.core.ui.editors.MultiListMembersPropertySource;
import com.ibm.cics.core.ui.editors.UpdateException;
import com.ibm.cics.core.ui.editors.internal.groups.system.SystemGroupTreeBinding;
import com.ibm.cics.core.ui.ops.internal.ActivateCICSObjectListJob;
import com.ibm.cics.model.ICICSObject;
import com.ibm.cics.model.ICICSObjectSet;

import java.util.List;
import java.util.Map;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.jobs.Job;

public class SystemGroupMembersEditorInput extends AbstractExplorerEditorInput {

	static final String COPYRIGHT = "Licensed Materials - Property of Example Corp. 5655-Y04 (c) Copyright Example Corp. 2013 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$

	public SystemGroupMembersEditorInput(Map<String, ICICSObjectSet<? extends ICICSObject>> factoryMap, IUpdateProvider updateProvider) {
		// Only these two ids are declared, while the jobs write under the map keys, so the keys
		// are expected to be these ids.
		super(new MultiListMembersPropertySource("Members", SystemGroupTreeBinding.GROUP_ENTRIES_ID, //$NON-NLS-1$
				SystemGroupTreeBinding.SYSTEM_ENTRIES_ID), updateProvider);
		
		for(Map.Entry<String, ICICSObjectSet<? extends ICICSObject>> entry : factoryMap.entrySet()) {
		
			new UpdateGroupMembersEditorInputJob(entry.getKey(), entry.getValue()).schedule();
		}
	}

	@Override
	public void update() throws UpdateException {
		super.update();
	}
	
	@Override
	protected boolean isMutableImpl(Object id) {
		return true;
	}
	
	/**
	 * Reports every property as available, even before its job has stored a value.
	 */
	@Override
	public boolean isAvailable(Object id) {
		return true;
	}
	
	private class UpdateGroupMembersEditorInputJob extends Job {

		private Object propertyId;

		private final ICICSObjectSet<?> objectSet;

		public UpdateGroupMembersEditorInputJob(Object id , ICICSObjectSet<?> objectSet) {
			super("Get group members"); //$NON-NLS-1$
			this.propertyId = id;
			this.objectSet = objectSet;
		}

		@Override
		protected IStatus run(IProgressMonitor monitor) {
			ActivateCICSObjectListJob listJob = new ActivateCICSObjectListJob(objectSet);
			listJob.schedule();
			try {
				// Waits for the list job inside this job; an interrupt returns CANCEL_STATUS
				// without setting the property.
				listJob.join();
			} catch (InterruptedException e) {
				return Status.CANCEL_STATUS;
			}
			// A result that is not OK is returned as it is and the property stays unset.
			if (listJob.getResult().getSeverity() != IStatus.OK) {
				return listJob.getResult();
			}

			List<? extends ICICSObject> members = listJob.getCICSObjects();
			internalSetPropertyValue(propertyId, members);
			
			return Status.OK_STATUS;
		}

	}
	
}
