/* Stand-in for com.ibm.cics.core.model.builders.JVMServerDefinitionBuilder (product bundle com.ibm.cics.core.model): a new
 * JVMSERVER definition to create. */
package com.ibm.cics.core.model.builders;

import com.ibm.cics.core.model.JVMServerDefinitionType;
import com.ibm.cics.model.ICICSEnums;
import com.ibm.cics.model.IJVMServerDefinition;
import com.ibm.cics.sm.comm.SMConnectionRecord;

public class JVMServerDefinitionBuilder extends CICSDefinitionBuilder {

	public JVMServerDefinitionBuilder(String name, Long version, String jvmProfile, ICICSEnums.EnablementValue status, String leRuntimeOptionsProgram) {
		super(JVMServerDefinitionType.getInstance(), name);
		setVersion(version == null ? 0 : version.longValue());
		set(JVMServerDefinitionType.JVM_PROFILE, jvmProfile);
		set(JVMServerDefinitionType.ENABLED_STATUS, status);
		set(JVMServerDefinitionType.LE_RUNTIME_OPTIONS_PROGRAM, leRuntimeOptionsProgram);
	}

	public JVMServerDefinitionBuilder(String name, Long version, String jvmProfile, ICICSEnums.EnablementValue status, String leRuntimeOptionsProgram, IJVMServerDefinition seed) {
		super(JVMServerDefinitionType.getInstance(), name);
		setVersion(version == null ? 0 : version.longValue());
		set(JVMServerDefinitionType.JVM_PROFILE, jvmProfile);
		set(JVMServerDefinitionType.ENABLED_STATUS, status);
		set(JVMServerDefinitionType.LE_RUNTIME_OPTIONS_PROGRAM, leRuntimeOptionsProgram);
		copy(seed);
	}

	/** A definition holding the values of the record (e.g. of a definition file). */
	public JVMServerDefinitionBuilder(SMConnectionRecord values) {
		super(JVMServerDefinitionType.getInstance(), values);
	}

}
