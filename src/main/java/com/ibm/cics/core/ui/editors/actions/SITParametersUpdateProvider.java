/*
 * Identifies a read-only view of system parameters for one scope and one parameter source. It
 * reports itself as not updateable, its update and refresh return null, and it gives a display
 * name, tooltip and help context id built from those two values. Providers are told apart with
 * matches, which compares both values.
 */
package com.ibm.cics.core.ui.editors.actions;

import com.ibm.cics.core.ui.editors.IUpdateProvider;
import com.ibm.cics.core.ui.editors.UpdateException;
import com.ibm.cics.model.ISystemParameter;
import com.ibm.cics.sm.comm.IScopedContext;

import org.eclipse.ui.views.properties.IPropertySource;

/**
 * Update provider for SIT Parameters
 *
 */
public class SITParametersUpdateProvider implements IUpdateProvider {

	static final String COPYRIGHT = "Licensed Materials - Property of Example Corp 5655-Y04 " + //$NON-NLS-1$
			"(c) Copyright Example Corp. 2009, 2014 " + //$NON-NLS-1$
			"All Rights Reserved. US Government Users Restricted Rights - " + //$NON-NLS-1$
			"Use, duplication or disclosure restricted by GSA ADP " + //$NON-NLS-1$
			"Schedule Contract with Example Corp.";  //$NON-NLS-1$

	private final IScopedContext context;
	/**
	 * Neither field is checked for null; getName and matches dereference both.
	 */
	private final ISystemParameter.SourceValue source;

	public SITParametersUpdateProvider(IScopedContext context, ISystemParameter.SourceValue source) {
		this.context = context;
		this.source = source;
	}
	
	@Override
	public boolean isUpdateable() {
		return false;
	}

	@Override
	public IPropertySource update() throws UpdateException {
		return null;
	}

	@Override
	public String getName() {
		// For a scope of X and a source printing as Y, the name is X[Y].
		return context.getScope() + "[" + source.toString() + "]"; //$NON-NLS-1$ //$NON-NLS-2$
	}
	
	@Override
	public String getTooltip() {
		return source.toString();
	}

	@Override
	public String getTypeHelpContextId() {
		return "com.ibm.cics.core.model.type_SITParametersType"; //$NON-NLS-1$
	}

	@Override
	public boolean matches(IUpdateProvider updateProvider) {
		// Uses exact class equality, so a subclass never matches even with an equal context and
		// source.
		if (updateProvider.getClass().equals(SITParametersUpdateProvider.class)) {
			SITParametersUpdateProvider that = (SITParametersUpdateProvider) updateProvider;
			if (this.context.equals(that.context) && this.source.equals(that.source)) {
				return true;
			}	
		}
		return false;
	}

	@Override
	public IPropertySource refresh() throws UpdateException {
		return null;
	}

}
