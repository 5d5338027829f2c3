/* Stand-in for com.ibm.cics.core.model.builders.MapSetDefinitionBuilder (product bundle com.ibm.cics.core.model): a new
 * MAPSET definition to create. */
package com.ibm.cics.core.model.builders;

import com.ibm.cics.core.model.MapSetDefinitionType;
import com.ibm.cics.model.IMapSetDefinition;
import com.ibm.cics.sm.comm.SMConnectionRecord;

public class MapSetDefinitionBuilder extends CICSDefinitionBuilder {

	public MapSetDefinitionBuilder(String name, Long version) {
		super(MapSetDefinitionType.getInstance(), name);
		setVersion(version == null ? 0 : version.longValue());
	}

	public MapSetDefinitionBuilder(String name, Long version, IMapSetDefinition seed) {
		super(MapSetDefinitionType.getInstance(), name);
		setVersion(version == null ? 0 : version.longValue());
		copy(seed);
	}

	/** A definition holding the values of the record (e.g. of a definition file). */
	public MapSetDefinitionBuilder(SMConnectionRecord values) {
		super(MapSetDefinitionType.getInstance(), values);
	}

}
