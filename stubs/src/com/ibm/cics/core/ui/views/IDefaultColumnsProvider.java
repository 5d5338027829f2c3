/* Stand-in for com.ibm.cics.core.ui.views.IDefaultColumnsProvider (product bundle com.ibm.cics.core.ui): the attributes a resources table shows as columns when the user has not chosen others. */
package com.ibm.cics.core.ui.views;

import java.util.List;

import com.ibm.cics.model.ICICSAttribute;

public interface IDefaultColumnsProvider {

	/**
	 * @return the attributes shown as columns, in order (after the name)
	 */
	List<ICICSAttribute<?>> getDefaultColumns();
}
