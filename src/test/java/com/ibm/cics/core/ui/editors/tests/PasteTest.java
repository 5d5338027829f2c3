/*
 * Tests that paste copied objects into a target selected in the resources view, running the paste
 * command on that selection. Before each test the data lines are loaded and the view is shown;
 * after each test the view is hidden and the clipboard is emptied. A test copies a source through
 * the copy helper, then selects the target with select. It then runs PASTE, and checks the error
 * messages and the stored rows. The last test also pastes a second time and expects that paste to
 * be refused.
 */
package com.ibm.cics.core.ui.editors.tests;

import static com.ibm.cics.core.ui.editors.tests.Operations.*;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.ibm.cics.core.model.CSDGroupDefinitionType;
import com.ibm.cics.core.model.Context;
import com.ibm.cics.core.model.ManagedRegionType;
import com.ibm.cics.core.model.ProgramDefinitionType;
import com.ibm.cics.core.model.ResourceGroupDefinitionType;
import com.ibm.cics.core.model.ScopedContext;
import com.ibm.cics.core.model.internal.standin.StoredObject;
import com.ibm.cics.core.ui.views.ResourcesView;
import com.ibm.cics.explorer.tables.ui.CopyCICSObjectHelper;
import com.ibm.cics.model.ICICSObject;

import java.util.List;

import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.ui.IWorkbenchPage;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** Paste copied definitions and groups in the explorer (Edit > Paste in the resources view). */
public class PasteTest {

	/**
	 * The workbench's standard paste command id; each test runs it with the target that select has
	 * just put in the resources view.
	 */
	private static final String PASTE = "org.eclipse.ui.edit.paste";

	/**
	 * Two CSD groups in different regions: PAYROLL in REGA holds program PAYPROG and transaction
	 * PAY1, while WEBAPP in REGB starts empty. WEBRG is a resource group with no region. Each test
	 * therefore copies from REGA to a target elsewhere.
	 */
	private static final String[] DATA = { "CSDGroupDefinition @PLEX1/REGA NAME=PAYROLL DESCRIPTION=\"Payroll\"",
			"CSDGroupDefinition @PLEX1/REGB NAME=WEBAPP",
			"ProgramDefinition @PLEX1/REGA NAME=PAYPROG CSDGROUP=PAYROLL DESCRIPTION=Pay LANGUAGE=COBOL",
			"TransactionDefinition @PLEX1/REGA NAME=PAY1 CSDGROUP=PAYROLL PROGRAM=PAYPROG",
			"ResourceGroupDefinition @PLEX1 RESGROUP=WEBRG" };

	/**
	 * Shown before each test and hidden after it; select drives this instance.
	 */
	private ResourcesView view;

	@BeforeEach
	public void showTheResourcesView() throws Exception {
		loadPlex(DATA);
		view = (ResourcesView) page().showView(ResourcesView.ID, null, IWorkbenchPage.VIEW_ACTIVATE);
	}

	/** Selects the object in the resources view (listing its type in PLEX1), as a user does before Edit > Paste. */
	private ICICSObject select(ICICSObject object) {
		// Setting the type and the PLEX1 context makes the view list objects of that type, so the
		// object can be selected there.
		view.setCICSType(object.getObjectType());
		view.setContext(new Context("PLEX1"));
		// The view is activated so that the page's selection is the view's selection, which is
		// what paste acts on.
		page().activate(view);
		view.getViewer().setSelection(new StructuredSelection(object));
		// Paste must not run before the selection reaches the page, or it would act on a stale
		// target; the object is returned so that callers can pass it inline.
		await(() -> object.equals(((IStructuredSelection) page().getSelection()).getFirstElement()), object + " is selected");
		return object;
	}

	@AfterEach
	public void hideTheResourcesView() {
		page().hideView(view);
		// Clearing the clipboard with an empty selection keeps one test's copy from being pasted
		// in the next test.
		CopyCICSObjectHelper.setClipboardContent(null, StructuredSelection.EMPTY, null);
	}

	/** Copies the objects as the explorer's Copy does. */
	private static void copy(ICICSObject object) {
		// The object's name is given as the clipboard text, with the object itself in the
		// selection.
		CopyCICSObjectHelper.setClipboardContent(object.getName(), new StructuredSelection(object), null);
	}

	private static ICICSObject payprog() throws Exception {
		// PAYPROG is scoped to region REGA, where DATA puts it.
		return object(ProgramDefinitionType.getInstance(), new ScopedContext("PLEX1", "REGA"), "PAYPROG");
	}

	@Test
	public void pasteADefinitionIntoACSDGroupOfAnotherRegion() throws Exception {
		copy(payprog());
		command(PASTE, List.of(select(object(CSDGroupDefinitionType.getInstance(), new ScopedContext("PLEX1", "REGB"), "WEBAPP"))));
		assertTrue(messages.isEmpty(), messages.toString());
		// Exactly one program definition in WEBAPP is expected, because WEBAPP holds none in DATA;
		// the copy must be in REGB and keep the source's name and description.
		List<StoredObject> copies = stored("PROGDEF", "CSDGROUP", "WEBAPP");
		assertEquals(1, copies.size());
		assertEquals("REGB", copies.get(0).getRegion());
		assertEquals("PAYPROG", copies.get(0).get("NAME"));
		assertEquals("Pay", copies.get(0).get("DESCRIPTION"));
		assertNull(copies.get(0).get("DEFVER"), "a CSD definition has no version");
	}

	@Test
	public void pasteACSDDefinitionIntoAResourceGroup() throws Exception {
		copy(payprog());
		command(PASTE, List.of(select(object(ResourceGroupDefinitionType.getInstance(), new Context("PLEX1"), "WEBRG"))));
		assertTrue(messages.isEmpty(), messages.toString());
		// A paste into a resource group is expected to create a definition with DEFVER 1 and no
		// region. It also creates a RESINGRP row that links WEBRG to PAYPROG.
		StoredObject copy = stored("PROGDEF", "DEFVER", "1").get(0);
		assertNull(copy.getRegion(), "in the data repository");
		assertEquals("PAYPROG", copy.get("NAME"));
		assertEquals("PAYPROG", stored("RESINGRP", "RESGROUP", "WEBRG").get(0).get("DEFNAME"));
	}

	@Test
	public void pasteACSDGroupIntoTheCSDOfARegionOnce() throws Exception {
		copy(object(CSDGroupDefinitionType.getInstance(), new ScopedContext("PLEX1", "REGA"), "PAYROLL"));
		ICICSObject regb = select(object(ManagedRegionType.getInstance(), new Context("PLEX1"), "REGB"));
		command(PASTE, List.of(regb));
		assertTrue(messages.isEmpty(), messages.toString());
		// The original in REGA comes first and the copy in REGB second, so get(1) below is the
		// copy.
		assertEquals(List.of("REGA", "REGB"), stored("CSDGROUP", "NAME", "PAYROLL").stream().map(StoredObject::getRegion).toList());
		assertEquals("Payroll", stored("CSDGROUP", "NAME", "PAYROLL").get(1).get("DESCRIPTION"));
		// Two program rows means the original plus one copy: the group's members are copied
		// together with the group.
		assertEquals(2, stored("PROGDEF", "CSDGROUP", "PAYROLL").size());
		assertEquals("REGB", stored("TRANDEF", "CSDGROUP", "PAYROLL").get(1).getRegion());

		// the CSD of REGB holds the group now: a second paste is refused and changes nothing
		page().activate(view);
		command(PASTE, List.of(regb));
		// Exactly one message is expected, and the counts stay at two, so the refused paste added
		// no group and no program.
		assertEquals(1, messages.size(), messages.toString());
		assertEquals(2, stored("CSDGROUP", "NAME", "PAYROLL").size());
		assertEquals(2, stored("PROGDEF", "CSDGROUP", "PAYROLL").size());
	}
}
