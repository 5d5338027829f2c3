/* Stand-in for com.ibm.cics.core.model.atom.AtomConfigurationType (product bundle com.ibm.cics.core.model): the type of ATOM service configurations, with their attributes. */
package com.ibm.cics.core.model.atom;

import com.ibm.cics.core.model.CICSAttribute;
import com.ibm.cics.core.model.atom.IAtomConfiguration.ResourceTypeValue;
import com.ibm.cics.core.model.atom.IAtomConfiguration.ServiceTypeValue;
import com.ibm.cics.model.meta.IType;

public class AtomConfigurationType implements IType<IAtomConfiguration> {

	public static final CICSAttribute<ServiceTypeValue> SERVICE_TYPE = new CICSAttribute<ServiceTypeValue>("serviceType", "SERVICETYPE", ServiceTypeValue.class, ServiceTypeValue.FEED); //$NON-NLS-1$ //$NON-NLS-2$
	public static final CICSAttribute<String> RESBIND_XML_TRANSFORM_NAME = new CICSAttribute<String>("resbindXmlTransformName", "XMLTRANSFORM", String.class).maximumLength(32); //$NON-NLS-1$ //$NON-NLS-2$
	public static final CICSAttribute<String> RESBIND_ROOT = new CICSAttribute<String>("resbindRoot", "ROOT", String.class); //$NON-NLS-1$ //$NON-NLS-2$
	public static final CICSAttribute<String> URIMAP_URI = new CICSAttribute<String>("urimapUri", "URI", String.class); //$NON-NLS-1$ //$NON-NLS-2$
	public static final CICSAttribute<String> URIMAP_USERID = new CICSAttribute<String>("urimapUserid", "USERID", String.class).maximumLength(8); //$NON-NLS-1$ //$NON-NLS-2$
	public static final CICSAttribute<String> URIMAP_TRANSID = new CICSAttribute<String>("urimapTransid", "TRANSACTION", String.class).maximumLength(4); //$NON-NLS-1$ //$NON-NLS-2$
	public static final CICSAttribute<String> ENTRY_TITLE = new CICSAttribute<String>("entryTitle", "ENTRYTITLE", String.class); //$NON-NLS-1$ //$NON-NLS-2$
	public static final CICSAttribute<String> ENTRY_LINK_URI = new CICSAttribute<String>("entryLinkUri", "ENTRYLINKURI", String.class); //$NON-NLS-1$ //$NON-NLS-2$
	public static final CICSAttribute<String> FEED_TITLE = new CICSAttribute<String>("feedTitle", "FEEDTITLE", String.class); //$NON-NLS-1$ //$NON-NLS-2$
	public static final CICSAttribute<String> FEED_RESOURCE_NAME = new CICSAttribute<String>("feedResourceName", "RESOURCENAME", String.class).maximumLength(16); //$NON-NLS-1$ //$NON-NLS-2$
	public static final CICSAttribute<ResourceTypeValue> FEED_RESOURCE_TYPE = new CICSAttribute<ResourceTypeValue>("feedResourceType", "RESOURCETYPE", ResourceTypeValue.class, ResourceTypeValue.FILE); //$NON-NLS-1$ //$NON-NLS-2$
	public static final CICSAttribute<String> FEED_LINK_URI = new CICSAttribute<String>("feedLinkUri", "FEEDLINKURI", String.class); //$NON-NLS-1$ //$NON-NLS-2$
	public static final CICSAttribute<Long> FEED_WINDOW = new CICSAttribute<Long>("feedWindow", "FEEDWINDOW", Long.class, Long.valueOf(0)).range(0, 99999999); //$NON-NLS-1$ //$NON-NLS-2$

	private static final AtomConfigurationType INSTANCE = new AtomConfigurationType();

	public static AtomConfigurationType getInstance() {
		return INSTANCE;
	}

	private AtomConfigurationType() {
	}

	public Class<IAtomConfiguration> getInterfaceType() {
		return IAtomConfiguration.class;
	}

	@Override
	public String toString() {
		return "AtomConfiguration"; //$NON-NLS-1$
	}
}
