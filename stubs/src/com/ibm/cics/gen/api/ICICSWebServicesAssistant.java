/* Stand-in for com.ibm.cics.gen.api.ICICSWebServicesAssistant (product bundle com.ibm.cics.gen.api): reads
 * web service binding files. */
package com.ibm.cics.gen.api;

import java.io.IOException;
import java.io.InputStream;

public interface ICICSWebServicesAssistant {

	/**
	 * Reads a web service binding file to its end (the stream is not closed).
	 *
	 * @throws IOException
	 *             if the stream cannot be read or is not a web service binding file
	 */
	IWSBindFile readWSBindFile(InputStream in) throws IOException;
}
