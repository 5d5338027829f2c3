/*
 * Builds the CMAS-to-CMAS link page. Link controls supply the applid, sysid, protocol, send and
 * receive buffer sizes, security attach and prefix values. These go into one
 * CMASToCMASLinkDefinitionBuilder, which is seeded from the source link definition when the page
 * is prefilled. Optional values are applied after construction, and only when a builder exists.
 */
package com.ibm.cics.core.ui.editors.wizards;

import com.ibm.cics.core.model.CMASToCMASLinkDefinitionType;
import com.ibm.cics.core.model.IDefinitionBuilder;
import com.ibm.cics.core.model.builders.CMASToCMASLinkDefinitionBuilder;
import com.ibm.cics.model.ICMASToCMASLinkDefinition;
import com.ibm.cics.model.IDefinition;

import java.util.Collections;
import java.util.List;
import java.util.logging.Level;

import org.eclipse.swt.widgets.Composite;

public class CreateCMASToCMASLinkDefinitionWizardMainPage extends
		CreateDefinitionWizardMainPage {

	static final String COPYRIGHT = "Licensed Materials - Property of Example Corp. 5655-Y04 (c) Copyright Example Corp. 2009, 2014 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	/**
	 * Created in createAdditionalDetails and read by createDefinitionBuilders, so the link
	 * controls must exist before builders are requested.
	 */
	private CMASLinkUI cmasLinkUI;

	public CreateCMASToCMASLinkDefinitionWizardMainPage(String pageName) {
		super(pageName, 7, CMASToCMASLinkDefinitionType.TARGETNAME);
	}

	@Override
	protected List<IDefinitionBuilder> createDefinitionBuilders() {
		CMASToCMASLinkDefinitionBuilder builder = null;
		
		if (validator.isPrefilled()) {
			try {
				IDefinition selectedObject = validator.getSourceObject();
				// Buffer entries are converted to Long objects for the builder; any exception in
				// this branch, including a failed cast of the source, is logged and builder stays
				// null.
				builder = new CMASToCMASLinkDefinitionBuilder(nameDescriptionUI.getName(), cmasLinkUI.getApplid(), cmasLinkUI.getSysid(), cmasLinkUI.getProtocol(), Long.valueOf(cmasLinkUI.getSendbuf()), Long.valueOf(cmasLinkUI.getReceivebuf()), (ICMASToCMASLinkDefinition) selectedObject);
			} catch (Exception e) {
				logger.log(Level.SEVERE, "Unable to create pre-filled builder", e);
			}
		} else {
			builder = new CMASToCMASLinkDefinitionBuilder(nameDescriptionUI.getName(), cmasLinkUI.getApplid(), cmasLinkUI.getSysid(), cmasLinkUI.getProtocol(), Long.valueOf(cmasLinkUI.getSendbuf()), Long.valueOf(cmasLinkUI.getReceivebuf()));
		}
		
		if(builder!=null){
			builder.setDescription(nameDescriptionUI.getDescription());
			// Security attach is set in both branches, overriding any value seeded from the
			// source.
			builder.setSecattach(cmasLinkUI.getSecattach());
			String receivepfxEntry = cmasLinkUI.getReceivepfxEntry();
			// Prefixes are set only as a pair and only when a receive prefix entry exists; the
			// send prefix is passed through as returned, even if it is null.
			if (receivepfxEntry != null) {
					builder.setRecvpfx(receivepfxEntry);
					builder.setSendpfx(cmasLinkUI.getSendpfxEntry());
			}
		}
		
		builder.setDescription(nameDescriptionUI.getDescription());
		
		return Collections.<IDefinitionBuilder> singletonList(builder);
	}

	@Override
	protected void createAdditionalDetails(Composite configurationComposite) {
		// Runs when the base page builds its configuration area, before any builders are created.
		cmasLinkUI = new CMASLinkUI(configurationComposite, cicsType, validator.getSourceObject(), validatorListener, pageComponents);
	}
}
