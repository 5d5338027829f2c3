/*
 * Base for decorators that change only label text: subclasses supply the context-aware
 * decorateText. Every other decoration method here returns null or false, meaning no image change
 * and no preparation. Listener registration is ignored, and no property change counts as affecting
 * a label. On dispose, the images held as values in the image map are released.
 */
package com.ibm.cics.core.ui.editors.search.cloud;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.jface.viewers.IDecorationContext;
import org.eclipse.jface.viewers.ILabelProviderListener;
import org.eclipse.jface.viewers.LabelDecorator;
import org.eclipse.swt.graphics.Image;

public abstract class ObjectsSearchLabelDecorator extends LabelDecorator {
	
	static final String COPYRIGHT = "Licensed Materials - Property of IBM 5655-Y04 (c) Copyright IBM Corp. 2012, 2015 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$

	/**
	 * Maps one image to another; dispose releases only the values and leaves the keys untouched.
	 */
	private Map<Image, Image> map = new HashMap<Image, Image>();
	
	/* (non-Javadoc)
	 * @see org.eclipse.jface.viewers.IBaseLabelProvider#addListener(org.eclipse.jface.viewers.ILabelProviderListener)
	 */
	@Override
	public void addListener(ILabelProviderListener listener) {
		// Do nothing
	}

	/* (non-Javadoc)
	 * @see org.eclipse.jface.viewers.IBaseLabelProvider#isLabelProperty(java.lang.Object, java.lang.String)
	 */
	@Override
	public boolean isLabelProperty(Object element, String property) {
		// Returning false means property updates never force these labels to be redecorated.
		return false;
	}

	/* (non-Javadoc)
	 * @see org.eclipse.jface.viewers.IBaseLabelProvider#removeListener(org.eclipse.jface.viewers.ILabelProviderListener)
	 */
	@Override
	public void removeListener(ILabelProviderListener listener) {
		// Do nothing
	}

	/* (non-Javadoc)
	 * @see org.eclipse.jface.viewers.ILabelDecorator#decorateImage(org.eclipse.swt.graphics.Image, java.lang.Object)
	 */
	@Override
	public Image decorateImage(Image image, Object element) {
        // Per the ILabelDecorator contract, null means no decoration applies, so the viewer keeps
        // the original image.
        return null;
	}

	/* (non-Javadoc)
	 * @see org.eclipse.jface.viewers.ILabelDecorator#decorateText(java.lang.String, java.lang.Object)
	 */
	@Override
	public String decorateText(String text, Object element) {
		// Null means no text decoration when there is no context; the context variant, which
		// subclasses implement, supplies the text.
		return null;
	}

	/* (non-Javadoc)
	 * @see org.eclipse.jface.viewers.LabelDecorator#decorateImage(org.eclipse.swt.graphics.Image, java.lang.Object, org.eclipse.jface.viewers.IDecorationContext)
	 */
	@Override
	public Image decorateImage(Image image, Object element,
			IDecorationContext context) {
		return null;
	}

	/* (non-Javadoc)
	 * @see org.eclipse.jface.viewers.LabelDecorator#decorateText(java.lang.String, java.lang.Object, org.eclipse.jface.viewers.IDecorationContext)
	 */
	@Override
	public abstract String decorateText(String text, Object element, IDecorationContext context);

	/* (non-Javadoc)
	 * @see org.eclipse.jface.viewers.LabelDecorator#prepareDecoration(java.lang.Object, java.lang.String, org.eclipse.jface.viewers.IDecorationContext)
	 */
	@Override
	public boolean prepareDecoration(Object element, String originalText,
			IDecorationContext context) {
		// No preparation is required
		return false;
	}

	/* (non-Javadoc)
	 * @see org.eclipse.jface.viewers.LabelProvider#dispose()
	 */
	@Override
	public void dispose() {
		for (Image image : map.values()) {
            // Null values and images already disposed are skipped, so a second dispose call does
            // not dispose any image twice.
            if (image != null && ! image.isDisposed()) {
                image.dispose();
            }
        }
	}

}
