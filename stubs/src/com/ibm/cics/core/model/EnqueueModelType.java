/* Stand-in for com.ibm.cics.core.model.EnqueueModelType (product bundle com.ibm.cics.core.model): the installed ENQMODEL type. */
package com.ibm.cics.core.model;

import com.ibm.cics.model.IEnqueueModel;

public class EnqueueModelType extends AbstractCICSType<IEnqueueModel> {

	public static final CICSAttribute<String> NAME = new CICSAttribute<String>("name", "NAME", String.class, null).maximumLength(8); //$NON-NLS-1$ //$NON-NLS-2$

	private static final EnqueueModelType INSTANCE = new EnqueueModelType();

	public static EnqueueModelType getInstance() {
		return INSTANCE;
	}

	private EnqueueModelType() {
		super(IEnqueueModel.class, "ENQMODEL"); //$NON-NLS-1$
	}
}
