/*
 * Builds an editor input that shows the SIT parameters of one region, taken from a chosen source
 * value, through a CPSM connection. The four fields are fixed at construction, either passed in
 * directly or derived from an IRegion. canGetEditorInput refuses when the release is unsupported
 * or the CPSM denies GET on the system parameter type. doGetEditorInput fetches the combined
 * parameters for the scoped context and hands them, with the same context and source, to the
 * editor input factory. A failed fetch surfaces as an EditCICSObjectException carrying an error
 * status.
 */
package com.ibm.cics.core.ui.editors.commands;

import com.ibm.cics.common.CICSRelease;
import com.ibm.cics.core.model.CICSSystemManagerException;
import com.ibm.cics.core.model.ICPSM;
import com.ibm.cics.core.model.ICoreObject;
import com.ibm.cics.core.model.SITParametersHelper;
import com.ibm.cics.core.model.ScopedContext;
import com.ibm.cics.core.model.SystemParameterType;
import com.ibm.cics.core.ui.ExceptionMessageHelper;
import com.ibm.cics.core.ui.editors.SITParametersEditorInputFactory;
import com.ibm.cics.core.ui.editors.TypedObjectExplorerEditorInput;
import com.ibm.cics.core.ui.editors.actions.EditCICSObjectException;
import com.ibm.cics.model.ICICSType;
import com.ibm.cics.model.ICombinedSITParameters;
import com.ibm.cics.model.IRegion;
import com.ibm.cics.model.ISystemParameter;
import com.ibm.cics.sm.comm.ICICSOperation;
import com.ibm.cics.sm.comm.IPrimaryKey;
import com.ibm.cics.sm.comm.IScopedContext;

import org.eclipse.core.runtime.IStatus;

public class SMSITParametersEditorInputHelper extends AbstractEditorInputHelper {

	static final String COPYRIGHT = "Licensed Materials - Property of IBM 5655-Y04 (c) Copyright IBM Corp. 2009, 2014 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

	private final ISystemParameter.SourceValue source;
	private final ICPSM cpsm;
	private final IScopedContext context;
	/**
	 * A null release is allowed; canGetEditorInput then skips the release check and relies only on
	 * the permission test.
	 */
	private final CICSRelease release;

	public SMSITParametersEditorInputHelper(ISystemParameter.SourceValue source, ICPSM cpsm, IScopedContext context, CICSRelease release) {
		this.source = source;
		this.cpsm = cpsm;
		this.context = context;
		this.release = release;
	}
	
	public SMSITParametersEditorInputHelper(IRegion region, ISystemParameter.SourceValue source) {
		// Derives all four fields from the region, which must be an ICoreObject, or the casts in
		// the two helpers throw ClassCastException.
		this(source, getCPSM(region), getScopedContext(region), CICSRelease.fromVersion(region.getCICSTSLevel()));
	}

	private static IScopedContext getScopedContext(IRegion region) {
		// The scope pairs the context from the region's primary key adapter with the region's own
		// name.
		IPrimaryKey primaryKey = (IPrimaryKey) ((ICoreObject) region).getAdapter(IPrimaryKey.class);
		return new ScopedContext(primaryKey.getContext(), region.getName());
	}

	private static ICPSM getCPSM(IRegion region) {
		return ((ICoreObject) region).getCPSM();
	}

	@Override
	public boolean canGetEditorInput() {
		// An unsupported release refuses at once, without consulting the CPSM permission check.
		if (release != null && !SITParametersHelper.isSupportedRelease(release)) {
			return false;
		}
		if (!cpsm.checkPermission(ICICSOperation.GET, (ICICSType) SystemParameterType.getInstance())) {
			return false;
		}
		return true;
	}

	/* (non-Javadoc)
	 * @see com.ibm.cics.core.ui.editors.commands.AbstractEditorInputHelper#doGetEditorInput()
	 */
	@Override
	public TypedObjectExplorerEditorInput doGetEditorInput() throws EditCICSObjectException {
		// The null start value only satisfies definite assignment; the catch always throws, so the
		// factory is reached only after a successful fetch.
		ICombinedSITParameters sitParameters = null;
		try {
			sitParameters = SITParametersHelper.getSITParameters(context, source, cpsm);
		} catch (CICSSystemManagerException ex) {
			// Turns the manager exception into an error-severity status tied to the system
			// parameter type, so callers handle a single exception type.
			throw new EditCICSObjectException(ExceptionMessageHelper.getStatus(ex,
					(ICICSType) SystemParameterType.getInstance(), IStatus.ERROR));
		}

		return SITParametersEditorInputFactory.createEditorInput(context, sitParameters, source);
	}

}
