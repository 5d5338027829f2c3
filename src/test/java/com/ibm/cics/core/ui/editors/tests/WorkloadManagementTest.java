/*
 * Tests installing workload definition WLMDEF1 through its dialog. The typed workload and owner
 * should come back as the INSTALL parameters, with the definition as the object name. A workload
 * name with a space and a nine-character owner should each be refused with a message naming the
 * field.
 */
package com.ibm.cics.core.ui.editors.tests;

import static com.ibm.cics.core.ui.editors.tests.Operations.*;
import static org.junit.jupiter.api.Assertions.assertEquals;

import com.ibm.cics.core.model.Context;
import com.ibm.cics.core.model.WorkloadDefinitionType;
import com.ibm.cics.model.ICICSObject;

import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;

/** Install workload management definitions into a workload. */
public class WorkloadManagementTest {

	private static final String WORKLOAD = message("InstallWorkloadManagementUIDelegate_workload");
	private static final String OWNER = message("InstallWorkloadManagementUIDelegate_owner");

	private ICICSObject definition() throws Exception {
		loadPlex("WorkloadDefinition @PLEX1 NAME=WLMDEF1 TARGET=ALLREGS");
		return object(WorkloadDefinitionType.getInstance(), new Context("PLEX1"), "WLMDEF1");
	}

	@Test
	public void installIntoAWorkload() throws Exception {
		run("installWorkloadManagement", List.of(definition()), ok(shell -> {
			// The workload is typed as payload, and PAYLOAD is expected below, which checks the
			// upper-casing.
			type(shell, WORKLOAD, "payload");
			type(shell, OWNER, "REGA");
		}));
		Map<String, String> parameters = performed("INSTALL").get(0).getParameters();
		assertEquals("PAYLOAD", parameters.get("WORKLOAD"));
		assertEquals("REGA", parameters.get("OWNER"));
		assertEquals("WLMDEF1", performed("INSTALL").get(0).getObjectName());
	}

	@Test
	public void aWorkloadNameHasOnlyCICSCharacters() throws Exception {
		run("installWorkloadManagement", List.of(definition()), refuses(shell -> {
			type(shell, OWNER, "REGA");
			// The expected refusal names the workload field by its label with the colon removed;
			// the space in PAY LOAD is the bad input.
			type(shell, WORKLOAD, "PAY LOAD");
		}, WORKLOAD.replace(":", "")));
	}

	@Test
	public void anOwnerHasAtMostEightCharacters() throws Exception {
		run("installWorkloadManagement", List.of(definition()), refuses(shell -> {
			type(shell, WORKLOAD, "PAYLOAD");
			// REGIONABC has nine characters, and the expected refusal names the owner field.
			type(shell, OWNER, "REGIONABC");
		}, OWNER.replace(":", "")));
	}
}
