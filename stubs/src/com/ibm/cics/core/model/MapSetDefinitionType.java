/* Stand-in for com.ibm.cics.core.model.MapSetDefinitionType (product bundle com.ibm.cics.core.model): the MAPSET definition type. */
package com.ibm.cics.core.model;

import com.ibm.cics.model.IMapSetDefinition;

public class MapSetDefinitionType extends AbstractCICSDefinitionType<IMapSetDefinition> {

	private static final MapSetDefinitionType INSTANCE = new MapSetDefinitionType();

	public static MapSetDefinitionType getInstance() {
		return INSTANCE;
	}

	private MapSetDefinitionType() {
		super(IMapSetDefinition.class, "MAPDEF"); //$NON-NLS-1$
	}
}
