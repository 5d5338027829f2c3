/*
 * Builds the program variant of the definition-creation wizard page. createAdditionalDetails
 * creates a ProgramUI, indented by a width converted from dialog units, and a RemoteNameUI tied to
 * the name text field. createDefinitionBuilders reads both into one ProgramDefinitionBuilder, so
 * the controls must exist first. Java settings go through fillAdditionalBuilderDetails, and the
 * remote name and system are set on every path. The page supports an entry point, can be created
 * in a bundle, and in a bundle rejects names starting with DFH.
 */
package com.ibm.cics.core.ui.editors.wizards;

import com.ibm.cics.core.model.IDefinitionBuilder;
import com.ibm.cics.core.model.ProgramDefinitionType;
import com.ibm.cics.core.model.builders.ProgramDefinitionBuilder;
import com.ibm.cics.model.IDefinition;
import com.ibm.cics.model.IProgramDefinition;
import com.ibm.cics.sm.comm.bundle.BundleContext;

import java.lang.reflect.InvocationTargetException;
import java.util.Collections;
import java.util.List;
import java.util.logging.Level;

import org.eclipse.swt.widgets.Composite;

public class CreateProgramDefinitionWizardMainPage extends CreateDefinitionWizardMainPage {

	static final String COPYRIGHT = "Licensed Materials - Property of IBM 5655-Y04 (c) Copyright IBM Corp. 2009, 2014 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$
	
	/**
	 * Public and static, so one instance serves every page and can be read without one. It accepts
	 * only upper-case letters, digits and $@#, and the empty string matches too.
	 */
	public static ValidationRegexAndMessage programNameValidationRegexAndMessage = new ValidationRegexAndMessage("[A-Z0-9$@#]*", "A-Z, 0-9, $@#"); //$NON-NLS-1$ //$NON-NLS-2$
	
	protected ProgramUI programUI;
	protected RemoteNameUI remoteNameUI;
	
	public CreateProgramDefinitionWizardMainPage(String pageName) {
		super(pageName, ProgramDefinitionType.NAME);
	}

	@Override
	protected void createAdditionalDetails(Composite configurationComposite) {
		// Computed before either control is built, because ProgramUI takes the pixel indent in its
		// constructor.
		int indentPixels = calculateIndentPixels(configurationComposite);
		programUI = new ProgramUI(configurationComposite, cicsType, validator.getSourceObject(),
				validatorListener, pageComponents, indentPixels);
		// The remote name controls get the page's name text widget and the three attribute types
		// for name, remote name and remote system.
		remoteNameUI = new RemoteNameUI(configurationComposite, cicsType, validator.getSourceObject(), validatorListener, pageComponents, nameDescriptionUI.getNameText(), ProgramDefinitionType.NAME, ProgramDefinitionType.REMOTENAME, ProgramDefinitionType.REMOTESYSTEM, 1);
	}

	/**
	 * @return a list of {@link IDefinitionBuilder}
	 * @throws InvocationTargetException 
	 */
	@Override
	protected List<IDefinitionBuilder> createDefinitionBuilders() throws InvocationTargetException {
		ProgramDefinitionBuilder builder = null;
		if (validator.isPrefilled()) {
			try {
				IDefinition selectedObject = validator.getSourceObject();
				builder = new ProgramDefinitionBuilder(nameDescriptionUI.getName(), NEXT_VERSION, (IProgramDefinition) selectedObject);
				// Java settings from the controls are applied after the builder is seeded from the
				// source, so the controls' choice is set last.
				fillAdditionalBuilderDetails(builder);
			} catch (Exception e) {
				// Any exception while casting or filling is logged, not thrown.
				logger.log(Level.SEVERE, "Unable to create pre-filled builder", e); //$NON-NLS-1$					
			}
		} else {
			builder = new ProgramDefinitionBuilder(nameDescriptionUI.getName(), NEXT_VERSION);
			fillAdditionalBuilderDetails(builder);
		}
		builder.setDescription(nameDescriptionUI.getDescription());
		// The remote name and remote system always come from the controls, whether or not the page
		// was prefilled.
		builder.setRemotename(remoteNameUI.getRemoteName());
		builder.setRemotesystem(remoteNameUI.getRemoteSystem());
		return Collections.<IDefinitionBuilder>singletonList(builder);
	}
	
	private void fillAdditionalBuilderDetails(ProgramDefinitionBuilder builder) {
		// Choosing Java sets JVM to YES with the class and server names from the controls, and
		// forces concurrency REQUIRED and exec key CICS. Otherwise JVM is NO and the class and
		// server are set to empty strings, while concurrency and exec key are left untouched.
		if (programUI.isJavaSelected()) {
			builder.setJvm(IProgramDefinition.JvmValue.YES);
			builder.setJvmclass(programUI.getServiceName());
			builder.setJvmserver(programUI.getJVMServerName());
			builder.setConcurrency(IProgramDefinition.ConcurrencyValue.REQUIRED);
			builder.setExeckey(IProgramDefinition.ExeckeyValue.CICS);
		} else {
			builder.setJvm(IProgramDefinition.JvmValue.NO);
			builder.setJvmclass("");
			builder.setJvmserver("");
		}
	}

	private int calculateIndentPixels(Composite c) {
		//Indent for controls on the configuration page, converted from dialog units to pixels
		initializeDialogUnits(c);
		final int INDENT = 21;
		// The conversion scales by the font's average character width over 4. For example, with an
		// average width of 6 pixels, (21*6+2)/4 gives 32 pixels.
		return convertHorizontalDLUsToPixels(INDENT);
	}
	
	@Override
	protected boolean supportsEntryPoint() {
		return true;
	}
	
	@Override
	protected boolean canCreateInBundleContext() {
		return true;
	}
	
	@Override
	protected ValidationRegexAndMessage getNameValidationRegexAndMessage() {
		return programNameValidationRegexAndMessage;
	}

	@Override
	public String[] getNameInvalidPrefixes() {
		
		// DFH is a forbidden prefix only in a bundle context; elsewhere the empty array means no
		// prefix is forbidden.
		if (context instanceof BundleContext)
		{
			String[] invalidPrefixes = new String[] { "DFH" };
			return invalidPrefixes;
		}
		return new String[]{};
	}
	 
}
