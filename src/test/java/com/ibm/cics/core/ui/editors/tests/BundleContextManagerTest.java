/*
 * Checks that the bundle context is active while a project with the bundle nature is selected in
 * the Project Explorer, and inactive once a plain project is selected. It also checks that the
 * editors plug-in bundle reaches the ACTIVE state.
 */
package com.ibm.cics.core.ui.editors.tests;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.ibm.cics.core.ui.editors.EditorsActivator;
import com.ibm.cics.core.ui.editors.wizards.BundleContextManager;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.Platform;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.contexts.IContextService;
import org.eclipse.ui.navigator.CommonNavigator;
import org.junit.jupiter.api.Test;
import org.osgi.framework.Bundle;

/** The start's job: the workbench starts the plug-in, and its context follows the Project Explorer selection. */
public class BundleContextManagerTest {

	private static boolean contextActive() {
		IContextService contexts = PlatformUI.getWorkbench().getService(IContextService.class);
		// The context counts as on only when its id is among the workbench's currently active
		// context ids.
		return contexts.getActiveContextIds().contains(BundleContextManager.BUNDLE_CONTEXT_AVAILABLE);
	}

	@Test
	public void selectingABundleProjectTurnsTheContextOnAndAPlainProjectTurnsItOff() throws Exception {
		IProject bundle = UITestHelper.project("bundleProject", "com.ibm.cics.bundle.ui.bundlenature");
		IProject plain = UITestHelper.project("plainProject");
		IWorkbenchPage page = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage();
		CommonNavigator explorer = (CommonNavigator) page.showView(BundleContextManager.PROJECT_EXPLORER_ID);

		// the plug-in's startup runs beside the tests: select until its listener has seen the selection
		assertTrue(UITestHelper.waitFor(() -> {
			explorer.selectReveal(new StructuredSelection(plain));
			explorer.selectReveal(new StructuredSelection(bundle));
			return UITestHelper.waitFor(BundleContextManagerTest::contextActive, 200);
		}, 20000), "the bundle context is on while a bundle project is selected");
		assertEquals(Bundle.ACTIVE, Platform.getBundle(EditorsActivator.ID).getState());

		explorer.selectReveal(new StructuredSelection(plain));
		// The context may go off only after the listener reacts, so the test waits up to 5 s and
		// then asserts once more.
		assertTrue(UITestHelper.waitFor(() -> !contextActive(), 5000), "a plain project turns the context off");
		assertFalse(contextActive());
	}
}
