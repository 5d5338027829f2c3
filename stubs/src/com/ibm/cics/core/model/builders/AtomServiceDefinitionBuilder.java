/* Stand-in for com.ibm.cics.core.model.builders.AtomServiceDefinitionBuilder (product bundle com.ibm.cics.core.model): a new
 * ATOMSERVICE definition to create. */
package com.ibm.cics.core.model.builders;

import com.ibm.cics.core.model.AtomServiceDefinitionType;
import com.ibm.cics.model.IAtomServiceDefinition;
import com.ibm.cics.sm.comm.SMConnectionRecord;

public class AtomServiceDefinitionBuilder extends CICSDefinitionBuilder {

	public AtomServiceDefinitionBuilder(String name, Long version, String configFile) {
		super(AtomServiceDefinitionType.getInstance(), name);
		setVersion(version == null ? 0 : version.longValue());
		set(AtomServiceDefinitionType.CONFIGFILE, configFile);
	}

	public AtomServiceDefinitionBuilder(String name, Long version, String configFile, IAtomServiceDefinition seed) {
		super(AtomServiceDefinitionType.getInstance(), name);
		setVersion(version == null ? 0 : version.longValue());
		set(AtomServiceDefinitionType.CONFIGFILE, configFile);
		copy(seed);
	}

	/** A definition holding the values of the record (e.g. of a definition file). */
	public AtomServiceDefinitionBuilder(SMConnectionRecord values) {
		super(AtomServiceDefinitionType.getInstance(), values);
	}

}
