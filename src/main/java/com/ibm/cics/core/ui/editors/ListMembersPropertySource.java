package com.ibm.cics.core.ui.editors;

import java.util.List;

import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.ui.views.properties.IPropertyDescriptor;
import org.eclipse.ui.views.properties.IPropertySource;
import org.eclipse.ui.views.properties.PropertyDescriptor;

/**
 * Property source of a list and its members: one property, {@link #INCLUDED_GROUPS_ID}, whose value
 * is the list of members (null until they are known).
 */
public class ListMembersPropertySource implements IPropertySource {


	/**
	 * The id of the property that holds the members.
	 */
	public static final String INCLUDED_GROUPS_ID = "INCLUDED_GROUPS"; //$NON-NLS-1$

	private final String name;
	private final String category;
	private final IPropertyDescriptor[] propertyDescriptors;
	private List<?> included;

	/**
	 * @param name the name of the list (or group) whose members these are
	 * @param included the members, or null when they are not known yet
	 * @param category the category, and display name, of the members property
	 */
	public ListMembersPropertySource(String name, List<?> included, String category) {
		this.name = name;
		this.included = included;
		this.category = category;
		// The category also serves as the display name of the property.
		PropertyDescriptor descriptor = new PropertyDescriptor(INCLUDED_GROUPS_ID, category);
		descriptor.setCategory(category);
		descriptor.setLabelProvider(new MembersLabelProvider());
		propertyDescriptors = new IPropertyDescriptor[] { descriptor };
	}

	public String getName() {
		return name;
	}

	public String getCategory() {
		return category;
	}

	@Override
	public Object getEditableValue() {
		return this;
	}

	@Override
	public IPropertyDescriptor[] getPropertyDescriptors() {
		// A copy, so that a caller cannot replace the descriptor held by this source.
		return propertyDescriptors.clone();
	}

	@Override
	public synchronized Object getPropertyValue(Object id) {
		// Any other id has no value.
		return INCLUDED_GROUPS_ID.equals(id) ? included : null;
	}

	@Override
	public synchronized boolean isPropertySet(Object id) {
		// Set only once the members are known, because null means not known yet.
		return INCLUDED_GROUPS_ID.equals(id) && included != null;
	}

	@Override
	public synchronized void resetPropertyValue(Object id) {
		if (INCLUDED_GROUPS_ID.equals(id)) {
			included = null;
		}
	}

	@Override
	public synchronized void setPropertyValue(Object id, Object value) {
		if (INCLUDED_GROUPS_ID.equals(id)) {
			// The value must be a List or null. Anything else throws ClassCastException.
			included = (List<?>) value;
		}
	}

	/**
	 * The text of a list of members: the members' texts separated by commas.
	 */
	static class MembersLabelProvider extends LabelProvider {
		@Override
		public String getText(Object element) {
			if (!(element instanceof List<?>)) {
				// Anything other than a list is its string, or empty text for null.
				return element == null ? "" : String.valueOf(element); //$NON-NLS-1$
			}
			StringBuilder text = new StringBuilder();
			for (Object member : (List<?>) element) {
				if (text.length() > 0) {
					text.append(", "); //$NON-NLS-1$
				}
				// CICS objects are shown by name and other members by their string. An empty list
				// gives empty text.
				text.append(member instanceof com.ibm.cics.model.ICICSObject ? ((com.ibm.cics.model.ICICSObject) member).getName() : String.valueOf(member));
			}
			return text.toString();
		}
	}
}
