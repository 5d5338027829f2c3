package com.ibm.cics.core.ui.editors.actions;

import com.ibm.cics.core.connections.ConnectionsPlugin;
import com.ibm.cics.core.connections.IConnectionService;
import com.ibm.cics.core.model.ContainerUtilities;
import com.ibm.cics.core.model.ICPSM;
import com.ibm.cics.core.model.ICoreObject;
import com.ibm.cics.core.ui.editors.EditorsActivator;
import com.ibm.cics.core.ui.editors.TypedObjectExplorerEditorInput;
import com.ibm.cics.eclipse.common.ViewHelper;
import com.ibm.cics.model.CICSActionException;
import com.ibm.cics.model.FilterExpression;
import com.ibm.cics.model.ICICSAttribute;
import com.ibm.cics.model.ICICSObject;
import com.ibm.cics.model.ICICSObjectContainer;
import com.ibm.cics.model.ICICSObjectReference;
import com.ibm.cics.model.ICICSType;
import com.ibm.cics.sm.comm.ICICSOperation;

import org.eclipse.core.runtime.IAdapterManager;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.MultiStatus;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.osgi.util.NLS;
import org.eclipse.swt.widgets.Display;

public class EditCICSObjectAction extends AbstractEditCICSObjectAction {

	static final String COPYRIGHT = "Licensed Materials" + " - Property of Examplesoft 5655-Y04 (c) Copyright Examplesoft Corp. 2009, 2014" + " All Rights Reserved." + " US Government Users Restricted Rights - Use, duplication or" + " disclosure restricted by GSA ADP Schedule Contract" + " with Examplesoft Corp."; //$NON-NLS-1$

		
	/**
	 * The CICSObject being edited.
	 */
	protected ICICSObject cicsObject;
	
	/**
	 * Returns the TypedObjectExplorerEditorInput for the object being edited.  The object will be refreshed before opening the editor.
	 */
	@Override
	public TypedObjectExplorerEditorInput getEditorInput() throws EditCICSObjectException {
		final ICICSObject latest;
		try {
			// A refresh failure here means neither a live nor a read-only copy could be produced,
			// so the error is logged and rethrown rather than falling back.
			latest = refresh(cicsObject);
		} catch (CICSActionException e) {
			MultiStatus status = new MultiStatus(EditorsActivator.ID, IStatus.OK, new IStatus[] {new Status(IStatus.WARNING, EditorsActivator.ID, e.getLocalizedMessage(), e)}, createWarningMessage_NoEditor(cicsObject), e);
			EditorsActivator.getDefault().getLog().log(status);
			throw new EditCICSObjectException(status);
		}
		// A null result means the refresh was refused or failed but the cached object is still
		// usable, so a read-only editor is opened on it.
		if (latest != null) {
			return EditCICSObjectHelper.createEditorInput(latest, true);
		}
		
		// Display the read-only warning to the user, but return a read-only editor
		Display.getDefault().asyncExec(new Runnable() {
			public void run() {
				ViewHelper.setDeferredStatusInformationMessage(createWarningMessage_ReadOnlyEditor(cicsObject));
			};
		});
		
		return EditCICSObjectHelper.createEditorInput(cicsObject, false);
	}
	
	/**
	 * Refresh the object and return something that can be opened in a view.  Will
	 * return null if the object cannot be refreshed.
	 * @param object the object to refresh
	 */
	private <O extends ICICSObject> ICICSObject refresh(O object) throws CICSActionException  {
		// Offline objects are resolved through a live connection; online ones are re-read through
		// their own reference.
		if (ContainerUtilities.isOffline(object)) {
			return getOnline(object);
		}
		
		return refreshOnline(object);
	}

	/**
	 * Attempt to refresh an online object
	 * @param object
	 */
	private <O extends ICICSObject> ICICSObject refreshOnline(O object) {
		// Resolve the object again through its own reference
		ICoreObject coreObject = (ICoreObject)object;
		ICPSM cpsm = coreObject.getCPSM();
		// Without GET permission the object cannot be re-read, so only a warning is logged and
		// null makes the caller open it read-only.
		if (cpsm.checkPermission(ICICSOperation.GET, object.getObjectType())) {
			try {
				return object.getCICSObjectReference().resolve();
			} catch (CICSActionException e) {
				// The error is logged rather than rethrown so the caller falls back to a read-only
				// editor.
				EditorsActivator.getDefault().getLog().log(new MultiStatus(EditorsActivator.ID, IStatus.OK, new IStatus[] {new Status(IStatus.WARNING, EditorsActivator.ID, e.getLocalizedMessage(), e)}, createWarningMessage_ReadOnlyEditor(object), null));
			}
		} else {
			EditorsActivator.getDefault().getLog().log(new Status(IStatus.WARNING, EditorsActivator.ID, IStatus.OK, createWarningMessage_ReadOnlyEditor(object), null));
		}
		
		return null;
	}

	/**
	 * Attempt to re-get an online version of what could be an offline object
	 * @param object
	 */
	private <O extends ICICSObject> ICICSObject getOnline(O object) throws CICSActionException {
		IConnectionService connectionService = ConnectionsPlugin.getDefault().getConnectionService();
		// Both a missing connection service and a missing system management connection mean there
		// is no live source for the object.
		if (connectionService == null) {
			throw new IllegalStateException(com.ibm.cics.core.ui.editors.Messages.getString("EditCICSObjectAction.not.connected")); //$NON-NLS-1$
		}
		
		ICPSM cpsm = (ICPSM)connectionService.getConnectable("com.ibm.cics.sm.connection"); //$NON-NLS-1$
		if (cpsm == null) {
			throw new IllegalStateException(com.ibm.cics.core.ui.editors.Messages.getString("EditCICSObjectAction.not.connected")); //$NON-NLS-1$
		}
		
		ICICSObjectReference<O> reference = object.getCICSObjectReference();
		ICICSObjectContainer<? super O> online = ContainerUtilities.toOnline(reference.getCICSContainer(), cpsm);
		// The offline reference keeps its identity and attributes while resolve goes through the
		// online container.
		final ICICSObjectReference<?> newRef = new CrossContainerCICSObjectReference<O>(reference, online);
		return newRef.resolve();
	}
	
	/**
	 * Wraps an object reference which has been redirected from a real container
	 * to use a slightly different container.  Usually used as a way to get an 
	 * online version of a reference that's offline.  Can only redirect reads 
	 *
	 * @param <O>
	 */
	private final class CrossContainerCICSObjectReference<O extends ICICSObject> implements ICICSObjectReference<O> {
		private final ICICSObjectReference<O> reference;
		private final ICICSObjectContainer<? super O> online;

		private CrossContainerCICSObjectReference(ICICSObjectReference<O> o, ICICSObjectContainer<? super O> online) {
			this.reference = o;
			this.online = online;
		}
		
		public int compareTo(ICICSObjectReference<?> o) {
			return reference.compareTo(o);
		}
		public ICICSType<O> getCICSType() {
			return reference.getCICSType();
		}
		public <V> V getAttributeValue(ICICSAttribute<V> attribute) {
			return reference.getAttributeValue(attribute);
		}
		public ICICSObjectContainer<? super O> getCICSContainer() {
			return online;
		}
		public String getDescription() {
			return reference.getDescription();
		}
		public O resolve() throws CICSActionException {
			return online.resolve(this);
		}
		/**
		 * If actually asked to delete, delete the original object
		 */
		public void delete() throws CICSActionException {
			reference.delete();
		}
		public FilterExpression getFilterExpression() {
			return reference.getFilterExpression();
		}

	}

	public void selectionChanged(IAction action, ISelection selection) {
		// Only the first element of a multiple selection is edited; an empty or null selection
		// clears the target.
		if (selection != null && !selection.isEmpty()) {
			Object selectionElement = ((StructuredSelection)selection).getFirstElement();
			if (selectionElement instanceof ICICSObject) {
				cicsObject = (ICICSObject) selectionElement;
			} else {
				IAdapterManager adapterManager = Platform.getAdapterManager();
				// Elements that are not CICS objects are adapted; if no adapter exists the target
				// becomes null.
				cicsObject = (ICICSObject) adapterManager.getAdapter(selectionElement, ICICSObject.class);
			}
		} else {
			cicsObject = null;
		}
	}
	
	private static String createWarningMessage_ReadOnlyEditor(ICICSObject object) {
		return NLS.bind(com.ibm.cics.core.ui.editors.Messages.getString("Action.retrieve.failed"),  //$NON-NLS-1$
						com.ibm.cics.core.ui.Messages.getTableDescription(object.getObjectType().getResourceTableName()),
						object.getName());
	}
	private static String createWarningMessage_NoEditor(ICICSObject object) {
		return NLS.bind(com.ibm.cics.core.ui.editors.Messages.getString("Action.retrieve.failed.nobackup"),  //$NON-NLS-1$
				com.ibm.cics.core.ui.Messages.getTableDescription(object.getObjectType().getResourceTableName()),
				object.getName());
	}


}
