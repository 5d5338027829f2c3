/*
 * Deletes program definitions through the deleteDefinition operation and command, and deletes a
 * CSD group either with or without removing it from the lists that name it. Each test loads its
 * records, answers the confirmation, and checks what the loaded system still stores.
 */
package com.ibm.cics.core.ui.editors.tests;

import static com.ibm.cics.core.ui.editors.tests.Operations.*;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.ibm.cics.core.model.CSDGroupDefinitionType;
import com.ibm.cics.core.model.Context;
import com.ibm.cics.core.model.ProgramDefinitionType;
import com.ibm.cics.core.model.ScopedContext;
import com.ibm.cics.core.model.internal.standin.StandInSystemManager;

import java.util.List;

import org.junit.jupiter.api.Test;

/** Delete definitions (popup action and command); delete a CSD group, with or without its list entries. */
public class DeleteTest {

	/**
	 * REGA holds two CSD groups, a list STARTLST that names both, and one program in each group. A
	 * deletion can then be checked against the group, its definitions and the list, with the other
	 * group left as a control.
	 */
	private static final String[] CSD = { "CSDGroupDefinition @PLEX1/REGA NAME=PAYROLL", "CSDGroupDefinition @PLEX1/REGA NAME=WEBAPP",
			"CSDListDefinition @PLEX1/REGA NAME=STARTLST GROUPS=\"PAYROLL WEBAPP\"",
			"ProgramDefinition @PLEX1/REGA NAME=PAYPROG CSDGROUP=PAYROLL", "ProgramDefinition @PLEX1/REGA NAME=WEBPROG CSDGROUP=WEBAPP" };

	@Test
	public void deleteADefinition() throws Exception {
		loadPlex(CSD);
		// OK answers the confirmation; WEBPROG, in the other group, must survive.
		run("deleteDefinition", List.of(object(ProgramDefinitionType.getInstance(), new ScopedContext("PLEX1", "REGA"), "PAYPROG")), OK);
		assertTrue(stored("PROGDEF", "NAME", "PAYPROG").isEmpty());
		assertEquals(1, stored("PROGDEF", "NAME", "WEBPROG").size());
	}

	@Test
	public void deleteDefinitionsThroughTheCommand() throws Exception {
		StandInSystemManager system = loadPlex("ProgramDefinition @PLEX1 NAME=P1 DEFVER=1", "ProgramDefinition @PLEX1 NAME=P2 DEFVER=1",
				"ProgramDefinition @PLEX1 NAME=P3 DEFVER=1");
		// Two of the three definitions are selected, so only P2 must remain.
		command("com.ibm.cics.core.ui.editors.deleteDefinition", List.of(object(ProgramDefinitionType.getInstance(), new Context("PLEX1"), "P1"),
				object(ProgramDefinitionType.getInstance(), new Context("PLEX1"), "P3")), OK);
		assertEquals(1, system.getObjects("PROGDEF").size());
		assertEquals("P2", system.getObjects("PROGDEF").get(0).get("NAME"));
	}

	@Test
	public void deleteACSDGroupAndRemoveItFromItsLists() throws Exception {
		loadPlex(CSD);
		run("deleteCSDGroup", List.of(object(CSDGroupDefinitionType.getInstance(), new ScopedContext("PLEX1", "REGA"), "PAYROLL")), OK);
		assertTrue(stored("CSDGROUP", "NAME", "PAYROLL").isEmpty());
		assertTrue(stored("PROGDEF", "NAME", "PAYPROG").isEmpty(), "its definitions go with it");
		// Without any box touched, the group is removed from its lists: GROUPS goes from "PAYROLL
		// WEBAPP" to "WEBAPP".
		assertEquals("WEBAPP", stored("CSDLIST", "NAME", "STARTLST").get(0).get("GROUPS"));
	}

	@Test
	public void deleteACSDGroupAndKeepItsListEntries() throws Exception {
		loadPlex(CSD);
		run("deleteCSDGroup", List.of(object(CSDGroupDefinitionType.getInstance(), new ScopedContext("PLEX1", "REGA"), "PAYROLL")),
				ok(shell -> click(shell, message("DeleteCSDGroupUIDelegate_removeGroupFromLists"), false)));
		assertTrue(stored("CSDGROUP", "NAME", "PAYROLL").isEmpty());
		assertEquals("PAYROLL WEBAPP", stored("CSDLIST", "NAME", "STARTLST").get(0).get("GROUPS"));
	}
}
