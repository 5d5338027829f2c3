/*
 * Exercises the actions that add and remove security request recordings and configure security
 * discovery in region REGA, all through their dialogs. Each test checks one of three results: the
 * parameters of the action performed, the records stored afterwards, or a dialog refusing input
 * with a given message. Field labels come from message keys, so the tests follow the dialog's own
 * texts.
 */
package com.ibm.cics.core.ui.editors.tests;

import static com.ibm.cics.core.ui.editors.tests.Operations.*;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.ibm.cics.core.model.ScopedContext;
import com.ibm.cics.core.model.SecurityDiscoveryType;
import com.ibm.cics.core.model.SecurityRequestRecordingType;
import com.ibm.cics.model.ICICSObject;

import java.util.Arrays;
import java.util.List;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.TabFolder;
import org.eclipse.swt.widgets.TabItem;
import org.junit.jupiter.api.Test;

/** Add and remove security request recordings, configure security discovery. */
public class SecurityTest {

	/**
	 * Label texts that type uses to find the field to fill in.
	 */
	private static final String NAME = message("AddSecurityRequestRecordingUIDelegate.srrNameLabelText");
	private static final String MAXIMUM = message("AddSecurityRequestRecordingUIDelegate.srrMaximumLabelText");

	/**
	 * Two recordings are loaded and SRR1 is returned, so a removal can be shown to leave SRR2 in
	 * place.
	 */
	private ICICSObject recording() throws Exception {
		loadPlex("SecurityRequestRecording @PLEX1/REGA NAME=SRR1", "SecurityRequestRecording @PLEX1/REGA NAME=SRR2");
		return object(SecurityRequestRecordingType.getInstance(), new ScopedContext("PLEX1", "REGA"), "SRR1");
	}

	@Test
	public void addARecording() throws Exception {
		run("addSecurityRequestRecording", List.of(recording()), ok(shell -> {
			type(shell, NAME, "srr3");
			type(shell, MAXIMUM, "10");
		}));
		// The name is typed as srr3, so the expected SRR3 checks that it is upper-cased before the
		// ADD is sent.
		assertEquals("SRR3", performed("ADD").get(0).getParameters().get("NAME"));
		assertEquals("10", performed("ADD").get(0).getParameters().get("MAXIMUM"));
	}

	@Test
	public void anMQTabSendsItsQueuesWithTheirParameterNames() throws Exception {
		run("addSecurityRequestRecording", List.of(recording()), ok(shell -> {
			type(shell, NAME, "SRR3");
			type(shell, MAXIMUM, "10");
			TabFolder folder = (TabFolder) controls(shell).stream().filter(c -> c instanceof TabFolder).findFirst().get();
			TabItem mq = Arrays.stream(folder.getItems())
					.filter(item -> message("AddSecurityRequestRecordingUIDelegate.srrMQ1Tab").equals(item.getText())).findFirst().get();
			// setSelection alone fires no Selection listeners in SWT, so an event whose item is
			// the MQ tab is also sent to bring up the tab's fields.
			folder.setSelection(mq);
			Event event = new Event();
			event.item = mq;
			folder.notifyListeners(SWT.Selection, event);
			type(shell, message("AddSecurityRequestRecordingUIDelegate.srrODADPTRDATA1MQLabelText"), "QM1");
			type(shell, message("AddSecurityRequestRecordingUIDelegate.srrODADPTRDATA3MQLabelText"), "Q1");
		}));
		// Each queue value is expected to carry its parameter name as a prefix, for example
		// QMGR=QM1.
		assertEquals("QMGR=QM1", performed("ADD").get(0).getParameters().get("QMGR"));
		assertEquals("QNAME=Q1", performed("ADD").get(0).getParameters().get("QNAME"));
	}

	@Test
	public void aRecordingNameHasNoSpaces() throws Exception {
		// The name contains a space, so the dialog is expected to refuse it with the
		// srrNameContainsSpace message.
		run("addSecurityRequestRecording", List.of(recording()), refuses(shell -> {
			type(shell, NAME, "SRR 3");
			type(shell, MAXIMUM, "10");
		}, message("AddSecurityRequestRecordingUIDelegate.srrNameContainsSpace")));
	}

	@Test
	public void theMaximumIsANumber() throws Exception {
		// The word "ten" is not a number, and the expected message is filled in with the MAXIMUM
		// label text.
		run("addSecurityRequestRecording", List.of(recording()), refuses(shell -> {
			type(shell, NAME, "SRR3");
			type(shell, MAXIMUM, "ten");
		}, message("AddSecurityRequestRecordingUIDelegate.srrNotNum", MAXIMUM)));
	}

	@Test
	public void removeARecording() throws Exception {
		run("removeSecurityRequestRecording", List.of(recording()), OK);
		// With SRR1 gone and exactly one SRR2 left, only the selected recording was removed.
		assertTrue(stored("SECRECRD", "NAME", "SRR1").isEmpty());
		assertEquals(1, stored("SECRECRD", "NAME", "SRR2").size());
	}

	@Test
	public void configureDiscovery() throws Exception {
		loadPlex("SecurityDiscovery @PLEX1/REGA CICSSYS=REGA CMD=NODISCOVER DB2=NODISCOVER FCT=DISCOVER");
		// Clicking CMD should turn NODISCOVER into DISCOVER; the DB2 check below shows that an
		// option not clicked keeps its value.
		run("configureSecurityDiscovery", List.of(object(SecurityDiscoveryType.getInstance(), new ScopedContext("PLEX1", "REGA"), "REGA")),
				ok(shell -> click(shell, "CMD", true)));
		assertEquals("DISCOVER", stored("SECDISCV", "CICSSYS", "REGA").get(0).get("CMD"));
		assertEquals("NODISCOVER", stored("SECDISCV", "CICSSYS", "REGA").get(0).get("DB2"));
	}
}
