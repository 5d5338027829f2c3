/* Stand-in for com.ibm.cics.core.model.URIMapDefinitionType (product bundle com.ibm.cics.core.model): the URIMAP definition type. */
package com.ibm.cics.core.model;

import com.ibm.cics.model.IURIMapDefinition;

/**
 * Shared definition type for URIMPDEF with eighteen attribute constants. Only USAGE, SCHEME and
 * AUTHENTICATE have defaults (SERVER, HTTP and NO), and the rest default to null. PORT is a Long
 * with no length cap, while PATH and HFS_FILE allow 255 characters and HOST allows 116.
 */
public class URIMapDefinitionType extends AbstractCICSDefinitionType<IURIMapDefinition> {

	public static final CICSAttribute<IURIMapDefinition.UsageValue> USAGE = new CICSAttribute<IURIMapDefinition.UsageValue>("usage", "USAGE", IURIMapDefinition.UsageValue.class, IURIMapDefinition.UsageValue.SERVER); //$NON-NLS-1$ //$NON-NLS-2$
	public static final CICSAttribute<String> HOST = new CICSAttribute<String>("host", "HOST", String.class, null).maximumLength(116); //$NON-NLS-1$ //$NON-NLS-2$
	public static final CICSAttribute<String> PATH = new CICSAttribute<String>("path", "PATH", String.class, null).maximumLength(255); //$NON-NLS-1$ //$NON-NLS-2$
	public static final CICSAttribute<Long> PORT = new CICSAttribute<Long>("port", "PORT", Long.class, null); //$NON-NLS-1$ //$NON-NLS-2$
	public static final CICSAttribute<String> PROGRAM = new CICSAttribute<String>("program", "PROGRAM", String.class, null).maximumLength(8); //$NON-NLS-1$ //$NON-NLS-2$
	public static final CICSAttribute<String> CONVERTER = new CICSAttribute<String>("converter", "CONVERTER", String.class, null).maximumLength(8); //$NON-NLS-1$ //$NON-NLS-2$
	public static final CICSAttribute<String> HFS_FILE = new CICSAttribute<String>("hfsfile", "HFSFILE", String.class, null).maximumLength(255); //$NON-NLS-1$ //$NON-NLS-2$
	public static final CICSAttribute<String> TEMPLATE_NAME = new CICSAttribute<String>("templatename", "TEMPLATENAME", String.class, null).maximumLength(48); //$NON-NLS-1$ //$NON-NLS-2$
	public static final CICSAttribute<String> PIPELINE = new CICSAttribute<String>("pipeline", "PIPELINE", String.class, null).maximumLength(8); //$NON-NLS-1$ //$NON-NLS-2$
	public static final CICSAttribute<String> ATOMSERVICE = new CICSAttribute<String>("atomservice", "ATOMSERVICE", String.class, null).maximumLength(8); //$NON-NLS-1$ //$NON-NLS-2$
	public static final CICSAttribute<IURIMapDefinition.SchemeValue> SCHEME = new CICSAttribute<IURIMapDefinition.SchemeValue>("scheme", "SCHEME", IURIMapDefinition.SchemeValue.class, IURIMapDefinition.SchemeValue.HTTP); //$NON-NLS-1$ //$NON-NLS-2$
	public static final CICSAttribute<IURIMapDefinition.AuthenticateValue> AUTHENTICATE = new CICSAttribute<IURIMapDefinition.AuthenticateValue>("authenticate", "AUTHENTICATE", IURIMapDefinition.AuthenticateValue.class, IURIMapDefinition.AuthenticateValue.NO); //$NON-NLS-1$ //$NON-NLS-2$
	public static final CICSAttribute<String> MEDIATYPE = new CICSAttribute<String>("mediatype", "MEDIATYPE", String.class, null).maximumLength(56); //$NON-NLS-1$ //$NON-NLS-2$
	public static final CICSAttribute<String> CHARACTERSET = new CICSAttribute<String>("characterset", "CHARACTERSET", String.class, null).maximumLength(40); //$NON-NLS-1$ //$NON-NLS-2$
	public static final CICSAttribute<String> HOSTCODEPAGE = new CICSAttribute<String>("hostcodepage", "HOSTCODEPAGE", String.class, null).maximumLength(10); //$NON-NLS-1$ //$NON-NLS-2$
	public static final CICSAttribute<String> TRANSACTION = new CICSAttribute<String>("transaction", "TRANSACTION", String.class, null).maximumLength(4); //$NON-NLS-1$ //$NON-NLS-2$
	public static final CICSAttribute<String> USERID = new CICSAttribute<String>("userid", "USERID", String.class, null).maximumLength(8); //$NON-NLS-1$ //$NON-NLS-2$
	public static final CICSAttribute<String> WEBSERVICE = new CICSAttribute<String>("webservice", "WEBSERVICE", String.class, null).maximumLength(32); //$NON-NLS-1$ //$NON-NLS-2$

	private static final URIMapDefinitionType INSTANCE = new URIMapDefinitionType();

	public static URIMapDefinitionType getInstance() {
		return INSTANCE;
	}

	private URIMapDefinitionType() {
		super(IURIMapDefinition.class, "URIMPDEF"); //$NON-NLS-1$
	}
}
