/*
 * Builds the connection page. RemoteNameUI adds remote name and remote system controls next to the
 * name field. Names get no character pattern, only this page's maximum length constant. Builders
 * carry the page version, and a failure in the prefilled path escapes as an unchecked exception.
 */
package com.ibm.cics.core.ui.editors.wizards;

import com.ibm.cics.core.model.ConnectionDefinitionType;
import com.ibm.cics.core.model.IDefinitionBuilder;
import com.ibm.cics.core.model.builders.ConnectionDefinitionBuilder;
import com.ibm.cics.model.IConnectionDefinition;
import com.ibm.cics.model.IDefinition;

import java.util.Arrays;
import java.util.List;

import org.eclipse.swt.widgets.Composite;

public class CreateConnectionDefinitionWizardMainPage extends
		CreateDefinitionWizardMainPage {

	static final String COPYRIGHT = "Licensed Materials - Property of Example Corp. 5655-Y04 (c) Copyright Example Corp. 2009, 2014 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	private RemoteNameUI remoteNameUI;

	public CreateConnectionDefinitionWizardMainPage(String pageName) {
		super(pageName, ConnectionDefinitionType.NAME);
	}

	@Override
	protected void createAdditionalDetails(Composite configurationComposite) {
		// Besides the usual validator arguments, the controls get the name text widget and the
		// name, remote name and remote system attributes.
		remoteNameUI = new RemoteNameUI(configurationComposite, cicsType, validator.getSourceObject(), validatorListener, pageComponents, nameDescriptionUI.getNameText(), ConnectionDefinitionType.NAME, ConnectionDefinitionType.REMOTENAME, ConnectionDefinitionType.REMOTESYSTEM);
	}
	
	@Override
	public ValidationRegexAndMessage getNameValidationRegexAndMessage() {
		// Supplies no character pattern for connection names; only the maximum length below is
		// specific to this page.
		return null;
	}
	
	@Override
	public int getNameMaximumLength() {
		return NameValidator.MAXIMUM_NAME_LENGTH_4;
	}

	@Override
	protected List<IDefinitionBuilder> createDefinitionBuilders() {
		ConnectionDefinitionBuilder builder;
		if (validator.isPrefilled()) {
			try {
				IDefinition selectedObject = validator.getSourceObject();
				builder = new ConnectionDefinitionBuilder(nameDescriptionUI.getName(), getVersion(), (IConnectionDefinition) selectedObject);
			} catch (Exception e) {
				// Unlike the pages that log, a failure here propagates unchecked, for example when
				// the source is not an IConnectionDefinition, so builder is never left null.
				throw new RuntimeException(e);
			}
		} else {
			builder = new ConnectionDefinitionBuilder(nameDescriptionUI.getName(), getVersion());
		}
		builder.setDescription(nameDescriptionUI.getDescription());
		// Remote values come from the controls in both branches and override anything seeded from
		// the source.
		builder.setRemotename(remoteNameUI.getRemoteName());
		builder.setRemotesystem(remoteNameUI.getRemoteSystem());
		
		// Arrays.asList gives a fixed-size list of one builder.
		return Arrays.<IDefinitionBuilder> asList(builder);
	}
}
