package com.ibm.cics.core.ui.editors;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.jface.fieldassist.FieldDecoration;
import org.eclipse.jface.fieldassist.FieldDecorationRegistry;
import org.eclipse.jface.viewers.ColumnLabelProvider;
import org.eclipse.jface.viewers.DecorationOverlayIcon;
import org.eclipse.jface.viewers.IDecoration;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Display;

/**
 * Label provider for tree or table elements that can be shown disabled (greyed text and image) or
 * in error (image with an error overlay). Subclasses say which elements are enabled or in error and
 * give the image of an enabled element.
 */
public abstract class DisableableElementLabelProvider extends ColumnLabelProvider {


	/**
	 * Images made from the enabled images, keyed by the enabled image; disposed with this provider.
	 */
	private final Map<Image, Image> disabledImages = new HashMap<Image, Image>();
	/**
	 * Keyed by the image before the overlay, which is the disabled image when the element is
	 * disabled, so an enabled and a disabled element in error get separate overlaid images.
	 */
	private final Map<Image, Image> errorImages = new HashMap<Image, Image>();

	/**
	 * @return true when the element is shown enabled
	 */
	public abstract boolean isElementEnabled(Object element);

	/**
	 * @return true when the element is shown with an error overlay
	 */
	public abstract boolean isElementInError(Object element);

	/**
	 * @return the image of the element when shown enabled, or null
	 */
	public abstract Image getEnabledImage(Object element);

	@Override
	public Image getImage(Object element) {
		Image image = getEnabledImage(element);
		// A missing or disposed image is returned as it is, and no image is derived from it.
		if (image == null || image.isDisposed()) {
			return image;
		}
		if (!isElementEnabled(element)) {
			Image disabled = disabledImages.get(image);
			if (disabled == null) {
				// One disabled copy is made per enabled image and reused for every element that
				// shares that image.
				disabled = new Image(image.getDevice(), image, SWT.IMAGE_DISABLE);
				disabledImages.put(image, disabled);
			}
			image = disabled;
		}
		// When both apply, the error overlay goes on top of the disabled image.
		if (isElementInError(element)) {
			Image error = errorImages.get(image);
			if (error == null) {
				FieldDecoration decoration = FieldDecorationRegistry.getDefault().getFieldDecoration(FieldDecorationRegistry.DEC_ERROR);
				error = new DecorationOverlayIcon(image, ImageDescriptor.createFromImage(decoration.getImage()), IDecoration.BOTTOM_LEFT).createImage();
				errorImages.put(image, error);
			}
			image = error;
		}
		return image;
	}

	@Override
	public Color getForeground(Object element) {
		if (!isElementEnabled(element)) {
			// With no display on this thread there is no system colour to give, so null leaves the
			// default colour.
			return Display.getCurrent() != null ? Display.getCurrent().getSystemColor(SWT.COLOR_WIDGET_DISABLED_FOREGROUND) : null;
		}
		return super.getForeground(element);
	}

	@Override
	public void dispose() {
		// Only the images made here are disposed. The enabled images from getEnabledImage are left
		// alone.
		for (Image image : disabledImages.values()) {
			image.dispose();
		}
		disabledImages.clear();
		for (Image image : errorImages.values()) {
			image.dispose();
		}
		errorImages.clear();
		super.dispose();
	}
}
