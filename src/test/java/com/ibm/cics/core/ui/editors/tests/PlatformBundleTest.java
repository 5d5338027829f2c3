/*
 * Tests the add-bundle and remove-bundle actions on a platform's region types, driving each
 * action's dialog through the shared Operations helpers. Each test loads plex records, runs the
 * action on a region type or management part, and checks the action recorded: its object name and
 * its parameter map. Two setups write a bundle manifest into a temporary directory and name that
 * directory in a system property. disconnectZFS clears the property after every test so no later
 * test sees it.
 */
package com.ibm.cics.core.ui.editors.tests;

import static com.ibm.cics.core.ui.editors.tests.Operations.*;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.ibm.cics.core.model.CICSRegionGroupDefinitionType;
import com.ibm.cics.core.model.Context;
import com.ibm.cics.core.model.ManagementPartType;
import com.ibm.cics.core.model.internal.standin.PerformedAction;
import com.ibm.cics.core.model.internal.standin.StandInSystemManager;
import com.ibm.cics.model.ICICSObject;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Table;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Add a bundle to a region type of a platform, and remove one. */
public class PlatformBundleTest {

	/**
	 * Only WEBTYPE has a REGIONTYPE and PLATDEF, and addBundleIsOfferedOnRegionTypesOnly relies on
	 * PLAIN having neither. MP1 supplies the bundle com.example.web 1.0.2 that the remove test
	 * expects.
	 */
	private ICICSObject regionType() throws Exception {
		loadPlex("Platform @PLEX1 NAME=PLAT1 PLATDEF=PLATDEF1 PLATFORMHOME=/u/plat1",
				"CICSRegionGroupDefinition @PLEX1 GROUP=WEBTYPE PLATDEF=PLATDEF1 REGIONTYPE=WEB", "CICSRegionGroupDefinition @PLEX1 GROUP=PLAIN",
				"ManagementPart @PLEX1 NAME=MP1 PLATFORM=PLAT1 PLATDEF=PLATDEF1 REGIONTYPE=WEB BUNDLEID=com.example.web"
						+ " BUNDLEMAJORVER=1 BUNDLEMINORVER=0 BUNDLEMICROVER=2");
		return object(CICSRegionGroupDefinitionType.getInstance(), new Context("PLEX1"), "WEBTYPE");
	}

	/**
	 * The region types WEB (its region REGA has a packageset) and PLAIN of the platform, whose bundles
	 * folder on the zFS (served from the folder zos) holds a bundle that defines a packageset.
	 */
	private ICICSObject regionTypesWithZFSBundles(Path zos) throws Exception {
		loadPlex("Platform @PLEX1 NAME=PLAT1 PLATDEF=PLATDEF1 PLATFORMHOME=/u/plat1",
				"CICSRegionGroupDefinition @PLEX1 GROUP=WEBTYPE PLATDEF=PLATDEF1 REGIONTYPE=WEB",
				"CICSRegionGroupDefinition @PLEX1 GROUP=PLAINTYPE PLATDEF=PLATDEF1 REGIONTYPE=PLAIN",
				"SystemSystemGroupEntry @PLEX1 GROUP=WEBTYPE CICSNAME=REGA", "Packageset @PLEX1/REGA NAME=PKG1");
		// The folder is named id_major.minor.micro, the same form the dialog accepts, under the
		// platform home /u/plat1.
		Path metaInf = Files.createDirectories(zos.resolve("zfs/u/plat1/bundles/com.example.pkg_1.0.0/META-INF"));
		// The manifest defines one PACKAGESET named PKG1. A packageset of that name is also loaded
		// in REGA, the only region of WEB.
		Files.writeString(metaInf.resolve("cics.xml"), "<manifest xmlns=\"http://www.ibm.com/xmlns/prod/cics/bundle\">"
				+ "<define name=\"PKG1\" type=\"http://www.ibm.com/xmlns/prod/cics/bundle/PACKAGESET\" path=\"PKG1.packageset\"/></manifest>");
		// This property is global to the JVM and stays set until disconnectZFS runs.
		System.setProperty("com.ibm.cics.standin.zos", zos.toString());
		return object(CICSRegionGroupDefinitionType.getInstance(), new Context("PLEX1"), "WEBTYPE");
	}

	/** The image of the bundle's row in the table of bundles, or null. */
	private static Image rowImage(Shell shell) {
		for (Control c : controls(shell)) {
			// The bundles table is found by its first row's text rather than by its position.
			if (c instanceof Table && ((Table) c).getItemCount() > 0 && ((Table) c).getItem(0).getText().equals("com.example.pkg_1.0.0")) {
				return ((Table) c).getItem(0).getImage();
			}
		}
		return null;
	}

	@AfterEach
	public void disconnectZFS() {
		System.clearProperty("com.ibm.cics.standin.zos");
	}

	/** Waits for the region types of the platform, then names the bundle. */
	private static void bundle(Shell shell, String name) {
		// Typing waits until the target combo is enabled, which the message ties to the region
		// types being fetched.
		await(() -> field(shell, message("AddBundleToSystemGroupUIDelegate.targetLabel"), Combo.class).isEnabled(),
				"the region types are fetched");
		type(shell, message("AddBundleToSystemGroupUIDelegate.bundleLabel"), name);
	}

	@Test
	public void addABundleToARegionType() throws Exception {
		run("addBundle", List.of(regionType()), ok(shell -> bundle(shell, "com.example.pay_1.2.3")));
		PerformedAction add = performed("ADDBUNDLE").get(0);
		assertEquals("PLAT1", add.getObjectName());
		// The typed name com.example.pay_1.2.3 must arrive as ID com.example.pay with major 1,
		// minor 2 and micro 3. The region type WEB comes from WEBTYPE, and the action is recorded
		// against platform PLAT1.
		assertEquals(Map.of("BUNDLEID", "com.example.pay", "BUNDLEMAJORVER", "1", "BUNDLEMINORVER", "2", "BUNDLEMICROVER", "3",
				"REGIONTYPE", "WEB"), add.getParameters());
	}

	@Test
	public void aBundleWithAPackagesetIsRefusedOnlyWhereTheRegionTypeHasPackagesets(@TempDir Path zos) throws Exception {
		// A one-element array lets the dialog lambda hand the image back out.
		Image[] rowImage = new Image[1];
		run("addBundle", List.of(regionTypesWithZFSBundles(zos)), ok(shell -> {
			bundle(shell, "com.example.pkg_1.0.0");
			// WEB is refused because its region REGA has PKG1. Switching the target to PLAIN,
			// which has no regions here, lets ok finish the dialog.
			await(() -> message("AddBundleToSystemGroupUIDelegate.packagesetBundle").equals(errorMessage(shell)),
					"refused for WEB; " + texts(shell));
			await(() -> (rowImage[0] = rowImage(shell)) != null, "the bundle is listed with its image; " + texts(shell));
			choose(shell, message("AddBundleToSystemGroupUIDelegate.targetLabel"), "PLAIN");
		}));
		assertEquals("PLAIN", performed("ADDBUNDLE").get(0).getParameters().get("REGIONTYPE"));
		// The image is captured while the dialog is open and checked for disposal once it has
		// closed.
		assertTrue(rowImage[0].isDisposed(), "the bundle rows' image is released with the dialog");
	}

	@Test
	public void choosingATargetWhileBundlesAreStillFetchedLeavesTheDialogAnswering(@TempDir Path zos) throws Exception {
		ICICSObject webType = regionTypesWithZFSBundles(zos);
		StandInSystemManager server = StandInSystemManager.getDefault();
		// held tells the test that the thread owns the server's monitor; release ends the hold
		// early.
		CountDownLatch held = new CountDownLatch(1);
		CountDownLatch release = new CountDownLatch(1);
		boolean[] answeredWhileBusy = new boolean[1];
		run("addBundle", List.of(webType), shell -> {
			await(() -> listed(shell, "com.example.pkg_1.0.0"), "the bundles are listed; " + texts(shell));
			// the server is busy (as a slow network is) until released, or for 5 s
			Thread busy = new Thread(() -> {
				// The thread holds the server object's monitor for up to 5 seconds, so any work
				// that synchronizes on it waits.
				synchronized (server) {
					held.countDown();
					try {
						release.await(5, TimeUnit.SECONDS);
					} catch (InterruptedException e) {
						// released
					}
				}
			});
			busy.start();
			await(() -> held.getCount() == 0, "the server is busy");
			String target = message("AddBundleToSystemGroupUIDelegate.targetLabel");
			choose(shell, target, "PLAIN");
			choose(shell, target, "WEB");
			// Had choose waited on the monitor, the thread would already have finished after its 5
			// s timeout. A live thread shows both choices returned while the monitor was held.
			answeredWhileBusy[0] = busy.isAlive();
			// Releasing before cancel lets the thread end instead of running out its timeout.
			release.countDown();
			press(shell, IDialogConstants.CANCEL_ID);
		});
		assertTrue(answeredWhileBusy[0], "choosing a target does not wait for the bundles of the one chosen before");
	}

	@Test
	public void addBundleIsOfferedOnRegionTypesOnly() throws Exception {
		assertTrue(offered("addBundle", regionType()));
		// PLAIN has no REGIONTYPE, so the action is not offered on it.
		assertFalse(offered("addBundle", object(CICSRegionGroupDefinitionType.getInstance(), new Context("PLEX1"), "PLAIN")));
	}

	@Test
	public void aBundleNameHasAVersion() throws Exception {
		// A name with no _version suffix is refused with unsupportedBundleFormat.
		run("addBundle", List.of(regionType()),
				refuses(shell -> bundle(shell, "com.example.pay"), message("AddBundleToSystemGroupUIDelegate.unsupportedBundleFormat")));
	}

	@Test
	public void aBundleIDHasOnlyValidCharacters() throws Exception {
		// The slash makes the ID invalid even though the version is well formed.
		run("addBundle", List.of(regionType()),
				refuses(shell -> bundle(shell, "com/example_1.0.0"), message("AddBundleToSystemGroupUIDelegate.invalidCharacters")));
	}

	@Test
	public void removeABundleFromItsPlatform() throws Exception {
		// Called only to load the records; the object it returns is not needed.
		regionType();
		run("removeBundle", List.of(object(ManagementPartType.getInstance(), new Context("PLEX1"), "MP1")), OK);
		PerformedAction remove = performed("REMBUNDLE").get(0);
		assertEquals("PLAT1", remove.getObjectName());
		// The parameters come from MP1's bundle ID and version fields and its region type, and the
		// action is recorded against platform PLAT1.
		assertEquals(Map.of("BUNDLEID", "com.example.web", "BUNDLEMAJORVER", "1", "BUNDLEMINORVER", "0", "BUNDLEMICROVER", "2",
				"REGIONTYPE", "WEB"), remove.getParameters());
	}
}
