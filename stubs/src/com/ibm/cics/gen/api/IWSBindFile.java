/* Stand-in for com.ibm.cics.gen.api.IWSBindFile (product bundle com.ibm.cics.gen.api): what a web service
 * binding file says about a web service. */
package com.ibm.cics.gen.api;

public interface IWSBindFile {

	/** Whether CICS provides the web service or requests it */
	enum Mode {
		MODE_PROVIDER, MODE_REQUESTER
	}

	Mode getModeEnum();

	/** @return the transaction the service runs under (provider), or null */
	String getTranId();

	/** @return the user ID the service runs under (provider), or null */
	String getUserId();

	/** @return the URI of the endpoint the requester calls, or null */
	String getEndpointURI();

	/** @return the relative URI the provider is reached at, or null */
	String getURI();

	/** @return the program that implements the service (provider), or null */
	String getTargetProgramName();
}
