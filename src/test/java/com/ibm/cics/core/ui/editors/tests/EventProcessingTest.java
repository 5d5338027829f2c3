/*
 * Enables and then disables event processing of REGA through the region's two commands. It checks
 * the STATUS of the single EVNTGBL record after each command, so the disable step starts from the
 * state the enable step left.
 */
package com.ibm.cics.core.ui.editors.tests;

import static com.ibm.cics.core.ui.editors.tests.Operations.*;
import static org.junit.jupiter.api.Assertions.assertEquals;

import com.ibm.cics.core.model.ManagedRegionType;
import com.ibm.cics.core.model.internal.standin.StandInSystemManager;
import com.ibm.cics.core.model.Context;

import com.ibm.cics.model.ICICSObject;

import java.util.List;

import org.junit.jupiter.api.Test;

/** Enable and disable event processing of a managed region, through the region's commands. */
public class EventProcessingTest {

	@Test
	public void enableThenDisableEventProcessingOfARegion() throws Exception {
		StandInSystemManager system = loadPlex("Region @PLEX1/REGA CICSSYS=REGA RELEASE=0730",
				"EventProcessing @PLEX1/REGA CICSSYS=REGA STATUS=DISABLED");
		ICICSObject rega = object(ManagedRegionType.getInstance(), new Context("PLEX1"), "REGA");
		// The region is selected in the resources view before the commands run, besides being
		// passed to command.
		selectInResourcesView(rega);
		command("com.ibm.cics.core.ui.editors.eventProcessing.enable", List.of(rega), OK);
		// The EventProcessing row loaded above is stored as the only EVNTGBL record, hence index
		// 0.
		assertEquals("ENABLED", system.getObjects("EVNTGBL").get(0).get("STATUS"));
		command("com.ibm.cics.core.ui.editors.eventProcessing.disable", List.of(rega), OK);
		assertEquals("DISABLED", system.getObjects("EVNTGBL").get(0).get("STATUS"));
	}
}
