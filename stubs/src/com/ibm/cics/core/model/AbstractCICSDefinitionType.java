/* Stand-in for com.ibm.cics.core.model.AbstractCICSDefinitionType (product bundle com.ibm.cics.core.model):
 * the base of the CICS resource definition types, with the attributes every definition has. */
package com.ibm.cics.core.model;

import java.util.Date;

import com.ibm.cics.model.ICICSObject;

public abstract class AbstractCICSDefinitionType<T extends ICICSObject> extends AbstractCICSType<T> {

	public static final CICSAttribute<String> NAME = new CICSAttribute<String>("name", "NAME", String.class, null).maximumLength(8); //$NON-NLS-1$ //$NON-NLS-2$
	public static final CICSAttribute<Long> VERSION = new CICSAttribute<Long>("version", "DEFVER", Long.class, Long.valueOf(1)).range(1, 15); //$NON-NLS-1$ //$NON-NLS-2$
	public static final CICSAttribute<String> DESCRIPTION = new CICSAttribute<String>("description", "DESCRIPTION", String.class, null).maximumLength(58); //$NON-NLS-1$ //$NON-NLS-2$
	public static final CICSAttribute<String> CSDGROUP = new CICSAttribute<String>("CSDGroup", "CSDGROUP", String.class, null).maximumLength(8); //$NON-NLS-1$ //$NON-NLS-2$
	public static final CICSAttribute<Date> CREATE_TIME = new CICSAttribute<Date>("createTime", "CREATETIME", Date.class, null); //$NON-NLS-1$ //$NON-NLS-2$
	public static final CICSAttribute<Date> CHANGE_TIME = new CICSAttribute<Date>("changeTime", "CHANGETIME", Date.class, null); //$NON-NLS-1$ //$NON-NLS-2$

	protected AbstractCICSDefinitionType(Class<T> interfaceType, String resourceTableName) {
		super(interfaceType, resourceTableName);
	}
}
