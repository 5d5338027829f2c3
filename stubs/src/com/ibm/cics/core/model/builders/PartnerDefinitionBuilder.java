/* Stand-in for com.ibm.cics.core.model.builders.PartnerDefinitionBuilder (product bundle com.ibm.cics.core.model): a new
 * PARTNER definition to create. */
package com.ibm.cics.core.model.builders;

import com.ibm.cics.core.model.PartnerDefinitionType;
import com.ibm.cics.model.IPartnerDefinition;
import com.ibm.cics.sm.comm.SMConnectionRecord;

public class PartnerDefinitionBuilder extends CICSDefinitionBuilder {

	public PartnerDefinitionBuilder(String name, Long version, String netname, String tpname) {
		super(PartnerDefinitionType.getInstance(), name);
		setVersion(version == null ? 0 : version.longValue());
		set(PartnerDefinitionType.NETNAME, netname);
		set(PartnerDefinitionType.TPNAME, tpname);
	}

	public PartnerDefinitionBuilder(String name, Long version, String netname, String tpname, IPartnerDefinition seed) {
		super(PartnerDefinitionType.getInstance(), name);
		setVersion(version == null ? 0 : version.longValue());
		set(PartnerDefinitionType.NETNAME, netname);
		set(PartnerDefinitionType.TPNAME, tpname);
		copy(seed);
	}

	/** A definition holding the values of the record (e.g. of a definition file). */
	public PartnerDefinitionBuilder(SMConnectionRecord values) {
		super(PartnerDefinitionType.getInstance(), values);
	}

}
