package com.ibm.cics.core.ui.editors.tests;

import static com.ibm.cics.core.ui.editors.tests.Operations.*;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.ibm.cics.core.model.CICSRegionGroupDefinitionType;
import com.ibm.cics.core.model.Context;
import com.ibm.cics.core.model.ManagementPartType;
import com.ibm.cics.core.model.internal.standin.PerformedAction;
import com.ibm.cics.model.ICICSObject;

import java.util.List;
import java.util.Map;

import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Shell;
import org.junit.jupiter.api.Test;

/** Add a bundle to a region type of a platform, and remove one. */
public class PlatformBundleTest {

	private ICICSObject regionType() throws Exception {
		// WEBTYPE is region type WEB of PLAT1's definition, while PLAIN has no region type. MP1 is
		// bundle com.example.web 1.0.2 deployed to WEB.
		loadPlex("Platform @PLEX1 NAME=PLAT1 PLATDEF=PLATDEF1 PLATFORMHOME=/u/plat1",
				"CICSRegionGroupDefinition @PLEX1 GROUP=WEBTYPE PLATDEF=PLATDEF1 REGIONTYPE=WEB", "CICSRegionGroupDefinition @PLEX1 GROUP=PLAIN",
				"ManagementPart @PLEX1 NAME=MP1 PLATFORM=PLAT1 PLATDEF=PLATDEF1 REGIONTYPE=WEB BUNDLEID=com.example.web"
						+ " BUNDLEMAJORVER=1 BUNDLEMINORVER=0 BUNDLEMICROVER=2");
		return object(CICSRegionGroupDefinitionType.getInstance(), new Context("PLEX1"), "WEBTYPE");
	}

	/** Waits for the region types of the platform, then names the bundle. */
	private static void bundle(Shell shell, String name) {
		// The target combo is enabled only once the platform's region types are fetched. Typing
		// earlier would be checked against no target.
		await(() -> field(shell, message("AddBundleToSystemGroupUIDelegate.targetLabel"), Combo.class).isEnabled(),
				"the region types are fetched");
		type(shell, message("AddBundleToSystemGroupUIDelegate.bundleLabel"), name);
	}

	@Test
	public void addABundleToARegionType() throws Exception {
		// The name is split at the underscore into ID com.example.pay and version 1, 2, 3. The
		// action goes to the platform PLAT1, with region type WEB.
		run("addBundle", List.of(regionType()), ok(shell -> bundle(shell, "com.example.pay_1.2.3")));
		PerformedAction add = performed("ADDBUNDLE").get(0);
		assertEquals("PLAT1", add.getObjectName());
		assertEquals(Map.of("BUNDLEID", "com.example.pay", "BUNDLEMAJORVER", "1", "BUNDLEMINORVER", "2", "BUNDLEMICROVER", "3",
				"REGIONTYPE", "WEB"), add.getParameters());
	}

	@Test
	public void addBundleIsOfferedOnRegionTypesOnly() throws Exception {
		assertTrue(offered("addBundle", regionType()));
		assertFalse(offered("addBundle", object(CICSRegionGroupDefinitionType.getInstance(), new Context("PLEX1"), "PLAIN")));
	}

	@Test
	public void aBundleNameHasAVersion() throws Exception {
		run("addBundle", List.of(regionType()),
				refuses(shell -> bundle(shell, "com.example.pay"), message("AddBundleToSystemGroupUIDelegate.unsupportedBundleFormat")));
	}

	@Test
	public void aBundleIDHasOnlyValidCharacters() throws Exception {
		run("addBundle", List.of(regionType()),
				refuses(shell -> bundle(shell, "com/example_1.0.0"), message("AddBundleToSystemGroupUIDelegate.invalidCharacters")));
	}

	@Test
	public void removeABundleFromItsPlatform() throws Exception {
		// Called only to load the plex; the region type itself is not needed.
		regionType();
		run("removeBundle", List.of(object(ManagementPartType.getInstance(), new Context("PLEX1"), "MP1")), OK);
		PerformedAction remove = performed("REMBUNDLE").get(0);
		assertEquals("PLAT1", remove.getObjectName());
		// Every parameter comes from MP1's own bundle ID, version and region type.
		assertEquals(Map.of("BUNDLEID", "com.example.web", "BUNDLEMAJORVER", "1", "BUNDLEMINORVER", "0", "BUNDLEMICROVER", "2",
				"REGIONTYPE", "WEB"), remove.getParameters());
	}
}
