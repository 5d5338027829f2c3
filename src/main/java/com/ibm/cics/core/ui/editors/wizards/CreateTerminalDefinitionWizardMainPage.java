/*
 * Supplies the terminal definition create page, which combines a terminal section for the terminal
 * type with a remote name and system section that is always shown. createAdditionalDetails builds
 * both sections, and they must exist before createDefinitionBuilders runs. The builder is either a
 * copy of the source terminal or a fresh one. In both cases it takes the type from the form and
 * then has the description and remote values set, so the remote fields replace whatever the copy
 * held.
 */
package com.ibm.cics.core.ui.editors.wizards;

import com.ibm.cics.core.model.IDefinitionBuilder;
import com.ibm.cics.core.model.TerminalDefinitionType;
import com.ibm.cics.core.model.builders.TerminalDefinitionBuilder;
import com.ibm.cics.model.IDefinition;
import com.ibm.cics.model.ITerminalDefinition;

import java.lang.reflect.InvocationTargetException;
import java.util.Collections;
import java.util.List;
import java.util.logging.Level;

import org.eclipse.swt.widgets.Composite;

/**
 * Main wizard's page for creation of a terminal definition
 * 
 */
public class CreateTerminalDefinitionWizardMainPage extends CreateDefinitionWizardMainPage {
	
	static final String COPYRIGHT = "Licensed Materials - Property of Acme Systems " + //$NON-NLS-1$
			"5655-Y04 " + //$NON-NLS-1$
		"(c) Copyright Acme Systems 2009, 2014 All Rights Reserved. " + //$NON-NLS-1$ 
		"US Government Users Restricted Rights - Use, duplication or disclosure" + //$NON-NLS-1$
		" restricted by GSA ADP Schedule Contract with Acme Systems."; //$NON-NLS-1$
	/**
	 * Read by createDefinitionBuilders for the terminal type on both paths.
	 */
	protected TerminalUI terminalUI;
   /**
    * Unlike the queue page, this section is created on every terminal page, so the builder path
    * reads it without a guard.
    */
   protected RemoteNameUI remoteNameUI;

	/**
	 * Constructor
	 */
	public CreateTerminalDefinitionWizardMainPage(String pageName) {
		super(pageName, TerminalDefinitionType.NAME);
	}
	
	@Override
	protected void createAdditionalDetails(Composite configurationComposite) {
		terminalUI = new TerminalUI(configurationComposite, cicsType,validator.getSourceObject(), validatorListener,pageComponents);
      // The remote section is tied to the name text field and given the name, remote name and
      // remote system attribute types, plus a final argument of 4 that the queue page does not
      // pass.
      remoteNameUI = new RemoteNameUI(configurationComposite, cicsType, validator.getSourceObject(), validatorListener, pageComponents, nameDescriptionUI.getNameText(), 
         TerminalDefinitionType.NAME,
         TerminalDefinitionType.REMOTENAME,
         TerminalDefinitionType.REMOTESYSTEM, 4);
   }

	@Override
	public ValidationRegexAndMessage getNameValidationRegexAndMessage() {
		// No name pattern is supplied; the name is checked against the length limit below.
		return null;
	}

	@Override
	public int getNameMaximumLength() {

		// Uses the same NameValidator length constant as the queue page.
		return NameValidator.MAXIMUM_NAME_LENGTH_4;
	}

   /**
    * Creates the definitions which the wizard will commit when it is finished
    * 
    * @throws InvocationTargetException
    */
   @Override
   protected List<IDefinitionBuilder> createDefinitionBuilders() throws InvocationTargetException {

		TerminalDefinitionBuilder builder = null;
		if (validator.isPrefilled()) {
			try {
				IDefinition selectedObject = validator.getSourceObject();
				// Even when copying, the terminal type comes from the form and not from the source
				// definition.
				builder = new TerminalDefinitionBuilder(nameDescriptionUI.getName(),
						getVersion(),terminalUI.getTypeTerm(), (ITerminalDefinition) selectedObject);
			} catch (Exception e) {
				logger.log(Level.SEVERE, "Unable to create pre-filled builder",  e); //$NON-NLS-1$
			}
		} else {
			builder = new TerminalDefinitionBuilder(nameDescriptionUI.getName(), getVersion(),terminalUI.getTypeTerm());
		}
      builder.setDescription(nameDescriptionUI.getDescription());
      // Remote name and system are set on both paths, because the remote section exists on every
      // terminal page regardless of the source.
      builder.setRemotename(remoteNameUI.getRemoteName());
      builder.setRemotesystem(remoteNameUI.getRemoteSystem());

      return Collections.<IDefinitionBuilder> singletonList(builder);
   }

	 @Override
	 protected boolean nameAcceptsMixedCase() {
		 // Returning true lets terminal names contain lower-case letters.
		 return true;
	 }

}
