/* Stand-in for com.ibm.cics.zos.model.DataPath (product bundle com.ibm.cics.zos.model): a data set name, or the start of one, to list. */
package com.ibm.cics.zos.model;

import java.util.Locale;

public class DataPath {

	private final String path;

	/**
	 * @param path a data set name such as "USER.BATCH.JCL", or its first qualifiers such as "USER"
	 */
	public DataPath(String path) {
		this.path = path == null ? "" : path.trim().toUpperCase(Locale.ENGLISH); //$NON-NLS-1$
	}

	public String getPath() {
		return path;
	}

	@Override
	public String toString() {
		return path;
	}
}
