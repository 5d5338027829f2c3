/* Stand-in for com.ibm.cics.core.ui.decorators.CICSObjectLabelProvider (product bundle com.ibm.cics.core.ui): labels CICS objects with their name and the image of their type. */
package com.ibm.cics.core.ui.decorators;

import com.ibm.cics.core.ui.UIPlugin;
import com.ibm.cics.model.ICICSObject;

import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.swt.graphics.Image;

public class CICSObjectLabelProvider extends LabelProvider {

	@Override
	public String getText(Object element) {
		if (element instanceof ICICSObject) {
			return ((ICICSObject) element).getName();
		}
		return super.getText(element);
	}

	@Override
	public Image getImage(Object element) {
		if (element instanceof ICICSObject && ((ICICSObject) element).getObjectType() != null) {
			return UIPlugin.getTableImage(((ICICSObject) element).getObjectType().getResourceTableName());
		}
		return null;
	}
}
