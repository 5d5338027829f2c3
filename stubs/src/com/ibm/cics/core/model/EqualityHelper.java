/* Stand-in for com.ibm.cics.core.model.EqualityHelper (product bundle com.ibm.cics.core.model): objects
 * are the same when they are of the same type with the same primary key (their values may differ). */
package com.ibm.cics.core.model;

import java.util.Objects;

import com.ibm.cics.model.ICICSObject;
import com.ibm.cics.sm.comm.IPrimaryKey;

public final class EqualityHelper {

	private EqualityHelper() {
	}

	private static IPrimaryKey keyOf(ICICSObject o) {
		return o instanceof ICoreObject ? (IPrimaryKey) ((ICoreObject) o).getAdapter(IPrimaryKey.class) : null;
	}

	public static boolean equals(ICICSObject o1, ICICSObject o2) {
		if (o1 == o2) {
			return true;
		}
		if (o1 == null || o2 == null || o1.getObjectType() != o2.getObjectType()) {
			return false;
		}
		IPrimaryKey k1 = keyOf(o1);
		IPrimaryKey k2 = keyOf(o2);
		return k1 != null ? k1.equals(k2) : k2 == null && Objects.equals(o1.getName(), o2.getName());
	}

	public static int hashCode(ICICSObject o) {
		if (o == null) {
			return 0;
		}
		IPrimaryKey key = keyOf(o);
		return Objects.hash(o.getObjectType() == null ? null : o.getObjectType().getResourceTableName(), key != null ? key : o.getName());
	}
}
