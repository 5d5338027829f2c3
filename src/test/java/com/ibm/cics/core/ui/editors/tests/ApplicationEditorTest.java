/*
 * Tests the application editor through its live widgets: each test loads records into a plex, runs
 * the edit action on an application, and reads the editor's pages as SWT controls. Form pages and
 * their methods are reached by reflection, and widgets are found by type and text. The helpers
 * return the first Button with a given text or the first visible Table, and flatten every Tree on
 * a page into one list of item texts. The editor count is checked after each open, so every test
 * must start with no editor open.
 */
package com.ibm.cics.core.ui.editors.tests;

import static com.ibm.cics.core.ui.editors.tests.Operations.*;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.ibm.cics.core.model.ApplicationType;
import com.ibm.cics.core.model.Context;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableItem;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.swt.widgets.TreeItem;
import org.eclipse.ui.IEditorReference;
import org.eclipse.ui.part.MultiPageEditorPart;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/** Edit on an application opens the application editor: its entry points, its state, its resources by region type. */
public class ApplicationEditorTest {

	/**
	 * Closing all editors without saving keeps the next test's count checks (length == 1, ==
	 * count) starting from zero.
	 */
	@AfterEach
	public void closeEditors() {
		page().closeAllEditors(false);
	}

	@Test
	public void editShowsTheEntryPointsDisablesTheApplicationAndListsItsResources() throws Exception {
		// PAYAPP gets two operations, calculatePay on PAYAPI and runPayroll on PAY2. HELPER has no
		// operation, and OTHER belongs to OTHERAPP in REGB, so the entry-point table must leave
		// both out.
		loadPlex("Platform @PLEX1 NAME=PLAT1 PLATDEF=PLATDEF1",
				"CICSRegionGroupDefinition @PLEX1 GROUP=PAYRT REGIONTYPE=PAYRT PLATDEF=PLATDEF1",
				"SystemSystemGroupEntry @PLEX1 GROUP=PAYRT CICSNAME=REGA",
				"Application @PLEX1 NAME=PAYAPP PLATFORM=PLAT1 PLATDEF=PLATDEF1 APPLDEF=PAYAPPDEF MAJORVER=1 MINORVER=0 MICROVER=0 ENABLESTATUS=ENABLED",
				"ManagementPart @PLEX1 NAME=PAYMP APPLDEF=PAYAPPDEF PLATDEF=PLATDEF1 PLATFORM=PLAT1 REGIONTYPE=PAYRT",
				"Program @PLEX1/REGA NAME=PAYAPI ENABLESTATUS=ENABLED APPLICATION=PAYAPP PLATFORM=PLAT1 APPLMAJORVER=1 APPLMINORVER=0 APPLMICROVER=0 OPERATION=calculatePay",
				"Program @PLEX1/REGA NAME=HELPER ENABLESTATUS=ENABLED APPLICATION=PAYAPP PLATFORM=PLAT1 APPLMAJORVER=1 APPLMINORVER=0 APPLMICROVER=0",
				"LocalTransaction @PLEX1/REGA NAME=PAY2 ENABLESTATUS=ENABLED APPLICATION=PAYAPP PLATFORM=PLAT1 APPLMAJORVER=1 APPLMINORVER=0 APPLMICROVER=0 OPERATION=runPayroll",
				"Program @PLEX1/REGB NAME=OTHER ENABLESTATUS=ENABLED APPLICATION=OTHERAPP PLATFORM=PLAT1 APPLMAJORVER=1 APPLMINORVER=0 APPLMICROVER=0 OPERATION=other");
		runFromMenu("com.ibm.cics.core.ui.definition.edit.action", List.of(object(ApplicationType.getInstance(), new Context("PLEX1"), "PAYAPP")));

		// Only once exactly one reference exists is index 0 the editor this test opened.
		await(() -> page().getEditorReferences().length == 1, "an editor opened");
		IEditorReference reference = page().getEditorReferences()[0];
		assertEquals("com.ibm.cics.core.ui.editors.application", reference.getId());
		MultiPageEditorPart editor = (MultiPageEditorPart) reference.getEditor(true);

		// the overview page: the entry points (operations of the application's resources only)
		Composite overview = pageControl(editor.getSelectedPage());
		// Rows arrive after the page shows, so the size is awaited before the rows are compared.
		// The message carries the current rows for a failing run.
		await(() -> tableTexts(overview).size() == 2, "two entry points are listed; " + tableTexts(overview));
		assertEquals(List.of("calculatePay - PROGRAM PAYAPI", "runPayroll - LOCTRAN PAY2"), tableTexts(overview));

		// Disable is offered for an enabled application, and disables it
		Button enable = button(overview, "Enable");
		Button disable = button(overview, "Disable");
		assertFalse(enable.isEnabled(), "Enable is not offered");
		assertTrue(disable.isEnabled(), "Disable is offered");
		// Firing a Selection event runs the button's listeners as a click would.
		disable.notifyListeners(SWT.Selection, new Event());
		// The first wait checks the stored record. The second waits for the buttons to swap, which
		// the code expects only once the application is read again.
		await(() -> "DISABLED".equals(stored("APPLCTN", "NAME", "PAYAPP").get(0).get("ENABLESTATUS")), "the application is disabled");
		await(() -> enable.isEnabled() && !disable.isEnabled(), "Enable is offered once the application is read again");
		assertFalse(table(overview).isEnabled(), "the entry points of a disabled application are greyed");
		// Exactly one DISABLE must be recorded, so a repeated request fails the test.
		assertEquals(1, performed("DISABLE").size());

		// the resources page: the region type and its region; the application's programs there
		editor.getClass().getMethod("setActivePage", String.class).invoke(editor, "com.ibm.cics.core.ui.editors.ApplicationEditor.resources");
		Composite resources = pageControl(editor.getSelectedPage());
		await(() -> treeTexts(resources).contains("PAYRT"), "the region type is listed; " + treeTexts(resources));
		// The first tree item is the root: the name with MAJORVER.MINORVER.MICROVER, here 1, 0, 0,
		// giving "PAYAPP (1.0.0)".
		assertEquals("PAYAPP (1.0.0)", treeTexts(resources).get(0));
		await(() -> tableTexts(resources).size() == 2, "the application's programs are listed; " + tableTexts(resources));
		// Only PAYAPP's programs are listed, in load order. OTHER is left out because it is in
		// REGB and belongs to OTHERAPP.
		assertEquals(List.of("PAYAPI", "HELPER"), tableTexts(resources));
	}

	@Test
	public void anEditorShownByBundleStaysByBundleWhenAnotherOpensByRegion() throws Exception {
		// Both applications place a management part on region type PAYRT, so the two editors show
		// overlapping resources.
		loadPlex("Platform @PLEX1 NAME=PLAT1 PLATDEF=PLATDEF1",
				"CICSRegionGroupDefinition @PLEX1 GROUP=PAYRT REGIONTYPE=PAYRT PLATDEF=PLATDEF1",
				"SystemSystemGroupEntry @PLEX1 GROUP=PAYRT CICSNAME=REGA",
				"Application @PLEX1 NAME=PAYAPP PLATFORM=PLAT1 PLATDEF=PLATDEF1 APPLDEF=PAYAPPDEF MAJORVER=1 MINORVER=0 MICROVER=0 ENABLESTATUS=ENABLED",
				"Application @PLEX1 NAME=OTHERAPP PLATFORM=PLAT1 PLATDEF=PLATDEF1 APPLDEF=OTHERAPPDEF MAJORVER=1 MINORVER=0 MICROVER=0 ENABLESTATUS=ENABLED",
				"ManagementPart @PLEX1 NAME=PAYMP APPLDEF=PAYAPPDEF PLATDEF=PLATDEF1 PLATFORM=PLAT1 REGIONTYPE=PAYRT",
				"ManagementPart @PLEX1 NAME=OTHERMP APPLDEF=OTHERAPPDEF PLATDEF=PLATDEF1 PLATFORM=PLAT1 REGIONTYPE=PAYRT");
		Object payPage = resourcesPage("PAYAPP", 1);
		Composite payResources = pageControl(payPage);
		// In SWT, setSelection alone fires no event, so the listeners are notified separately.
		Button byBundle = button(payResources, message("ApplicationResourcesPage.byBundle"));
		byBundle.setSelection(true);
		byBundle.notifyListeners(SWT.Selection, new Event());
		TreeViewer payTree = (TreeViewer) payPage.getClass().getMethod("getTreeViewer").invoke(payPage);
		// The management part PAYMP shows only in the by-bundle view. expanded retries until no
		// fetch is pending.
		await(() -> expanded(payTree, payResources).contains("PAYMP"), "the management part is listed; " + treeTexts(payResources));

		// Opening a second editor and then refreshing the first must keep the first one in its
		// by-bundle view.
		resourcesPage("OTHERAPP", 2);
		payPage.getClass().getMethod("refreshTree").invoke(payPage);
		await(() -> expanded(payTree, payResources).contains("PAYMP"), "still by bundle; " + treeTexts(payResources));
	}

	/** Opens the editor of the application (the count-th open editor) on its resources page. */
	private static Object resourcesPage(String application, int count) throws Exception {
		runFromMenu("com.ibm.cics.core.ui.definition.edit.action", List.of(object(ApplicationType.getInstance(), new Context("PLEX1"), application)));
		// count is the total number of open editors, so successive calls pass 1, 2, and so on.
		await(() -> page().getEditorReferences().length == count, "an editor opened");
		// The active editor is taken to be the one just opened.
		MultiPageEditorPart editor = (MultiPageEditorPart) page().getActiveEditor();
		editor.getClass().getMethod("setActivePage", String.class).invoke(editor, "com.ibm.cics.core.ui.editors.ApplicationEditor.resources");
		return editor.getSelectedPage();
	}

	/** The texts of the tree, expanded wherever no fetch is pending. */
	private static List<String> expanded(TreeViewer tree, Composite composite) {
		// While any item reads Pending..., the tree is not expanded and its texts are returned as
		// they are, so the caller's await retries.
		if (!treeTexts(composite).contains("Pending...")) {
			tree.expandAll();
		}
		return treeTexts(composite);
	}

	/** The control of a form page (IFormPage, of a bundle the tests do not see). */
	private static Composite pageControl(Object formPage) throws Exception {
		return (Composite) formPage.getClass().getMethod("getPartControl").invoke(formPage);
	}

	/**
	 * Returns the first match in the order controls yields them. The text must match exactly, and
	 * the test fails with an AssertionError when no button matches.
	 */
	private static Button button(Composite composite, String text) {
		for (Control c : controls(composite)) {
			if (c instanceof Button && text.equals(((Button) c).getText())) {
				return (Button) c;
			}
		}
		throw new AssertionError("no button " + text);
	}

	/** The first table on the page that shows (in the selected tab). */
	private static Table table(Composite composite) {
		for (Control c : controls(composite)) {
			// Tables on tabs that are not selected are skipped because they are not visible.
			if (c instanceof Table && c.isVisible()) {
				return (Table) c;
			}
		}
		throw new AssertionError("no table");
	}

	private static List<String> tableTexts(Composite composite) {
		List<String> texts = new ArrayList<>();
		// Only the first column's text of each row is read.
		for (TableItem item : table(composite).getItems()) {
			texts.add(item.getText());
		}
		return texts;
	}

	private static List<String> treeTexts(Composite composite) {
		List<String> texts = new ArrayList<>();
		for (Control c : controls(composite)) {
			// The texts of every tree on the page are appended in control order.
			if (c instanceof Tree) {
				collect(((Tree) c).getItems(), texts);
			}
		}
		return texts;
	}

	/**
	 * Items are listed depth-first, each parent before its children, so index 0 is the first root
	 * item.
	 */
	private static void collect(TreeItem[] items, List<String> texts) {
		for (TreeItem item : items) {
			texts.add(item.getText());
			collect(item.getItems(), texts);
		}
	}
}
