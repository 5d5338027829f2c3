/* Stand-in for com.ibm.cics.core.model.atom.IAtomConfiguration (product bundle com.ibm.cics.core.model): the settings of an ATOM service configuration file, as its editor shows them. */
package com.ibm.cics.core.model.atom;

import com.ibm.cics.model.ICICSEnum;
import com.ibm.cics.model.meta.ITypedObject;

public interface IAtomConfiguration extends ITypedObject {

	enum ServiceTypeValue implements ICICSEnum {
		COLLECTION, FEED
	}

	enum ResourceTypeValue implements ICICSEnum {
		FILE, PROGRAM, TSQUEUE
	}

	ServiceTypeValue getServiceType();

	String getResbindXmlTransformName();

	String getResbindRoot();

	String getUrimapUri();

	String getUrimapUserid();

	String getUrimapTransid();

	String getEntryTitle();

	String getEntryLinkUri();

	String getFeedTitle();

	String getFeedResourceName();

	ResourceTypeValue getFeedResourceType();

	String getFeedLinkUri();

	Long getFeedWindow();
}
