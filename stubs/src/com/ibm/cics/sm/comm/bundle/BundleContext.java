/* Stand-in for com.ibm.cics.sm.comm.bundle.BundleContext (product bundle com.ibm.cics.sm.comm):
 * the context of a CICS bundle project in the workspace: a container where new bundle parts are
 * written (ContainerBundleContext) or the file of one bundle part (FileBundleContext). Its context
 * name is the workspace path of that resource. It also carries the files a wizard has chosen to
 * import into the bundle with the next definition it creates there (a pipeline configuration, a JVM
 * profile, a web service binding and WSDL), and the operation if the definition is to be an
 * application entry point. */
package com.ibm.cics.sm.comm.bundle;

import com.ibm.cics.sm.comm.IContext;

import java.net.URL;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;

public abstract class BundleContext implements IContext {

	public static final String BUNDLE_NATURE = "com.ibm.cics.bundle.ui.bundlenature"; //$NON-NLS-1$

	private URL pipelineInfo;
	private URL jvmprofileInfo;
	private String wsbindSource;
	private String wsbindDestination;
	private String wsdlSource;
	private String wsdlDestination;
	private boolean selectedWsdl;
	private String entryPointOperation;
	private boolean allowOverwrite;

	public static boolean hasBundleNature(IResource resource) {
		IProject project = resource == null ? null : resource.getProject();
		try {
			return project != null && project.isOpen() && project.hasNature(BUNDLE_NATURE);
		} catch (CoreException e) {
			return false;
		}
	}

	/** @return the container or file of the bundle this context names */
	public abstract IResource getResource();

	/** The workspace path of the resource, e.g. /MyBundle */
	public String getContext() {
		return getResource().getFullPath().toString();
	}

	/**
	 * @param source
	 *            the pipeline configuration file (a template of a plug-in or a local file) to copy
	 *            into the bundle under the configuration file name of the next pipeline created, or
	 *            null to copy none
	 */
	public void setPipelineInfo(URL source) {
		this.pipelineInfo = source;
	}

	public URL getPipelineInfo() {
		return pipelineInfo;
	}

	/**
	 * @param source
	 *            the JVM profile (a template or a local file) to copy into the bundle as
	 *            &lt;jvmprofile&gt;.jvmprofile with the next JVM server created, or null to copy none
	 */
	public void setJvmprofileInfo(URL source) {
		this.jvmprofileInfo = source;
	}

	public URL getJvmprofileInfo() {
		return jvmprofileInfo;
	}

	/**
	 * @param sourcePath
	 *            the local path of the web service binding file to copy with the next web service
	 * @param destinationName
	 *            the file name to give it in the bundle
	 */
	public void setWsbindInfo(String sourcePath, String destinationName) {
		this.wsbindSource = sourcePath;
		this.wsbindDestination = destinationName;
	}

	public String getWsbindSource() {
		return wsbindSource;
	}

	public String getWsbindDestination() {
		return wsbindDestination;
	}

	/**
	 * @param sourcePath
	 *            the local path of the WSDL (or archive) file to copy with the next web service
	 * @param destinationName
	 *            the file name to give it in the bundle
	 */
	public void setWsdlInfo(String sourcePath, String destinationName) {
		this.wsdlSource = sourcePath;
		this.wsdlDestination = destinationName;
	}

	public String getWsdlSource() {
		return wsdlSource;
	}

	public String getWsdlDestination() {
		return wsdlDestination;
	}

	/** @param selected whether the WSDL file set by setWsdlInfo is to be copied */
	public void setSelectedWsdl(boolean selected) {
		this.selectedWsdl = selected;
	}

	public boolean isSelectedWsdl() {
		return selectedWsdl;
	}

	/**
	 * @param operation
	 *            the operation of the application entry point that the next definition created is,
	 *            or null if it is none
	 */
	public void setEntryPointOperation(String operation) {
		this.entryPointOperation = operation;
	}

	public String getEntryPointOperation() {
		return entryPointOperation;
	}

	/** @param allow whether writing a definition may replace an existing file */
	public void setAllowOverwrite(boolean allow) {
		this.allowOverwrite = allow;
	}

	public boolean isAllowOverwrite() {
		return allowOverwrite;
	}

	@Override
	public boolean equals(Object obj) {
		return obj != null && obj.getClass() == getClass() && getResource().equals(((BundleContext) obj).getResource());
	}

	@Override
	public int hashCode() {
		return getResource().hashCode();
	}
}
