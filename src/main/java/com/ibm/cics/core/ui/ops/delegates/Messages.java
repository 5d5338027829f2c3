/*
 * Holds the translatable strings for the delegates in this package. The static block binds each
 * public static String field to the key of the same name in the messages properties bundle through
 * Eclipse NLS. Adding a string therefore needs both a field here and a matching key, spelled
 * exactly alike.
 */
package com.ibm.cics.core.ui.ops.delegates;

import org.eclipse.osgi.util.NLS;

public class Messages extends NLS {

	static final String COPYRIGHT = "Licensed Materials - Property of Example Corp 5655EXP " + //$NON-NLS-1$
			"(c) Copyright Example Corp. 2016, 2022 All Rights Reserved. US Government Users Restricted Rights - " + //$NON-NLS-1$
			"Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$

	/**
	 * Base name of the properties bundle in this package; NLS resolves locale variants from it.
	 */
	private static final String BUNDLE_NAME = "com.ibm.cics.core.ui.ops.delegates.messages"; //$NON-NLS-1$

	static {
		// Runs once when the class loads, so the fields are filled before any of them is read.
		initializeMessages(BUNDLE_NAME, Messages.class);
	}

	/**
	 * Private so the class is used only through its static fields.
	 */
	private Messages() {
	}

	public static String ConfigureSecurityDiscoveryUIDelegate_discover;

	public static String ConfigureSecurityDiscoveryUIDelegate_infoBox;

	public static String ConfigureSecurityDiscoveryUIDelegate_noDiscover;

	public static String DeleteCSDGroupUIDelegate_removeGroupFromLists;

	public static String InstallAndEnableExecutionDelegate_enable;

	public static String InstallAndEnableExecutionDelegate_install;

	public static String InstallAndEnableExecutionDelegate_timedOutError;

	public static String InstallAndEnableExecutionDelegate_waitingFor;

	public static String InstallWorkloadManagementUIDelegate_owner;

	public static String InstallWorkloadManagementUIDelegate_workload;

	public static String ShutDownDelegate_Dump;

	public static String ShutDownDelegate_PLT;

	public static String ShutDownDelegate_PLT_Length_Error;

	public static String ShutDownDelegate_Norestart;

	public static String ShutDownDelegate_Nosdtran;

	public static String ShutDownDelegate_Restart;

	public static String ShutDownDelegate_SDtran;

	public static String ShutDownDelegate_SDTran_Length_Error;

	public static String ShutDownDelegate_XLT;

	public static String ShutDownDelegate_XLT_Length_Error;

	public static String ShutdownNormalDelegate_Shutdown;

	public static String ShutdownImmediateDelegate_Shutdown;

	public static String UpdateSecurityDiscoveryDelegate_updateIn;

}
