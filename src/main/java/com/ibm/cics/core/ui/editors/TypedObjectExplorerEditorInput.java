/*
 * Editor input for one typed object, pairing the object with the property source and update
 * provider handed to the superclass. The object's type is read once at construction, and a
 * property counts as mutable only when its descriptor is found and says so.
 */
package com.ibm.cics.core.ui.editors;

import com.ibm.cics.core.ui.properties.IAttributePropertyDescriptor;
import com.ibm.cics.core.ui.properties.ITypedObjectPropertySource;
import com.ibm.cics.model.meta.IType;
import com.ibm.cics.model.meta.ITypedObject;

public class TypedObjectExplorerEditorInput extends AbstractExplorerEditorInput {

	static final String COPYRIGHT =
		"Licensed Materials - Property of IBM " +
		"5655-Y04 (c) Copyright IBM Corp. 2009, 2014 " +
		"All Rights Reserved. US Government Users Restricted Rights - " +
		"Use, duplication or disclosure restricted by GSA ADP Schedule " +
		"Contract with IBM Corp."; //$NON-NLS-1$

	private final IType objectType;
	private final ITypedObject object;

	public TypedObjectExplorerEditorInput(ITypedObjectPropertySource typedObjectPropertySource, ITypedObject object, IUpdateProvider updateProvider,
			IInputAccepter inputAccepter) {
		super(typedObjectPropertySource, updateProvider, inputAccepter);
		this.object = object;
		this.objectType = object.getObjectType();
	}

	public TypedObjectExplorerEditorInput(ITypedObjectPropertySource propertySource, ITypedObject object, IUpdateProvider updateProvider) {
		super(propertySource, updateProvider);
		this.object = object;
		this.objectType = object.getObjectType();
	}

	@Override
	protected boolean isMutableImpl(Object id) {
		// Assumes each descriptor this input returns is an IAttributePropertyDescriptor; an id
		// with no descriptor is treated as read-only.
		IAttributePropertyDescriptor propertyDescriptor = (IAttributePropertyDescriptor)getPropertyDescriptor(id);
		if (propertyDescriptor != null) {
			return propertyDescriptor.isMutable();
		}
		return false;
	}

	public IType getObjectType() {
		return objectType;
	}

	public ITypedObject getObject() {
		return object;
	}

	/**
	 * @return The page which would like to be open in this editor
	 */
	public String getOpenPage() {
		// Returns an empty string here; subclasses can override it to name a page.
		return ""; //$NON-NLS-1$
	}

}
