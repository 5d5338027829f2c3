package com.ibm.cics.core.ui.editors.tests;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.ibm.cics.core.model.BundleType;
import com.ibm.cics.core.model.Context;
import com.ibm.cics.core.model.internal.standin.StandInSystemManager;
import com.ibm.cics.model.ICICSObject;

import java.util.List;

import org.junit.jupiter.api.Test;

/** J14: the generic perform action (Enable, Disable) on installed resources. */
public class EnableDisableTest {

	@Test
	public void enableThenDisableABundleChangesItsStatus() throws Exception {
		StandInSystemManager system = Operations.load("cmas CMAS1", "CICSplex NAME=PLEX1 CMASNAME=CMAS1",
				"ManagedRegion @PLEX1 NAME=REGA STATE=ACTIVE",
				"Bundle @PLEX1/REGA NAME=B1 BUNDLEID=b1 ENABLESTATUS=DISABLED");
		ICICSObject bundle = Operations.object(BundleType.getInstance(), new Context("PLEX1"), "B1");
		Operations.run("enable", List.of(bundle), Operations.OK);
		assertEquals("ENABLED", system.getObjects("BUNDLE").get(0).get("ENABLESTATUS"));

		bundle = Operations.object(BundleType.getInstance(), new Context("PLEX1"), "B1");
		Operations.run("disable", List.of(bundle), Operations.OK);
		assertEquals("DISABLED", system.getObjects("BUNDLE").get(0).get("ENABLESTATUS"));
	}
}
