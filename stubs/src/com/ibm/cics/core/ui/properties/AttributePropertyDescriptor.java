/* Stand-in for com.ibm.cics.core.ui.properties.AttributePropertyDescriptor (product bundle com.ibm.cics.core.ui): the property descriptor of one attribute, with its texts, its help, a label provider for its values and, when it can be changed, a cell editor that turns the text the user types into the attribute's value. */
package com.ibm.cics.core.ui.properties;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.jface.bindings.keys.KeyStroke;
import org.eclipse.jface.fieldassist.ContentProposalAdapter;
import org.eclipse.jface.fieldassist.TextContentAdapter;
import org.eclipse.jface.viewers.ArrayContentProvider;
import org.eclipse.jface.viewers.CellEditor;
import org.eclipse.jface.viewers.ComboBoxViewerCellEditor;
import org.eclipse.jface.viewers.ICellEditorValidator;
import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.viewers.TextCellEditor;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.views.properties.IPropertyDescriptor;

import com.ibm.cics.bundle.core.VariableResolver;
import com.ibm.cics.core.ui.Messages;
import com.ibm.cics.core.ui.UIHelper;
import com.ibm.cics.model.ICICSAttribute;
import com.ibm.cics.model.ICICSEnum;
import com.ibm.cics.model.ICICSType;
import com.ibm.cics.model.meta.IAttribute;
import com.ibm.cics.model.meta.IType;
import com.ibm.cics.model.meta.IllegalAttributeException;

/**
 * The id of the descriptor is the attribute's property id. Texts come from the description provider
 * when there is one (see {@link IDescriptionProvider}); otherwise the display name is made from the
 * property id (e.g. initialProgram -> "Initial Program") and the description adds the CICS name. The
 * category is the description of the type (e.g. "Program Definition"), or the simple class name for
 * types that are not CICS types.
 */
public class AttributePropertyDescriptor implements IAttributePropertyDescriptor {

	private final IType<?> type;
	private final IAttribute<?> attribute;
	private final String simpleClassName;
	private final boolean mutable;
	private final IDescriptionProvider descriptionProvider;
	private final ILabelProvider labelProvider;

	public AttributePropertyDescriptor(IType<?> type, IAttribute<?> attribute, String simpleClassName, boolean mutable,
			IDescriptionProvider descriptionProvider, ILabelProvider labelProvider) {
		this.type = type;
		this.attribute = attribute;
		this.simpleClassName = simpleClassName;
		this.mutable = mutable;
		this.descriptionProvider = descriptionProvider;
		this.labelProvider = labelProvider != null ? labelProvider : new AttributeLabelProvider(attribute);
	}

	public AttributePropertyDescriptor(IType<?> type, IAttribute<?> attribute, String simpleClassName, boolean mutable) {
		this(type, attribute, simpleClassName, mutable, null, null);
	}

	public IAttribute<?> getAttribute() {
		return attribute;
	}

	public IType<?> getType() {
		return type;
	}

	public boolean isMutable() {
		return mutable;
	}

	public Object getId() {
		return attribute.getPropertyId();
	}

	public String getDisplayName() {
		if (descriptionProvider != null) {
			return descriptionProvider.getString(attribute.getPropertyId());
		}
		if (attribute instanceof ICICSAttribute<?>) {
			return UIHelper.getDisplayName(type instanceof ICICSType<?> ? (ICICSType<?>) type : null, (ICICSAttribute<?>) attribute);
		}
		return displayNameFromId(attribute.getPropertyId());
	}

	public String getDescription() {
		if (descriptionProvider != null) {
			return descriptionProvider.getString(attribute.getPropertyId() + ".description"); //$NON-NLS-1$
		}
		if (attribute instanceof ICICSAttribute<?>) {
			return getDisplayName() + " (" + ((ICICSAttribute<?>) attribute).getCicsName() + ")"; //$NON-NLS-1$ //$NON-NLS-2$
		}
		return getDisplayName();
	}

	public String getCategory() {
		if (type instanceof ICICSType<?>) {
			return Messages.getTableDescription(((ICICSType<?>) type).getResourceTableName());
		}
		return simpleClassName;
	}

	public Object getHelpContextIds() {
		if (descriptionProvider != null) {
			return descriptionProvider.getHelpContextIdPrefix() + attribute.getPropertyId();
		}
		if (attribute instanceof ICICSAttribute<?> && type instanceof ICICSType<?>) {
			return UIHelper.getFieldLevelHelpContextId((ICICSAttribute<?>) attribute, (ICICSType<?>) type);
		}
		return null;
	}

	public String[] getFilterFlags() {
		return null;
	}

	public ILabelProvider getLabelProvider() {
		return labelProvider;
	}

	public boolean isCompatibleWith(IPropertyDescriptor anotherProperty) {
		return anotherProperty != null && getId().equals(anotherProperty.getId()) && getCategory() != null
				&& getCategory().equals(anotherProperty.getCategory());
	}

	/**
	 * A drop-down of the values for enumerations and yes/no attributes, a text field for the others;
	 * none when the attribute cannot be changed. The editors take and give the attribute's value (not
	 * its text).
	 */
	public CellEditor createPropertyEditor(Composite parent) {
		if (!mutable) {
			return null;
		}
		Class<?> valueType = attribute.getType();
		if (valueType.isEnum() || valueType == Boolean.class) {
			return new ValuesCellEditor(parent, attribute);
		}
		return new AttributeTextCellEditor(parent, attribute);
	}

	@Override
	public String toString() {
		return "AttributePropertyDescriptor[" + attribute.getPropertyId() + "]"; //$NON-NLS-1$ //$NON-NLS-2$
	}

	/**
	 * e.g. "initialProgram" -> "Initial Program"
	 */
	static String displayNameFromId(String id) {
		if (id == null || id.length() == 0) {
			return id;
		}
		StringBuilder name = new StringBuilder();
		for (int i = 0; i < id.length(); i++) {
			char c = id.charAt(i);
			if (i == 0) {
				name.append(Character.toUpperCase(c));
			} else if (Character.isUpperCase(c) && !Character.isUpperCase(id.charAt(i - 1))) {
				name.append(' ').append(c);
			} else {
				name.append(c);
			}
		}
		return name.toString();
	}

	/**
	 * The text the user sees for a value of the attribute.
	 */
	@SuppressWarnings({ "unchecked", "rawtypes" })
	static String toText(IAttribute<?> attribute, Object value) {
		if (value == null) {
			return ""; //$NON-NLS-1$
		}
		if (attribute instanceof ICICSAttribute<?> && attribute.getType().isInstance(value)) {
			return ((ICICSAttribute) attribute).internalToExternal(value);
		}
		if (value instanceof Enum<?>) {
			return ((Enum<?>) value).name();
		}
		return String.valueOf(value);
	}

	/**
	 * The value of the attribute for the text the user typed; null for an empty text (other than for
	 * text attributes).
	 */
	@SuppressWarnings({ "unchecked", "rawtypes" })
	static Object toValue(IAttribute<?> attribute, String text) throws IllegalAttributeException {
		Object value;
		if (attribute instanceof ICICSAttribute<?>) {
			value = ((ICICSAttribute<?>) attribute).externalToInternal(text);
		} else {
			Class<?> valueType = attribute.getType();
			String trimmed = text == null ? null : text.trim();
			if (valueType == String.class || text == null) {
				value = text;
			} else if (trimmed.length() == 0) {
				value = null;
			} else {
				try {
					if (valueType == Long.class) {
						value = Long.valueOf(trimmed);
					} else if (valueType == Integer.class) {
						value = Integer.valueOf(trimmed);
					} else if (valueType == Boolean.class) {
						value = Boolean.valueOf("YES".equalsIgnoreCase(trimmed) || "TRUE".equalsIgnoreCase(trimmed)); //$NON-NLS-1$ //$NON-NLS-2$
					} else if (valueType.isEnum()) {
						value = null;
						for (Object constant : valueType.getEnumConstants()) {
							if (((Enum<?>) constant).name().equalsIgnoreCase(trimmed)) {
								value = constant;
							}
						}
						if (value == null) {
							throw new IllegalAttributeException(attribute, trimmed + " is not a value of " + attribute.getPropertyId()); //$NON-NLS-1$
						}
					} else {
						value = text;
					}
				} catch (NumberFormatException e) {
					throw new IllegalAttributeException(attribute, trimmed + " is not a number"); //$NON-NLS-1$
				}
			}
		}
		((IAttribute) attribute).validate(value);
		return value;
	}

	/**
	 * The text of values of one attribute.
	 */
	static class AttributeLabelProvider extends LabelProvider {
		private final IAttribute<?> attribute;

		AttributeLabelProvider(IAttribute<?> attribute) {
			this.attribute = attribute;
		}

		@Override
		public String getText(Object element) {
			return toText(attribute, element);
		}
	}

	/**
	 * A text cell editor whose value is the attribute's value; the text must convert to a valid value.
	 */
	static class AttributeTextCellEditor extends TextCellEditor implements IContentProposalEnabledEditor {
		private final IAttribute<?> attribute;
		private final boolean acceptVariables;
		private ContentProposalAdapter proposalAdapter;

		AttributeTextCellEditor(Composite parent, IAttribute<?> attribute) {
			this(parent, attribute, false);
		}

		/**
		 * @param acceptVariables whether a text that refers to variables (${name}) is taken as it is,
		 *            as the raw value
		 */
		AttributeTextCellEditor(Composite parent, final IAttribute<?> attribute, boolean acceptVariables) {
			super(parent, SWT.SINGLE);
			this.attribute = attribute;
			this.acceptVariables = acceptVariables;
			setValidator(new ICellEditorValidator() {
				public String isValid(Object value) {
					if (value instanceof String) {
						try {
							convert((String) value);
						} catch (IllegalAttributeException e) {
							return e.getMessage();
						}
					}
					return null;
				}
			});
		}

		private Object convert(String text) throws IllegalAttributeException {
			if (acceptVariables && text != null && VariableResolver.containsVariable(text)) {
				return text;
			}
			return toValue(attribute, text);
		}

		@Override
		protected Object doGetValue() {
			String text = (String) super.doGetValue();
			try {
				return convert(text);
			} catch (IllegalAttributeException e) {
				return text;
			}
		}

		@Override
		protected void doSetValue(Object value) {
			super.doSetValue(value instanceof String ? value : toText(attribute, value));
		}

		@Override
		public boolean isValueValid() {
			return isCorrect(text == null || text.isDisposed() ? null : text.getText());
		}

		public void setContentProposalProvider(ISwitchableContentProposalProvider provider) {
			Text textControl = (Text) getControl();
			if (textControl == null || textControl.isDisposed() || proposalAdapter != null) {
				return;
			}
			provider.setReplace(false);
			proposalAdapter = new ContentProposalAdapter(textControl, new TextContentAdapter(), provider,
					KeyStroke.getInstance(SWT.MOD1, ' '), new char[] { '$' });
			proposalAdapter.setProposalAcceptanceStyle(ContentProposalAdapter.PROPOSAL_INSERT);
		}
	}

	/**
	 * A drop-down of the values a user can choose for an enumeration (not N_A and the like) or a yes/no
	 * attribute; its value is the chosen value.
	 */
	static class ValuesCellEditor extends ComboBoxViewerCellEditor {

		ValuesCellEditor(Composite parent, final IAttribute<?> attribute) {
			super(parent, SWT.READ_ONLY);
			setContentProvider(ArrayContentProvider.getInstance());
			setLabelProvider(new AttributeLabelProvider(attribute));
			List<Object> values = new ArrayList<Object>();
			Class<?> valueType = attribute.getType();
			if (valueType == Boolean.class) {
				values.add(Boolean.TRUE);
				values.add(Boolean.FALSE);
			} else {
				for (Object constant : valueType.getEnumConstants()) {
					if (!(constant instanceof ICICSEnum) || !((ICICSEnum) constant).isSpecialValue()) {
						values.add(constant);
					}
				}
			}
			setInput(values);
		}
	}
}
