package com.ibm.cics.core.ui.editors.search;

import com.ibm.cics.core.model.CICSSystemManagerException;
import com.ibm.cics.core.model.ICPSM;
import com.ibm.cics.model.ICICSObject;
import com.ibm.cics.model.ICICSType;
import com.ibm.cics.sm.comm.IContext;

import java.lang.reflect.Array;

/**
 * Helpers for the searches of CICS objects.
 */
public class SearchUtil {

	private SearchUtil() {
	}

	/**
	 * Gets every object of the type in the context.
	 *
	 * @param cpsm
	 *            the connection to ask
	 * @param type
	 *            the type of the objects
	 * @param context
	 *            where to look (a CICSplex, scope or filter)
	 * @return the objects, in an array of the type's interface (e.g. IPlatform[] for the platform type)
	 * @throws CICSSystemManagerException
	 *             if the objects cannot be got
	 */
	public static ICICSObject[] getCICSObjects(ICPSM cpsm, ICICSType<?> type, IContext context) throws CICSSystemManagerException {
		ICICSObject[] objects = cpsm.getDefinitions2(type, context);
		if (objects == null) {
			// A null answer is treated as no objects, which gives an empty array of the type's
			// interface.
			objects = new ICICSObject[0];
		}
		// An array of the type's interface lets callers cast the result, e.g. to IPlatform[]. The
		// copy throws ArrayStoreException if an object does not implement that interface.
		ICICSObject[] result = (ICICSObject[]) Array.newInstance(type.getInterfaceType(), objects.length);
		System.arraycopy(objects, 0, result, 0, objects.length);
		return result;
	}
}
