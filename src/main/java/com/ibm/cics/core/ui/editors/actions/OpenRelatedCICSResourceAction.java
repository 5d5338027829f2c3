/*
 * Opens an editor on the CICS resource that a selected object names in one of its attributes. The
 * extension data gives a resource table name and an attribute name. getEditorInput reads that
 * attribute from the selected object and builds a key with the value as the name, in the object's
 * own scope. It then fetches the resource over the same CICSPlex SM connection and throws a
 * warning naming the type and value if that fails.
 */
package com.ibm.cics.core.ui.editors.actions;

import com.ibm.cics.common.util.Debug;
import com.ibm.cics.core.model.CICSObjectPrimaryKey;
import com.ibm.cics.core.model.CICSSystemManagerException;
import com.ibm.cics.core.model.CICSTypesRegistry;
import com.ibm.cics.core.model.ICPSM;
import com.ibm.cics.core.model.ICoreObject;
import com.ibm.cics.core.ui.actions.ActionToCommandHelper;
import com.ibm.cics.core.ui.editors.EditorsActivator;
import com.ibm.cics.core.ui.editors.TypedObjectExplorerEditorInput;
import com.ibm.cics.core.ui.properties.CICSObjectPropertySource;
import com.ibm.cics.model.ICICSAttribute;
import com.ibm.cics.model.ICICSObject;
import com.ibm.cics.model.ICICSType;
import com.ibm.cics.sm.comm.IPrimaryKey;
import com.ibm.cics.sm.comm.IScopedContext;

import java.util.StringTokenizer;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExecutableExtension;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.osgi.util.NLS;

public class OpenRelatedCICSResourceAction extends AbstractEditCICSObjectAction 
		implements IExecutableExtension {
	
	static final String COPYRIGHT =
		"Licensed Materials - Property of IBM 5655-Y04 " + //$NON-NLS-1$
		"(c) Copyright IBM Corp. 2009, 2015 " + //$NON-NLS-1$
		"All Rights Reserved. US Government Users Restricted Rights - " + //$NON-NLS-1$
		"Use, duplication or disclosure restricted by GSA ADP Schedule " + //$NON-NLS-1$
		"Contract with IBM Corp."; //$NON-NLS-1$

	/**
	 * Type of the resource to search for
	 */
	String resourceType;
	/**
	 * Attribute of the objects in the selection which contains the name of the
	 * related CICS resource.
	 */
	String attributeName;
	/**
	 * The object that is selected
	 */
	private ICICSObject cicsObject;

	@Override
	public TypedObjectExplorerEditorInput getEditorInput() throws EditCICSObjectException {
		// Find the value of the attribute in the selected object
		CICSObjectPropertySource propertySource = new CICSObjectPropertySource(cicsObject);
		// The selected object must be an ICoreObject, which supplies both the CPSM connection and
		// the scope for the lookup.
		ICoreObject coreObject = (ICoreObject) cicsObject;
		ICPSM cpsm = coreObject.getCPSM();
		IPrimaryKey primaryKey = (IPrimaryKey) coreObject.getAdapter(IPrimaryKey.class);
		IScopedContext scopedContext = (IScopedContext) primaryKey.getParentContext();
		// The property value is cast to String, so the configured attribute must hold text; a
		// selection must already be set.
		String attributeValue = (String) propertySource.getPropertyValue(attributeName);
		
		// Build the key for the required resource
		ICICSType<?> cicsType = CICSTypesRegistry.findForResourceTableName(resourceType);
		// The key pairs the target type's name attribute with the selected object's attribute
		// value, inside the selected object's parent scope.
		ICICSAttribute<?> nameAttribute = cicsType.findAttributeByCicsName(cicsType.getNameAttribute());
		IPrimaryKey primaryKey2 = CICSObjectPrimaryKey.create(scopedContext, nameAttribute, attributeValue);
		
		// Try and get the object
		ICICSObject targetObject;
		try {
			targetObject = cpsm.get(cicsType, primaryKey2);
		} catch (CICSSystemManagerException ex) {
			// The message is built from the target table's description and the value looked up,
			// then wrapped in a WARNING status.
			String errorMessage = NLS.bind(com.ibm.cics.core.ui.editors.Messages.getString("Action.related.missing"), com.ibm.cics.core.ui.Messages.getTableDescription(cicsType.getResourceTableName()), attributeValue); //$NON-NLS-1$
			throw new EditCICSObjectException(new Status(IStatus.WARNING, EditorsActivator.ID, errorMessage));
		}
		
		// Success!
		return EditCICSObjectHelper.createEditorInput(targetObject, true);
	}

	public void selectionChanged(IAction action, ISelection selection) {
		if (selection == null || selection.isEmpty()) {
			setCICSObject(null);
		} else {
			// Only the first element is used, and the selection must be a StructuredSelection of
			// ICICSObject.
			setCICSObject((ICICSObject) ((StructuredSelection)selection).getFirstElement());
		}
	}
	
	private void setCICSObject(ICICSObject cicsObject) {
		this.cicsObject = cicsObject;
	}

	/**
	 * Initializes this delegate with respect to the target resource and
	 * attribute that it should open. This may be called more than once.
	 * 
	 * @param aResourceType
	 * @param anAttributeName
	 */
	public void initialize(final String aResourceType, final String anAttributeName) {
		Debug.event(logger, getClass().getName(), "initialize", aResourceType, anAttributeName);
		resourceType = aResourceType;
		attributeName = anAttributeName;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.core.runtime.IExecutableExtension#setInitializationData(org.eclipse.core.runtime.IConfigurationElement,
	 *      java.lang.String, java.lang.Object)
	 */
	public void setInitializationData(IConfigurationElement config, String propertyName, Object data) throws CoreException {
		Debug.enter(logger, getClass().getName(), "setInitializationData", new Object[] { this, config, propertyName, data});
		
		// data must be a String of at least two comma-separated tokens, type then attribute;
		// "TYPEA,ATTRB" gives resourceType TYPEA and attributeName ATTRB, extra tokens are
		// ignored, and fewer than two make nextToken throw NoSuchElementException.
		StringTokenizer st = new StringTokenizer((String) data, ","); //$NON-NLS-1$
		String type = st.nextToken();
		String attribute = st.nextToken();
		initialize(type, attribute);
	
		Debug.exit(logger, getClass().getName(), "setInitializationData");		
	}

	@Override
	public boolean isEnabled() {
		// Enabled only for a single selected item, matching selectionChanged, which keeps just the
		// first element.
		return ActionToCommandHelper.isSelectionOneItemOnly();
	}

}
