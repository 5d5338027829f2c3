/*
 * Checks that showing the bundle parts of bundle WEBBUND and the endpoints of JVM server WLPSRV
 * opens a table view. The view's title is built from message templates, and its context must be
 * PLEX1/REGB. Each test also loads one object that belongs to another owner, so the single
 * expected name proves the list is filtered.
 */
package com.ibm.cics.core.ui.editors.tests;

import static com.ibm.cics.core.ui.editors.tests.Operations.*;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;

import com.ibm.cics.core.model.BundleType;
import com.ibm.cics.core.model.JVMServerType;
import com.ibm.cics.core.model.ScopedContext;
import com.ibm.cics.explorer.tables.ui.TableView;
import com.ibm.cics.model.ICICSObject;

import java.util.List;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;

/** Show the bundle parts of a bundle and the endpoints of a JVM server in a table view. */
public class ShowTablesTest {

	/** The table view now active, once it lists its objects; their names. */
	private static List<String> shown(String title) {
		// The view is hidden in the finally block even when an assertion fails, so the next test
		// finds its own view active.
		TableView view = TableView.getTableViewForIWorkbenchPart(page().getActivePart());
		assertNotNull(view, "a table view is active");
		try {
			assertEquals(title, view.getPartName());
			assertEquals(new ScopedContext("PLEX1", "REGB"), view.getContext());
			// The objects can arrive after the view opens, so the names are read only once the
			// list is non-empty.
			await(() -> !view.getObjects().isEmpty(), "the table lists objects");
			return view.getObjects().stream().map(ICICSObject::getName).collect(Collectors.toList());
		} finally {
			page().hideView(view);
		}
	}

	@Test
	public void showTheBundlePartsOfABundle() throws Exception {
		loadPlex("Bundle @PLEX1/REGB NAME=WEBBUND BUNDLEID=com.example.web MAJORVERSION=1 MINORVERSION=0 MICROVERSION=2",
				"BundlePart @PLEX1/REGB BUNDLEPART=WEBPROG BUNDLE=WEBBUND", "BundlePart @PLEX1/REGB BUNDLEPART=OTHER BUNDLE=OTHERB");
		run("showBundleParts", List.of(object(BundleType.getInstance(), new ScopedContext("PLEX1", "REGB"), "WEBBUND")));
		// The title takes the bundle id and the three version parts 1, 0 and 2, followed by the
		// bundleParts text.
		assertEquals(List.of("WEBPROG"), shown(message("ShowBundlePartsForBundlesAction.viewTitle", "com.example.web", "1", "0", "2",
				message("ShowBundlePartsForBundlesAction.bundleParts"))));
	}

	@Test
	public void showTheEndpointsOfAJVMServer() throws Exception {
		loadPlex("JVMServer @PLEX1/REGB NAME=WLPSRV ENABLESTATUS=ENABLED", "JVMEndpoint @PLEX1/REGB NAME=EP1 JVMSERVER=WLPSRV",
				"JVMEndpoint @PLEX1/REGB NAME=EP2 JVMSERVER=OTHER");
		run("showJVMEndpoints", List.of(object(JVMServerType.getInstance(), new ScopedContext("PLEX1", "REGB"), "WLPSRV")));
		assertEquals(List.of("EP1"), shown(message("ShowEndpointsForJVMServersAction.viewTitle", "WLPSRV",
				message("ShowEndpointsForJVMServersAction.jvmEndpoints"))));
	}
}
