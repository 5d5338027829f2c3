/* Stand-in for com.ibm.cics.bundle.core.FileLocation (product bundle com.ibm.cics.bundle.core): where a
 * file a wizard copies or refers to is: in a plug-in, on the local file system, in another workspace
 * project, in the same project, or on z/OS (zFS). */
package com.ibm.cics.bundle.core;

public class FileLocation {

	public enum FileLocationType {
		/** a path inside a plug-in (the path is relative to the plug-in root) */
		PLUGIN,
		/** a path on the local file system */
		FILESYSTEM,
		/** the full workspace path of a file in another project */
		DIFFERENT_PROJECT,
		/** the project-relative path of a file in the same project */
		SAME_PROJECT,
		/** an absolute zFS path */
		ZFS
	}

	public final FileLocationType locationType;

	public final String absolutePath;

	public FileLocation(FileLocationType locationType, String absolutePath) {
		this.locationType = locationType;
		this.absolutePath = absolutePath;
	}

	@Override
	public String toString() {
		return locationType + ":" + absolutePath; //$NON-NLS-1$
	}
}
