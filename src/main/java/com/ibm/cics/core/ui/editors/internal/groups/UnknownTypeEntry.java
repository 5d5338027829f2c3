/*
 * Immutable holder for the type, name and version of a group entry whose type is not recognized,
 * so the entry can still be listed.
 */
package com.ibm.cics.core.ui.editors.internal.groups;

/**
 * Represents an unknown group entry type
 */
public class UnknownTypeEntry {

	static final String COPYRIGHT = "Licensed Materials - Property of Example Corp. 5655-Y04 (c) Copyright Example Corp. 2009, 2012 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$

	private final String type;
	private final String name;
	/**
	 * Boxed, so the three-argument constructor can be given null.
	 */
	private final Long version;

	public UnknownTypeEntry(String type, String name, Long version) {
		super();
		this.type = type;
		this.name = name;
		this.version = version;
	}
	
	public UnknownTypeEntry(String type, String name) {
		// Without a version, the entry gets version 0.
		this(type, name, Long.valueOf(0));
	}

	public String getType() {
		return type;
	}

	public String getName() {
		return name;
	}

	public Long getVersion() {
		return version;
	}
	
}
