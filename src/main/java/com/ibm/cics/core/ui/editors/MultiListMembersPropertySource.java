package com.ibm.cics.core.ui.editors;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.ui.views.properties.IPropertyDescriptor;
import org.eclipse.ui.views.properties.IPropertySource;
import org.eclipse.ui.views.properties.PropertyDescriptor;

/**
 * Property source of several member lists, one property per list id; each value is a list of members
 * (null until the list is known). Each list also has a property "id.original" holding the list as it
 * was read (the first list the property was given) or as it was last saved (set by whoever saves
 * it), so the changes to save can be worked out.
 */
public class MultiListMembersPropertySource implements IPropertySource {


	/**
	 * The suffix of the property of a list as read or last saved.
	 */
	public static final String ORIGINAL_SUFFIX = ".original"; //$NON-NLS-1$

	private final String category;
	private final String[] listIds;
	private final IPropertyDescriptor[] propertyDescriptors;
	private final Map<String, List<?>> lists = new HashMap<String, List<?>>();
	private final Map<String, List<?>> originalLists = new HashMap<String, List<?>>();

	/**
	 * @param category the category of the list properties
	 * @param listIds the ids of the lists
	 */
	public MultiListMembersPropertySource(String category, String... listIds) {
		this.category = category;
		// A copy, so that later changes to the caller's array do not change the lists.
		this.listIds = listIds.clone();
		propertyDescriptors = new IPropertyDescriptor[listIds.length];
		for (int i = 0; i < listIds.length; i++) {
			// The list id is also the display name.
			PropertyDescriptor descriptor = new PropertyDescriptor(listIds[i], listIds[i]);
			descriptor.setCategory(category);
			descriptor.setLabelProvider(new ListMembersPropertySource.MembersLabelProvider());
			propertyDescriptors[i] = descriptor;
		}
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
		return propertyDescriptors.clone();
	}

	/**
	 * Both "id" and "id.original" map to the list id, so "members.original" gives "members" when
	 * "members" is a list. A non-string or unknown id gives null.
	 */
	private String listIdOf(Object id) {
		if (!(id instanceof String)) {
			return null;
		}
		String name = (String) id;
		if (name.endsWith(ORIGINAL_SUFFIX)) {
			name = name.substring(0, name.length() - ORIGINAL_SUFFIX.length());
		}
		for (String listId : listIds) {
			if (listId.equals(name)) {
				return listId;
			}
		}
		return null;
	}

	private static boolean isOriginal(Object id) {
		// Call this only after listIdOf has returned non-null, which proves that the id is a
		// String.
		return ((String) id).endsWith(ORIGINAL_SUFFIX);
	}

	@Override
	public synchronized Object getPropertyValue(Object id) {
		String listId = listIdOf(id);
		if (listId == null) {
			return null;
		}
		return isOriginal(id) ? originalLists.get(listId) : lists.get(listId);
	}

	@Override
	public synchronized boolean isPropertySet(Object id) {
		// The original property counts as set once any non-null list has been given.
		return getPropertyValue(id) != null;
	}

	@Override
	public synchronized void resetPropertyValue(Object id) {
		String listId = listIdOf(id);
		// Resetting the original property itself does nothing.
		if (listId != null && !isOriginal(id)) {
			List<?> original = originalLists.get(listId);
			// A copy of the original is put back, so that later edits to the current list leave
			// the original as it was. With no original, the list becomes null.
			lists.put(listId, original == null ? null : new ArrayList<Object>(original));
		}
	}

	/**
	 * Setting a list for the first time also makes it the original list.
	 */
	@Override
	public synchronized void setPropertyValue(Object id, Object value) {
		String listId = listIdOf(id);
		if (listId == null) {
			// Unlike the other methods, an unknown id throws here instead of being ignored.
			throw new IllegalArgumentException("No list " + id); //$NON-NLS-1$
		}
		List<?> list = (List<?>) value;
		if (isOriginal(id)) {
			// The original is stored as a copy, so that changes to the given list do not alter it.
			originalLists.put(listId, list == null ? null : new ArrayList<Object>(list));
		} else {
			// The current list is stored as given, not copied.
			lists.put(listId, list);
			// The first non-null list becomes the original. A null list leaves the original unset,
			// so a later list can still become it.
			if (originalLists.get(listId) == null && list != null) {
				originalLists.put(listId, new ArrayList<Object>(list));
			}
		}
	}
}
