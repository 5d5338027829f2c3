/*
 * Runs JVM actions on a pool and a Liberty server by typing into dialog fields found by their
 * label text, then checks the parameters of the recorded PHASEOUT, REFRESHAPP and STACKTRACE
 * actions. The remaining tests use refuses, which expects the named validation message and a
 * disabled OK, to probe the application ID and task ID rules. server loads WLPSRV in REGB and
 * resets the plex first, so each test starts clean.
 */
package com.ibm.cics.core.ui.editors.tests;

import static com.ibm.cics.core.ui.editors.tests.Operations.*;
import static org.junit.jupiter.api.Assertions.assertEquals;

import com.ibm.cics.core.model.JVMPoolType;
import com.ibm.cics.core.model.JVMServerType;
import com.ibm.cics.core.model.ScopedContext;
import com.ibm.cics.model.ICICSObject;

import java.util.List;

import org.junit.jupiter.api.Test;

/** Phase out a JVM pool, refresh a Liberty application, take a Java stack trace. */
public class JVMTest {

	private ICICSObject server() throws Exception {
		loadPlex("JVMServer @PLEX1/REGB NAME=WLPSRV ENABLESTATUS=ENABLED");
		return object(JVMServerType.getInstance(), new ScopedContext("PLEX1", "REGB"), "WLPSRV");
	}

	/**
	 * The task ID field's label, which is also how type finds the field in the stack trace dialog.
	 */
	private static String taskId() {
		return message("PerformJVMStacktraceDelegate.taskId.label");
	}

	@Test
	public void phaseOutAPoolForAProfile() throws Exception {
		loadPlex("JVMPool @PLEX1/REGA NAME=POOL1");
		run("jvmPoolPhaseOut", List.of(object(JVMPoolType.getInstance(), new ScopedContext("PLEX1", "REGA"), "POOL1")),
				ok(shell -> type(shell, message("JVMPoolPhaseOutUIDelegate.jvmProfile"), "DFHJVMPR")));
		// The typed profile reaches the action as its JVMPROFILE parameter.
		assertEquals("DFHJVMPR", performed("PHASEOUT").get(0).getParameters().get("JVMPROFILE"));
	}

	@Test
	public void refreshALibertyApplication() throws Exception {
		run("libertyRefreshApplication", List.of(server()),
				ok(shell -> type(shell, message("LibertyRefreshApplicationDelegate.applicationId.label"), " payroll.war ")));
		// The value is typed with surrounding spaces, and the parameter arrives trimmed: "
		// payroll.war " becomes "payroll.war".
		assertEquals("payroll.war", performed("REFRESHAPP").get(0).getParameters().get("APPLICATIONID"));
		assertEquals("WLPSRV", performed("REFRESHAPP").get(0).getObjectName());
	}

	@Test
	public void anApplicationIDIsNeeded() throws Exception {
		// Nothing is typed, so the empty field alone must raise the required message.
		run("libertyRefreshApplication", List.of(server()),
				refuses(shell -> { }, message("LibertyRefreshApplicationDelegate.applicationId.required")));
	}

	@Test
	public void anApplicationIDHasAtMost255Characters() throws Exception {
		// 256 characters is one more than the 255 allowed.
		run("libertyRefreshApplication", List.of(server()), refuses(
				shell -> type(shell, message("LibertyRefreshApplicationDelegate.applicationId.label"), "a".repeat(256)),
				message("LibertyRefreshApplicationDelegate.applicationId.toolong")));
	}

	@Test
	public void takeAStackTraceOfATask() throws Exception {
		run("jvmStacktrace", List.of(server()), ok(shell -> type(shell, taskId(), "123")));
		assertEquals("123", performed("STACKTRACE").get(0).getParameters().get("TASKID"));
	}

	@Test
	public void aTaskIDIsNeeded() throws Exception {
		run("jvmStacktrace", List.of(server()), refuses(shell -> { }, message("PerformJVMStacktraceDelegate.taskId.required")));
	}

	@Test
	public void aTaskIDHasAtMostFiveDigits() throws Exception {
		// "123456" has six digits, one more than the five allowed.
		run("jvmStacktrace", List.of(server()),
				refuses(shell -> type(shell, taskId(), "123456"), message("PerformJVMStacktraceDelegate.taskId.toolong")));
	}

	@Test
	public void aTaskIDIsANumber() throws Exception {
		// "12a" fails the numeric check, not the length check, since it is only three characters.
		run("jvmStacktrace", List.of(server()),
				refuses(shell -> type(shell, taskId(), "12a"), message("PerformJVMStacktraceDelegate.taskId.notnumber")));
	}

	@Test
	public void aTaskIDIsAtLeastOne() throws Exception {
		// "0" is numeric and short enough, so only the lower bound of 1 rejects it.
		run("jvmStacktrace", List.of(server()),
				refuses(shell -> type(shell, taskId(), "0"), message("PerformJVMStacktraceDelegate.taskId.belowmin")));
	}
}
