/* Stand-in for com.ibm.cics.core.model.builders.ProgramDefinitionBuilder (product bundle com.ibm.cics.core.model): a new
 * PROGRAM definition to create. */
package com.ibm.cics.core.model.builders;

import com.ibm.cics.core.model.ProgramDefinitionType;
import com.ibm.cics.model.IProgramDefinition;
import com.ibm.cics.sm.comm.SMConnectionRecord;

public class ProgramDefinitionBuilder extends CICSDefinitionBuilder {

	public ProgramDefinitionBuilder(String name, long version) {
		super(ProgramDefinitionType.getInstance(), name);
		setVersion(version);
	}

	public ProgramDefinitionBuilder(String name, long version, IProgramDefinition seed) {
		super(ProgramDefinitionType.getInstance(), name);
		setVersion(version);
		copy(seed);
	}

	/** A definition holding the values of the record (e.g. of a definition file). */
	public ProgramDefinitionBuilder(SMConnectionRecord values) {
		super(ProgramDefinitionType.getInstance(), values);
	}

	public void setConcurrency(IProgramDefinition.ConcurrencyValue value) {
		set(ProgramDefinitionType.CONCURRENCY, value);
	}

	public void setExeckey(IProgramDefinition.ExeckeyValue value) {
		set(ProgramDefinitionType.EXECKEY, value);
	}

	public void setJvm(IProgramDefinition.JvmValue value) {
		set(ProgramDefinitionType.JVM, value);
	}

	public void setJvmclass(String value) {
		set(ProgramDefinitionType.JVMCLASS, value);
	}

	public void setJvmserver(String value) {
		set(ProgramDefinitionType.JVMSERVER, value);
	}

	public void setRemotename(String value) {
		set(ProgramDefinitionType.REMOTENAME, value);
	}

	public void setRemotesystem(String value) {
		set(ProgramDefinitionType.REMOTESYSTEM, value);
	}

}
