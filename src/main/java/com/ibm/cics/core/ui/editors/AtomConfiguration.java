/*
 * Holds the values of one ATOM configuration in mutable fields, filled first by the constructor
 * and then changed one at a time through the setters. getAttributeValue lets model code read the
 * values generically. It compares the requested attribute by reference against the constants of
 * AtomConfigurationType and returns the matching field, cast to the caller's type. getObjectType
 * returns that same type instance, and that instance also appears in the error message for an
 * unknown attribute.
 */
package com.ibm.cics.core.ui.editors;

import com.ibm.cics.core.model.atom.AtomConfigurationType;
import com.ibm.cics.core.model.atom.IAtomConfiguration;
import com.ibm.cics.model.meta.IAttribute;
import com.ibm.cics.model.meta.IType;

/**
 * The settings of an ATOM service configuration file as the atom configuration editor edits them.
 * The values are read from the file by the editor; the editor's property source changes them through
 * the setters (named after the attributes' property ids), and the updater writes them back.
 */
public class AtomConfiguration implements IAtomConfiguration {


	/**
	 * Each field backs one attribute of the configuration, and any of them may hold null, since
	 * neither the constructor nor the setters check their arguments.
	 */
	private ServiceTypeValue serviceType;
	private String resbindXmlTransformName;
	private String resbindRoot;
	private String urimapUri;
	private String urimapUserid;
	private String urimapTransid;
	private String entryTitle;
	private String entryResourceName;
	private ResourceTypeValue entryResourceType;
	private String entryLinkUri;
	private String feedTitle;
	private String feedResourceName;
	private ResourceTypeValue feedResourceType;
	private String feedLinkUri;
	/**
	 * Boxed so that getAttributeValue can return it as an Object and setFeedWindow can store null,
	 * while the constructor takes a primitive and so always starts it non-null.
	 */
	private Long feedWindow;

	/**
	 * Stores every argument unchanged, in the order given, with no validation.
	 */
	public AtomConfiguration(ServiceTypeValue serviceType, String resbindXmlTransformName, String resbindRoot, String urimapUri,
			String urimapUserid, String urimapTransid, String entryTitle, String entryResourceName, ResourceTypeValue entryResourceType,
			String entryLinkUri, String feedTitle, String feedResourceName, ResourceTypeValue feedResourceType, String feedLinkUri,
			long feedWindow) {
		this.serviceType = serviceType;
		this.resbindXmlTransformName = resbindXmlTransformName;
		this.resbindRoot = resbindRoot;
		this.urimapUri = urimapUri;
		this.urimapUserid = urimapUserid;
		this.urimapTransid = urimapTransid;
		this.entryTitle = entryTitle;
		this.entryResourceName = entryResourceName;
		this.entryResourceType = entryResourceType;
		this.entryLinkUri = entryLinkUri;
		this.feedTitle = feedTitle;
		this.feedResourceName = feedResourceName;
		this.feedResourceType = feedResourceType;
		this.feedLinkUri = feedLinkUri;
		// Boxes the primitive, for example 0 becomes Long 0, so getFeedWindow returns a non-null
		// value until setFeedWindow(null) is called.
		this.feedWindow = Long.valueOf(feedWindow);
	}

	@Override
	public IType<?> getObjectType() {
		// One shared type instance, so identity comparisons against its attribute constants agree
		// with this object's declared type.
		return AtomConfigurationType.getInstance();
	}

	@Override
	@SuppressWarnings("unchecked")
	public <T> T getAttributeValue(IAttribute<T> attribute) {
		// Filled by exactly one branch below, or the method throws before the cast.
		Object value;
		// Matching uses ==, so only the constant objects themselves match, and an equal but
		// distinct attribute object falls through to the exception.
		if (attribute == AtomConfigurationType.SERVICE_TYPE) {
			value = serviceType;
		} else if (attribute == AtomConfigurationType.RESBIND_XML_TRANSFORM_NAME) {
			value = resbindXmlTransformName;
		} else if (attribute == AtomConfigurationType.RESBIND_ROOT) {
			value = resbindRoot;
		} else if (attribute == AtomConfigurationType.URIMAP_URI) {
			value = urimapUri;
		} else if (attribute == AtomConfigurationType.URIMAP_USERID) {
			value = urimapUserid;
		} else if (attribute == AtomConfigurationType.URIMAP_TRANSID) {
			value = urimapTransid;
		} else if (attribute == AtomConfigurationType.ENTRY_TITLE) {
			value = entryTitle;
		} else if (attribute == AtomConfigurationType.ENTRY_LINK_URI) {
			value = entryLinkUri;
		} else if (attribute == AtomConfigurationType.FEED_TITLE) {
			value = feedTitle;
		} else if (attribute == AtomConfigurationType.FEED_RESOURCE_NAME) {
			value = feedResourceName;
		} else if (attribute == AtomConfigurationType.FEED_RESOURCE_TYPE) {
			value = feedResourceType;
		} else if (attribute == AtomConfigurationType.FEED_LINK_URI) {
			value = feedLinkUri;
		} else if (attribute == AtomConfigurationType.FEED_WINDOW) {
			value = feedWindow;
		} else {
			// Any attribute not handled above ends here, including null, which yields the message
			// "No attribute null in" followed by the type.
			throw new IllegalArgumentException("No attribute " + attribute + " in " + getObjectType()); //$NON-NLS-1$ //$NON-NLS-2$
		}
		// Unchecked cast, so T is taken on trust; because of erasure, a caller who asks for the
		// wrong T gets a ClassCastException only where the result is assigned.
		return (T) value;
	}

	public ServiceTypeValue getServiceType() {
		return serviceType;
	}

	public void setServiceType(ServiceTypeValue serviceType) {
		this.serviceType = serviceType;
	}

	public String getResbindXmlTransformName() {
		return resbindXmlTransformName;
	}

	public void setResbindXmlTransformName(String resbindXmlTransformName) {
		this.resbindXmlTransformName = resbindXmlTransformName;
	}

	public String getResbindRoot() {
		return resbindRoot;
	}

	public void setResbindRoot(String resbindRoot) {
		this.resbindRoot = resbindRoot;
	}

	public String getUrimapUri() {
		return urimapUri;
	}

	public void setUrimapUri(String urimapUri) {
		this.urimapUri = urimapUri;
	}

	public String getUrimapUserid() {
		return urimapUserid;
	}

	public void setUrimapUserid(String urimapUserid) {
		this.urimapUserid = urimapUserid;
	}

	public String getUrimapTransid() {
		return urimapTransid;
	}

	public void setUrimapTransid(String urimapTransid) {
		this.urimapTransid = urimapTransid;
	}

	public String getEntryTitle() {
		return entryTitle;
	}

	public void setEntryTitle(String entryTitle) {
		this.entryTitle = entryTitle;
	}

	/**
	 * @return the name of the resource of the entries, as read from the file
	 */
	public String getEntryResourceName() {
		return entryResourceName;
	}

	/**
	 * @return the type of the resource of the entries, as read from the file
	 */
	public ResourceTypeValue getEntryResourceType() {
		return entryResourceType;
	}

	public String getEntryLinkUri() {
		return entryLinkUri;
	}

	public void setEntryLinkUri(String entryLinkUri) {
		this.entryLinkUri = entryLinkUri;
	}

	public String getFeedTitle() {
		return feedTitle;
	}

	public void setFeedTitle(String feedTitle) {
		this.feedTitle = feedTitle;
	}

	public String getFeedResourceName() {
		return feedResourceName;
	}

	public void setFeedResourceName(String feedResourceName) {
		this.feedResourceName = feedResourceName;
	}

	public ResourceTypeValue getFeedResourceType() {
		return feedResourceType;
	}

	public void setFeedResourceType(ResourceTypeValue feedResourceType) {
		this.feedResourceType = feedResourceType;
	}

	public String getFeedLinkUri() {
		return feedLinkUri;
	}

	public void setFeedLinkUri(String feedLinkUri) {
		this.feedLinkUri = feedLinkUri;
	}

	public Long getFeedWindow() {
		return feedWindow;
	}

	/**
	 * Null is accepted and is then returned both here and by getAttributeValue for FEED_WINDOW.
	 */
	public void setFeedWindow(Long feedWindow) {
		this.feedWindow = feedWindow;
	}

	@Override
	public String toString() {
		// Shows only the service type and the feed resource type and name, so configurations that
		// differ only in other fields print alike.
		return "AtomConfiguration[" + serviceType + ", " + feedResourceType + " " + feedResourceName + "]"; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
	}
}
