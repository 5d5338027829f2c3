/* Stand-in for com.ibm.cics.eclipse.common.Activator (product bundle com.ibm.cics.eclipse.common): the shared images of the common layer; here small pictures drawn in code, since that bundle's icons are not available. */
package com.ibm.cics.eclipse.common;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.ImageData;
import org.eclipse.swt.graphics.PaletteData;
import org.eclipse.swt.graphics.RGB;
import org.eclipse.swt.widgets.Display;

/**
 * Shared images by key: {@code IMG_WAITING} (an element still being fetched), {@code REMOTE_CONFLICT}
 * (a value changed elsewhere since it was read) and {@code REMOTE_CONFLICT_OVERLAY} (the same as a
 * small overlay for a field decoration); and the descriptors of the expand-all and collapse-all
 * tool bar buttons.
 */
public class Activator {

	public static final String PLUGIN_ID = "com.ibm.cics.eclipse.common"; //$NON-NLS-1$

	private static final int TRANSPARENT = 0;
	private static final int DARK = 1;
	private static final int RED = 2;
	private static final int WHITE = 3;
	private static final int GREY = 4;

	public static final ImageDescriptor IMGD_EXPAND_ALL = descriptor(expandCollapse(true));

	public static final ImageDescriptor IMGD_COLLAPSE_ALL = descriptor(expandCollapse(false));

	private static final Map<String, ImageDescriptor> DESCRIPTORS = new HashMap<String, ImageDescriptor>();

	private static final Map<String, Image> IMAGES = new HashMap<String, Image>();

	static {
		DESCRIPTORS.put("IMG_WAITING", descriptor(waiting())); //$NON-NLS-1$
		DESCRIPTORS.put("REMOTE_CONFLICT", descriptor(conflict(16, 16))); //$NON-NLS-1$
		DESCRIPTORS.put("REMOTE_CONFLICT_OVERLAY", descriptor(conflict(7, 8))); //$NON-NLS-1$
	}

	private Activator() {
	}

	/**
	 * @return the shared image for the key, or null for an unknown key; the image must not be disposed
	 */
	public static Image getImage(String key) {
		synchronized (IMAGES) {
			Image image = IMAGES.get(key);
			if (image == null || image.isDisposed()) {
				ImageDescriptor descriptor = DESCRIPTORS.get(key);
				if (descriptor == null) {
					return null;
				}
				final Display display = Display.getCurrent() != null ? Display.getCurrent() : Display.getDefault();
				image = descriptor.createImage(display);
				if (IMAGES.isEmpty()) {
					display.disposeExec(new Runnable() {
						@Override
						public void run() {
							synchronized (IMAGES) {
								for (Image each : IMAGES.values()) {
									each.dispose();
								}
								IMAGES.clear();
							}
						}
					});
				}
				IMAGES.put(key, image);
			}
			return image;
		}
	}

	private static ImageDescriptor descriptor(final ImageData data) {
		return ImageDescriptor.createFromImageDataProvider(zoom -> zoom == 100 ? data : null);
	}

	private static ImageData newImageData(int width, int height) {
		PaletteData palette = new PaletteData(new RGB[] { new RGB(255, 255, 255), new RGB(64, 64, 64), new RGB(204, 0, 0),
				new RGB(255, 255, 255), new RGB(160, 160, 160) });
		ImageData data = new ImageData(width, height, 8, palette);
		data.transparentPixel = TRANSPARENT;
		return data;
	}

	/**
	 * Two stacked boxes, the front one with a plus (expand) or a minus (collapse).
	 */
	private static ImageData expandCollapse(boolean expand) {
		ImageData data = newImageData(16, 16);
		box(data, 5, 2, 9, 9, GREY);
		fill(data, 3, 5, 9, 9, WHITE);
		box(data, 3, 5, 9, 9, DARK);
		for (int x = 5; x <= 9; x++) {
			data.setPixel(x, 9, DARK);
		}
		if (expand) {
			for (int y = 7; y <= 11; y++) {
				data.setPixel(7, y, DARK);
			}
		}
		return data;
	}

	/**
	 * Three dots.
	 */
	private static ImageData waiting() {
		ImageData data = newImageData(16, 16);
		for (int dot = 0; dot < 3; dot++) {
			fill(data, 2 + dot * 5, 7, 2, 2, DARK);
		}
		return data;
	}

	/**
	 * A red diamond with a white mark.
	 */
	private static ImageData conflict(int width, int height) {
		ImageData data = newImageData(width, height);
		int cx = (width - 1) / 2;
		int cy = (height - 1) / 2;
		int radius = Math.min(cx, cy);
		for (int y = 0; y < height; y++) {
			for (int x = 0; x < width; x++) {
				if (Math.abs(x - cx) + Math.abs(y - cy) <= radius) {
					data.setPixel(x, y, RED);
				}
			}
		}
		for (int y = cy - radius / 2; y <= cy + radius / 2 - 1; y++) {
			data.setPixel(cx, y, WHITE);
		}
		if (radius >= 2) {
			data.setPixel(cx, cy + radius / 2 + (radius > 3 ? 1 : 0), WHITE);
		}
		return data;
	}

	private static void box(ImageData data, int x0, int y0, int width, int height, int pixel) {
		for (int x = x0; x < x0 + width; x++) {
			data.setPixel(x, y0, pixel);
			data.setPixel(x, y0 + height - 1, pixel);
		}
		for (int y = y0; y < y0 + height; y++) {
			data.setPixel(x0, y, pixel);
			data.setPixel(x0 + width - 1, y, pixel);
		}
	}

	private static void fill(ImageData data, int x0, int y0, int width, int height, int pixel) {
		for (int y = y0; y < y0 + height; y++) {
			for (int x = x0; x < x0 + width; x++) {
				data.setPixel(x, y, pixel);
			}
		}
	}
}
