/*
 * Adds codes to a region's system and transaction dump code tables through the two add dialogs.
 * Fields are found by the label texts held in the constants. The tests check the parameters of the
 * recorded ADD action, or that bad input is refused. Each dump record is loaded afresh by
 * systemDump() or transactionDump().
 */
package com.ibm.cics.core.ui.editors.tests;

import static com.ibm.cics.core.ui.editors.tests.Operations.*;
import static org.junit.jupiter.api.Assertions.assertEquals;

import com.ibm.cics.core.model.ScopedContext;
import com.ibm.cics.core.model.SystemDumpType;
import com.ibm.cics.core.model.TransactionDumpType;
import com.ibm.cics.model.ICICSObject;

import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;

/** Add system and transaction dump codes to a region's dump code tables. */
public class DumpCodesTest {

	/**
	 * The labels are looked up once from their message keys, so dialog fields can be found by the
	 * text they show.
	 */
	private static final String SYSTEM_CODE = message("AddSystemDumpUIDelegate.dumpCodeLabelText");
	private static final String SYSTEM_MAX = message("AddSystemDumpUIDelegate.maxDumpsLabelText");
	private static final String TRAN_CODE = message("AddTrandumpUIDelegate.dumpcode");
	private static final String TRAN_MAX = message("AddTrandumpUIDelegate.maximumDumps");

	private ICICSObject systemDump() throws Exception {
		loadPlex("SystemDump @PLEX1/REGA NAME=SR0001");
		return object(SystemDumpType.getInstance(), new ScopedContext("PLEX1", "REGA"), "SR0001");
	}

	private ICICSObject transactionDump() throws Exception {
		loadPlex("TransactionDump @PLEX1/REGA NAME=AB01");
		return object(TransactionDumpType.getInstance(), new ScopedContext("PLEX1", "REGA"), "AB01");
	}

	@Test
	public void addASystemDumpCode() throws Exception {
		run("addSystemDump", List.of(systemDump()), ok(shell -> {
			type(shell, SYSTEM_CODE, "sr0002");
			type(shell, SYSTEM_MAX, "5");
			choose(shell, message("AddSystemDumpUIDelegate.dumpRequiredLabelText"), "SYSDUMP");
			choose(shell, message("AddSystemDumpUIDelegate.shutdownValueLabelText"), "NOSHUTDOWN");
		}));
		// The code typed as "sr0002" is recorded as "SR0002". DAEOPTION is never set, so it is
		// sent as an empty string.
		Map<String, String> parameters = performed("ADD").get(0).getParameters();
		assertEquals("SR0002", parameters.get("DUMPCODE"));
		assertEquals("5", parameters.get("MAXIMUM"));
		assertEquals("SYSDUMP", parameters.get("SYSDUMPING"));
		assertEquals("NOSHUTDOWN", parameters.get("SHUTOPTION"));
		assertEquals("", parameters.get("DAEOPTION"));
	}

	@Test
	public void addATransactionDumpCode() throws Exception {
		run("addTransactionDump", List.of(transactionDump()), ok(shell -> {
			type(shell, TRAN_CODE, "ab02");
			type(shell, TRAN_MAX, "3");
			choose(shell, message("AddTrandumpUIDelegate.transactionDump"), "TRANDUMP");
		}));
		Map<String, String> parameters = performed("ADD").get(0).getParameters();
		assertEquals("AB02", parameters.get("DUMPCODE"));
		assertEquals("3", parameters.get("MAXIMUM"));
		assertEquals("TRANDUMP", parameters.get("TRANDUMPING"));
		// The action is recorded against REGA, the region of the dump's scoped context.
		assertEquals("REGA", performed("ADD").get(0).getRegion());
	}

	@Test
	public void aDumpCodeHasNoSpaces() throws Exception {
		// "SR 1" contains a space, so the dialog refuses it.
		run("addSystemDump", List.of(systemDump()),
				refuses(shell -> type(shell, SYSTEM_CODE, "SR 1"), message("AddDumpUIDelegates.dumpCodecontainsSpace")));
	}

	@Test
	public void aTransactionDumpCodeHasAtMostFourCharacters() throws Exception {
		run("addTransactionDump", List.of(transactionDump()), refuses(shell -> {
			// The maximum is filled in first, so the only fault left is the five-character code
			// "AB012". The refusal is expected to name the code field.
			type(shell, TRAN_MAX, "1");
			type(shell, TRAN_CODE, "AB012");
		}, TRAN_CODE));
	}

	@Test
	public void theMaximumNumberOfDumpsIsAtMost999() throws Exception {
		run("addSystemDump", List.of(systemDump()), refuses(shell -> {
			type(shell, SYSTEM_CODE, "SR0002");
			// 1000 is one over the limit of 999, and the expected message includes the value
			// typed.
			type(shell, SYSTEM_MAX, "1000");
		}, message("AddDumpUIDelegates.maximumDumpsError", "1000")));
	}

	@Test
	public void aTransactionDumpCodeNeedsAMaximum() throws Exception {
		// Only a code is typed, so the maximum stays empty and the dialog must refuse.
		run("addTransactionDump", List.of(transactionDump()), refuses(shell -> type(shell, TRAN_CODE, "AB02"), null));
	}
}
