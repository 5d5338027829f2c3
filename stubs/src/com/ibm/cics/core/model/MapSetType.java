/* Stand-in for com.ibm.cics.core.model.MapSetType (product bundle com.ibm.cics.core.model): the installed MAPSET type. */
package com.ibm.cics.core.model;

import com.ibm.cics.model.IMapSet;

public class MapSetType extends AbstractCICSType<IMapSet> {

	public static final CICSAttribute<String> NAME = new CICSAttribute<String>("name", "NAME", String.class, null).maximumLength(8); //$NON-NLS-1$ //$NON-NLS-2$

	private static final MapSetType INSTANCE = new MapSetType();

	public static MapSetType getInstance() {
		return INSTANCE;
	}

	private MapSetType() {
		super(IMapSet.class, "MAPSET"); //$NON-NLS-1$
	}
}
