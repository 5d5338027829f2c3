/* Stand-in for com.ibm.cics.core.model.IModelBasedConnectable (product bundle com.ibm.cics.core.model): a
 * connectable that gives resources models (IResourcesModel) of its objects. */
package com.ibm.cics.core.model;

import com.ibm.cics.core.comm.IConnectable;
import com.ibm.cics.model.ICICSType;
import com.ibm.cics.sm.comm.IContext;

public interface IModelBasedConnectable extends IConnectable {

	Object getModel(ICICSType<?> type, IContext context);
}
