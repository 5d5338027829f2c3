/*
 * Provides the transient data queue create page, which picks a builder type according to how the
 * definition is started. A prefilled page copies the source queue. When that source is a remote
 * queue, the page also shows a remote name and system section whose values are applied to the
 * copy. A fresh page asks the queue section which kind was chosen and builds that kind with its
 * one kind-specific value. Names get no validation pattern, use the short maximum length constant
 * from NameValidator, and may be in mixed case.
 */
package com.ibm.cics.core.ui.editors.wizards;

import com.ibm.cics.core.model.IDefinitionBuilder;
import com.ibm.cics.core.model.TDQueueDefinitionType;
import com.ibm.cics.core.model.builders.ExtrapartitionTDQueueBuilder;
import com.ibm.cics.core.model.builders.IndirectTDQueueBuilder;
import com.ibm.cics.core.model.builders.IntrapartitionTDQueueBuilder;
import com.ibm.cics.core.model.builders.RemoteTDQueueBuilder;
import com.ibm.cics.core.model.builders.TDQueueDefinitionBuilder;
import com.ibm.cics.model.IDefinition;
import com.ibm.cics.model.ITDQueueDefinition;

import java.util.Collections;
import java.util.List;
import java.util.logging.Level;

import org.eclipse.swt.widgets.Composite;

/**
 * Main wizard page for creation of a transient data queue definition
 * 
 */
public class CreateTDQueueDefinitionWizardMainPage extends CreateDefinitionWizardMainPage {



	static final String COPYRIGHT = "Licensed Materials - Property of Acme Systems " + //$NON-NLS-1$
			"5655-Y04 " + //$NON-NLS-1$
		"(c) Copyright Acme Systems 2009, 2014 All Rights Reserved. " + //$NON-NLS-1$ 
		"US Government Users Restricted Rights - Use, duplication or disclosure" + //$NON-NLS-1$
		" restricted by GSA ADP Schedule Contract with Acme Systems."; //$NON-NLS-1$

	/**
	 * Created in createAdditionalDetails; the fresh path reads the queue kind and its
	 * kind-specific value from it.
	 */
	protected TDQueueUI tdQueueUI;
	/**
	 * Holds null unless the source definition is a remote queue. Each read is guarded by
	 * shouldShowRemoteUI on the validator's source object, the same check that decided whether to
	 * create it.
	 */
	private RemoteNameUI remoteNameUI;
	
	/**
	 * Constructor
	 */
	public CreateTDQueueDefinitionWizardMainPage(String pageName) {
		super(pageName, TDQueueDefinitionType.NAME);
	}
	
	@Override
	protected void createAdditionalDetails(Composite configurationComposite) {
		tdQueueUI = new TDQueueUI(configurationComposite, cicsType,validator.getSourceObject(), validatorListener,pageComponents);

		// The source object is null on a fresh page, and shouldShowRemoteUI returns false then, so
		// the remote section appears only when copying a remote queue.
		if(shouldShowRemoteUI((ITDQueueDefinition)validator.getSourceObject())){
			remoteNameUI = new RemoteNameUI(configurationComposite, cicsType, validator.getSourceObject(), validatorListener, pageComponents, nameDescriptionUI.getNameText(), 
				TDQueueDefinitionType.NAME,
				TDQueueDefinitionType.REMOTENAME,
				TDQueueDefinitionType.REMOTESYSTEM);
		}
	}
	
	/**
	 * Returns true only for a non-null definition whose queue type is REMOTE; null and every other
	 * type give false.
	 */
	private boolean shouldShowRemoteUI(ITDQueueDefinition definition){
		if(definition == null){
			return false;
		}
		if(definition.getTDQType() == ITDQueueDefinition.TDQTypeValue.REMOTE){
			return true;
		}
		return false;
	}

	@Override
	public ValidationRegexAndMessage getNameValidationRegexAndMessage() {
		// No name pattern is supplied, so the name is governed by the length limit below.
		return null;
	}

	@Override
	public int getNameMaximumLength() {
		// The limit comes from the NameValidator constant rather than the base page's default.
		return NameValidator.MAXIMUM_NAME_LENGTH_4;
	}	

	
	@Override
	protected List<IDefinitionBuilder> createDefinitionBuilders() {

		IDefinitionBuilder builder = null;
		if (validator.isPrefilled()) {
			try {
				IDefinition selectedObject = validator.getSourceObject();
		
				// The copy takes the entered name and the page version. The description is set
				// inside this branch because each fresh branch sets it on its own concrete builder
				// type.
				TDQueueDefinitionBuilder tdQueueDefinitionBuilder = new TDQueueDefinitionBuilder(nameDescriptionUI.getName(),getVersion(), (ITDQueueDefinition) selectedObject);
				// The override of the remote values happens only when the remote section was
				// created; the guard is the same test used in createAdditionalDetails.
				if(shouldShowRemoteUI((ITDQueueDefinition) selectedObject)){
					tdQueueDefinitionBuilder.setRemotename(remoteNameUI.getRemoteName());
					tdQueueDefinitionBuilder.setRemotesystem(remoteNameUI.getRemoteSystem());
				}
				tdQueueDefinitionBuilder.setDescription(nameDescriptionUI.getDescription());
				builder = tdQueueDefinitionBuilder;
				
			} catch (Exception e) {
				logger.log(Level.SEVERE, "Unable to create pre-filled builder",  e); //$NON-NLS-1$
				// A failure in this branch makes the method return null rather than a list.
				return null;
			}
		} else {
			// Each branch builds a different builder type with the value that kind needs: the DD
			// name for extrapartition, the indirect value for indirect, the remote system for
			// remote, and nothing extra for intrapartition.
			if (tdQueueUI.isExtrapartition()) {
				ExtrapartitionTDQueueBuilder tdQueueDefinitionBuilder = new ExtrapartitionTDQueueBuilder(nameDescriptionUI.getName(),getVersion(), tdQueueUI.getDDname());
				tdQueueDefinitionBuilder.setDescription(nameDescriptionUI.getDescription());
				builder = tdQueueDefinitionBuilder;
			} else if (tdQueueUI.isIntrapartition()) {
				IntrapartitionTDQueueBuilder tdQueueDefinitionBuilder = new IntrapartitionTDQueueBuilder(nameDescriptionUI.getName(),getVersion());
				tdQueueDefinitionBuilder.setDescription(nameDescriptionUI.getDescription());
				builder = tdQueueDefinitionBuilder;
			}
			else if (tdQueueUI.isIndirect()) {
				IndirectTDQueueBuilder tdQueueDefinitionBuilder = new IndirectTDQueueBuilder(nameDescriptionUI.getName(),getVersion(), tdQueueUI.getIndirect());
				tdQueueDefinitionBuilder.setDescription(nameDescriptionUI.getDescription());
				builder = tdQueueDefinitionBuilder;
			}
			else if (tdQueueUI.isRemote()) {
				RemoteTDQueueBuilder tdQueueDefinitionBuilder = new RemoteTDQueueBuilder(nameDescriptionUI.getName(),getVersion(), tdQueueUI.getRemoteSystem());
				tdQueueDefinitionBuilder.setDescription(nameDescriptionUI.getDescription());
				builder = tdQueueDefinitionBuilder;
			}
		}
		// Whichever builder was chosen is returned as the only element of an immutable list.
		return Collections.<IDefinitionBuilder> singletonList(builder);
	}
	
	/**
	 * Returning true lets queue names contain lower-case letters.
	 */
	@Override
	protected boolean nameAcceptsMixedCase() {
		return true;
	}

}
