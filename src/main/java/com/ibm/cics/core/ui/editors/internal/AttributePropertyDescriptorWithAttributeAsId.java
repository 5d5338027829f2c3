package com.ibm.cics.core.ui.editors.internal;

import com.ibm.cics.core.ui.properties.IAttributePropertyDescriptor;
import com.ibm.cics.model.meta.IAttribute;

import org.eclipse.jface.viewers.CellEditor;
import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.views.properties.IPropertyDescriptor;

/**
 * Wraps an attribute property descriptor so that its id is the attribute itself rather than the
 * attribute's property id; everything else comes from the wrapped descriptor.
 */
public class AttributePropertyDescriptorWithAttributeAsId implements IAttributePropertyDescriptor {

	private final IAttributePropertyDescriptor delegate;

	public AttributePropertyDescriptorWithAttributeAsId(IAttributePropertyDescriptor delegate) {
		// Must not be null, since every method calls it.
		this.delegate = delegate;
	}

	@Override
	public IAttribute<?> getAttribute() {
		return delegate.getAttribute();
	}

	@Override
	public boolean isMutable() {
		return delegate.isMutable();
	}

	/**
	 * @return the attribute
	 */
	@Override
	public Object getId() {
		// The same value getAttribute gives, so two wrappers of one attribute have equal ids.
		return delegate.getAttribute();
	}

	@Override
	public CellEditor createPropertyEditor(Composite parent) {
		return delegate.createPropertyEditor(parent);
	}

	@Override
	public String getCategory() {
		return delegate.getCategory();
	}

	@Override
	public String getDescription() {
		return delegate.getDescription();
	}

	@Override
	public String getDisplayName() {
		return delegate.getDisplayName();
	}

	@Override
	public String[] getFilterFlags() {
		return delegate.getFilterFlags();
	}

	@Override
	public Object getHelpContextIds() {
		return delegate.getHelpContextIds();
	}

	@Override
	public ILabelProvider getLabelProvider() {
		return delegate.getLabelProvider();
	}

	/**
	 * Compatible with another descriptor of the same attribute.
	 */
	@Override
	public boolean isCompatibleWith(IPropertyDescriptor anotherProperty) {
		// Null is never compatible. Any descriptor whose id equals this attribute is compatible,
		// whether it is wrapped or not.
		return anotherProperty != null && getId().equals(anotherProperty.getId());
	}

	@Override
	public String toString() {
		return delegate.toString();
	}
}
