/* Stand-in for com.ibm.cics.core.model.builders.SystemLinkBuilder (product bundle com.ibm.cics.core.model): a new
 * SYSTEMLINK definition to create. The name is the system the link is from (FROMCSYS). */
package com.ibm.cics.core.model.builders;

import com.ibm.cics.core.model.SystemLinkType;
import com.ibm.cics.model.ISystemLink;
import com.ibm.cics.sm.comm.SMConnectionRecord;

public class SystemLinkBuilder extends CICSDefinitionBuilder {

	public SystemLinkBuilder(String name, String toSystem, String connectionDefinition, Long connectionDefinitionVersion, String sessionDefinition, Long sessionDefinitionVersion, ISystemLink.LinktypeValue linkType) {
		super(SystemLinkType.getInstance(), name);
		set(SystemLinkType.TOCSYS, toSystem);
		set(SystemLinkType.CONNDEF, connectionDefinition);
		set(SystemLinkType.CONNDEFVER, connectionDefinitionVersion);
		set(SystemLinkType.SESSDEF, sessionDefinition);
		set(SystemLinkType.SESSDEFVER, sessionDefinitionVersion);
		set(SystemLinkType.LINKTYPE, linkType);
	}

	public SystemLinkBuilder(String name, String toSystem, String connectionDefinition, Long connectionDefinitionVersion, String sessionDefinition, Long sessionDefinitionVersion, ISystemLink.LinktypeValue linkType, ISystemLink seed) {
		super(SystemLinkType.getInstance(), name);
		set(SystemLinkType.TOCSYS, toSystem);
		set(SystemLinkType.CONNDEF, connectionDefinition);
		set(SystemLinkType.CONNDEFVER, connectionDefinitionVersion);
		set(SystemLinkType.SESSDEF, sessionDefinition);
		set(SystemLinkType.SESSDEFVER, sessionDefinitionVersion);
		set(SystemLinkType.LINKTYPE, linkType);
		copy(seed);
	}

	/** A definition holding the values of the record (e.g. of a definition file). */
	public SystemLinkBuilder(SMConnectionRecord values) {
		super(SystemLinkType.getInstance(), values);
	}

}
