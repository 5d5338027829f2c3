/*
 * Drives the resources view's context menu for region REGA in a two-region plex and checks what
 * the SIT editor receives as combined parameters. REGA has EDSALIM from two sources, and the
 * editor is expected to keep only the SYSIN value 1200M over the TABLE value 800M. GRPLIST keeps
 * its JCL source, and REGB's MXT must not appear. Editors are closed after each test so that the
 * active-editor checks start from none.
 */
package com.ibm.cics.core.ui.editors.tests;

import static com.ibm.cics.core.ui.editors.tests.Operations.*;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.ibm.cics.core.model.RegionType;
import com.ibm.cics.core.model.ScopedContext;
import com.ibm.cics.core.model.SystemParameterValue;
import com.ibm.cics.core.ui.editors.SITParametersEditor;
import com.ibm.cics.core.ui.editors.TypedObjectExplorerEditorInput;
import com.ibm.cics.core.ui.views.ResourcesView;
import com.ibm.cics.model.ICICSObject;
import com.ibm.cics.model.ICombinedSITParameters;

import java.util.List;
import java.util.Map;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.MenuItem;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/** Edit SIT Parameters on a region opens the SIT editor with the region's parameters, each from the source that wins. */
public class SITParametersTest {

	/**
	 * closeAllEditors(false) closes without a save prompt, so a dirty editor cannot stop the next
	 * test with a dialog.
	 */
	@AfterEach
	public void closeEditors() {
		page().closeAllEditors(false);
	}

	@Test
	public void editSITParametersShowsTheCombinedParametersOfTheRegion() throws Exception {
		// REGB is loaded only to prove the parameters are filtered by region; REGA carries EDSALIM
		// twice so the winning source can be checked.
		loadPlex("Region @PLEX1/REGA CICSSYS=REGA RELEASE=0730 CICSTSLEVEL=050600", "Region @PLEX1/REGB CICSSYS=REGB RELEASE=0730 CICSTSLEVEL=050600",
				"SystemParameter @PLEX1/REGA KEYWORD=EDSALIM VALUE=800M SOURCE=TABLE", "SystemParameter @PLEX1/REGA KEYWORD=EDSALIM VALUE=1200M SOURCE=SYSIN",
				"SystemParameter @PLEX1/REGA KEYWORD=GRPLIST VALUE=STARTLST SOURCE=JCL", "SystemParameter @PLEX1/REGB KEYWORD=MXT VALUE=250 SOURCE=TABLE");
		ICICSObject rega = object(RegionType.getInstance(), new ScopedContext("PLEX1", "REGA"), "REGA");
		selectInResourcesView(rega);
		// the region's context menu in the resources view, as a right-click shows it
		ResourcesView view = (ResourcesView) page().findView("com.ibm.cics.core.ui.views.ResourcesView");
		Menu menu = view.getViewer().getControl().getMenu();
		// Sending SWT.Show without a real popup lets the menu's Show listeners fill in its items,
		// as a right-click would.
		menu.notifyListeners(SWT.Show, new Event());
		MenuItem edit = null;
		for (MenuItem item : menu.getItems()) {
			// Mnemonic ampersands are stripped before matching; if no item matches, edit stays
			// null and the assertion below fails with its message.
			edit = item.getText().replace("&", "").startsWith("Edit SIT Parameters") ? item : edit;
		}
		assertTrue(edit != null && edit.isEnabled(), "Edit SIT Parameters is offered and enabled");
		edit.notifyListeners(SWT.Selection, new Event());
		menu.notifyListeners(SWT.Hide, new Event());
		// The editor can open after the selection has been handled, so the test waits for it
		// instead of checking at once.
		await(() -> page().getActiveEditor() instanceof SITParametersEditor, "the SIT editor opened");
		Map<String, ?> parameters = ((ICombinedSITParameters) ((TypedObjectExplorerEditorInput) page().getActiveEditor().getEditorInput())
				.getObject()).getParameters();
		// Sorting removes any dependence on map order; exactly these two keys shows that MXT is
		// absent and that EDSALIM appears once.
		assertEquals(List.of("EDSALIM", "GRPLIST"), parameters.keySet().stream().sorted().toList());
		assertEquals("1200M", ((SystemParameterValue) parameters.get("EDSALIM")).getValue());
		assertEquals("JCL", ((SystemParameterValue) parameters.get("GRPLIST")).getSource().name());
	}
}
