/* Stand-in for com.ibm.cics.core.model.ContainerUtilities (product bundle com.ibm.cics.core.model): tells
 * offline objects (read from a bundle project, or with no live server connection) from online ones, and
 * maps a container onto a live connection. */
package com.ibm.cics.core.model;

import com.ibm.cics.core.model.internal.IServerConnection;
import com.ibm.cics.core.model.internal.ModelContainer;
import com.ibm.cics.model.ICICSObject;
import com.ibm.cics.model.ICICSObjectContainer;

public final class ContainerUtilities {

	private ContainerUtilities() {
	}

	public static boolean isOffline(ICICSObject object) {
		if (!(object instanceof ICoreObject)) {
			return true;
		}
		ICPSM cpsm = ((ICoreObject) object).getCPSM();
		return cpsm == null || !(cpsm.getConnection() instanceof IServerConnection);
	}

	/** The container, or the container of the same context, of the live connection cpsm. */
	@SuppressWarnings({ "unchecked", "rawtypes" })
	public static <T extends ICICSObject> ICICSObjectContainer<T> toOnline(ICICSObjectContainer<T> container, ICPSM cpsm) {
		if (container instanceof ModelContainer) {
			return (ICICSObjectContainer) ((ModelContainer) container).withCPSM(cpsm);
		}
		return (ICICSObjectContainer) new ModelContainer(cpsm, null, null);
	}
}
