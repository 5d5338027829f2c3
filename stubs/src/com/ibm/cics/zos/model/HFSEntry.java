/* Stand-in for com.ibm.cics.zos.model.HFSEntry (product bundle com.ibm.cics.zos.model): a file or folder of the z/OS UNIX file system (zFS), known by its absolute path. */
package com.ibm.cics.zos.model;

public abstract class HFSEntry {

	private final IZOSConnectable connectable;
	private final String path;

	/**
	 * @param path an absolute path such as "/u/user/bundles"; doubled and trailing slashes are dropped
	 */
	protected HFSEntry(IZOSConnectable connectable, String path) {
		this.connectable = connectable;
		this.path = normalize(path);
	}

	static String normalize(String path) {
		String result = path == null ? "" : path.trim().replace('\\', '/'); //$NON-NLS-1$
		if (!result.startsWith("/")) { //$NON-NLS-1$
			result = "/" + result; //$NON-NLS-1$
		}
		while (result.contains("//")) { //$NON-NLS-1$
			result = result.replace("//", "/"); //$NON-NLS-1$ //$NON-NLS-2$
		}
		if (result.length() > 1 && result.endsWith("/")) { //$NON-NLS-1$
			result = result.substring(0, result.length() - 1);
		}
		return result;
	}

	public IZOSConnectable getConnectable() {
		return connectable;
	}

	public String getPath() {
		return path;
	}

	/**
	 * @return the last part of the path ("/" for the root)
	 */
	public String getName() {
		int slash = path.lastIndexOf('/');
		return slash < 0 || path.length() == 1 ? path : path.substring(slash + 1);
	}

	/**
	 * @return the folder holding this entry, or null for the root
	 */
	public HFSFolder getParent() {
		if (path.length() <= 1) {
			return null;
		}
		int slash = path.lastIndexOf('/');
		return new HFSFolder(connectable, slash <= 0 ? "/" : path.substring(0, slash)); //$NON-NLS-1$
	}

	@Override
	public boolean equals(Object obj) {
		return obj != null && obj.getClass() == getClass() && ((HFSEntry) obj).path.equals(path);
	}

	@Override
	public int hashCode() {
		return path.hashCode();
	}

	@Override
	public String toString() {
		return path;
	}
}
