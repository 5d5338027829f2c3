/*
 * Tests Search for Rules on an entry point in an application's editor. searchTheRulesOfOrder loads
 * the data and opens the editor with the Edit action. It waits for the table whose first row is
 * the entry point of operation order, then drives that row's context menu by sending SWT Show,
 * Selection and Hide events. It then reads the leaves of the search view's result tree. Both tests
 * share that path; the second adds a second management part and expects the same two rules.
 * Editors and the search view are closed in finally blocks.
 */
package com.ibm.cics.core.ui.editors.tests;

import static com.ibm.cics.core.ui.editors.tests.Operations.*;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.ibm.cics.core.model.ApplicationType;
import com.ibm.cics.core.model.Context;
import com.ibm.cics.model.ICICSObject;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.MenuItem;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.swt.widgets.TreeItem;
import org.junit.jupiter.api.Test;

/** Search the policy rules of an operation, from the entry points in the application's editor. */
public class RulesSearchTest {

	/**
	 * Used to find and hide the search view after each search.
	 */
	private static final String SEARCH_VIEW = "org.eclipse.search.ui.views.SearchView";

	/** The table of the editor whose first row is the entry point, or null. */
	private static Table entryPoints(String entryPoint) {
		// This returns the first visible, undisposed table whose first row starts with the entry
		// point, so a row with more text after the name still matches. It returns null until the
		// editor shows that row, which the await in searchTheRulesOfOrder relies on.
		for (Control c : controls(page().getWorkbenchWindow().getShell())) {
			if (c instanceof Table && !c.isDisposed() && c.isVisible() && ((Table) c).getItemCount() > 0
					&& ((Table) c).getItem(0).getText().startsWith(entryPoint)) {
				return (Table) c;
			}
		}
		return null;
	}

	/** The search view's matches, each as "top node > match". */
	private static List<String> searchResults() {
		// Only trees that pass isSearchResult count, so other trees in the window add nothing.
		List<String> texts = new ArrayList<>();
		for (Control c : controls(page().getWorkbenchWindow().getShell())) {
			if (c instanceof Tree && !c.isDisposed() && c.isVisible() && isSearchResult((Tree) c)) {
				for (TreeItem top : ((Tree) c).getItems()) {
					leaves(top.getText().trim(), top, texts);
				}
			}
		}
		return texts;
	}

	/**
	 * Only items without children are added, each labelled with its top node. For example, top
	 * "WEB" over leaf "fileLimit (orderpolicy)" gives "WEB > fileLimit (orderpolicy)". A top node
	 * with no children is added as itself.
	 */
	private static void leaves(String top, TreeItem item, List<String> texts) {
		if (item.getItemCount() == 0) {
			texts.add(top + " > " + item.getText().trim());
		}
		for (TreeItem child : item.getItems()) {
			leaves(top, child, texts);
		}
	}

	/** Whether the tree shows the matches of a search of the plug-in (the search view's page). */
	private static boolean isSearchResult(Tree tree) {
		// An empty tree, or one whose first item has no data, is never taken as a result tree.
		return tree.getItemCount() > 0 && tree.getItem(0).getData() != null
				&& tree.getItem(0).getData().getClass().getName().startsWith("com.ibm.cics.core.ui.editors.search.");
	}

	@Test
	public void searchTheRulesOfAnOperation() throws Exception {
		// R1 (operation order) and R2 (region level) are expected; R3, of operation refund, must
		// not be found.
		assertEquals(List.of("WEB > fileLimit (orderpolicy)", "WEB > progEnable (regionpolicy)"), searchTheRulesOfOrder());
	}

	@Test
	public void aRuleFoundThroughTwoManagementPartsIsListedOnce() throws Exception {
		// MP2 has the same platform, region type and application as MP1 but a different bundle, so
		// R1 can be reached through both parts and must still be listed once.
		assertEquals(List.of("WEB > fileLimit (orderpolicy)", "WEB > progEnable (regionpolicy)"),
				searchTheRulesOfOrder("ManagementPart @PLEX1 NAME=MP2 APPLDEF=APPDEF1 PLATDEF=PLATDEF1 PLATFORM=PLAT1 REGIONTYPE=WEB"
						+ " AVAILABILITY=AVAILABLE BUNDLEID=com.example.web2"));
	}

	/** Searches the rules of operation order from its entry point in the application's editor; the data lines are added. */
	private static List<String> searchTheRulesOfOrder(String... lines) throws Exception {
		// A mutable list, so that the test's extra lines can be appended.
		List<String> data = new ArrayList<>(List.of("Platform @PLEX1 NAME=PLAT1 PLATDEF=PLATDEF1",
				"CICSRegionGroupDefinition @PLEX1 GROUP=WEBTYPE PLATDEF=PLATDEF1 REGIONTYPE=WEB",
				"SystemSystemGroupEntry @PLEX1 GROUP=WEBTYPE CICSNAME=REGB",
				"Application @PLEX1 NAME=APP1 APPLDEF=APPDEF1 PLATDEF=PLATDEF1 PLATFORM=PLAT1 MAJORVER=1 MINORVER=0 MICROVER=0 ENABLESTATUS=ENABLED",
				"ManagementPart @PLEX1 NAME=MP1 APPLDEF=APPDEF1 PLATDEF=PLATDEF1 PLATFORM=PLAT1 REGIONTYPE=WEB AVAILABILITY=AVAILABLE"
						+ " BUNDLEID=com.example.web",
				"Program @PLEX1/REGB NAME=ORDPROG STATUS=ENABLED OPERATION=order APPLICATION=APP1 PLATFORM=PLAT1"
						+ " APPLMAJORVER=1 APPLMINORVER=0 APPLMICROVER=0",
				// a rule of the operation, one of another operation (not found) and one of the region
				"PolicyRule @PLEX1/REGB NAME=R1 RULEGROUP=TASK RULETYPE=filerequest RULEITEM=all BASELEVEL=OPERATION POLICY=orderpolicy"
						+ " RULE=fileLimit BUNDLEID=com.example.web OPERATION=order THRESHOLD=100",
				"PolicyRule @PLEX1/REGB NAME=R3 RULEGROUP=TASK RULETYPE=filerequest RULEITEM=all BASELEVEL=OPERATION POLICY=otherpolicy"
						+ " RULE=otherLimit BUNDLEID=com.example.web OPERATION=refund THRESHOLD=100",
				"PolicyRule @PLEX1/REGB NAME=R2 RULEGROUP=SYSTEM RULETYPE=programenable RULEITEM=all BASELEVEL=REGION POLICY=regionpolicy"
						+ " RULE=progEnable BUNDLEID=com.example.sys THRESHOLD=0"));
		// The extra lines are appended after the base data, so the base rows are loaded first.
		data.addAll(List.of(lines));
		loadPlex(data.toArray(new String[0]));
		ICICSObject application = object(ApplicationType.getInstance(), new Context("PLEX1"), "APP1");

		// Edit opens the application's editor
		runFromMenu("com.ibm.cics.core.ui.definition.edit.action", List.of(application));
		try {
			// A one-element array lets the lambda store the table it finds, since a captured local
			// must be effectively final.
			Table[] table = new Table[1];
			await(() -> (table[0] = entryPoints("order")) != null, "the editor lists the entry point of operation order");

			// the entry point's context menu: Search for Rules
			table[0].setSelection(0);
			Menu menu = table[0].getMenu();
			// The Show event lets the menu's listeners fill in its items before they are read.
			menu.notifyListeners(SWT.Show, new Event());
			MenuItem search = null;
			for (MenuItem item : menu.getItems()) {
				// Mnemonic markers are removed before the comparison; if several items match, the
				// last one is kept.
				if (item.getText().replace("&", "").equals(message("RegionObjectActionDelegate.searchForRule"))) {
					search = item;
				}
			}
			assertNotNull(search, "the entry point's menu offers the search");
			// Dialog answering is started before the search runs and stopped in finally, so it
			// never outlives this search.
			answerDialogs();
			try {
				search.notifyListeners(SWT.Selection, new Event());
				// Hide follows the selection, as it would when a real menu closes.
				menu.notifyListeners(SWT.Hide, new Event());
				// The search must first show exactly the two expected rules.
				await(() -> searchResults().size() == 2, "the search view shows the rules; " + searchResults());
				// The condition is always false, so this waits the full 500 ms, letting any late
				// result, such as a duplicate, arrive before the final read.
				UITestHelper.waitFor(() -> false, 500);
			} finally {
				stopAnswering();
			}
			// The search must have left no error messages.
			assertTrue(messages.isEmpty(), "no error; " + messages);
			return searchResults();
		} finally {
			// Runs even when the search fails: editors are closed without saving, and the search
			// view is hidden only if it is open.
			page().closeAllEditors(false);
			if (page().findView(SEARCH_VIEW) != null) {
				page().hideView(page().findView(SEARCH_VIEW));
			}
		}
	}
}
