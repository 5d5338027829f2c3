/* Stand-in for com.ibm.cics.core.model.LocalTransactionType (product bundle com.ibm.cics.core.model): the installed local transaction type. */
package com.ibm.cics.core.model;

import com.ibm.cics.model.ICICSEnums;
import com.ibm.cics.model.ILocalTransaction;

/**
 * Declares only eight attributes, while the public LocalTransactionType declares many more of the
 * LOCTRAN resource.
 */
public class LocalTransactionType extends AbstractCICSType<ILocalTransaction> {

	public static final CICSAttribute<String> NAME = new CICSAttribute<String>("name", "NAME", String.class, null).maximumLength(4); //$NON-NLS-1$ //$NON-NLS-2$
	public static final CICSAttribute<ICICSEnums.EnablementValue> STATUS = new CICSAttribute<ICICSEnums.EnablementValue>("status", "ENABLESTATUS", ICICSEnums.EnablementValue.class, null); //$NON-NLS-1$ //$NON-NLS-2$
	public static final CICSAttribute<String> PROGRAM = new CICSAttribute<String>("program", "PROGRAM", String.class, null).maximumLength(8); //$NON-NLS-1$ //$NON-NLS-2$
	public static final CICSAttribute<String> APPLICATION_NAME = new CICSAttribute<String>("applicationName", "APPLICATION", String.class, null).maximumLength(64); //$NON-NLS-1$ //$NON-NLS-2$
	public static final CICSAttribute<String> PLATFORM_NAME = new CICSAttribute<String>("platformName", "PLATFORM", String.class, null).maximumLength(64); //$NON-NLS-1$ //$NON-NLS-2$
	public static final CICSAttribute<Long> MAJOR_VERSION = new CICSAttribute<Long>("majorVersion", "APPLMAJORVER", Long.class, null); //$NON-NLS-1$ //$NON-NLS-2$
	public static final CICSAttribute<Long> MINOR_VERSION = new CICSAttribute<Long>("minorVersion", "APPLMINORVER", Long.class, null); //$NON-NLS-1$ //$NON-NLS-2$
	public static final CICSAttribute<Long> MICRO_VERSION = new CICSAttribute<Long>("microVersion", "APPLMICROVER", Long.class, null); //$NON-NLS-1$ //$NON-NLS-2$

	private static final LocalTransactionType INSTANCE = new LocalTransactionType();

	public static LocalTransactionType getInstance() {
		return INSTANCE;
	}

	private LocalTransactionType() {
		super(ILocalTransaction.class, "LOCTRAN"); //$NON-NLS-1$
	}
}
