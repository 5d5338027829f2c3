/*
 * Groups the descriptors in two passes: first into lists keyed by category in the order each
 * category is first met, then each list is sorted by display name with a locale-aware Collator and
 * stored read-only. Iteration walks the categories in that first-seen order through a read-only
 * view, so callers can't add categories or change the lists.
 */
package com.ibm.cics.core.ui.editors;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.ui.views.properties.IPropertyDescriptor;

/**
 * Property descriptors grouped by their category. Categories come in the order they first appear;
 * the descriptors of a category are sorted by display name. Descriptors with no category are put in
 * a category of their own.
 */
public class DescriptorsByCategory implements Iterable<Map.Entry<String, Collection<IPropertyDescriptor>>> {


	/**
	 * LinkedHashMap keeps the categories in insertion order; every value stored in it is an
	 * unmodifiable list.
	 */
	private final Map<String, Collection<IPropertyDescriptor>> categories = new LinkedHashMap<String, Collection<IPropertyDescriptor>>();

	public DescriptorsByCategory(Collection<IPropertyDescriptor> descriptors) {
		Map<String, List<IPropertyDescriptor>> grouped = new LinkedHashMap<String, List<IPropertyDescriptor>>();
		for (IPropertyDescriptor descriptor : descriptors) {
			String category = descriptor.getCategory();
			if (category == null) {
				// All null categories share this one localized label and so form a single group; a
				// descriptor whose real category equals the label joins that same group.
				category = Messages.getString("DescriptorsByCategory.noCategory"); //$NON-NLS-1$
			}
			List<IPropertyDescriptor> list = grouped.get(category);
			if (list == null) {
				list = new ArrayList<IPropertyDescriptor>();
				grouped.put(category, list);
			}
			list.add(descriptor);
		}
		// Uses the default locale, so names are ordered by language rules rather than char codes;
		// a null display name is compared as an empty string and so sorts first.
		final Collator collator = Collator.getInstance();
		for (Map.Entry<String, List<IPropertyDescriptor>> entry : grouped.entrySet()) {
			List<IPropertyDescriptor> list = entry.getValue();
			Collections.sort(list, new Comparator<IPropertyDescriptor>() {
				@Override
				public int compare(IPropertyDescriptor d1, IPropertyDescriptor d2) {
					String n1 = d1.getDisplayName() != null ? d1.getDisplayName() : ""; //$NON-NLS-1$
					String n2 = d2.getDisplayName() != null ? d2.getDisplayName() : ""; //$NON-NLS-1$
					return collator.compare(n1, n2);
				}
			});
			categories.put(entry.getKey(), Collections.unmodifiableList(list));
		}
	}

	@Override
	public Iterator<Map.Entry<String, Collection<IPropertyDescriptor>>> iterator() {
		// The unmodifiable wrapper makes remove on the iterator and setValue on each entry throw
		// UnsupportedOperationException.
		return Collections.unmodifiableMap(categories).entrySet().iterator();
	}
}
