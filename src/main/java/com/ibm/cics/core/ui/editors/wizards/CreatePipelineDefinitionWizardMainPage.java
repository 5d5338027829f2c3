/*
 * Builds the pipeline-specific part of a definition-creation wizard page and, on finish, a single
 * pipeline definition builder. Whether the context is a BundleContext decides which controls
 * createAdditionalDetails creates and which ones createDefinitionBuilders reads. That check must
 * give the same answer in both calls, and the controls must exist before builders are requested.
 * Names are limited to upper-case letters, digits and $@#, and only in a bundle context is a
 * leading digit reported as invalid.
 */
package com.ibm.cics.core.ui.editors.wizards;

import com.ibm.cics.core.model.IDefinitionBuilder;
import com.ibm.cics.core.model.PipelineDefinitionType;
import com.ibm.cics.core.model.builders.PipelineDefinitionBuilder;
import com.ibm.cics.model.IDefinition;
import com.ibm.cics.model.IPipelineDefinition;
import com.ibm.cics.sm.comm.bundle.BundleContext;

import java.util.Collections;
import java.util.List;
import java.util.logging.Level;

import org.eclipse.swt.widgets.Composite;

public class CreatePipelineDefinitionWizardMainPage extends CreateDefinitionWizardMainPage 
{
	static final String COPYRIGHT = "Licensed Materials - Property of IBM 5655-Y04 (c) Copyright IBM Corp. 2009, 2014 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$


	/**
	 * Only one of these two fields is assigned, depending on the context; the other stays null.
	 */
	protected PipelineUI pipelineUI;
	protected PipelineBundleUI pipelineBundleUI;
		
	public CreatePipelineDefinitionWizardMainPage(String pageName) {
		super(pageName, PipelineDefinitionType.NAME);
	}
	
	protected void createAdditionalDetails(Composite configurationComposite) {
		if (context instanceof BundleContext) {
			pipelineBundleUI = new PipelineBundleUI(configurationComposite, cicsType, validator.getSourceObject(),
					validatorListener, pageComponents, (BundleContext)context, this);
		} else {
			pipelineUI = new PipelineUI(configurationComposite, cicsType, validator.getSourceObject(),
				validatorListener, pageComponents);
		}
	}

	@Override
	protected boolean canCreateInBundleContext()
	{
		return true;
	}
	
	@Override
	/**
	 * @return a list of {@link IDefinitionBuilder}
	 */
	protected List<IDefinitionBuilder> createDefinitionBuilders() {
		PipelineDefinitionBuilder builder = null;
		String name = nameDescriptionUI.getName();
		// In a bundle, the builder gets a configuration file name from the bundle controls.
		// Otherwise it gets a configuration directory, and when the page was prefilled, the source
		// definition is also cast and passed to the builder.
		if (context instanceof BundleContext) {
			builder = new PipelineDefinitionBuilder(name, NEXT_VERSION, pipelineBundleUI.getConfigurationFileName());
		} else {
			if (validator.isPrefilled()) {
			try {
					IDefinition selectedObject = validator.getSourceObject();
					builder = new PipelineDefinitionBuilder(name, NEXT_VERSION, pipelineUI.getConfigurationDirectory(), (IPipelineDefinition) selectedObject);
				} catch (Exception e) {
					// Any exception while casting or building is logged here, not thrown.
					logger.log(Level.SEVERE, "Unable to create pre-filled builder", e); //$NON-NLS-1$					
				}
			} else {
				builder = new PipelineDefinitionBuilder(name, NEXT_VERSION, pipelineUI.getConfigurationDirectory());
			}
		}
		// The description from the name/description controls is set on every path.
		builder.setDescription(nameDescriptionUI.getDescription());
		return Collections.<IDefinitionBuilder>singletonList(builder);
	}


	public ValidationRegexAndMessage getNameValidationRegexAndMessage() {
		// Because the pattern uses *, the empty string also matches; the second argument is the
		// allowed-character text paired with the pattern.
		return new ValidationRegexAndMessage("[A-Z0-9$@#]*", "A-Z0-9$@#"); //$NON-NLS-1$ //$NON-NLS-2$
	}

	public boolean isNameInitialNumberInvalid() {
		// A leading digit is reported as invalid only when the context is a BundleContext;
		// elsewhere it is accepted.
		if (context instanceof BundleContext) {
			return true;
		} else {
			return false;
		}
	}

	@Override
	protected boolean nameAcceptsMixedCase() {
		// Matches the upper-case-only pattern above, so a name like pipe1 is not accepted.
		return false;
	}
}
