/* Stand-in for com.ibm.cics.core.ui.properties.VariableCICSObjectPropertySource (product bundle com.ibm.cics.core.ui): the property source over a definition read from a file of a bundle project, whose values can refer to the bundle's variables (${name}). */
package com.ibm.cics.core.ui.properties;

import java.util.Map;

import org.eclipse.jface.viewers.CellEditor;
import org.eclipse.swt.widgets.Composite;

import com.ibm.cics.bundle.core.BundleVariableRegistry.BundleVariableInformation;
import com.ibm.cics.bundle.core.VariableResolver;
import com.ibm.cics.core.model.mutable.IMutableCoreObject;
import com.ibm.cics.model.ICICSAttribute;
import com.ibm.cics.model.ICICSObject;
import com.ibm.cics.model.meta.IAttribute;
import com.ibm.cics.model.meta.IType;
import com.ibm.cics.model.mutable.IMutableCICSDefinition;

/**
 * An attribute whose file text refers to variables has that text (e.g. "${port}") as its value, not
 * the value it resolves to. A text that refers to variables can be given to any attribute that can
 * be changed: it is kept as the attribute's text, to be written to the file as it is.
 */
public class VariableCICSObjectPropertySource extends MutableCICSObjectPropertySource {

	private final BundleVariableInformation variableInformation;

	public VariableCICSObjectPropertySource(ICICSObject cicsObject, BundleVariableInformation variableInformation) {
		super(cicsObject);
		this.variableInformation = variableInformation;
	}

	public BundleVariableInformation getVariableInformation() {
		return variableInformation;
	}

	private Map<ICICSAttribute<?>, String> getStoredVariables() {
		return variableInformation != null ? variableInformation.getStoredVariables() : null;
	}

	@Override
	protected AttributePropertyHelper createHelper(IType<?> instanceType, Class<?> element) {
		return new AttributePropertyHelper(instanceType, element) {
			@Override
			protected IAttributePropertyDescriptor createPropertyDescriptor(IType<?> aType, IAttribute<?> anAttribute, String simpleClassName, boolean mutable) {
				return new CICSAttributePropertyDescriptor(aType, (ICICSAttribute<?>) anAttribute, simpleClassName, mutable, null) {
					/**
					 * A text field that takes texts referring to variables, for an attribute that refers
					 * to variables now or whose values are texts; the usual editor otherwise.
					 */
					@Override
					public CellEditor createPropertyEditor(Composite parent) {
						if (!isMutable()) {
							return null;
						}
						Map<ICICSAttribute<?>, String> stored = getStoredVariables();
						if ((stored != null && stored.containsKey(getAttribute())) || !(getAttribute().getType().isEnum() || getAttribute().getType() == Boolean.class)) {
							return new AttributeTextCellEditor(parent, getAttribute(), true);
						}
						return super.createPropertyEditor(parent);
					}
				};
			}
		};
	}

	@Override
	public Object getPropertyValue(Object id) {
		IAttribute<?> attribute = getAttribute(id);
		Map<ICICSAttribute<?>, String> stored = getStoredVariables();
		if (attribute != null && stored != null && stored.containsKey(attribute)) {
			return stored.get(attribute);
		}
		return super.getPropertyValue(id);
	}

	@Override
	@SuppressWarnings({ "unchecked", "rawtypes" })
	public void setPropertyValue(Object id, Object value) {
		IAttribute<?> attribute = getAttribute(id);
		Map<ICICSAttribute<?>, String> stored = getStoredVariables();
		if (attribute instanceof ICICSAttribute<?> && value instanceof String && VariableResolver.containsVariable((String) value)) {
			if (!isMutable(attribute)) {
				throw new UnsupportedOperationException("The attribute " + id + " of " + object + " cannot be changed"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
			}
			if (stored != null) {
				stored.put((ICICSAttribute<?>) attribute, (String) value);
			}
			// the text is kept as it is: internalToExternal of a text gives the text
			if (object instanceof IMutableCoreObject) {
				((IMutableCoreObject) object).setAttributeValue((ICICSAttribute) attribute, value);
			} else {
				((IMutableCICSDefinition) object).setAttributeValue((ICICSAttribute) attribute, value);
			}
			return;
		}
		if (attribute != null && stored != null) {
			stored.remove(attribute);
		}
		super.setPropertyValue(id, value);
	}
}
