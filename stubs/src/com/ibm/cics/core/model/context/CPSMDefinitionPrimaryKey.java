/* Stand-in for com.ibm.cics.core.model.context.CPSMDefinitionPrimaryKey (product bundle
 * com.ibm.cics.core.model): the key of a definition in a CICSplex's data repository: its type, the
 * context and its name. */
package com.ibm.cics.core.model.context;

import java.util.Collections;

import com.ibm.cics.core.model.CICSObjectPrimaryKey;
import com.ibm.cics.model.ICICSType;
import com.ibm.cics.sm.comm.IContext;

public class CPSMDefinitionPrimaryKey extends CICSObjectPrimaryKey {

	private final ICICSType<?> type;

	public CPSMDefinitionPrimaryKey(ICICSType<?> type, IContext context, String name) {
		super(context, Collections.singletonMap(type.getNameAttribute(), name));
		this.type = type;
	}

	public ICICSType<?> getType() {
		return type;
	}

	public String getName() {
		return getKeyValues().get(type.getNameAttribute());
	}
}
