/*
 * Update provider for objects that cannot be edited: isUpdateable is false, and update and refresh
 * do nothing but return null. It supplies a name, a tooltip and a help context id from the object
 * and its type. It matches another provider of exactly the same class whose object has the same
 * type and an equal object reference.
 */
package com.ibm.cics.core.ui.editors;

import com.ibm.cics.core.model.ICoreObject;
import com.ibm.cics.core.ui.ExceptionMessageHelper;
import com.ibm.cics.core.ui.properties.CICSTypePropertySource;
import com.ibm.cics.model.ICICSObject;
import com.ibm.cics.model.ICICSObjectReference;
import com.ibm.cics.model.ICICSType;

import org.eclipse.ui.views.properties.IPropertySource;

/**
 * Creates an update provider for an immutable {@link ICICSObject}
 * 
 * 
 */
public class ImmutableCICSObjectUpdater implements IUpdateProvider {

	/**
	 * The name, type and object reference used by every other method come from this object.
	 */
	protected ICICSObject cicsObject;

	/**
	 * Construct an updater based on a {@link ICICSObject}
	 * 
	 * @param cicsObject
	 *            the object to provide updates for
	 */
	public ImmutableCICSObjectUpdater(ICICSObject cicsObject) {
		this.cicsObject = cicsObject;
	}

	public String getTypeHelpContextId() {
		// The help context id comes from a property source built around the object's type alone.
		CICSTypePropertySource typeWrapper = new CICSTypePropertySource(cicsObject.getObjectType());
		return typeWrapper.getTypeHelpContextId();
	}
	
	public boolean isUpdateable() {
		return false;
	}

	public IPropertySource update() throws UpdateException {
		return null;
	}

	public IPropertySource refresh() throws UpdateException {
		return null;
	}

	public String getName() {
		return cicsObject.getName();
	}

	public String getTooltip() {
		if (cicsObject instanceof ICoreObject) {			
			// An ICoreObject's tooltip combines its type description, its name and its context or
			// scope name; any other object shows only its name.
			return Messages.getString("CICSObjectUpdater.objectDescription", //$NON-NLS-1$
					ExceptionMessageHelper.getTypeDescription(cicsObject.getObjectType()),
					getName(),
					ExceptionMessageHelper.getContextOrScopeNameFor((ICoreObject)cicsObject)
					);
		} else {
			return getName();			
		}
		
	}

	public boolean matches(IUpdateProvider updateProvider) {
		if (updateProvider.getClass().equals(getClass())) {
			ImmutableCICSObjectUpdater thatUpdateProvider = (ImmutableCICSObjectUpdater) updateProvider;
			// Both objects must be ICoreObject instances, otherwise these casts throw
			// ClassCastException.
			ICoreObject thisCoreObject = (ICoreObject) cicsObject;
			ICoreObject otherCoreObject = (ICoreObject) thatUpdateProvider.cicsObject;
			
			
			ICICSType<?> thisType = cicsObject.getObjectType();
			ICICSType<?> otherType = thatUpdateProvider.cicsObject.getObjectType();
			// Types are compared by identity, and a mismatch returns false before any reference is
			// looked up.
			if (thisType != otherType) {
				return false;
			}
			
			// References are obtained through getAdapter, and their equals decides the match.
			ICICSObjectReference<?> thisOR = (ICICSObjectReference<?>) thisCoreObject.getAdapter(ICICSObjectReference.class);
			ICICSObjectReference<?> otherOR = (ICICSObjectReference<?>) otherCoreObject.getAdapter(ICICSObjectReference.class);
			
			return thisOR.equals(otherOR);
		}
		return false;
	}

}
