package com.ibm.cics.core.ui.editors.tests;

import static com.ibm.cics.core.ui.editors.tests.Operations.*;
import static org.junit.jupiter.api.Assertions.assertEquals;

import com.ibm.cics.core.model.Context;
import com.ibm.cics.core.model.PlatformType;
import com.ibm.cics.core.ui.views.ResourcesView;
import com.ibm.cics.model.ICICSObject;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.swt.widgets.TreeItem;
import org.eclipse.ui.IWorkbenchPage;
import org.junit.jupiter.api.Test;

/** Search the Db2 package sets of a platform; the search view shows them by region type. */
public class PackagesetSearchTest {

	/**
	 * The Eclipse search view's ID; it is hidden after the test only if the search opened it.
	 */
	private static final String SEARCH_VIEW = "org.eclipse.search.ui.views.SearchView";

	/** The texts of the items of the search view's tree, a child as "parent > child". */
	private static List<String> searchResults() {
		List<String> texts = new ArrayList<>();
		// Walks every control of the window, because the search view's tree is not reached through
		// the view itself.
		for (Control c : controls(page().getWorkbenchWindow().getShell())) {
			if (c instanceof Tree && !c.isDisposed() && c.isVisible() && isSearchResult((Tree) c)) {
				for (TreeItem item : ((Tree) c).getItems()) {
					for (TreeItem child : item.getItems()) {
						// Only two levels are read: a region type and its package sets. A top item
						// with no children adds nothing, so PAY, which has no package set, never
						// shows here.
						texts.add(item.getText().trim() + " > " + child.getText().trim());
					}
				}
			}
		}
		return texts;
	}

	/** Whether the tree shows the matches of a search of the plug-in (the search view's page). */
	private static boolean isSearchResult(Tree tree) {
		// An empty tree never counts. The package of the first item's data tells the search page
		// apart from other trees, such as the resources view's own.
		return tree.getItemCount() > 0 && tree.getItem(0).getData() != null
				&& tree.getItem(0).getData().getClass().getName().startsWith("com.ibm.cics.core.ui.editors.search.");
	}

	@Test
	public void searchThePackageSetsOfAPlatform() throws Exception {
		// Two region types of PLATDEF1: WEB holds REGB with package set WEBPKG, and PAY holds REGA
		// with none.
		loadPlex("Platform @PLEX1 NAME=PLAT1 PLATDEF=PLATDEF1",
				"CICSRegionGroupDefinition @PLEX1 GROUP=WEBTYPE PLATDEF=PLATDEF1 REGIONTYPE=WEB",
				"CICSRegionGroupDefinition @PLEX1 GROUP=PAYTYPE PLATDEF=PLATDEF1 REGIONTYPE=PAY",
				"SystemSystemGroupEntry @PLEX1 GROUP=WEBTYPE CICSNAME=REGB",
				"SystemSystemGroupEntry @PLEX1 GROUP=PAYTYPE CICSNAME=REGA",
				"Packageset @PLEX1/REGB NAME=WEBPKG PACKAGESET=WEBPKG CICSSYS=REGB ENABLESTATUS=ENABLED");
		ICICSObject platform = object(PlatformType.getInstance(), new Context("PLEX1"), "PLAT1");
		ResourcesView view = (ResourcesView) page().showView(ResourcesView.ID, null, IWorkbenchPage.VIEW_ACTIVATE);
		try {
			// the platform is selected in the view, and its context menu runs the search
			view.setCICSType(PlatformType.getInstance());
			view.setContext(new Context("PLEX1"));
			view.getViewer().setSelection(new StructuredSelection(platform));
			// The command runs on the current selection, so it must wait until the view has really
			// selected the platform.
			await(() -> platform.equals(((IStructuredSelection) page().getSelection()).getFirstElement()), "the platform is selected");
			command("com.ibm.cics.core.ui.editors.packagesetSearch", List.of(platform));

			// The search finishes later. The tree is read again for the assertion, once it has any
			// results.
			await(() -> !searchResults().isEmpty(), "the search view shows results");
			assertEquals(List.of("WEB > WEBPKG ENABLED"), searchResults());
		} finally {
			page().hideView(view);
			// If the search never opened its view, findView gives null and there is nothing to
			// hide.
			if (page().findView(SEARCH_VIEW) != null) {
				page().hideView(page().findView(SEARCH_VIEW));
			}
		}
	}
}
