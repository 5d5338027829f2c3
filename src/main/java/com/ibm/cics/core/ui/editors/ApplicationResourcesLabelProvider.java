package com.ibm.cics.core.ui.editors;

import com.ibm.cics.core.ui.UIPlugin;
import com.ibm.cics.model.IApplication;
import com.ibm.cics.model.ICICSObject;
import com.ibm.cics.model.ui.ModelUIPlugin;

import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.swt.graphics.Image;
import org.eclipse.ui.ISharedImages;
import org.eclipse.ui.PlatformUI;

/**
 * Labels the nodes of an application's resources tree: the objects the wrapper adapters
 * ({@link ApplicationAbstractResourcesWrapperAdapter}) wrap, or the objects themselves. An
 * application shows its version after its name; region types, regions, management parts and
 * bundles show their names. Every element gets an image (that of its type).
 */
public class ApplicationResourcesLabelProvider extends LabelProvider {


	@Override
	public String getText(Object element) {
		// A wrapper and the object it wraps get the same label and image.
		Object object = unwrap(element);
		if (object instanceof IApplication) {
			IApplication application = (IApplication) object;
			return Messages.getString("ApplicationResourcesLabelProvider.application", application.getName(), //$NON-NLS-1$
					String.valueOf(application.getMajorVersion()), String.valueOf(application.getMinorVersion()),
					String.valueOf(application.getMicroVersion()));
		}
		if (object instanceof ICICSObject) {
			return ((ICICSObject) object).getName();
		}
		// Any other element shows its string form, and null shows as empty.
		return object == null ? "" : String.valueOf(object); //$NON-NLS-1$
	}

	@Override
	public Image getImage(Object element) {
		Object object = unwrap(element);
		if (object instanceof ICICSObject && ((ICICSObject) object).getObjectType() != null) {
			return ModelUIPlugin.getTypeImage(((ICICSObject) object).getObjectType());
		}
		// An element without a type gets the workbench's element image, or the waiting image when
		// there is none.
		Image image = PlatformUI.getWorkbench().getSharedImages().getImage(ISharedImages.IMG_OBJ_ELEMENT);
		return image != null ? image : UIPlugin.getImage(UIPlugin.IMGD_WAITING);
	}

	private static Object unwrap(Object element) {
		if (element instanceof ApplicationAbstractResourcesWrapperAdapter) {
			return ((ApplicationAbstractResourcesWrapperAdapter<?>) element).getWrappedObject();
		}
		return element;
	}
}
