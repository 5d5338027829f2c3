/*
 * Runs the openProgram action on the transaction PAY1, whose PROGRAM is PAYPROG, and checks that
 * the object editor opens on PAYPROG. The second program, OTHER, means the test only passes if the
 * transaction's own program is chosen. Editors are closed without saving after each test.
 */
package com.ibm.cics.core.ui.editors.tests;

import static com.ibm.cics.core.ui.editors.tests.Operations.*;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.ibm.cics.core.model.LocalTransactionType;
import com.ibm.cics.core.model.ScopedContext;
import com.ibm.cics.core.ui.editors.CICSObjectEditor;
import com.ibm.cics.core.ui.editors.TypedObjectExplorerEditorInput;
import com.ibm.cics.model.IProgram;

import java.util.List;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/** Open Program on an installed local transaction opens the program it runs in the object editor. */
public class OpenRelatedResourceTest {

	@AfterEach
	public void closeEditors() {
		page().closeAllEditors(false);
	}

	@Test
	public void openProgramOpensTheTransactionsProgram() throws Exception {
		loadPlex("Program @PLEX1/REGA NAME=PAYPROG STATUS=ENABLED LANGUAGE=COBOL", "Program @PLEX1/REGA NAME=OTHER STATUS=ENABLED",
				"LocalTransaction @PLEX1/REGA NAME=PAY1 PROGRAM=PAYPROG STATUS=ENABLED");
		// No answers are given: any dialog that opens is recorded in messages, which the await
		// below adds to its failure text.
		run("openProgram", List.of(object(LocalTransactionType.getInstance(), new ScopedContext("PLEX1", "REGA"), "PAY1")));
		await(() -> page().getActiveEditor() instanceof CICSObjectEditor, "the object editor opened; " + messages);
		Object opened = ((TypedObjectExplorerEditorInput) page().getActiveEditor().getEditorInput()).getObject();
		assertTrue(opened instanceof IProgram, String.valueOf(opened));
		assertEquals("PAYPROG", ((IProgram) opened).getName());
	}
}
