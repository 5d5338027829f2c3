/*
 * Command handler that opens the new-definition wizard for a CICS type and connection context
 * taken from the command's evaluation context. execute reads two variables from the application
 * context and keeps each one only if it has the expected type. It calls the wizard service only
 * when both are present; otherwise it does nothing. Because isEnabled always returns true, a
 * command run without these variables completes silently with no effect.
 */
package com.ibm.cics.core.ui.editors.internal;

import com.ibm.cics.core.ui.editors.actions.internal.IWizardService;
import com.ibm.cics.core.ui.editors.actions.internal.NewDefinitionWizardService;
import com.ibm.cics.model.ICICSType;
import com.ibm.cics.sm.comm.IContext;

import org.eclipse.core.commands.AbstractHandler;
import org.eclipse.core.commands.ExecutionEvent;
import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.expressions.IEvaluationContext;

/**
 * This handler delegates to a wizard service for a particular CICS type
 */
public class NewDefinitionHandler extends AbstractHandler {

	final static String COPYRIGHT = 
		"Licensed Materials - Property of IBM " + //$NON-NLS-1$
		"5655-Y04 " + //$NON-NLS-1$
		"(c) Copyright IBM Corp. 2009, 2015" + //$NON-NLS-1$
		" All Rights Reserved. " +  //$NON-NLS-1$
		"US Government Users Restricted Rights - " +  //$NON-NLS-1$
		"Use, duplication or disclosure restricted by GSA ADP Schedule " +  //$NON-NLS-1$
		"Contract with IBM Corp."; //$NON-NLS-1$
	
	/**
	 * One wizard service is created per handler and reused for every execution.
	 */
	private final IWizardService wizardService;
	
	/**
	 * Constructor
	 */
	public NewDefinitionHandler() {
		wizardService = new NewDefinitionWizardService();
	}	

	/* (non-Javadoc)
	 * @see org.eclipse.core.commands.AbstractHandler#isEnabled()
	 */
	@Override
	public boolean isEnabled() {
		return true;
	}
	
	/* (non-Javadoc)
	 * @see org.eclipse.core.commands.AbstractHandler#execute(org.eclipse.core.commands.ExecutionEvent)
	 */
	@Override
	public Object execute(ExecutionEvent event) throws ExecutionException {

		// Any application context that is not an IEvaluationContext makes execute do nothing.
		Object applicationEvaluationContext = event.getApplicationContext();
		
		if (applicationEvaluationContext instanceof IEvaluationContext) {
			IContext context = null;
			// instanceof also rejects null, so an unset variable leaves context null.
			Object variable = ((IEvaluationContext)applicationEvaluationContext).getVariable("com.ibm.cics.explorer.tables.ui.context"); //$NON-NLS-1$
			if (variable instanceof IContext) {
				context = (IContext)variable;
			}
			
			ICICSType<?> cicsType = null;
			variable = ((IEvaluationContext)applicationEvaluationContext).getVariable("com.ibm.cics.explorer.tables.ui.cicstype"); //$NON-NLS-1$
			if (variable instanceof ICICSType<?>) {
				cicsType = (ICICSType<?>)variable;
			}
			
			// Both values are required; if either is missing, no wizard opens and no error is
			// shown.
			if (context != null && cicsType != null) {
				wizardService.openWizard(cicsType, context);
			}
		}
		// The command produces no result, so null is returned.
		return null; 
	}
	
	

}
