/* Stand-in for com.ibm.cics.core.model.builders.ProcessTypeDefinitionBuilder (product bundle com.ibm.cics.core.model): a new
 * PROCESS definition to create. */
package com.ibm.cics.core.model.builders;

import com.ibm.cics.core.model.ProcessTypeDefinitionType;
import com.ibm.cics.model.IProcessTypeDefinition;
import com.ibm.cics.sm.comm.SMConnectionRecord;

public class ProcessTypeDefinitionBuilder extends CICSDefinitionBuilder {

	public ProcessTypeDefinitionBuilder(String name, long version, String auditLog, String file) {
		super(ProcessTypeDefinitionType.getInstance(), name);
		setVersion(version);
		set(ProcessTypeDefinitionType.AUDITLOG, auditLog);
		set(ProcessTypeDefinitionType.FILE, file);
	}

	public ProcessTypeDefinitionBuilder(String name, long version, String auditLog, String file, IProcessTypeDefinition seed) {
		super(ProcessTypeDefinitionType.getInstance(), name);
		setVersion(version);
		set(ProcessTypeDefinitionType.AUDITLOG, auditLog);
		set(ProcessTypeDefinitionType.FILE, file);
		copy(seed);
	}

	/** A definition holding the values of the record (e.g. of a definition file). */
	public ProcessTypeDefinitionBuilder(SMConnectionRecord values) {
		super(ProcessTypeDefinitionType.getInstance(), values);
	}

	public void setAuditlevel(IProcessTypeDefinition.AuditlevelValue value) {
		set(ProcessTypeDefinitionType.AUDITLEVEL, value);
	}

}
