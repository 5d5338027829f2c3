/* Stand-in for com.ibm.cics.core.model.OperationTypesWrapper (product bundle com.ibm.cics.core.model): an
 * installed resource of an application (program, URI map, transaction) that is an entry point of one of
 * its operations (its OPERATION attribute). */
package com.ibm.cics.core.model;

import com.ibm.cics.core.model.internal.CICSObject;
import com.ibm.cics.model.IApplication;
import com.ibm.cics.model.ICICSResource;

public class OperationTypesWrapper {

	private final IApplication application;
	private final ICICSResource resource;

	public OperationTypesWrapper(IApplication application, ICICSResource resource) {
		this.application = application;
		this.resource = resource;
	}

	public IApplication getApplication() {
		return application;
	}

	public ICICSResource getCicsResourceWithOperation() {
		return resource;
	}

	/** The operation the resource is an entry point of; empty when it is none. */
	public String getOperationName() {
		CICSObject handler = CICSObject.getHandler(resource);
		String operation = handler == null ? null : handler.getText("OPERATION"); //$NON-NLS-1$
		return operation == null || "N_A".equals(operation) ? "" : operation; //$NON-NLS-1$ //$NON-NLS-2$
	}

	private String text(String cicsName) {
		CICSObject handler = CICSObject.getHandler(resource);
		String text = handler == null ? null : handler.getText(cicsName);
		return text == null || "N_A".equals(text) ? "" : text; //$NON-NLS-1$ //$NON-NLS-2$
	}

	private Long number(String cicsName) {
		try {
			return Long.valueOf(text(cicsName));
		} catch (NumberFormatException e) {
			return Long.valueOf(-1);
		}
	}

	public String getPlatformName() {
		return text("PLATFORM"); //$NON-NLS-1$
	}

	public String getApplicationName() {
		return text("APPLICATION"); //$NON-NLS-1$
	}

	public Long getMajorVersion() {
		return number("APPLMAJORVER"); //$NON-NLS-1$
	}

	public Long getMinorVersion() {
		return number("APPLMINORVER"); //$NON-NLS-1$
	}

	public Long getMicroVersion() {
		return number("APPLMICROVER"); //$NON-NLS-1$
	}

	@Override
	public String toString() {
		return getOperationName() + " (" + resource.getName() + ")"; //$NON-NLS-1$ //$NON-NLS-2$
	}
}
