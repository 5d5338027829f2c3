/* Stand-in for com.ibm.cics.core.ui.views.ElementTypeServiceImpl (product bundle com.ibm.cics.core.ui): describes the type of the elements a resources table lists: the CICS type, its name and its image. */
package com.ibm.cics.core.ui.views;

import com.ibm.cics.core.ui.UIHelper;
import com.ibm.cics.model.ICICSAttribute;
import com.ibm.cics.model.ICICSType;
import com.ibm.cics.model.ui.ModelUIPlugin;

import org.eclipse.swt.graphics.Image;

public class ElementTypeServiceImpl {

	private final ICICSType<?> type;

	public ElementTypeServiceImpl(ICICSType<?> type) {
		this.type = type;
	}

	public ICICSType<?> getCICSType() {
		return type;
	}

	/**
	 * @return the name of the type (its resource table name)
	 */
	public String getName() {
		return type.getResourceTableName();
	}

	public Image getImage() {
		return ModelUIPlugin.getTypeImage(type);
	}

	/**
	 * @return the column heading of the attribute
	 */
	public String getDisplayName(ICICSAttribute<?> attribute) {
		return UIHelper.getDisplayName(type, attribute);
	}

	/**
	 * @return the attribute that names the elements (e.g. NAME), or null
	 */
	public ICICSAttribute<?> getNameAttribute() {
		return type.findAttributeByCicsName(type.getNameAttribute());
	}
}
