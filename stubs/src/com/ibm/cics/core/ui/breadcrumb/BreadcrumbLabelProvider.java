/* Stand-in for com.ibm.cics.core.ui.breadcrumb.BreadcrumbLabelProvider (product bundle com.ibm.cics.core.ui): the labels of the steps of an editor's breadcrumb trail. */
package com.ibm.cics.core.ui.breadcrumb;

import org.eclipse.swt.graphics.Image;

import com.ibm.cics.core.ui.Messages;
import com.ibm.cics.core.ui.decorators.CICSObjectLabelProvider;
import com.ibm.cics.model.ICICSObject;

/**
 * A CICSplex or scope shows its name; an object shows the description of its type and its name (e.g.
 * "Program Definition PROG1") with the image of its type.
 */
public class BreadcrumbLabelProvider extends CICSObjectLabelProvider {

	@Override
	public String getText(Object element) {
		if (element instanceof EditorBreadcrumbContentProvider.Crumb) {
			return ((EditorBreadcrumbContentProvider.Crumb) element).getName();
		}
		if (element instanceof ICICSObject && ((ICICSObject) element).getObjectType() != null) {
			ICICSObject object = (ICICSObject) element;
			return Messages.getTableDescription(object.getObjectType().getResourceTableName()) + " " + object.getName(); //$NON-NLS-1$
		}
		return super.getText(element);
	}

	@Override
	public Image getImage(Object element) {
		if (element instanceof EditorBreadcrumbContentProvider.Crumb) {
			return null;
		}
		return super.getImage(element);
	}
}
