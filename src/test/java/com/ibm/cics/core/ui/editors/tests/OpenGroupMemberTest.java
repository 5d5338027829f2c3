/*
 * Opens a CSD group's editor from the resources view, then searches every visible tree in the
 * workbench window for the member references. The member tree's nodes are expanded along the way
 * because their children are created on expansion. The test picks PAYFILE, chooses Open in the
 * tree's context menu as a right-click would, and checks which definition the new active editor
 * holds. closeEditors runs after each test and closes every editor without saving, so no editor is
 * left open for the next test.
 */
package com.ibm.cics.core.ui.editors.tests;

import static com.ibm.cics.core.ui.editors.tests.Operations.*;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.ibm.cics.core.model.CICSObjectReference;
import com.ibm.cics.core.model.CSDGroupDefinitionType;
import com.ibm.cics.core.model.ScopedContext;
import com.ibm.cics.core.ui.editors.TypedObjectExplorerEditorInput;
import com.ibm.cics.model.ICICSObject;
import com.ibm.cics.model.IFileDefinition;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.MenuItem;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.swt.widgets.TreeItem;
import org.eclipse.ui.IEditorPart;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/** In a CSD group's editor, Open on a member opens the member's definition in its editor. */
public class OpenGroupMemberTest {

	@AfterEach
	public void closeEditors() {
		page().closeAllEditors(false);
	}

	/** The items of the member references the tree lists (expanding its nodes as a user does). */
	private static List<TreeItem> references(Tree tree, TreeItem[] items) {
		List<TreeItem> result = new ArrayList<>();
		for (TreeItem item : items) {
			if (item.getData() instanceof CICSObjectReference) {
				result.add(item);
			} else if (item.getData() != null) {
				Event event = new Event();
				event.item = item;
				// setExpanded sends no Expand event, so the event is sent first to let the tree
				// create the children before they are read.
				tree.notifyListeners(SWT.Expand, event);
				item.setExpanded(true);
				result.addAll(references(tree, item.getItems()));
			}
		}
		return result;
	}

	@Test
	public void openOnAGroupMemberOpensItsDefinition() throws Exception {
		// OTHFILE belongs to group OTHER, so PAYROLL has exactly two members: PAYPROG and PAYFILE.
		loadPlex("CSDGroupDefinition @PLEX1/REGA NAME=PAYROLL", "ProgramDefinition @PLEX1/REGA NAME=PAYPROG CSDGROUP=PAYROLL",
				"FileDefinition @PLEX1/REGA NAME=PAYFILE CSDGROUP=PAYROLL DSNAME=PAY.KSDS", "FileDefinition @PLEX1/REGA NAME=OTHFILE CSDGROUP=OTHER");
		ICICSObject group = object(CSDGroupDefinitionType.getInstance(), new ScopedContext("PLEX1", "REGA"), "PAYROLL");
		runFromMenu("com.ibm.cics.core.ui.definition.edit.action", List.of(group));
		await(() -> page().getActiveEditor() != null && "com.ibm.cics.core.ui.editors.csdGroup".equals(page().getActiveEditor().getSite().getId()),
				"the group editor opened");
		IEditorPart editor = page().getActiveEditor();
		List<TreeItem> found = new ArrayList<>();
		await(() -> {
			// await calls the check repeatedly, so the list is cleared each time to avoid counting
			// the same members twice.
			found.clear();
			for (Control c : controls(page().getWorkbenchWindow().getShell())) {
				if (c instanceof Tree && c.isVisible()) {
					found.addAll(references((Tree) c, ((Tree) c).getItems()));
				}
			}
			return found.size() == 2;
		}, "two members listed: " + found);
		// right-click the member PAYFILE and choose Open in its context menu
		TreeItem payfile = found.stream().filter(i -> ((CICSObjectReference<?>) i.getData()).getName().equals("PAYFILE")).findFirst().get();
		// The member is selected before the menu is shown, so the menu's items apply to PAYFILE.
		payfile.getParent().setSelection(payfile);
		Menu menu = payfile.getParent().getMenu();
		menu.notifyListeners(SWT.Show, new Event());
		MenuItem open = null;
		for (MenuItem item : menu.getItems()) {
			// Mnemonic ampersands are stripped before the label is compared; if more than one item
			// matches, the last one is kept.
			open = item.getText().replace("&", "").equals("Open") ? item : open;
		}
		assertTrue(open != null && open.isEnabled(), "Open is offered and enabled");
		// No answers are given, so any dialog that Open raises is recorded in messages and closed
		// with OK.
		answerDialogs();
		try {
			open.notifyListeners(SWT.Selection, new Event());
		} finally {
			stopAnswering();
		}
		menu.notifyListeners(SWT.Hide, new Event());
		// The group editor is still active until the member's editor opens; messages is added to
		// the failure text to show any error dialogs.
		await(() -> page().getActiveEditor() != editor, "an editor opened for the member; " + messages);
		Object opened = ((TypedObjectExplorerEditorInput) page().getActiveEditor().getEditorInput()).getObject();
		assertEquals("PAYFILE", ((IFileDefinition) opened).getName());
	}
}
