/* Stand-in for com.ibm.cics.core.model.TSModelDefinitionType (product bundle com.ibm.cics.core.model): the TSMODEL definition type. */
package com.ibm.cics.core.model;

import com.ibm.cics.model.ICICSEnums;
import com.ibm.cics.model.ITSModelDefinition;

/**
 * Shared definition type for TSMDEF; LOCATION defaults to AUXILIARY, RECOVERY and SECURITY to NO,
 * and PREFIX allows up to 16 characters.
 */
public class TSModelDefinitionType extends AbstractCICSDefinitionType<ITSModelDefinition> {

	public static final CICSAttribute<String> PREFIX = new CICSAttribute<String>("prefix", "PREFIX", String.class, null).maximumLength(16); //$NON-NLS-1$ //$NON-NLS-2$
	public static final CICSAttribute<ITSModelDefinition.LocationValue> LOCATION = new CICSAttribute<ITSModelDefinition.LocationValue>("location", "LOCATION", ITSModelDefinition.LocationValue.class, ITSModelDefinition.LocationValue.AUXILIARY); //$NON-NLS-1$ //$NON-NLS-2$
	public static final CICSAttribute<ICICSEnums.YesNoValue> RECOVERY = new CICSAttribute<ICICSEnums.YesNoValue>("recovery", "RECOVERY", ICICSEnums.YesNoValue.class, ICICSEnums.YesNoValue.NO); //$NON-NLS-1$ //$NON-NLS-2$
	public static final CICSAttribute<ICICSEnums.YesNoValue> SECURITY = new CICSAttribute<ICICSEnums.YesNoValue>("security", "SECURITY", ICICSEnums.YesNoValue.class, ICICSEnums.YesNoValue.NO); //$NON-NLS-1$ //$NON-NLS-2$

	private static final TSModelDefinitionType INSTANCE = new TSModelDefinitionType();

	public static TSModelDefinitionType getInstance() {
		return INSTANCE;
	}

	private TSModelDefinitionType() {
		super(ITSModelDefinition.class, "TSMDEF"); //$NON-NLS-1$
	}
}
