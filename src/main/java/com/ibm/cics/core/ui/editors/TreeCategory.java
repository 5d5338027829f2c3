package com.ibm.cics.core.ui.editors;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;

import org.eclipse.ui.views.properties.IPropertyDescriptor;

/**
 * A category node of the property sheet tree, with the descriptors under it. Two nodes of the same
 * category are equal, so the tree keeps a category expanded when it is built again.
 */
public class TreeCategory {


	private final String category;
	private final Collection<IPropertyDescriptor> descriptors;

	public TreeCategory(String category, Collection<IPropertyDescriptor> descriptors) {
		this.category = category;
		// A copy, so later changes to the caller's collection do not show in this node.
		this.descriptors = Collections.unmodifiableCollection(new ArrayList<IPropertyDescriptor>(descriptors));
	}

	public String getCategory() {
		return category;
	}

	public Collection<IPropertyDescriptor> getDescriptors() {
		return descriptors;
	}

	@Override
	public boolean equals(Object obj) {
		// Only the category counts, not the descriptors, so a rebuilt node with other descriptors
		// still matches. The category must not be null.
		return obj instanceof TreeCategory && category.equals(((TreeCategory) obj).category);
	}

	@Override
	public int hashCode() {
		// Matches equals, which compares only the category.
		return category.hashCode();
	}

	@Override
	public String toString() {
		return category;
	}
}
