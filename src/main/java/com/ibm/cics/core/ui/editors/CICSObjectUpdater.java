/*
 * Wraps one CICS object so an editor can check whether it may be changed, save pending attribute
 * changes, and reload it. refresh fetches a fresh copy by primary key, copies every attribute held
 * in the old object's record onto the new record, then swaps it into cicsObject. update sends the
 * mutable object through the CPSM and also swaps in the result. Both return a filtered property
 * source over the new object and turn system manager failures into an UpdateException through
 * createUpdateException. getName, getTooltip and matches always read the latest cicsObject, so
 * their answers follow each refresh or update.
 */
package com.ibm.cics.core.ui.editors;

import com.ibm.cics.core.model.CICSSystemManagerException;
import com.ibm.cics.core.model.CICSTypesRegistry;
import com.ibm.cics.core.model.ICPSM;
import com.ibm.cics.core.model.ICoreObject;
import com.ibm.cics.core.model.mutable.IMutableCoreObject;
import com.ibm.cics.core.ui.ExceptionMessageHelper;
import com.ibm.cics.core.ui.actions.GetExecutionDelegate;
import com.ibm.cics.core.ui.editors.actions.EditCICSObjectHelper;
import com.ibm.cics.core.ui.editors.internal.FilteredPropertySource;
import com.ibm.cics.core.ui.properties.CICSTypePropertySource;
import com.ibm.cics.core.ui.properties.ICICSObjectPropertySource;
import com.ibm.cics.core.ui.properties.ITypedObjectPropertySource;
import com.ibm.cics.model.ICICSAttribute;
import com.ibm.cics.model.ICICSObject;
import com.ibm.cics.model.ICICSObjectReference;
import com.ibm.cics.model.ICICSType;
import com.ibm.cics.sm.comm.ICICSOperation;
import com.ibm.cics.sm.comm.IMutableSMConnectionRecord;
import com.ibm.cics.sm.comm.IPrimaryKey;
import com.ibm.cics.sm.comm.ISMUpdateException;
import com.ibm.cics.sm.comm.SMConnectionRecord;
import com.ibm.cics.sm.comm.SMUpdateConflictException;

import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.ui.views.properties.IPropertySource;

/**
 * Base class for {@link IUpdateProvider}s that edit/save CICS objects
 * internally to CICS Explorer.
 *
 */
public class CICSObjectUpdater implements IUpdateProvider {

	static final String COPYRIGHT =
		"Licensed Materials - Property of Examplesoft " +
		"5655-Y04 " + //$NON-NLS-1$
		"(c) Copyright Examplesoft 2009, 2015 " + //$NON-NLS-1$
		"All Rights Reserved. " +
		"US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Examplesoft."; //$NON-NLS-1$
	
	/**
	 * Thrown by refresh when the lookup by type and key finds nothing; its status carries the
	 * missing-object message built by createMissingStatus.
	 */
	class ObjectMissingException extends UpdateException {

		public ObjectMissingException(ICICSType<?> type, IPrimaryKey key) {
			super(createMissingStatus(type, key));
		}
	}
	/**
	 * Replaced by refresh and update. Other methods cast it to ICoreObject, and refresh and update
	 * also cast it to IMutableCoreObject.
	 */
	protected ICICSObject cicsObject;

	/**
	 * Fixed at construction; isUpdateable always answers false while this is false.
	 */
	private final boolean mutable;

	public CICSObjectUpdater(ICICSObject cicsObject, boolean mutable) {
		this.cicsObject = cicsObject;
		this.mutable = mutable;
	}

	public String getTypeHelpContextId() {
		CICSTypePropertySource typeWrapper = new CICSTypePropertySource(cicsObject.getObjectType());
		return typeWrapper.getTypeHelpContextId();
	}
	
	/**
	 * The CPSM is asked for UPDATE permission only when the flag is set and the object is an
	 * IMutableCoreObject; otherwise the answer is false without asking it.
	 */
	public boolean isUpdateable() {
		// can only be modified if mutable and the update permission is granted
		return (mutable && (cicsObject instanceof IMutableCoreObject)) ? ((ICoreObject)cicsObject).getCPSM().checkPermission(ICICSOperation.UPDATE, cicsObject) : false;
	}

	/**
	 * Overridden to refresh the target, and attempt to record all attributes
	 * from the current editor.
	 */
	public IPropertySource refresh() throws UpdateException {
		IPrimaryKey key = (IPrimaryKey)((ICoreObject)cicsObject).getAdapter(IPrimaryKey.class);		
		ICPSM cpsm = ((ICoreObject)cicsObject).getCPSM();
		ICICSType<? extends ICICSObject> cicsType = cicsObject.getObjectType();
		try {
		ICICSObject newCICSObject = cpsm.get2(cicsType, key);	
			
		// A null result means no object of this type now exists under the key.
		if (newCICSObject == null) {
			// May have been deleted or we may not have access permission
			throw new ObjectMissingException(cicsType, key);
		}
		
		IMutableCoreObject newCoreObject = (IMutableCoreObject)((ICoreObject)newCICSObject).getAdapter(IMutableCoreObject.class);
		
		SMConnectionRecord oldRecord = ((IMutableCoreObject)cicsObject).getRecord();
		IMutableSMConnectionRecord newRecord = (IMutableSMConnectionRecord)newCoreObject.getRecord();
						
		// Each attribute name held in the old record is copied with its value onto the fetched
		// record, so changes not yet saved carry over. For example, an old record holding one
		// changed attribute makes the new object carry that value instead of the fetched one.
		Iterator<?> iterator = oldRecord.iterator();
				
		while (iterator.hasNext()) {
			String cicsName = (String)iterator.next();
			newRecord.set(cicsName, oldRecord.get(cicsName));
		}
		
		// The swap happens after the copy, so a later update sends the merged record.
		cicsObject = newCoreObject;

		ICICSObjectPropertySource propertySource = EditCICSObjectHelper.createPropertySource(cicsObject, true);
		
		ITypedObjectPropertySource filteredPropertySource = new FilteredPropertySource(propertySource);
		
		return new TypedObjectPropertySourceWithAttributesAsIds(filteredPropertySource);
		
		} catch (CICSSystemManagerException ex) {
			// Only CICSSystemManagerException is converted. An ObjectMissingException thrown above
			// is not a CICSSystemManagerException, so it passes through unchanged.
			throw createUpdateException(ex);
		}
	}
	
	/**
	 * Apply any changes on the content model to the target CICSObject.
	 * 
	 * @throws UpdateException 
	 */
	public IPropertySource update() throws UpdateException {
		// This throws an unchecked exception rather than an UpdateException, so callers should
		// check isUpdateable first.
		if (!isUpdateable()) {
			throw new UnsupportedOperationException();
		}
		IMutableCoreObject mutableCoreObject = (IMutableCoreObject) cicsObject;
		SMConnectionRecord connectionRecord = mutableCoreObject.getRecord();
		
		// An empty record means nothing was changed. The CPSM is then not contacted, cicsObject
		// stays as it was, and null is returned.
		if (connectionRecord.iterator().hasNext()) {
			// if have modifications
			try {
				ICPSM cpsm = mutableCoreObject.getCPSM();
				
				// The object the CPSM returns replaces the edited one, so its record no longer
				// holds the changes just sent.
				cicsObject = cpsm.update(mutableCoreObject);

				ICICSObjectPropertySource propertySource = EditCICSObjectHelper.createPropertySource(cicsObject, true);
				
				ITypedObjectPropertySource filteredPropertySource = new FilteredPropertySource(propertySource);
				
				return new TypedObjectPropertySourceWithAttributesAsIds(filteredPropertySource);
			} catch (CICSSystemManagerException ex) {
				throw createUpdateException(ex);
			}
		}
		return null;
	}


	/**
	 * The status always comes from the helper for this object's type. A conflict cause gives an
	 * UpdateConflictException with no per-attribute errors. An ISMUpdateException with errors
	 * attaches each error's server response together with the attributes it names. Any other cause
	 * gives a plain UpdateException carrying only the overall status.
	 */
	private UpdateException createUpdateException(CICSSystemManagerException ex) {
	
		List<ISMUpdateException.IError> smErrors = null;
		Throwable e = ex.getCause();
		IStatus status = ExceptionMessageHelper.getStatus(ex, cicsObject.getObjectType(),IStatus.ERROR);
		if(e instanceof SMUpdateConflictException){
			return new UpdateConflictException(status);
		}
		
		UpdateException updateEx = new UpdateException(status);

		if (e instanceof ISMUpdateException) {
			ISMUpdateException smUpdateException = (ISMUpdateException)e;
			if (smUpdateException.hasErrors()) {
				for (ISMUpdateException.IError error : smUpdateException.getErrors()) {
					Set<ICICSAttribute<?>> attributesInError = attributesInError(error);
					updateEx.addPropertyError(error.getServerResponse(),attributesInError);
				}
				return updateEx;
			}
		}
		return updateEx; // otherwise just report the overall error
	}
	
	/**
	 * Extract the attributes named in an error used by updateEx
	 * @param error
	 * @return set of ICICAttributes named by name
	 */
	protected static Set<ICICSAttribute<?>> attributesInError(ISMUpdateException.IError error) {
		// The set is empty when the error has no resource type or the registry does not know it,
		// and names the type does not know are skipped. For example, an error naming two
		// attributes, only one of which the type knows, gives a set of one.
		Set<ICICSAttribute<?>> result = new HashSet<ICICSAttribute<?>>();
		List<String> attributenames = error.getAttributeNames();
		String resourceType = error.getResourceType();
		
		if(resourceType == null){
			return result;
		}
		
		ICICSType<?> cicsType = CICSTypesRegistry.findForResourceTableName(resourceType);
		if (cicsType != null) {
			for (String name : attributenames) {
				ICICSAttribute<?> attribute = cicsType.findAttributeByCicsName(name);
				if (attribute !=null) {
					result.add(attribute);
				}
			}
		}
		
		return result;
	}
	
	public String getName() {
		return cicsObject.getName();
	}
	
	public String getTooltip() {
		// A core object gets a message built from its type description, name and context or scope
		// name; any other object gets just its name.
		if (cicsObject instanceof ICoreObject) {
			String tooltip = Messages.getString("CICSObjectUpdater.objectDescription",//$NON-NLS-1$
					ExceptionMessageHelper.getTypeDescription(cicsObject.getObjectType()),
					getName(),
					ExceptionMessageHelper.getContextOrScopeNameFor((ICoreObject)cicsObject));
			return tooltip;
		} else {
			return getName();
		}
	}

	/* (non-Javadoc)
	 * @see com.ibm.cics.core.ui.editors.IUpdateProvider#matches(com.ibm.cics.core.ui.editors.IUpdateProvider)
	 */
	public boolean matches(IUpdateProvider updateProvider) {
		// Updaters match only when their runtime classes are equal, their object types are the
		// same instance, and their object references are equal. The casts assume both wrap
		// ICoreObjects.
		if (updateProvider.getClass().equals(this.getClass())) {
			CICSObjectUpdater thatUpdateProvider = (CICSObjectUpdater) updateProvider;
			ICoreObject thisCoreObject = (ICoreObject)this.cicsObject;
			ICoreObject otherCoreObject = (ICoreObject)thatUpdateProvider.cicsObject;
			ICICSType<?> thisType = this.cicsObject.getObjectType();
			ICICSType<?> otherType = thatUpdateProvider.cicsObject.getObjectType();
			if (thisType != otherType) {
				return false;
			}
			ICICSObjectReference<?> thisOR = (ICICSObjectReference<?>)thisCoreObject.getAdapter(ICICSObjectReference.class);
			ICICSObjectReference<?> otherOR = (ICICSObjectReference<?>)otherCoreObject.getAdapter(ICICSObjectReference.class);
			return thisOR.equals(otherOR);
		}
		
		return false;
	}
	
	/**
	 * Static so that ObjectMissingException can call it inside its super constructor call, before
	 * any instance exists.
	 */
	private static IStatus createMissingStatus(ICICSType<?> type, IPrimaryKey key) {
		return new Status(IStatus.ERROR, EditorsActivator.ID, GetExecutionDelegate.getMissingMessage(type, key));
	}	


}
