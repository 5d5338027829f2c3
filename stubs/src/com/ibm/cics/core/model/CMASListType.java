/* Stand-in for com.ibm.cics.core.model.CMASListType (product bundle com.ibm.cics.core.model): the CMAS list type. */
package com.ibm.cics.core.model;

import com.ibm.cics.model.ICMASList;

public class CMASListType extends AbstractCICSType<ICMASList> {

	public static final CICSAttribute<String> NAME = new CICSAttribute<String>("name", "NAME", String.class, null).maximumLength(8); //$NON-NLS-1$ //$NON-NLS-2$
	public static final CICSAttribute<String> SYSID = new CICSAttribute<String>("sysid", "SYSID", String.class, null).maximumLength(4); //$NON-NLS-1$ //$NON-NLS-2$

	private static final CMASListType INSTANCE = new CMASListType();

	public static CMASListType getInstance() {
		return INSTANCE;
	}

	private CMASListType() {
		super(ICMASList.class, "CMASLIST"); //$NON-NLS-1$
	}
}
