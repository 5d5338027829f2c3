/*
 * Runs the enable and then the disable operation on two disabled bundles selected together. After
 * each, both bundles' ENABLESTATUS must have changed in the loaded system. Both operations act on
 * the same two bundles, so the disable step depends on the enable step having succeeded.
 */
package com.ibm.cics.core.ui.editors.tests;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.ibm.cics.core.model.BundleType;
import com.ibm.cics.core.model.Context;
import com.ibm.cics.core.model.internal.standin.StandInSystemManager;
import com.ibm.cics.model.ICICSObject;

import java.util.List;

import org.junit.jupiter.api.Test;

/** The generic perform action (Enable, Disable) on installed resources. */
public class EnableDisableTest {

	@Test
	public void enableThenDisableTwoBundlesAtOnceChangesTheirStatus() throws Exception {
		// The CMAS, the plex and an active managed region REGA are set up explicitly, with both
		// bundles starting disabled.
		StandInSystemManager system = Operations.load("cmas CMAS1", "CICSplex NAME=PLEX1 CMASNAME=CMAS1",
				"ManagedRegion @PLEX1 NAME=REGA STATE=ACTIVE",
				"Bundle @PLEX1/REGA NAME=B1 BUNDLEID=b1 ENABLESTATUS=DISABLED", "Bundle @PLEX1/REGA NAME=B2 BUNDLEID=b2 ENABLESTATUS=DISABLED");
		Operations.run("enable", bundles(), Operations.OK);
		// Both statuses must change, not just the first bundle's.
		assertEquals(List.of("ENABLED", "ENABLED"), system.getObjects("BUNDLE").stream().map(b -> b.get("ENABLESTATUS")).toList());

		Operations.run("disable", bundles(), Operations.OK);
		assertEquals(List.of("DISABLED", "DISABLED"), system.getObjects("BUNDLE").stream().map(b -> b.get("ENABLESTATUS")).toList());
	}

	/**
	 * Both bundles are looked up in the plex context PLEX1 without naming a region.
	 */
	private static List<ICICSObject> bundles() throws Exception {
		return List.of(Operations.object(BundleType.getInstance(), new Context("PLEX1"), "B1"),
				Operations.object(BundleType.getInstance(), new Context("PLEX1"), "B2"));
	}
}
