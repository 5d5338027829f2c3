/*
 * Tests the command that submits a batched repository update against a plex loaded with one
 * BATCHREP request. The input helper fills in the data set, member, print node and destination
 * user in the dialog. A valid submit is expected to perform an EXECUTE whose parameters echo those
 * fields. A data set name with one qualifier must be refused with the delegate's own message.
 */
package com.ibm.cics.core.ui.editors.tests;

import static com.ibm.cics.core.ui.editors.tests.Operations.*;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;
import java.util.Map;

import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Shell;
import org.junit.jupiter.api.Test;

/** Submit a batched repository update (BATCHREP) from an input data set member. */
public class BatchRepTest {

	private static final String COMMAND = "com.ibm.cics.core.ui.editors.batchRep";

	/**
	 * The fields are found by their localised labels through message(), so the test follows
	 * whatever text the bundle gives those labels.
	 */
	private static void input(Shell shell, String dataSet) {
		Combo dataSetCombo = field(shell, message("CICSSubmitBatchRepDelegate.dataSetLabel"), Combo.class);
		dataSetCombo.setText(dataSet);
		field(shell, message("CICSSubmitBatchRepDelegate.memberLabel"), Combo.class).setText("UPDATE1");
		type(shell, message("CICSSubmitBatchRepDelegate.printNodeLabel"), "NODE1");
		type(shell, message("CICSSubmitBatchRepDelegate.destinationUserIDLabel"), "ALICE");
	}

	@Test
	public void submitAnUpdate() throws Exception {
		loadPlex("BatchedRepositoryUpdateRequest @PLEX1 NAME=BATCHREP");
		command(COMMAND, List.of(), ok(shell -> input(shell, "CICS.BATCHREP.INPUT")));
		// Only the first EXECUTE performed is read; each dialog field maps to one parameter, such
		// as the member combo to MEMBER.
		Map<String, String> parameters = performed("EXECUTE").get(0).getParameters();
		assertEquals("CICS.BATCHREP.INPUT", parameters.get("DATASET"));
		assertEquals("UPDATE1", parameters.get("MEMBER"));
		assertEquals("NODE1", parameters.get("PRINTNODE"));
		assertEquals("ALICE", parameters.get("PRINTUSER"));
	}

	@Test
	public void aDataSetNameHasTwoQualifiers() throws Exception {
		loadPlex("BatchedRepositoryUpdateRequest @PLEX1 NAME=BATCHREP");
		// "BATCHREP" has no dot, so it is a single qualifier and the dialog must refuse it.
		command(COMMAND, List.of(),
				refuses(shell -> input(shell, "BATCHREP"), message("CICSSubmitBatchRepDelegate.datasetNameMustHaveAtLeastTwoQualifiers")));
	}
}
