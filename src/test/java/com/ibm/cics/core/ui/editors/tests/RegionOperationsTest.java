/*
 * Tests region operations by running a named action on region REGA. Each test passes a dialog
 * callback to the run. The ok callback fills fields found by their message labels and accepts the
 * dialog. The refuses callback enters input and expects the dialog to reject it with the given
 * message. After an accepted run, performed(name) yields the recorded actions with their
 * parameters, and stored rows show the region's state. A refused shutdown is checked to record no
 * SHUTDOWN action.
 */
package com.ibm.cics.core.ui.editors.tests;

import static com.ibm.cics.core.ui.editors.tests.Operations.*;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.ibm.cics.core.model.RegionType;
import com.ibm.cics.core.model.ScopedContext;
import com.ibm.cics.core.model.internal.standin.PerformedAction;
import com.ibm.cics.model.ICICSObject;

import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;

/** Shut down a region (normal, immediate), take a snap dump, collect statistics. */
public class RegionOperationsTest {

	/**
	 * This is called inside each test, so every test loads its own single region row before it
	 * looks up REGA in scope PLEX1/REGA.
	 */
	private ICICSObject region() throws Exception {
		loadPlex("Region @PLEX1/REGA CICSSYS=REGA APPLID=IYK2ZREA RELEASE=0730");
		return object(RegionType.getInstance(), new ScopedContext("PLEX1", "REGA"), "REGA");
	}

	@Test
	public void shutdownNormalWithSuffixesAndRestart() throws Exception {
		run("shutdownNormal", List.of(region()), ok(shell -> {
			type(shell, message("ShutDownDelegate_PLT"), "p1");
			type(shell, message("ShutDownDelegate_XLT"), "X1");
			click(shell, message("ShutDownDelegate_Restart"), true);
			type(shell, message("ShutDownDelegate_SDtran"), "SDTR");
		}));
		Map<String, String> parameters = performed("SHUTDOWN").get(0).getParameters();
		// The PLT suffix was typed as "p1" but is expected as "P1", so the suffix is uppercased
		// before it is sent.
		assertEquals("P1", parameters.get("PLT"));
		assertEquals("X1", parameters.get("XLT"));
		assertEquals("SDTR", parameters.get("SDTRAN"));
		// RESTART is a flag: only the key's presence is checked, not its value.
		assertTrue(parameters.containsKey("RESTART"));
		// After the shutdown, the MAS row of REGA must show INACTIVE.
		assertEquals("INACTIVE", stored("MAS", "NAME", "REGA").get(0).get("STATE"));
	}

	@Test
	public void shutdownImmediateWithDumpAndNoShutdownTransaction() throws Exception {
		run("shutdownImmediate", List.of(region()), ok(shell -> {
			click(shell, message("ShutDownDelegate_Dump"), true);
			click(shell, message("ShutDownDelegate_Nosdtran"), true);
		}));
		Map<String, String> parameters = performed("SHUTDOWN").get(0).getParameters();
		// Each checked option must show up as a parameter key; the map is printed on failure.
		assertTrue(parameters.keySet().containsAll(List.of("IMMEDIATE", "DUMP", "NOSDTRAN")), parameters.toString());
	}

	@Test
	public void aPLTSuffixMustHaveTwoCharacters() throws Exception {
		// A single character is one short of the two required, so the dialog must refuse it and no
		// SHUTDOWN action may be recorded.
		run("shutdownNormal", List.of(region()),
				refuses(shell -> type(shell, message("ShutDownDelegate_PLT"), "P"), message("ShutDownDelegate_PLT_Length_Error")));
		assertTrue(performed("SHUTDOWN").isEmpty());
	}

	@Test
	public void aShutdownTransactionMustHaveFourCharacters() throws Exception {
		// Three characters is one short of the four that a shutdown transaction needs.
		run("shutdownImmediate", List.of(region()),
				refuses(shell -> type(shell, message("ShutDownDelegate_SDtran"), "SDT"), message("ShutDownDelegate_SDTran_Length_Error")));
	}

	@Test
	public void snapDumpWithCodeAndTitle() throws Exception {
		run("snapDump", List.of(region()), ok(shell -> type(shell, message("SnapDumpDelegate.description.label"), "after the failure")));
		PerformedAction snap = performed("SNAP").get(0);
		// MT0001 was never typed, so it is the dump code that the dialog supplies when the field
		// is left as it is.
		assertEquals("MT0001", snap.getParameters().get("DUMPCODE"));
		assertEquals("after the failure", snap.getParameters().get("TITLE"));
		assertEquals("REGA", snap.getObjectName());
	}

	@Test
	public void aSnapDumpNeedsADumpCode() throws Exception {
		run("snapDump", List.of(region()),
				refuses(shell -> type(shell, message("SnapDumpDelegate.dumpcode.label"), ""), message("SnapDumpDelegate.dumpcode.required")));
	}

	@Test
	public void aSnapDumpCodeHasAtMostEightCharacters() throws Exception {
		// Nine characters, one over the limit of eight.
		run("snapDump", List.of(region()),
				refuses(shell -> type(shell, message("SnapDumpDelegate.dumpcode.label"), "ABCDEFGHI"),
						message("SnapDumpDelegate.dumpcode.toolong")));
	}

	@Test
	public void aSnapDumpTitleHasAtMost79Characters() throws Exception {
		// Eighty characters, one over the limit of 79.
		run("snapDump", List.of(region()), refuses(shell -> type(shell, message("SnapDumpDelegate.description.label"), "x".repeat(80)),
				message("SnapDumpDelegate.description.toolong")));
	}

	@Test
	public void collectAllStatistics() throws Exception {
		// Accepting the dialog untouched is expected to collect everything, recorded as the single
		// key "all".
		run("collectStatistics", List.of(region()), OK);
		assertEquals(Map.of("all", ""), nullsAsEmpty(performed("STATISTICS").get(0).getParameters()));
	}

	@Test
	public void collectTheStatisticsOfTheSelectedResources() throws Exception {
		run("collectStatistics", List.of(region()), ok(shell -> {
			// Collect-all is switched off and the selective option on, so only the chosen BUNDLE
			// becomes a parameter key.
			click(shell, message("CollectStatisticsUIDelegate.collectAll"), false);
			click(shell, message("CollectStatisticsUIDelegate.collect"), true);
			select(shell, "BUNDLE");
		}));
		assertEquals(Map.of("BUNDLE", ""), nullsAsEmpty(performed("STATISTICS").get(0).getParameters()));
	}

	@Test
	public void collectingSelectedStatisticsNeedsASelection() throws Exception {
		// The expected message is null here, so the refusal is not tied to any particular text.
		run("collectStatistics", List.of(region()), refuses(shell -> {
			click(shell, message("CollectStatisticsUIDelegate.collectAll"), false);
			click(shell, message("CollectStatisticsUIDelegate.collect"), true);
		}, null));
	}

	/**
	 * Map.of rejects null values, so nulls are replaced by "" before the comparison; for example,
	 * {all=null} becomes {all=""}.
	 */
	private static Map<String, String> nullsAsEmpty(Map<String, String> parameters) {
		Map<String, String> result = new java.util.HashMap<>();
		parameters.forEach((k, v) -> result.put(k, v == null ? "" : v));
		return result;
	}
}
