/* Stand-in for com.ibm.cics.model.ui.ModelUIPlugin (product bundle com.ibm.cics.model.ui): images of the model types. */
package com.ibm.cics.model.ui;

import com.ibm.cics.core.ui.UIPlugin;
import com.ibm.cics.model.ICICSType;

import org.eclipse.swt.graphics.Image;

public class ModelUIPlugin {

	private ModelUIPlugin() {
	}

	/**
	 * @return the image of objects of the type (the same as the image of its resource table)
	 */
	public static Image getTypeImage(ICICSType<?> type) {
		return UIPlugin.getTableImage(type.getResourceTableName());
	}
}
