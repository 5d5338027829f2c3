/*
 * Tests that running editRoutingRule on active workload definition PAYDEF opens one routing rule
 * editor. The editor's input must carry PAYDEF, target scope REGA and the PAYTRANS transaction
 * group. Its selected page must be the targets page, found by reflection. That page must list REGA
 * and not REGB. Editors are closed after each test.
 */
package com.ibm.cics.core.ui.editors.tests;

import static com.ibm.cics.core.ui.editors.tests.Operations.*;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.ibm.cics.core.model.ActiveWorkloadDefinitionType;
import com.ibm.cics.core.model.Context;
import com.ibm.cics.core.ui.editors.RoutingRuleEditorInput;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableItem;
import org.eclipse.ui.IEditorReference;
import org.eclipse.ui.part.MultiPageEditorPart;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/** Edit the routing rules of an active workload definition, in the routing rule editor at its targets page. */
public class RoutingRuleTest {

	@AfterEach
	public void closeEditors() {
		// False closes the editors without saving, so no dialog can block the next test.
		page().closeAllEditors(false);
	}

	@Test
	public void editRoutingRulesOpensTheTargetsPageOnTheDefinition() throws Exception {
		// There are two active regions, each a workload target of PAYWLM, but PAYDEF's TARGET is
		// REGA. REGB is therefore the target the editor must leave out.
		load("cmas CMAS1", "CMASList NAME=CMAS1 SYSID=CM1A", "CICSplex NAME=PLEX1 CMASNAME=CMAS1",
				"ManagedRegion @PLEX1 NAME=REGA STATE=ACTIVE", "ManagedRegion @PLEX1 NAME=REGB STATE=ACTIVE",
				"CICSRegionDefinition @PLEX1 NAME=REGA SYSID=REGA",
				"ActiveWorkloadDefinition @PLEX1 NAME=PAYDEF WORKLOAD=PAYWLM OWNER=CM1A TARGET=REGA TRANGRP=PAYTRANS LUNAME=NET1.*",
				"WorkloadTransactionGroup @PLEX1 NAME=PAYTRANS TRANGRP=PAYTRANS",
				"WorkloadTarget @PLEX1 AOR=REGA WORKLOAD=PAYWLM OWNER=CM1A STATUS=ACTIVE",
				"WorkloadTarget @PLEX1 AOR=REGB WORKLOAD=PAYWLM OWNER=CM1A STATUS=ACTIVE");
		run("editRoutingRule", List.of(object(ActiveWorkloadDefinitionType.getInstance(), new Context("PLEX1"), "PAYDEF")));

		// Exactly one editor is expected; the reference read next is the only one.
		await(() -> page().getEditorReferences().length == 1, "an editor opened");
		IEditorReference reference = page().getEditorReferences()[0];
		assertEquals("com.ibm.cics.core.ui.editors.routingRule", reference.getId());
		RoutingRuleEditorInput input = (RoutingRuleEditorInput) reference.getEditorInput();
		assertEquals("PAYDEF", input.getObject().getName());
		// REGA comes from TARGET=REGA of PAYDEF.
		assertEquals("REGA", input.getTargetScope().getName());
		assertNotNull(input.getTransactionGroupInput(), "the transaction group PAYTRANS was found");

		// the selected page is a form page (IFormPage, of a bundle the tests do not see): its id and control
		Object selected = ((MultiPageEditorPart) reference.getEditor(true)).getSelectedPage();
		// The page's class is not visible to the test, so getId and getPartControl are called by
		// reflection.
		assertEquals("wlm.activeWorkloadDefinitionTargets", selected.getClass().getMethod("getId").invoke(selected));
		Composite targetsPage = (Composite) selected.getClass().getMethod("getPartControl").invoke(selected);
		// only the target in the scope REGA is listed
		await(() -> items(targetsPage).contains("REGA"), "REGA is listed; " + items(targetsPage));
		assertTrue(!items(targetsPage).contains("REGB"), "REGB is not listed; " + items(targetsPage));
	}

	/** The first-column texts of the tables on the page. */
	private static List<String> items(Composite page) {
		// Only getText() of each row is used, which gives a row's first column, from every Table
		// among the page's controls.
		List<String> texts = new ArrayList<>();
		for (Control c : controls(page)) {
			if (c instanceof Table) {
				for (TableItem item : ((Table) c).getItems()) {
					texts.add(item.getText());
				}
			}
		}
		return texts;
	}
}
