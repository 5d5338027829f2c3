/*
 * Exercises the operations that edit group lists: adding CSD groups to a CSD list (creating the
 * list if needed), adding a resource group to a resource description, removing a group from a list
 * in a groups table view, and appending one list's groups to another. The tests share the CSD
 * data, which defines two groups and two lists, and read the result from the GROUPS attribute of
 * the stored list.
 */
package com.ibm.cics.core.ui.editors.tests;

import static com.ibm.cics.core.ui.editors.tests.Operations.*;
import static org.junit.jupiter.api.Assertions.assertEquals;

import com.ibm.cics.core.model.AssociationContext;
import com.ibm.cics.core.model.CSDGroupDefinitionType;
import com.ibm.cics.core.model.CSDListDefinitionType;
import com.ibm.cics.core.model.Context;
import com.ibm.cics.core.model.ICoreObject;
import com.ibm.cics.core.model.ResourceGroupDefinitionType;
import com.ibm.cics.core.model.ScopedContext;
import com.ibm.cics.explorer.tables.ui.TableView;
import com.ibm.cics.model.ICICSObject;
import com.ibm.cics.sm.comm.IPrimaryKey;

import java.util.List;

import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.TableItem;
import org.eclipse.ui.IWorkbenchPage;
import org.junit.jupiter.api.Test;

/** Add groups to a CSD list or a resource description; remove a group from a list; append a list to another. */
public class ListsTest {

	/**
	 * GROUPS holds space-separated group names, as the later assertions show; STARTLST starts with
	 * PAYROLL and WEBAPP, and OTHERLST with BASE.
	 */
	private static final String[] CSD = { "CSDGroupDefinition @PLEX1/REGA NAME=PAYROLL", "CSDGroupDefinition @PLEX1/REGA NAME=WEBAPP",
			"CSDListDefinition @PLEX1/REGA NAME=STARTLST GROUPS=\"PAYROLL WEBAPP\"", "CSDListDefinition @PLEX1/REGA NAME=OTHERLST GROUPS=BASE" };

	/**
	 * "list" picks the CSD list type, and any other string picks the group type; every object is
	 * looked up in PLEX1/REGA.
	 */
	private static ICICSObject csd(String type, String name) throws Exception {
		return object("list".equals(type) ? CSDListDefinitionType.getInstance() : CSDGroupDefinitionType.getInstance(),
				new ScopedContext("PLEX1", "REGA"), name);
	}

	@Test
	public void addCSDGroupsToAList() throws Exception {
		loadPlex(CSD);
		run("addGroupsToListCSD", List.of(csd("group", "PAYROLL"), csd("group", "WEBAPP")),
				ok(shell -> type(shell, message("AddGroupsToListUIDelegate.listName"), "otherlst")));
		// The name was typed in lower case, yet OTHERLST is updated; the selected groups follow
		// the existing BASE, in selection order.
		assertEquals("BASE PAYROLL WEBAPP", stored("CSDLIST", "NAME", "OTHERLST").get(0).get("GROUPS"));
	}

	@Test
	public void addingToACSDListThatDoesNotExistCreatesIt() throws Exception {
		loadPlex(CSD);
		run("addGroupsToListCSD", List.of(csd("group", "PAYROLL")), ok(shell -> {
			type(shell, message("AddGroupsToListUIDelegate.listName"), "NEWLST");
			// The warning is the dialog's ordinary message, not an error, so OK stays enabled.
			await(() -> message("AddGroupsToListUIDelegate.csdCreate", "NEWLST").equals(dialogMessage(shell)),
					"the dialog warns that NEWLST will be created");
		}));
		assertEquals("PAYROLL", stored("CSDLIST", "NAME", "NEWLST").get(0).get("GROUPS"));
	}

	@Test
	public void aCSDListNameIsNeeded() throws Exception {
		loadPlex(CSD);
		// Nothing is typed, so the mandatory-name message must show.
		run("addGroupsToListCSD", List.of(csd("group", "PAYROLL")),
				refuses(shell -> { }, message("AddGroupsToListUIDelegate.csdListNameMandatory")));
	}

	@Test
	public void addAResourceGroupToAResourceDescription() throws Exception {
		loadPlex("ResourceGroupDefinition @PLEX1 RESGROUP=WEBRG", "ResourceDescriptionDefinition @PLEX1 NAME=WEBDESC");
		run("addGroupsToListBAS", List.of(object(ResourceGroupDefinitionType.getInstance(), new Context("PLEX1"), "WEBRG")),
				ok(shell -> type(shell, message("AddGroupsToListUIDelegate.listName"), "WEBDESC")));
		assertEquals("WEBRG", stored("RESDESC", "NAME", "WEBDESC").get(0).get("GROUPS"));
	}

	@Test
	public void aResourceDescriptionMustExist() throws Exception {
		loadPlex("ResourceGroupDefinition @PLEX1 RESGROUP=WEBRG", "ResourceDescriptionDefinition @PLEX1 NAME=WEBDESC");
		// Unlike a CSD list, a missing resource description is not created; the dialog refuses
		// NODESC with the create-failure message.
		run("addGroupsToListBAS", List.of(object(ResourceGroupDefinitionType.getInstance(), new Context("PLEX1"), "WEBRG")),
				refuses(shell -> type(shell, message("AddGroupsToListUIDelegate.listName"), "NODESC"),
						message("AddGroupsToListUIDelegate.basCreateFail", "NODESC")));
	}

	@Test
	public void removeAGroupFromAListInTheTableOfItsGroups() throws Exception {
		loadPlex(CSD);
		// The list's primary key builds the association context below, so the view shows only the
		// groups that belong to STARTLST.
		IPrimaryKey listKey = (IPrimaryKey) ((ICoreObject) csd("list", "STARTLST")).getAdapter(IPrimaryKey.class);
		// The view is opened under its own secondary id and hidden in the finally block, so it
		// does not outlive the test.
		TableView view = (TableView) page().showView(TableView.ID, "groups", IWorkbenchPage.VIEW_ACTIVATE);
		try {
			view.setCICSType(CSDGroupDefinitionType.getInstance());
			view.setContext(new AssociationContext("PLEX1", "CSDLIST", listKey));
			TableViewer viewer = (TableViewer) view.getSite().getSelectionProvider();
			// The table fills after the context is set, so the test waits for it.
			await(() -> find(viewer, "PAYROLL") != null, "PAYROLL is listed");
			TableItem item = find(viewer, "PAYROLL");
			viewer.getTable().setSelection(item);
			Event event = new Event();
			event.item = item;
			// setSelection fires no event, so a Selection event is sent by hand to update the
			// view's selection, which the command then reads.
			viewer.getTable().notifyListeners(SWT.Selection, event);
			command("com.ibm.cics.core.ui.editors.removeGroupFromList", view.getSelection().toList());
			// With PAYROLL removed from "PAYROLL WEBAPP", only WEBAPP is left.
			assertEquals("WEBAPP", stored("CSDLIST", "NAME", "STARTLST").get(0).get("GROUPS"));
		} finally {
			page().hideView(view);
		}
	}

	/**
	 * Returns the first row whose text equals the given text, or null when no row matches.
	 */
	private static TableItem find(TableViewer viewer, String text) {
		for (TableItem item : viewer.getTable().getItems()) {
			if (text.equals(item.getText())) {
				return item;
			}
		}
		return null;
	}

	@Test
	public void appendAListToAnother() throws Exception {
		loadPlex(CSD);
		run("csdAppend", List.of(csd("list", "STARTLST")), ok(shell -> {
			// The combo fills after the dialog opens, so the test waits until OTHERLST is among
			// its items.
			await(() -> field(shell, message("CSDAppendUIDelegate.targetCSDList"), Combo.class).indexOf("OTHERLST") >= 0,
					"OTHERLST is offered");
			choose(shell, message("CSDAppendUIDelegate.targetCSDList"), "OTHERLST");
		}));
		// STARTLST's PAYROLL and WEBAPP are appended after OTHERLST's BASE.
		assertEquals("BASE PAYROLL WEBAPP", stored("CSDLIST", "NAME", "OTHERLST").get(0).get("GROUPS"));
	}

	@Test
	public void appendingNeedsATargetList() throws Exception {
		loadPlex(CSD);
		// A null error accepts any message or none; the test waits for the lists to be offered, so
		// OK stays disabled only because no target was chosen.
		run("csdAppend", List.of(csd("list", "STARTLST")), refuses(shell -> await(
				() -> field(shell, message("CSDAppendUIDelegate.targetCSDList"), Combo.class).getItemCount() > 0, "the lists are offered"), null));
	}
}
