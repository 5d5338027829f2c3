/*
 * Feeds an SMSITParametersEditorInputHelper to the base edit command from two inputs: a region
 * taken from the single selected element, and a parameter source fixed by the plug-in
 * configuration. A new helper is built from the current pair each time one is needed.
 */
package com.ibm.cics.core.ui.editors.commands;

import com.ibm.cics.model.IRegion;
import com.ibm.cics.model.ISystemParameter;

import org.eclipse.core.commands.ExecutionEvent;
import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExecutableExtension;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.ui.handlers.HandlerUtil;

public class EditRegionSITParamsCommandHandler extends AbstractEditTypedObjectCommandHandler implements IExecutableExtension {

	static final String COPYRIGHT = "Licensed Materials - Property of Acme 5655-Y04 (c) Copyright Acme Corp. 2009, 2011 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Corp.";

	/**
	 * Overwritten on every enablement check and on execution, so it holds the region most recently
	 * seen in a menu selection.
	 */
	private IRegion region;
	private ISystemParameter.SourceValue source;

	@Override
	public IEditorInputHelper getHelper() {
		// Building a new helper on each call makes it capture the current region and source rather
		// than stale ones.
		return new SMSITParametersEditorInputHelper(region, source);
	}


	public IRegion getRegion() {
		return region;
	}
	public ISystemParameter.SourceValue getSource() {
		return source;
	}


	@Override
	public Object execute(ExecutionEvent event) throws ExecutionException {
		IStructuredSelection sselection = (IStructuredSelection) HandlerUtil.getActiveMenuSelection(event);
		// Takes the first element of the event's menu selection without a type check, replacing
		// whatever isEnabled stored.
		region = (IRegion) sselection.getFirstElement();
		return super.execute(event);
	}
	
	@Override
	public boolean isEnabled() {
		region = AbstractEditTypedObjectCommandHandler.getFirstElementFromSelection(IRegion.class);
		// The region test runs first, so the helper is only consulted when exactly one region is
		// selected.
		return (region != null && super.isEnabled());
	}


	@Override
	public void setInitializationData(IConfigurationElement config, String propertyName, Object data) throws CoreException {
		// The configuration data must equal a SourceValue constant name exactly, otherwise valueOf
		// throws IllegalArgumentException.
		source = ISystemParameter.SourceValue.valueOf((String) data);
	}



}
