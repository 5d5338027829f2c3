/* Stand-in for com.ibm.cics.core.model.SecurityDiscoveryType (product bundle com.ibm.cics.core.model): the security discovery type. */
package com.ibm.cics.core.model;

import com.ibm.cics.model.ISecurityDiscovery;

public class SecurityDiscoveryType extends AbstractCICSType<ISecurityDiscovery> {

	public static final CICSAttribute<String> NAME = new CICSAttribute<String>("name", "CICSSYS", String.class, null).maximumLength(8); //$NON-NLS-1$ //$NON-NLS-2$
	public static final CICSAttribute<ISecurityDiscovery.CmdValue> CMD = new CICSAttribute<ISecurityDiscovery.CmdValue>("cmd", "CMD", ISecurityDiscovery.CmdValue.class, null); //$NON-NLS-1$ //$NON-NLS-2$
	public static final CICSAttribute<ISecurityDiscovery.Db2Value> DB2 = new CICSAttribute<ISecurityDiscovery.Db2Value>("db2", "DB2", ISecurityDiscovery.Db2Value.class, null); //$NON-NLS-1$ //$NON-NLS-2$
	public static final CICSAttribute<ISecurityDiscovery.DctValue> DCT = new CICSAttribute<ISecurityDiscovery.DctValue>("dct", "DCT", ISecurityDiscovery.DctValue.class, null); //$NON-NLS-1$ //$NON-NLS-2$
	public static final CICSAttribute<ISecurityDiscovery.FctValue> FCT = new CICSAttribute<ISecurityDiscovery.FctValue>("fct", "FCT", ISecurityDiscovery.FctValue.class, null); //$NON-NLS-1$ //$NON-NLS-2$
	public static final CICSAttribute<ISecurityDiscovery.HfsValue> HFS = new CICSAttribute<ISecurityDiscovery.HfsValue>("hfs", "HFS", ISecurityDiscovery.HfsValue.class, null); //$NON-NLS-1$ //$NON-NLS-2$
	public static final CICSAttribute<ISecurityDiscovery.JctValue> JCT = new CICSAttribute<ISecurityDiscovery.JctValue>("jct", "JCT", ISecurityDiscovery.JctValue.class, null); //$NON-NLS-1$ //$NON-NLS-2$
	public static final CICSAttribute<ISecurityDiscovery.PctValue> PCT = new CICSAttribute<ISecurityDiscovery.PctValue>("pct", "PCT", ISecurityDiscovery.PctValue.class, null); //$NON-NLS-1$ //$NON-NLS-2$
	public static final CICSAttribute<ISecurityDiscovery.PptValue> PPT = new CICSAttribute<ISecurityDiscovery.PptValue>("ppt", "PPT", ISecurityDiscovery.PptValue.class, null); //$NON-NLS-1$ //$NON-NLS-2$
	public static final CICSAttribute<ISecurityDiscovery.PsbValue> PSB = new CICSAttribute<ISecurityDiscovery.PsbValue>("psb", "PSB", ISecurityDiscovery.PsbValue.class, null); //$NON-NLS-1$ //$NON-NLS-2$
	public static final CICSAttribute<ISecurityDiscovery.ResValue> RES = new CICSAttribute<ISecurityDiscovery.ResValue>("res", "RES", ISecurityDiscovery.ResValue.class, null); //$NON-NLS-1$ //$NON-NLS-2$
	public static final CICSAttribute<ISecurityDiscovery.TstValue> TST = new CICSAttribute<ISecurityDiscovery.TstValue>("tst", "TST", ISecurityDiscovery.TstValue.class, null); //$NON-NLS-1$ //$NON-NLS-2$
	public static final CICSAttribute<ISecurityDiscovery.UserValue> USER = new CICSAttribute<ISecurityDiscovery.UserValue>("user", "USER", ISecurityDiscovery.UserValue.class, null); //$NON-NLS-1$ //$NON-NLS-2$

	private static final SecurityDiscoveryType INSTANCE = new SecurityDiscoveryType();

	public static SecurityDiscoveryType getInstance() {
		return INSTANCE;
	}

	private SecurityDiscoveryType() {
		super(ISecurityDiscovery.class, "SECDISCV"); //$NON-NLS-1$
	}

	@Override
	public String getNameAttribute() {
		return "CICSSYS"; //$NON-NLS-1$
	}
}
