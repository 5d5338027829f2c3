/* Stand-in for com.ibm.cics.core.model.builders.BundleDefinitionBuilder (product bundle com.ibm.cics.core.model): a new
 * BUNDLE definition to create. */
package com.ibm.cics.core.model.builders;

import com.ibm.cics.core.model.BundleDefinitionType;
import com.ibm.cics.model.IBundleDefinition;
import com.ibm.cics.sm.comm.SMConnectionRecord;

public class BundleDefinitionBuilder extends CICSDefinitionBuilder {

	public BundleDefinitionBuilder(String name, long version, String bundleDirectory, String baseScope) {
		super(BundleDefinitionType.getInstance(), name);
		setVersion(version);
		set(BundleDefinitionType.BUNDLEDIR, bundleDirectory);
		set(BundleDefinitionType.BASESCOPE, baseScope);
	}

	public BundleDefinitionBuilder(String name, long version, String bundleDirectory, String baseScope, IBundleDefinition seed) {
		super(BundleDefinitionType.getInstance(), name);
		setVersion(version);
		set(BundleDefinitionType.BUNDLEDIR, bundleDirectory);
		set(BundleDefinitionType.BASESCOPE, baseScope);
		copy(seed);
	}

	/** A definition holding the values of the record (e.g. of a definition file). */
	public BundleDefinitionBuilder(SMConnectionRecord values) {
		super(BundleDefinitionType.getInstance(), values);
	}

}
