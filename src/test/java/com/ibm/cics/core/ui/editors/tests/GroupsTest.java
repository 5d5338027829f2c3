/*
 * Adds a definition to a CSD group or a resource group with the addToGroup dialog, and removes a
 * definition from the resource group the resources view shows. groupName waits for the dialog to
 * finish checking the name before the callback goes on. The remove tests set up and hide the view
 * themselves, then check which group entries and definitions remain.
 */
package com.ibm.cics.core.ui.editors.tests;

import static com.ibm.cics.core.ui.editors.tests.Operations.*;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.ibm.cics.core.model.Context;
import com.ibm.cics.core.model.ProgramDefinitionType;
import com.ibm.cics.core.model.ScopedContext;
import com.ibm.cics.core.ui.views.ResourcesView;

import java.util.List;

import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IWorkbenchPage;
import org.junit.jupiter.api.Test;

/** Add definitions to a CSD group or a resource group; remove a definition from the resource group shown. */
public class GroupsTest {

	/**
	 * WEBRG holds entries for both programs and OTHERRG holds none, so adding to OTHERRG or
	 * removing from WEBRG changes an exact count.
	 */
	private static final String[] BAS = { "ResourceGroupDefinition @PLEX1 RESGROUP=WEBRG", "ResourceGroupDefinition @PLEX1 RESGROUP=OTHERRG",
			"ProgramDefinition @PLEX1 NAME=WEBPROG DEFVER=1", "ProgramDefinition @PLEX1 NAME=WEBMAIN DEFVER=1",
			"ResourceGroupEntry @PLEX1 RESGROUP=WEBRG DEFNAME=WEBPROG DEFTYPE=PROGDEF DEFVER=1",
			"ResourceGroupEntry @PLEX1 RESGROUP=WEBRG DEFNAME=WEBMAIN DEFTYPE=PROGDEF DEFVER=1" };

	/** Types the group name and waits until the dialog has checked it against the groups it fetched. */
	private static void groupName(Shell shell, String name) {
		type(shell, message("AddCICSDefinitionToGroupUIDelegate.groupName"), name);
		// While the group names are fetched, the dialog shows the validating message; answering
		// earlier would check against a list that is not there yet.
		await(() -> !message("validating").equals(dialogMessage(shell)), "the groups are fetched");
	}

	@Test
	public void copyACSDDefinitionToAnotherCSDGroup() throws Exception {
		loadPlex("CSDGroupDefinition @PLEX1/REGA NAME=PAYROLL", "CSDGroupDefinition @PLEX1/REGA NAME=WEBAPP",
				"ProgramDefinition @PLEX1/REGA NAME=PAYPROG CSDGROUP=PAYROLL DESCRIPTION=Pay");
		run("addToGroup", List.of(object(ProgramDefinitionType.getInstance(), new ScopedContext("PLEX1", "REGA"), "PAYPROG")),
				ok(shell -> groupName(shell, "webapp")));
		// Typing "webapp" copies PAYPROG into WEBAPP. Two PAYPROGs then exist, and the copy keeps
		// the DESCRIPTION Pay.
		assertEquals(2, stored("PROGDEF", "NAME", "PAYPROG").size());
		assertEquals("Pay", stored("PROGDEF", "CSDGROUP", "WEBAPP").get(0).get("DESCRIPTION"));
	}

	@Test
	public void aCSDGroupNameIsNeeded() throws Exception {
		loadPlex("ProgramDefinition @PLEX1/REGA NAME=PAYPROG CSDGROUP=PAYROLL");
		// The callback types nothing, so the missing group name must be refused.
		run("addToGroup", List.of(object(ProgramDefinitionType.getInstance(), new ScopedContext("PLEX1", "REGA"), "PAYPROG")),
				refuses(shell -> { }, message("AddCICSDefinitionToGroupUIDelegate.csdGroupNameMandatory")));
	}

	@Test
	public void addADefinitionToAResourceGroup() throws Exception {
		loadPlex(BAS);
		run("addToGroup", List.of(object(ProgramDefinitionType.getInstance(), new Context("PLEX1"), "WEBPROG")),
				ok(shell -> groupName(shell, "OTHERRG")));
		assertEquals(1, stored("RESINGRP", "RESGROUP", "OTHERRG").size());
		assertEquals("WEBPROG", stored("RESINGRP", "RESGROUP", "OTHERRG").get(0).get("DEFNAME"));
	}

	@Test
	public void aResourceGroupMustExist() throws Exception {
		loadPlex(BAS);
		// NOGROUP was never loaded, and the dialog refuses it with the group-creation failure
		// message naming it.
		run("addToGroup", List.of(object(ProgramDefinitionType.getInstance(), new Context("PLEX1"), "WEBPROG")),
				refuses(shell -> groupName(shell, "NOGROUP"), message("AddCICSDefinitionToGroupUIDelegate.basGroupCreationFailure", "NOGROUP")));
	}

	@Test
	public void removeADefinitionFromTheResourceGroupShown() throws Exception {
		loadPlex(BAS);
		// Removal acts on the group the view shows, so the view is set to program definitions in
		// PLEX1 showing WEBRG. hideView sits in finally so the view does not stay open for other
		// tests.
		ResourcesView view = (ResourcesView) page().showView(ResourcesView.ID, null, IWorkbenchPage.VIEW_ACTIVATE);
		try {
			view.setCICSType(ProgramDefinitionType.getInstance());
			view.setContext(new Context("PLEX1"));
			// get() throws if the view offers no group named WEBRG.
			view.setGroup(view.getGroups().stream().filter(g -> g.getName().equals("WEBRG")).findFirst().get());
			run("removeFromResourceGroup", List.of(object(ProgramDefinitionType.getInstance(), new Context("PLEX1"), "WEBPROG")), OK);
		} finally {
			page().hideView(view);
		}
		assertEquals(1, stored("RESINGRP", "RESGROUP", "WEBRG").size());
		assertEquals("WEBMAIN", stored("RESINGRP", "RESGROUP", "WEBRG").get(0).get("DEFNAME"));
		// Only WEBPROG's entry in WEBRG goes; WEBMAIN's entry and the definition itself stay.
		assertEquals(1, stored("PROGDEF", "NAME", "WEBPROG").size(), "the definition itself stays");
	}

	@Test
	public void removingNeedsAResourceGroupShown() throws Exception {
		loadPlex(BAS);
		ResourcesView view = (ResourcesView) page().showView(ResourcesView.ID, null, IWorkbenchPage.VIEW_ACTIVATE);
		try {
			view.setContext(new Context("PLEX1"));
			// No group is set on the view, so the operation reports an error instead of removing
			// anything, and both WEBRG entries remain.
			run("removeFromResourceGroup", List.of(object(ProgramDefinitionType.getInstance(), new Context("PLEX1"), "WEBPROG")));
		} finally {
			page().hideView(view);
		}
		assertTrue(messages.get(0).contains("Target resource group could not be determined"), messages.toString());
		assertEquals(2, stored("RESINGRP", "RESGROUP", "WEBRG").size());
	}
}
