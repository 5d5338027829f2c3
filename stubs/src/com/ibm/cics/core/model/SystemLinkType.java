/* Stand-in for com.ibm.cics.core.model.SystemLinkType (product bundle com.ibm.cics.core.model): the CICS system link type. */
package com.ibm.cics.core.model;

import com.ibm.cics.model.ISystemLink;

/**
 * Holds one shared instance for SYSLINK with eight attribute constants, each defaulting to null;
 * getNameAttribute returns FROMCSYS.
 */
public class SystemLinkType extends AbstractCICSType<ISystemLink> {

	public static final CICSAttribute<String> FROMCSYS = new CICSAttribute<String>("fromcsys", "FROMCSYS", String.class, null).maximumLength(8); //$NON-NLS-1$ //$NON-NLS-2$
	public static final CICSAttribute<String> TOCSYS = new CICSAttribute<String>("tocsys", "TOCSYS", String.class, null).maximumLength(8); //$NON-NLS-1$ //$NON-NLS-2$
	public static final CICSAttribute<ISystemLink.LinktypeValue> LINKTYPE = new CICSAttribute<ISystemLink.LinktypeValue>("linktype", "LINKTYPE", ISystemLink.LinktypeValue.class, null); //$NON-NLS-1$ //$NON-NLS-2$
	public static final CICSAttribute<String> CONNDEF = new CICSAttribute<String>("conndef", "CONNDEF", String.class, null).maximumLength(8); //$NON-NLS-1$ //$NON-NLS-2$
	public static final CICSAttribute<Long> CONNDEFVER = new CICSAttribute<Long>("conndefver", "CONNDEFVER", Long.class, null); //$NON-NLS-1$ //$NON-NLS-2$
	public static final CICSAttribute<String> SESSDEF = new CICSAttribute<String>("sessdef", "SESSDEF", String.class, null).maximumLength(8); //$NON-NLS-1$ //$NON-NLS-2$
	public static final CICSAttribute<Long> SESSDEFVER = new CICSAttribute<Long>("sessdefver", "SESSDEFVER", Long.class, null); //$NON-NLS-1$ //$NON-NLS-2$
	public static final CICSAttribute<String> DESCRIPTION = new CICSAttribute<String>("description", "DESCRIPTION", String.class, null).maximumLength(58); //$NON-NLS-1$ //$NON-NLS-2$

	private static final SystemLinkType INSTANCE = new SystemLinkType();

	public static SystemLinkType getInstance() {
		return INSTANCE;
	}

	private SystemLinkType() {
		super(ISystemLink.class, "SYSLINK"); //$NON-NLS-1$
	}

	@Override
	public String getNameAttribute() {
		return "FROMCSYS"; //$NON-NLS-1$
	}
}
