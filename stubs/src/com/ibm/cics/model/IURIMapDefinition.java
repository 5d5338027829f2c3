/* Stand-in for com.ibm.cics.model.IURIMapDefinition (product bundle com.ibm.cics.model): a URIMAP resource definition. */
package com.ibm.cics.model;

public interface IURIMapDefinition extends ICICSDefinition {

	enum UsageValue implements ICICSEnum {
		CLIENT, SERVER, PIPELINE, ATOM, JVMSERVER, N_A
	}

	enum SchemeValue implements ICICSEnum {
		HTTP, HTTPS, N_A
	}

	enum AuthenticateValue implements ICICSEnum {
		NO, BASIC, N_A
	}
}
