/*
 * Flushes two journals in one action, then resets one, and checks the count, order, target and
 * region of the recorded actions.
 */
package com.ibm.cics.core.ui.editors.tests;

import static com.ibm.cics.core.ui.editors.tests.Operations.*;
import static org.junit.jupiter.api.Assertions.assertEquals;

import com.ibm.cics.core.model.JournalNameType;
import com.ibm.cics.core.model.ScopedContext;

import java.util.List;

import org.junit.jupiter.api.Test;

/** Flush and reset journals. */
public class JournalTest {

	@Test
	public void flushAndResetJournals() throws Exception {
		loadPlex("JournalName @PLEX1/REGA NAME=DFHLOG", "JournalName @PLEX1/REGA NAME=JRNL01");
		ScopedContext rega = new ScopedContext("PLEX1", "REGA");
		run("flushJournal", List.of(object(JournalNameType.getInstance(), rega, "DFHLOG"), object(JournalNameType.getInstance(), rega, "JRNL01")),
				OK);
		assertEquals(2, performed("FLUSH").size());
		// One FLUSH is recorded per selected journal, in selection order, so JRNL01 is second.
		assertEquals("JRNL01", performed("FLUSH").get(1).getObjectName());

		run("resetJournal", List.of(object(JournalNameType.getInstance(), rega, "JRNL01")), OK);
		assertEquals(1, performed("RESET").size());
		assertEquals("JRNL01", performed("RESET").get(0).getObjectName());
		// The region comes from the journal's PLEX1/REGA scope.
		assertEquals("REGA", performed("RESET").get(0).getRegion());
	}
}
