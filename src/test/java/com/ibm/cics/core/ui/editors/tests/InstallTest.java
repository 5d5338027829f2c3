/*
 * Drives the install action from the resources view's context menu on a program definition or a
 * bundle definition, and answers its dialog by picking a region or region group in the target
 * tree. Each test checks the result through the PROGRAM or BUNDLE records the loaded plex then
 * holds, and through the INSTALL actions it recorded. payprog reloads the plex, so no records or
 * actions carry over from an earlier test.
 */
package com.ibm.cics.core.ui.editors.tests;

import static com.ibm.cics.core.ui.editors.tests.Operations.*;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.ibm.cics.core.model.BundleDefinitionType;
import com.ibm.cics.core.model.Context;
import com.ibm.cics.core.model.ProgramDefinitionType;
import com.ibm.cics.core.model.ScopedContext;
import com.ibm.cics.model.ICICSObject;

import java.util.List;

import org.eclipse.jface.dialogs.IDialogConstants;
import org.junit.jupiter.api.Test;

/** Install a definition into a region or a region group, through the install dialog's target tree. */
public class InstallTest {

	/**
	 * loadPlex already supplies the active regions REGA and REGB; this adds the inactive REGC and
	 * the group ALLREGS, whose two entries are REGA and REGB.
	 */
	private ICICSObject payprog() throws Exception {
		loadPlex("ManagedRegion @PLEX1 NAME=REGC STATE=INACTIVE", "CICSRegionGroupDefinition @PLEX1 GROUP=ALLREGS",
				"SystemSystemGroupEntry @PLEX1 GROUP=ALLREGS CICSNAME=REGA", "SystemSystemGroupEntry @PLEX1 GROUP=ALLREGS CICSNAME=REGB",
				"ProgramDefinition @PLEX1/REGA NAME=PAYPROG CSDGROUP=PAYROLL STATUS=ENABLED LANGUAGE=COBOL");
		return object(ProgramDefinitionType.getInstance(), new ScopedContext("PLEX1", "REGA"), "PAYPROG");
	}

	@Test
	public void installIntoARegion() throws Exception {
		run("install", List.of(payprog()), ok(shell -> select(shell, "REGB")));
		assertEquals(1, stored("PROGRAM", "NAME", "PAYPROG").size());
		// The copy lands in the chosen REGB, not in REGA, where the definition is scoped.
		assertEquals("REGB", stored("PROGRAM", "NAME", "PAYPROG").get(0).getRegion());
	}

	@Test
	public void installIntoARegionGroupInstallsInEachOfItsRegions() throws Exception {
		run("install", List.of(payprog()), ok(shell -> select(shell, "ALLREGS")));
		// ALLREGS has two entries, so one install yields two PROGRAM records, while only one
		// INSTALL action is recorded, scoped to the group.
		assertEquals(2, stored("PROGRAM", "NAME", "PAYPROG").size());
		assertEquals("ALLREGS", performed("INSTALL").get(0).getParameters().get("SCOPE"));
	}

	@Test
	public void installABundleAndWaitUntilItIsEnabled() throws Exception {
		loadPlex("BundleDefinition @PLEX1 NAME=WEBBUND DEFVER=1 BUNDLEDIR=/u/bundles/web_1.0.0 STATUS=ENABLED");
		run("install", List.of(object(BundleDefinitionType.getInstance(), new Context("PLEX1"), "WEBBUND")), ok(shell -> {
			click(shell, message("CPSMInstallUIDelegate.verifyEnabled"), true);
			select(shell, "REGA");
		}));
		assertEquals("ENABLED", stored("BUNDLE", "NAME", "WEBBUND").get(0).get("ENABLESTATUS"));
		// An empty messages list means no dialog, such as an error, opened after the answered one.
		assertTrue(messages.isEmpty(), messages.toString());
	}

	@Test
	public void okNeedsATargetAndInactiveRegionsAreNotOffered() throws Exception {
		// A bare answer rather than ok(), so the test can inspect the dialog and then leave it
		// with Cancel; the await is needed because the tree fills after the dialog opens.
		run("install", List.of(payprog()), shell -> {
			await(() -> listed(shell, "REGA"), "REGA is listed");
			assertFalse(listed(shell, "REGC"), "the inactive REGC is not offered");
			assertFalse(enabled(shell, IDialogConstants.OK_ID), "OK needs a target");
			select(shell, "REGA");
			assertTrue(enabled(shell, IDialogConstants.OK_ID));
			press(shell, IDialogConstants.CANCEL_ID);
		});
		// Cancel must leave no PROGRAM record behind.
		assertTrue(stored("PROGRAM", "NAME", "PAYPROG").isEmpty());
	}
}
