/* Stand-in for com.ibm.cics.core.ui.properties.AbstractFilteredTypedObjectPropertySource (product bundle com.ibm.cics.core.ui): a property source that shows only some of another source's properties, and lets only some of them be changed. */
package com.ibm.cics.core.ui.properties;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.jface.viewers.CellEditor;
import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.views.properties.IPropertyDescriptor;

import com.ibm.cics.model.ICICSAttribute;
import com.ibm.cics.model.meta.IAttribute;
import com.ibm.cics.model.meta.IType;

/**
 * The descriptors are those of the wrapped source for which {@link #isVisible} holds (worked out once,
 * on first use); one can be changed when it can be changed in the wrapped source and
 * {@link #isMutable} holds. Values go to and come from the wrapped source.
 */
public abstract class AbstractFilteredTypedObjectPropertySource implements ITypedObjectPropertySource {

	private final ITypedObjectPropertySource delegate;
	private IAttributePropertyDescriptor[] propertyDescriptors;

	public AbstractFilteredTypedObjectPropertySource(ITypedObjectPropertySource delegate) {
		this.delegate = delegate;
	}

	protected abstract boolean isVisible(IAttributePropertyDescriptor desc);

	protected abstract boolean isMutable(IAttributePropertyDescriptor desc);

	public synchronized IAttributePropertyDescriptor[] getPropertyDescriptors() {
		if (propertyDescriptors == null) {
			List<IAttributePropertyDescriptor> descriptors = new ArrayList<IAttributePropertyDescriptor>();
			for (IAttributePropertyDescriptor descriptor : delegate.getPropertyDescriptors()) {
				if (isVisible(descriptor)) {
					boolean mutable = descriptor.isMutable() && isMutable(descriptor);
					if (descriptor instanceof ICICSObjectPropertyDescriptor) {
						descriptors.add(new FilteredCICSDescriptor((ICICSObjectPropertyDescriptor) descriptor, mutable));
					} else {
						descriptors.add(new FilteredDescriptor(descriptor, mutable));
					}
				}
			}
			propertyDescriptors = descriptors.toArray(new IAttributePropertyDescriptor[descriptors.size()]);
		}
		return propertyDescriptors.clone();
	}

	public IType<?> getObjectType() {
		return delegate.getObjectType();
	}

	public Object getEditableValue() {
		return delegate.getEditableValue();
	}

	public Object getPropertyValue(Object id) {
		return delegate.getPropertyValue(id);
	}

	public boolean isPropertySet(Object id) {
		return delegate.isPropertySet(id);
	}

	public void resetPropertyValue(Object id) {
		delegate.resetPropertyValue(id);
	}

	public void setPropertyValue(Object id, Object value) {
		delegate.setPropertyValue(id, value);
	}

	/**
	 * A wrapped source's descriptor, with its own mutability.
	 */
	private static class FilteredDescriptor implements IAttributePropertyDescriptor {
		private final IAttributePropertyDescriptor descriptor;
		private final boolean mutable;

		FilteredDescriptor(IAttributePropertyDescriptor descriptor, boolean mutable) {
			this.descriptor = descriptor;
			this.mutable = mutable;
		}

		public IAttribute<?> getAttribute() {
			return descriptor.getAttribute();
		}

		public boolean isMutable() {
			return mutable;
		}

		public CellEditor createPropertyEditor(Composite parent) {
			return mutable ? descriptor.createPropertyEditor(parent) : null;
		}

		public String getCategory() {
			return descriptor.getCategory();
		}

		public String getDescription() {
			return descriptor.getDescription();
		}

		public String getDisplayName() {
			return descriptor.getDisplayName();
		}

		public String[] getFilterFlags() {
			return descriptor.getFilterFlags();
		}

		public Object getHelpContextIds() {
			return descriptor.getHelpContextIds();
		}

		public Object getId() {
			return descriptor.getId();
		}

		public ILabelProvider getLabelProvider() {
			return descriptor.getLabelProvider();
		}

		public boolean isCompatibleWith(IPropertyDescriptor anotherProperty) {
			return descriptor.isCompatibleWith(anotherProperty);
		}

		@Override
		public String toString() {
			return descriptor.toString();
		}
	}

	private static class FilteredCICSDescriptor extends FilteredDescriptor implements ICICSObjectPropertyDescriptor {

		FilteredCICSDescriptor(ICICSObjectPropertyDescriptor descriptor, boolean mutable) {
			super(descriptor, mutable);
		}

		@Override
		public ICICSAttribute<?> getAttribute() {
			return (ICICSAttribute<?>) super.getAttribute();
		}
	}
}
