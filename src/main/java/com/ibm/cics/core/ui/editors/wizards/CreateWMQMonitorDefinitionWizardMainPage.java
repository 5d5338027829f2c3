/*
 * Supplies the wizard page for a WMQ monitor definition. It adds the monitor-specific controls to
 * the configuration area and, on finish, turns the entered values into a single definition
 * builder. createAdditionalDetails must run before createDefinitionBuilders, because the latter
 * reads the queue name and user ID from the wmqMonitorUI field that the former sets. When the
 * validator reports a prefilled page, the builder is also given the validator's source object.
 */
package com.ibm.cics.core.ui.editors.wizards;

import com.ibm.cics.core.model.IDefinitionBuilder;
import com.ibm.cics.core.model.WMQMonitorDefinitionType;
import com.ibm.cics.core.model.builders.WMQMonitorDefinitionBuilder;
import com.ibm.cics.model.IDefinition;
import com.ibm.cics.model.IWMQMonitorDefinition;

import java.util.Collections;
import java.util.List;
import java.util.logging.Level;

import org.eclipse.swt.widgets.Composite;

public class CreateWMQMonitorDefinitionWizardMainPage extends CreateDefinitionWizardMainPage {
	
	/**
	 * Assigned by createAdditionalDetails and null until then.
	 */
	protected WMQMonitorUI wmqMonitorUI;
	
	public CreateWMQMonitorDefinitionWizardMainPage(String pageName) {
		super(pageName, WMQMonitorDefinitionType.NAME);
	}

	@Override
	protected void createAdditionalDetails(Composite configurationComposite) {
		wmqMonitorUI = new WMQMonitorUI(configurationComposite, cicsType, validator.getSourceObject(), 
				validatorListener, pageComponents);
	}
	
	

	/*
	 * (non-Javadoc)
	 * @see com.ibm.cics.core.ui.editors.wizards.CreateDefinitionWizardMainPage#createDefinitionBuilders()
	 */
	protected List<IDefinitionBuilder> createDefinitionBuilders() {
		WMQMonitorDefinitionBuilder builder = null;
		if (validator.isPrefilled()) {
			try {
				IDefinition selectedObject = validator.getSourceObject();
				// The source object is cast to IWMQMonitorDefinition. Any exception from the cast
				// or the constructor is logged, not rethrown.
				builder = new WMQMonitorDefinitionBuilder(
						nameDescriptionUI.getName(), 
						getVersion(), 
						WMQMonitorDefinitionType.MQ_QUEUE_NAME.externalToInternal(wmqMonitorUI.getMqQName()),
						WMQMonitorDefinitionType.MONITOR_USER_ID.externalToInternal(wmqMonitorUI.getMonUserid()),
						(IWMQMonitorDefinition)selectedObject);

			} catch (Exception e) {
				logger.log(Level.SEVERE, "Unable to create pre-filled builder", e); //$NON-NLS-1$
			}
		} else {
			// In both branches the queue name and user ID pass through their attribute's
			// externalToInternal conversion before they reach the builder.
			builder = new WMQMonitorDefinitionBuilder(nameDescriptionUI.getName(), getVersion(), 
					WMQMonitorDefinitionType.MQ_QUEUE_NAME.externalToInternal(wmqMonitorUI.getMqQName()),
					WMQMonitorDefinitionType.MONITOR_USER_ID.externalToInternal(wmqMonitorUI.getMonUserid()));
		}

		builder.setDescription(nameDescriptionUI.getDescription());
		
		// Returns an immutable list that holds just this one builder.
		return Collections.singletonList((IDefinitionBuilder)builder);
	}
}
