/* Stand-in for com.ibm.cics.core.model.PlatformType (product bundle com.ibm.cics.core.model): the platform type. */
package com.ibm.cics.core.model;

import com.ibm.cics.model.IApplication;
import com.ibm.cics.model.ICICSObjectReference;
import com.ibm.cics.model.IPlatform;
import com.ibm.cics.sm.comm.IContext;
import com.ibm.cics.sm.comm.IPrimaryKey;

public class PlatformType extends AbstractCICSType<IPlatform> {

	public static final CICSAttribute<String> NAME = new CICSAttribute<String>("name", "NAME", String.class, null).maximumLength(64); //$NON-NLS-1$ //$NON-NLS-2$
	public static final CICSAttribute<String> PLATFORM_DEFINITION_NAME = new CICSAttribute<String>("platformDefinitionName", "PLATDEF", String.class, null).maximumLength(64); //$NON-NLS-1$ //$NON-NLS-2$
	public static final CICSAttribute<String> PLATFORM_HOME = new CICSAttribute<String>("platformHome", "PLATFORMHOME", String.class, null).maximumLength(255); //$NON-NLS-1$ //$NON-NLS-2$

	private static final PlatformType INSTANCE = new PlatformType();

	public static PlatformType getInstance() {
		return INSTANCE;
	}

	private PlatformType() {
		super(IPlatform.class, "PLATFORM"); //$NON-NLS-1$
	}

	/** The reference to the platform an application is installed on (its PLATFORM), in the application's context. */
	public static ICICSObjectReference<IPlatform> getReference(IApplication application) {
		IContext context = application instanceof IContextProvider ? ((IContextProvider) application).getIContext() : null;
		IPrimaryKey key = CICSObjectPrimaryKey.create(context, NAME, application.getAttributeValue(ApplicationType.PLATFORM_NAME));
		return new CICSObjectReference<IPlatform>(getInstance(), application.getCICSContainer(), key);
	}
}
