/* Stand-in for com.ibm.cics.bundle.ui.IFileContentsProvider (product bundle com.ibm.cics.bundle.ui): gives
 * the contents of a new bundle part file. */
package com.ibm.cics.bundle.ui;

import java.io.InputStream;

public interface IFileContentsProvider {

	/** @return the contents of the new file (null for an empty file) */
	InputStream getContents();
}
