/*
 * Creates program and application definitions through three wizard entry points and edits one in
 * the object editor. The entry points are the resources view's New Definition action, New from...
 * and the Cloud Explorer's application definition command. Each test loads its plex, answers the
 * wizard or question through a callback, and checks the records stored. closeEditors discards
 * unsaved editors after each test. The last test makes a save conflict by updating the record
 * behind an open editor, then checks that reading again keeps the unsaved edit.
 */
package com.ibm.cics.core.ui.editors.tests;

import static com.ibm.cics.core.ui.editors.tests.Operations.*;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.ibm.cics.core.model.AbstractCICSDefinitionType;
import com.ibm.cics.core.model.Context;
import com.ibm.cics.core.model.ICoreObject;
import com.ibm.cics.core.model.PlatformType;
import com.ibm.cics.core.model.ProgramDefinitionType;
import com.ibm.cics.core.model.ScopedContext;
import com.ibm.cics.core.model.mutable.IMutableCoreObject;
import com.ibm.cics.core.ui.editors.CICSObjectEditor;
import com.ibm.cics.core.ui.editors.IExplorerEditorInput;
import com.ibm.cics.core.ui.internal.cloud.CloudExplorer;
import com.ibm.cics.core.ui.views.ResourcesView;
import com.ibm.cics.model.ICICSObject;
import com.ibm.cics.sm.comm.IMutableSMConnectionRecord;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.Platform;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IViewActionDelegate;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/** Create a definition with the New Definition wizard of the resources view, with New from... and with the Cloud
 * Explorer's New Application Definition..., and open one in its editor. */
public class DefinitionEditorTest {

	/**
	 * Closing without saving keeps editors opened by one test from carrying dirty state into the
	 * next.
	 */
	@AfterEach
	public void closeEditors() {
		page().closeAllEditors(false);
	}

	@Test
	public void theNewDefinitionWizardCreatesAProgramDefinition() throws Exception {
		loadPlex("ProgramDefinition @PLEX1 NAME=OLDPROG DEFVER=1");
		ResourcesView view = (ResourcesView) page().showView("com.ibm.cics.core.ui.views.ResourcesView");
		view.setCICSType(ProgramDefinitionType.getInstance());
		IViewActionDelegate delegate = null;
		// Finds the viewActions contribution with the newDefinition id and creates its delegate;
		// if none matches, delegate stays null and init throws.
		for (IConfigurationElement contribution : Platform.getExtensionRegistry().getConfigurationElementsFor("org.eclipse.ui.viewActions")) {
			for (IConfigurationElement action : contribution.getChildren("action")) {
				if ("com.ibm.cics.core.ui.editors.action.newDefinition".equals(action.getAttribute("id"))) {
					delegate = (IViewActionDelegate) action.createExecutableExtension("class");
				}
			}
		}
		// init gives the delegate the view, which was set to program definitions above, before run
		// is called.
		delegate.init(view);
		answerDialogs(shell -> {
			type(shell, "Name", "NEWPROG");
			type(shell, "Description", "A new program");
			// Unticking Open editor keeps the finished wizard from opening an editor, so the test
			// only checks the stored record.
			click(shell, "Open editor", false);
			press(shell, IDialogConstants.FINISH_ID);
		});
		try {
			// An empty anonymous Action is enough because the delegate is run directly, not from a
			// menu.
			delegate.run(new Action() {
			});
		} finally {
			stopAnswering();
		}
		assertEquals("A new program", stored("PROGDEF", "NAME", "NEWPROG").get(0).get("DESCRIPTION"));
		// PLEX1 is the only plex loaded, and the new definition is expected to be stored there.
		assertEquals("PLEX1", stored("PROGDEF", "NAME", "NEWPROG").get(0).getContext());
	}

	@Test
	public void newFromAProgramDefinitionCreatesOneLikeIt() throws Exception {
		loadPlex("ProgramDefinition @PLEX1 NAME=OLDPROG DEFVER=1 DESCRIPTION=Payroll", "ProgramDefinition @PLEX1/REGA NAME=PAYPROG CSDGROUP=PAYROLL");
		// The first round copies OLDPROG under a new name and expects its DESCRIPTION, Payroll, to
		// be copied too.
		run("newFromDefinition", List.of(object(ProgramDefinitionType.getInstance(), new Context("PLEX1"), "OLDPROG")), shell -> {
			type(shell, "Name", "NEWPROG");
			click(shell, "Open editor", false);
			press(shell, IDialogConstants.FINISH_ID);
		});
		assertTrue(messages.isEmpty(), messages.toString());
		assertEquals("Payroll", stored("PROGDEF", "NAME", "NEWPROG").get(0).get("DESCRIPTION"));
		String exists = message("CreateDefinitionWizardMainPage.createFailedAlreadyExists", "PAYPROG");
		// The second round keeps the name PAYPROG, which already exists in REGA's CSD, so Finish
		// must show the already-exists error. Cancel then closes the wizard, and exactly one
		// PAYPROG remains.
		run("newFromDefinition", List.of(object(ProgramDefinitionType.getInstance(), new ScopedContext("PLEX1", "REGA"), "PAYPROG")), shell -> {
			click(shell, "Open editor", false);
			press(shell, IDialogConstants.FINISH_ID);
			await(() -> exists.equals(errorMessage(shell)), "the same name in the CSD is refused; " + texts(shell));
			press(shell, IDialogConstants.CANCEL_ID);
		});
		assertEquals(1, stored("PROGDEF", "NAME", "PAYPROG").size());
	}

	@Test
	public void newApplicationDefinitionOnAPlatformOfTheCloudExplorer() throws Exception {
		loadPlex("Platform @PLEX1 NAME=PLAT1 PLATDEF=PLATDEF1 PLATFORMHOME=/u/plat1");
		ICICSObject platform = object(PlatformType.getInstance(), new Context("PLEX1"), "PLAT1");
		CloudExplorer explorer = (CloudExplorer) page().showView("com.ibm.cics.core.ui.internal.cloud.CloudExplorer");
		explorer.setCICSType(PlatformType.getInstance());
		// The platform is selected in the explorer before the command runs, besides being passed
		// to command.
		explorer.getViewer().setSelection(new StructuredSelection(platform));
		command("com.ibm.cics.core.ui.editors.createApplicationDefinition", List.of(platform), shell -> {
			type(shell, "Name", "APP1");
			type(shell, "Version", "1.0.0");
			type(shell, "Application Directory", "/u/plat1/applications/app1");
			type(shell, "Binding Directory", "/u/plat1/bindings/app1");
			click(shell, "Open editor", false);
			// Finish is pressed only once it is enabled, after the typed fields have been checked.
			await(() -> enabled(shell, IDialogConstants.FINISH_ID), "Finish is enabled; " + texts(shell));
			press(shell, IDialogConstants.FINISH_ID);
		});
		assertTrue(messages.isEmpty(), messages.toString());
		// PLATDEF is never typed in the wizard; the stored value PLATDEF1 is expected to come from
		// the selected platform PLAT1.
		assertEquals("PLATDEF1", stored("APPLDEF", "NAME", "APP1").get(0).get("PLATDEF"));
	}

	@Test
	public void editOpensTheDefinitionInTheObjectEditor() throws Exception {
		loadPlex("ProgramDefinition @PLEX1 NAME=PAYPROG DEFVER=1 DESCRIPTION=Payroll");
		runFromMenu("com.ibm.cics.core.ui.definition.edit.action", List.of(object(ProgramDefinitionType.getInstance(), new Context("PLEX1"), "PAYPROG")));
		// The editor opens from a menu action, so the test waits until the object editor is the
		// active editor.
		await(() -> page().getActiveEditor() instanceof CICSObjectEditor, "the object editor opened");
		IEditorPart editor = page().getActiveEditor();
		assertTrue(editor.getEditorInput().getName().contains("PAYPROG"), editor.getEditorInput().getName());
	}

	@Test
	public void readingAgainAfterASaveConflictKeepsTheEditsAndSavesThem() throws Exception {
		loadPlex("ProgramDefinition @PLEX1 NAME=PAYPROG DEFVER=1 DESCRIPTION=Payroll REMOTESYSTEM=SYSA");
		runFromMenu("com.ibm.cics.core.ui.definition.edit.action", List.of(object(ProgramDefinitionType.getInstance(), new Context("PLEX1"), "PAYPROG")));
		await(() -> page().getActiveEditor() instanceof CICSObjectEditor, "the object editor opened");
		IEditorPart editor = page().getActiveEditor();
		IExplorerEditorInput input = (IExplorerEditorInput) editor.getEditorInput();
		// The edit is made through the editor input and is not saved yet.
		input.setPropertyValue(AbstractCICSDefinitionType.DESCRIPTION, "Wages");
		// someone else changes the definition meanwhile
		IMutableCoreObject other = (IMutableCoreObject) ((ICoreObject) object(ProgramDefinitionType.getInstance(), new Context("PLEX1"), "PAYPROG")).getAdapter(IMutableCoreObject.class);
		((IMutableSMConnectionRecord) other.getRecord()).set("REMOTESYSTEM", "SYSB");
		// Updating the same record outside the editor, with REMOTESYSTEM going from SYSA to SYSB,
		// makes the next save conflict.
		cpsm().update(other);
		List<String> asked = new ArrayList<>();
		answerDialogs(shell -> {
			asked.add(texts(shell));
			// Yes, the question's first button
			press(shell, 0);
		});
		try {
			editor.doSave(null);
		} finally {
			stopAnswering();
		}
		// Pressing the first button of the single question reads the definition again instead of
		// overwriting it.
		assertEquals(1, asked.size(), "reading again is offered once");
		assertEquals("Wages", input.getPropertyValue(AbstractCICSDefinitionType.DESCRIPTION));
		// After reading again, the unsaved DESCRIPTION Wages is kept and the editor is still
		// dirty. The second save then stores both Wages and the other change, SYSB.
		assertTrue(editor.isDirty(), "the edit is still to be saved");
		editor.doSave(null);
		assertEquals("Wages", stored("PROGDEF", "NAME", "PAYPROG").get(0).get("DESCRIPTION"));
		assertEquals("SYSB", stored("PROGDEF", "NAME", "PAYPROG").get(0).get("REMOTESYSTEM"));
	}
}
