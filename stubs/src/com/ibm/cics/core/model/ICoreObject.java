/* Stand-in for com.ibm.cics.core.model.ICoreObject (product bundle com.ibm.cics.core.model): an object
 * read from a system-management connection. It adapts to its IPrimaryKey, its ICICSObjectReference and
 * its IMutableCoreObject (an editable copy). */
package com.ibm.cics.core.model;

import org.eclipse.core.runtime.IAdaptable;

import com.ibm.cics.model.ICICSObject;

public interface ICoreObject extends ICICSObject, IAdaptable {

	ICPSM getCPSM();
}
