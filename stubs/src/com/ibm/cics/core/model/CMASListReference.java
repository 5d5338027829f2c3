/* Stand-in for com.ibm.cics.core.model.CMASListReference (product bundle com.ibm.cics.core.model): a
 * reference to a CMAS (an entry of the CMAS list). */
package com.ibm.cics.core.model;

import java.util.Collections;

import com.ibm.cics.model.ICICSObjectContainer;
import com.ibm.cics.model.ICMASList;
import com.ibm.cics.model.ICMASListReference;
import com.ibm.cics.sm.comm.IPrimaryKey;

public class CMASListReference extends CICSObjectReference<ICMASList> implements ICMASListReference {

	public CMASListReference(ICICSObjectContainer<?> container, IPrimaryKey key) {
		super(CMASListType.getInstance(), container, key);
	}

	/** The reference to the CMAS of this name, as the container's CMAS knows it. */
	public CMASListReference(ICICSObjectContainer<?> container, String cmasName) {
		this(container, new CICSObjectPrimaryKey(new Context(null), Collections.singletonMap(CMASListType.getInstance().getNameAttribute(), cmasName)));
	}
}
