/*
 * Discards installed resources through the discard operation. An enabled bundle can be disabled
 * first when the dialog's box is ticked. The tests check the records left behind, the DISABLE and
 * DISCARD actions recorded, and the messages reported.
 */
package com.ibm.cics.core.ui.editors.tests;

import static com.ibm.cics.core.ui.editors.tests.Operations.*;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.ibm.cics.core.model.BundleType;
import com.ibm.cics.core.model.ProgramType;
import com.ibm.cics.core.model.ScopedContext;

import java.util.List;

import org.junit.jupiter.api.Test;

/** Discard installed resources, a bundle disabled first when the dialog says so. */
public class DiscardTest {

	/**
	 * The bundle in REGB starts out enabled, so the discard dialog's disable-first box decides the
	 * outcome.
	 */
	private static final String BUNDLE = "Bundle @PLEX1/REGB NAME=WEBBUND BUNDLEID=web ENABLESTATUS=ENABLED";

	@Test
	public void discardAProgram() throws Exception {
		loadPlex("Program @PLEX1/REGA NAME=PAYPROG STATUS=ENABLED", "Program @PLEX1/REGA NAME=OTHER STATUS=ENABLED");
		// Only the selected program goes; OTHER in the same region remains.
		run("discard", List.of(object(ProgramType.getInstance(), new ScopedContext("PLEX1", "REGA"), "PAYPROG")), OK);
		assertTrue(stored("PROGRAM", "NAME", "PAYPROG").isEmpty());
		assertEquals(1, stored("PROGRAM", "NAME", "OTHER").size());
	}

	@Test
	public void anEnabledBundleIsDisabledBeforeItIsDiscarded() throws Exception {
		loadPlex(BUNDLE);
		run("discard", List.of(object(BundleType.getInstance(), new ScopedContext("PLEX1", "REGB"), "WEBBUND")),
				ok(shell -> click(shell, message("DiscardOperationUIDelegate_DisableDiscard"), true)));
		assertEquals(1, performed("DISABLE").size());
		assertEquals(1, performed("DISCARD").size());
		assertTrue(stored("BUNDLE", "NAME", "WEBBUND").isEmpty());
	}

	@Test
	public void anEnabledBundleNotDisabledFirstIsKept() throws Exception {
		loadPlex(BUNDLE);
		run("discard", List.of(object(BundleType.getInstance(), new ScopedContext("PLEX1", "REGB"), "WEBBUND")),
				ok(shell -> click(shell, message("DiscardOperationUIDelegate_DisableDiscard"), false)));
		assertFalse(messages.isEmpty(), "the failure is reported");
		assertEquals(1, stored("BUNDLE", "NAME", "WEBBUND").size());
	}
}
