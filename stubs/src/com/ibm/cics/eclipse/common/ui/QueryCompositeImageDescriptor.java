/* Stand-in for com.ibm.cics.eclipse.common.ui.QueryCompositeImageDescriptor (product bundle com.ibm.cics.eclipse.common): a wizard banner made of a large image with a small one drawn over it. */
package com.ibm.cics.eclipse.common.ui;

import org.eclipse.jface.resource.CompositeImageDescriptor;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.graphics.Rectangle;

public class QueryCompositeImageDescriptor extends CompositeImageDescriptor {

	private final Image largeImage;
	private final Image smallImage;
	private final int x;
	private final int y;

	/**
	 * @param largeImage the background, which gives the size (may be null)
	 * @param smallImage drawn over it at (x, y) (may be null)
	 */
	public QueryCompositeImageDescriptor(Image largeImage, Image smallImage, int x, int y) {
		this.largeImage = largeImage;
		this.smallImage = smallImage;
		this.x = x;
		this.y = y;
	}

	@Override
	protected void drawCompositeImage(int width, int height) {
		if (usable(largeImage)) {
			drawImage(createCachedImageDataProvider(largeImage), 0, 0);
		}
		if (usable(smallImage)) {
			drawImage(createCachedImageDataProvider(smallImage), x, y);
		}
	}

	@Override
	protected Point getSize() {
		if (usable(largeImage)) {
			Rectangle bounds = largeImage.getBounds();
			return new Point(bounds.width, bounds.height);
		}
		if (usable(smallImage)) {
			Rectangle bounds = smallImage.getBounds();
			return new Point(x + bounds.width, y + bounds.height);
		}
		return new Point(1, 1);
	}

	private static boolean usable(Image image) {
		return image != null && !image.isDisposed();
	}

	@Override
	public boolean equals(Object obj) {
		if (!(obj instanceof QueryCompositeImageDescriptor)) {
			return false;
		}
		QueryCompositeImageDescriptor other = (QueryCompositeImageDescriptor) obj;
		return largeImage == other.largeImage && smallImage == other.smallImage && x == other.x && y == other.y;
	}

	@Override
	public int hashCode() {
		return System.identityHashCode(largeImage) * 31 + System.identityHashCode(smallImage) + x * 7 + y;
	}
}
