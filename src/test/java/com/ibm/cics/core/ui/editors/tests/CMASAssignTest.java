/*
 * Runs the assign and unassign operations on the PLEX2 definition that plex() loads, answering
 * each dialog through a callback. Each test then checks either the parameters of the recorded
 * ASSIGN or UNASSIGN action or that the dialog refuses the input. Every test loads its own plex.
 */
package com.ibm.cics.core.ui.editors.tests;

import static com.ibm.cics.core.ui.editors.tests.Operations.*;
import static org.junit.jupiter.api.Assertions.assertEquals;

import com.ibm.cics.core.model.CICSplexDefinitionType;
import com.ibm.cics.core.model.Context;
import com.ibm.cics.model.ICICSObject;

import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;

/** Assign a CICSplex definition to a CMAS and unassign it. */
public class CMASAssignTest {

	private ICICSObject plex() throws Exception {
		loadPlex("CMASList NAME=CMAS2", "CICSplexDefinition CICSPLEX=PLEX2");
		return object(CICSplexDefinitionType.getInstance(), new Context("CMAS1"), "PLEX2");
	}

	@Test
	public void assignToACMAS() throws Exception {
		// The CMAS name is typed in lower case but recorded in upper case: "cmas2" becomes CMAS2.
		run("assignToCMAS", List.of(plex()), ok(shell -> type(shell, message("AssignCICSPlexDefinitionToCMASUIDelegate.cmasLabel"), "cmas2")));
		assertEquals(Map.of("CICSPLEX", "PLEX2", "CMAS", "CMAS2"), performed("ASSIGN").get(0).getParameters());
	}

	@Test
	public void aCMASNameDoesNotStartWithADigit() throws Exception {
		String cmas = message("AssignCICSPlexDefinitionToCMASUIDelegate.cmasLabel");
		// The refusal is expected to name the field by its label with the colon removed.
		run("assignToCMAS", List.of(plex()), refuses(shell -> type(shell, cmas, "2CMAS"), cmas.replace(":", "")));
	}

	@Test
	public void unassignFromACMASByForce() throws Exception {
		run("unassignFromCMAS", List.of(plex()), ok(shell -> {
			type(shell, message("UnassignCICSPlexDefinitionFromCMASUIDelegate_cmasLabel"), "CMAS1");
			click(shell, message("UnassignCICSPlexDefinitionFromCMASUIDelegate_forceCheckBoxText"), true);
		}));
		// Ticking the force box is what adds FORCE=YES to the recorded parameters.
		assertEquals(Map.of("CICSPLEX", "PLEX2", "CMAS", "CMAS1", "FORCE", "YES"), performed("UNASSIGN").get(0).getParameters());
	}
}
