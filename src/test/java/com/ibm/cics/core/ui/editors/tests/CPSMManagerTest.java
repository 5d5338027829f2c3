/*
 * Runs the CPSM dump and reset-userid operations on CMAS1, filling in their dialogs through
 * callbacks. It checks the parameters of the recorded DUMP or RESETUSERID action, or that the
 * dialog refuses the input with the expected message. Each test loads the plex again through
 * cmas().
 */
package com.ibm.cics.core.ui.editors.tests;

import static com.ibm.cics.core.ui.editors.tests.Operations.*;
import static org.junit.jupiter.api.Assertions.assertEquals;

import com.ibm.cics.core.model.CMASListType;
import com.ibm.cics.core.model.Context;
import com.ibm.cics.model.ICICSObject;

import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;

/** CPSM dump of a CMAS and resetting a user ID on it. */
public class CPSMManagerTest {

	private ICICSObject cmas() throws Exception {
		loadPlex();
		return object(CMASListType.getInstance(), new Context("CMAS1"), "CMAS1");
	}

	@Test
	public void dumpTheChosenDataSpaces() throws Exception {
		run("cpsmDump", List.of(cmas()), ok(shell -> {
			click(shell, "BAS", true);
			click(shell, "WLM", true);
		}));
		// Every data space is sent with a value: the ticked ones, BAS and WLM, as YES, and the
		// unticked MON as NO.
		Map<String, String> parameters = performed("DUMP").get(0).getParameters();
		assertEquals("YES", parameters.get("BAS"));
		assertEquals("YES", parameters.get("WLM"));
		assertEquals("NO", parameters.get("MON"));
		// The dump is recorded against the selected CMAS by its name.
		assertEquals("CMAS1", performed("DUMP").get(0).getObjectName());
	}

	@Test
	public void dumpAnAddressSpace() throws Exception {
		run("cpsmDump", List.of(cmas()), ok(shell -> type(shell, message("CPSMDumpUIDelegate.asid"), "42")));
		assertEquals("42", performed("DUMP").get(0).getParameters().get("ASID"));
	}

	@Test
	public void aDumpNeedsADataSpaceOrAnAddressSpace() throws Exception {
		// The callback does nothing, so no data space is ticked and no ASID is typed, and the
		// dialog must refuse.
		run("cpsmDump", List.of(cmas()), refuses(shell -> { }, null));
	}

	@Test
	public void anASIDIsANumber() throws Exception {
		// "4X" is not a number, so the dialog shows the invalid-ASID message.
		run("cpsmDump", List.of(cmas()),
				refuses(shell -> type(shell, message("CPSMDumpUIDelegate.asid"), "4X"), message("CPSMDumpUIDelegate.asid.invalid")));
	}

	@Test
	public void resetAUserID() throws Exception {
		run("resetUserid", List.of(cmas()), ok(shell -> type(shell, message("ResetUseridUIDelegate.userID"), "ALICE")));
		assertEquals("ALICE", performed("RESETUSERID").get(0).getParameters().get("USERID"));
	}

	@Test
	public void aUserIDHasAtMostEightCharacters() throws Exception {
		// "ALICEBOBC" has nine characters, one more than allowed.
		run("resetUserid", List.of(cmas()), refuses(shell -> type(shell, message("ResetUseridUIDelegate.userID"), "ALICEBOBC"),
				message("ResetUseridUIDelegate.userid.toolong")));
	}
}
