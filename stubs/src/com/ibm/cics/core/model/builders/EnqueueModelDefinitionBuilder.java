/* Stand-in for com.ibm.cics.core.model.builders.EnqueueModelDefinitionBuilder (product bundle com.ibm.cics.core.model): a new
 * ENQUEUEMODEL definition to create. */
package com.ibm.cics.core.model.builders;

import com.ibm.cics.core.model.EnqueueModelDefinitionType;
import com.ibm.cics.model.IEnqueueModelDefinition;
import com.ibm.cics.sm.comm.SMConnectionRecord;

public class EnqueueModelDefinitionBuilder extends CICSDefinitionBuilder {

	public EnqueueModelDefinitionBuilder(String name, long version, String enqueueName) {
		super(EnqueueModelDefinitionType.getInstance(), name);
		setVersion(version);
		set(EnqueueModelDefinitionType.ENQNAME, enqueueName);
	}

	public EnqueueModelDefinitionBuilder(String name, long version, String enqueueName, IEnqueueModelDefinition seed) {
		super(EnqueueModelDefinitionType.getInstance(), name);
		setVersion(version);
		set(EnqueueModelDefinitionType.ENQNAME, enqueueName);
		copy(seed);
	}

	/** A definition holding the values of the record (e.g. of a definition file). */
	public EnqueueModelDefinitionBuilder(SMConnectionRecord values) {
		super(EnqueueModelDefinitionType.getInstance(), values);
	}

}
