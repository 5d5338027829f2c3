/* Stand-in for com.ibm.cics.core.model.DB2EntryType (product bundle com.ibm.cics.core.model): the installed DB2ENTRY type. */
package com.ibm.cics.core.model;

import com.ibm.cics.model.ICICSEnums;
import com.ibm.cics.model.IDB2Entry;

public class DB2EntryType extends AbstractCICSType<IDB2Entry> {

	public static final CICSAttribute<String> NAME = new CICSAttribute<String>("name", "NAME", String.class, null).maximumLength(8); //$NON-NLS-1$ //$NON-NLS-2$
	public static final CICSAttribute<ICICSEnums.EnablementValue> STATUS = new CICSAttribute<ICICSEnums.EnablementValue>("status", "ENABLESTATUS", ICICSEnums.EnablementValue.class, null); //$NON-NLS-1$ //$NON-NLS-2$

	private static final DB2EntryType INSTANCE = new DB2EntryType();

	public static DB2EntryType getInstance() {
		return INSTANCE;
	}

	private DB2EntryType() {
		super(IDB2Entry.class, "DB2ENTRY"); //$NON-NLS-1$
	}
}
