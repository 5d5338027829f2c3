/* Stand-in for com.ibm.cics.sm.comm.bundle.BundlePartDuplicateValidator (product bundle
 * com.ibm.cics.sm.comm): refuses a name whose definition file (of the type) already exists in the
 * bundle context's container. */
package com.ibm.cics.sm.comm.bundle;

import com.ibm.cics.model.ICICSType;

import org.eclipse.core.databinding.validation.IValidator;
import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;

public class BundlePartDuplicateValidator implements IValidator<Object> {

	private static final String PLUGIN_ID = "com.ibm.cics.sm.comm"; //$NON-NLS-1$

	private final BundleContext context;
	private final ICICSType<?> type;

	public BundlePartDuplicateValidator(BundleContext context, ICICSType<?> type) {
		this.context = context;
		this.type = type;
	}

	public IStatus validate(Object value) {
		String name = value == null ? "" : value.toString().trim(); //$NON-NLS-1$
		if (name.length() == 0) {
			return Status.OK_STATUS;
		}
		IResource resource = context.getResource();
		IContainer container = resource instanceof IContainer ? (IContainer) resource : resource.getParent();
		String fileName = name + "." + BundleConnection.getFileExtension(type); //$NON-NLS-1$
		try {
			if (container != null && container.exists()) {
				for (IResource member : container.members()) {
					if (member.getType() == IResource.FILE && member.getName().equalsIgnoreCase(fileName)
							&& !member.equals(resource)) {
						return new Status(IStatus.ERROR, PLUGIN_ID, "A definition file " + member.getName() + " already exists in " //$NON-NLS-1$ //$NON-NLS-2$
								+ container.getFullPath().makeRelative() + "."); //$NON-NLS-1$
					}
				}
			}
		} catch (CoreException e) {
			return new Status(IStatus.ERROR, PLUGIN_ID, e.getMessage(), e);
		}
		return Status.OK_STATUS;
	}
}
