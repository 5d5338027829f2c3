/*
 * Wizard page for a transaction definition that adds a transaction-specific section to the base
 * page and assembles one builder from it. createAdditionalDetails must run before
 * createDefinitionBuilders, because the latter reads the first program, remote system and remote
 * name from the section that the former creates. The builder's constructor is chosen by which of
 * those fields are filled in. Attributes are then copied from the source definition when
 * prefilled, and the description is set last.
 */
package com.ibm.cics.core.ui.editors.wizards;

import com.ibm.cics.core.model.IDefinitionBuilder;
import com.ibm.cics.core.model.TransactionDefinitionType;
import com.ibm.cics.core.model.builders.BuilderHelper;
import com.ibm.cics.core.model.builders.TransactionDefinitionBuilder;
import com.ibm.cics.model.IDefinition;
import com.ibm.cics.sm.comm.bundle.BundleContext;

import java.util.Collections;
import java.util.List;
import java.util.logging.Level;

import org.eclipse.swt.widgets.Composite;

public class CreateTransactionDefinitionWizardMainPage extends CreateDefinitionWizardMainPage {

	static final String COPYRIGHT =
		"Licensed Materials - Property of Sample Vendor 5655-Y04 (c) Copyright Sample Vendor 2009, 2015 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor."; //$NON-NLS-1$

	protected TransactionUI transactionUI;

	public CreateTransactionDefinitionWizardMainPage(String pageName) {
		super(pageName, TransactionDefinitionType.NAME);
	}

	@Override
	protected void createAdditionalDetails(Composite configurationComposite) {
		transactionUI = new TransactionUI(configurationComposite, cicsType,  validator.getSourceObject(), validatorListener,
				pageComponents, nameDescriptionUI.getNameText());
	}

	/**
	 * Creates the builders for the definition that is to be created
	 */
	@Override
	protected List<IDefinitionBuilder> createDefinitionBuilders() {
		TransactionDefinitionBuilder builder = null;
		String firstProgram = transactionUI.getFirstProgram();
		String remoteSystem = transactionUI.getRemoteSystem();
		String remoteName = transactionUI.getRemoteName();
		// A non-empty first program picks the local constructor, or the program-and-remote-system
		// constructor when a remote system is also given. With no first program, the remote-system
		// constructor is used even if the remote system is empty. The remote name is set only on
		// the two paths that pass a remote system.
		if (!firstProgram.isEmpty()) {
			if (!remoteSystem.isEmpty()) {
				builder = new TransactionDefinitionBuilder(nameDescriptionUI.getName(),
					getVersion(), firstProgram, remoteSystem);
				builder.setRemotename(remoteName);
			} else {
				builder = new TransactionDefinitionBuilder(nameDescriptionUI.getName(),
						getVersion(), firstProgram);
			}
		} else {
				builder = new TransactionDefinitionBuilder(nameDescriptionUI.getName(), remoteSystem, getVersion());
			builder.setRemotename(remoteName);
		}
		// Copying runs after construction, so source attributes may overwrite values set just
		// above. A failure is logged and the method returns null instead of a list.
		if (validator.isPrefilled()) {
			try {
				IDefinition selectedObject = validator.getSourceObject();
				BuilderHelper.copyAttributes(selectedObject, builder);
			} catch (Exception e) {
				logger.log(Level.SEVERE, "Unable to create pre-filled builder", e); //$NON-NLS-1$
				return null;
			}
		}
		builder.setDescription(nameDescriptionUI.getDescription());
		return Collections.<IDefinitionBuilder>singletonList(builder);
	}

	@Override
	public int getNameMaximumLength(){
		 return NameValidator.MAXIMUM_NAME_LENGTH_4;
	}

	@Override
	protected boolean canCreateInBundleContext(){
		return true;
	}

	@Override
	protected boolean nameAcceptsMixedCase() {
		return true;
	}

	@Override
	protected boolean supportsEntryPoint() {
		return true;
	}

	@Override
	public String[] getNameWarningPrefixes() {
		// Inside a bundle context the only warning prefix is "C"; in any other context the
		// inherited prefixes apply.
		if (context instanceof BundleContext) {
			return new String[] { "C" }; //$NON-NLS-1$
		} else {
			return super.getNameWarningPrefixes();
		}
	}
}
