/*
 * Tests the region group dialogs and editor. It adds region definitions and region groups to group
 * G2, refuses an empty or unknown group name, and removes REGA from G1 through the resources view.
 * It also checks that the group editor flags a containment loop and refuses to save it. After each
 * action the stored records are read back by table name and key.
 */
package com.ibm.cics.core.ui.editors.tests;

import static com.ibm.cics.core.ui.editors.tests.Operations.*;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.ibm.cics.core.model.CICSRegionDefinitionType;
import com.ibm.cics.core.model.CICSRegionGroupDefinitionType;
import com.ibm.cics.core.model.Context;
import com.ibm.cics.core.ui.views.ResourcesView;
import com.ibm.cics.model.ICICSObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.eclipse.core.runtime.ILogListener;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Platform;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Table;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.forms.editor.FormEditor;
import org.eclipse.ui.forms.widgets.ScrolledForm;
import org.junit.jupiter.api.Test;

/** Add region definitions and region groups to a region group, and remove them. */
public class SystemGroupTest {

	/**
	 * REGA and REGB are both members of G1, and G2 starts empty.
	 */
	private static final String[] GROUPS = { "CICSRegionDefinition @PLEX1 NAME=REGA", "CICSRegionDefinition @PLEX1 NAME=REGB",
			"CICSRegionGroupDefinition @PLEX1 GROUP=G1", "CICSRegionGroupDefinition @PLEX1 GROUP=G2",
			"SystemSystemGroupEntry @PLEX1 GROUP=G1 CICSNAME=REGA", "SystemSystemGroupEntry @PLEX1 GROUP=G1 CICSNAME=REGB" };

	private static void groupName(Shell shell, String name) {
		type(shell, message("AddCICSDefinitionToGroupUIDelegate.groupName"), name);
		// The group list is fetched after the name is typed, so the test waits until the dialog no
		// longer shows the validating message before OK is judged.
		await(() -> !message("validating").equals(dialogMessage(shell)), "the groups are fetched");
	}

	@Test
	public void addRegionsAndAGroupToARegionGroup() throws Exception {
		loadPlex(GROUPS);
		// The name g2 is typed in lower case, and G2 is expected stored: a region membership is
		// stored in CSGLCGCS, a group membership in CSGLCGCG under TOGROUP.
		run("addToSystemGroup", List.of(object(CICSRegionDefinitionType.getInstance(), new Context("PLEX1"), "REGA")), ok(shell -> groupName(shell, "g2")));
		run("addToSystemGroup", List.of(object(CICSRegionGroupDefinitionType.getInstance(), new Context("PLEX1"), "G1")), ok(shell -> groupName(shell, "g2")));
		assertEquals("REGA", stored("CSGLCGCS", "GROUP", "G2").get(0).get("CICSNAME"));
		assertEquals("G1", stored("CSGLCGCG", "TOGROUP", "G2").get(0).get("GROUP"));
		assertEquals("G2", performed("ADDTOGRP").get(0).getParameters().get("TOGROUP"));
	}

	@Test
	public void aGroupNameIsNeeded() throws Exception {
		loadPlex(GROUPS);
		// Nothing is typed, so the expected emptyName message is filled in with an empty name.
		run("addToSystemGroup", List.of(object(CICSRegionDefinitionType.getInstance(), new Context("PLEX1"), "REGA")),
				refuses(shell -> { }, message("AddCPSMDefinitionsToGroupUIDelegate.emptyName", "")));
	}

	@Test
	public void theRegionGroupMustExist() throws Exception {
		loadPlex(GROUPS);
		// G9 is not among the loaded groups, so the refusal is expected to name G9.
		run("addToSystemGroup", List.of(object(CICSRegionDefinitionType.getInstance(), new Context("PLEX1"), "REGA")),
				refuses(shell -> groupName(shell, "G9"), message("AddCPSMDefinitionsToGroupUIDelegate.basGroupCreationFailure", "G9")));
	}

	@Test
	public void removeARegionFromTheGroupItIsShownIn() throws Exception {
		loadPlex(GROUPS);
		ResourcesView view = (ResourcesView) page().showView(ResourcesView.ID, null, IWorkbenchPage.VIEW_ACTIVATE);
		try {
			view.setCICSType(CICSRegionDefinitionType.getInstance());
			view.setContext(new Context("PLEX1"));
			// Selecting group G1 limits the view to G1's members, so the removal acts on
			// membership in G1.
			view.setGroup(view.getGroups().stream().filter(g -> g.getName().equals("G1")).findFirst().get());
			ICICSObject[] members = (ICICSObject[]) view.getViewer().getInput();
			assertEquals(2, members.length, "the members of G1 are listed");
			// The viewer's order is not assumed; REGA is picked from the two members by name.
			run("removeFromSystemGroup", List.of(members[0].getName().equals("REGA") ? members[0] : members[1]), OK);
		} finally {
			page().hideView(view);
		}
		assertEquals(1, stored("CSGLCGCS", "GROUP", "G1").size());
		assertEquals("REGB", stored("CSGLCGCS", "GROUP", "G1").get(0).get("CICSNAME"));
		// The CSYSDEF record for REGA must remain, because only the membership is removed.
		assertEquals(1, stored("CSYSDEF", "NAME", "REGA").size(), "the region definition stays");
	}

	@Test
	public void aGroupHoldingThisGroupIsAConflictAsSoonAsItIsAdded() throws Exception {
		// OUTERGRP already contains BACKGRP, so adding OUTERGRP to BACKGRP in the editor closes a
		// loop.
		loadPlex("CICSRegionGroupDefinition @PLEX1 GROUP=BACKGRP", "CICSRegionGroupDefinition @PLEX1 GROUP=OUTERGRP",
				"GroupSystemGroupEntry @PLEX1 TOGROUP=OUTERGRP GROUP=BACKGRP");
		runFromMenu("com.ibm.cics.core.ui.definition.edit.action", List.of(object(CICSRegionGroupDefinitionType.getInstance(), new Context("PLEX1"), "BACKGRP")));
		await(() -> page().getActiveEditor() != null, "the region group editor opened");
		IEditorPart editor = page().getActiveEditor();
		try {
			Button add = (Button) controls(page().getWorkbenchWindow().getShell()).stream()
					.filter(c -> c instanceof Button && c.isVisible() && "Add...".equals(((Button) c).getText())).findFirst().get();
			// Answering is switched on before the click, since the Add dialog opens while the
			// click is handled, and it is switched off in finally so later dialogs are left alone.
			answerDialogs(ok(shell -> { }));
			try {
				add.notifyListeners(SWT.Selection, new Event());
			} finally {
				stopAnswering();
			}
			// The conflict table shows the cycle text in its second column, hence getText(1).
			String cycle = message("SystemGroupConflictsSection.cycle", "OUTERGRP", "BACKGRP");
			await(() -> controls(page().getWorkbenchWindow().getShell()).stream().anyMatch(c -> c instanceof Table
					&& Arrays.stream(((Table) c).getItems()).anyMatch(item -> cycle.equals(item.getText(1)))), "the loop is shown as a conflict");
			List<IStatus> logged = new ArrayList<>();
			// Statuses logged during the save are collected, so a refused save that logs an
			// exception makes the test fail.
			ILogListener log = (status, plugin) -> logged.add(status);
			Platform.addLogListener(log);
			try {
				editor.doSave(null);
			} finally {
				Platform.removeLogListener(log);
			}
			// No CSGLCGCG record with TOGROUP BACKGRP means the loop was not stored.
			assertTrue(stored("CSGLCGCG", "TOGROUP", "BACKGRP").isEmpty(), "the loop is not saved");
			assertTrue(logged.stream().allMatch(status -> status.getException() == null), "the refused save logs no exception: " + logged);
			ScrolledForm form = ((FormEditor) editor).getActivePageInstance().getManagedForm().getForm();
			await(() -> message("SystemGroupMembersPage.resolve_conflicts").equals(form.getMessage()), "the refusal is shown: " + form.getMessage());
		} finally {
			// The editor is left dirty, so it is closed without saving whether or not the test
			// passed.
			page().closeAllEditors(false);
		}
	}
}
