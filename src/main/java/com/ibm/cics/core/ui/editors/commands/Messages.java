package com.ibm.cics.core.ui.editors.commands;

import org.eclipse.osgi.util.NLS;

public class Messages extends NLS {

	/**
	 * Names the message properties file whose keys fill the public static fields of this class.
	 */
	private static final String BUNDLE_NAME = "com.ibm.cics.core.ui.editors.commands.messages"; //$NON-NLS-1$

	/**
	 * Filled from the bundle by field name, so each field needs a matching key.
	 */
	public static String Paste_title;
	public static String Paste_task;
	public static String Paste_failed;
	/**
	 * Takes three arguments: the type, the name and the reason.
	 */
	public static String Paste_objectFailed;
	/**
	 * Takes three arguments: the member's type name, its name and the group's name.
	 */
	public static String Paste_unknownType;

	static {
		// initialize resource bundle
		NLS.initializeMessages(BUNDLE_NAME, Messages.class);
	}

	/**
	 * Holds only static messages and is never instantiated.
	 */
	private Messages() {
	}
}
