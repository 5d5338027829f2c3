/*
 * Supplies the localized texts of the policy rule search as public static strings. They are filled
 * once, by the static block, when the class is first loaded, so every read sees the translated
 * text. The fields must stay public, static and not final, because NLS assigns them by reflection.
 * Each field name has to match its key exactly, including case, so renaming a field means renaming
 * the key in the properties file too.
 */
package com.ibm.cics.core.ui.editors.search.cloud.policy;

import com.ibm.cics.core.ui.editors.search.cloud.ObjectsSearchMessages;

import org.eclipse.osgi.util.NLS;

/**
 * Message catalogue for the rules search: the labels of the rule match nodes and the query label.
 * NLS fills each public static field from the key of the same name in messages.properties beside
 * this class.
 */
public class RulesSearchMessages extends ObjectsSearchMessages {

	/**
	 * Base name of the bundle, resolved through the class loader; NLS picks the locale variant,
	 * such as messages_fr.properties, before falling back to the base file.
	 */
	private static final String BUNDLE_NAME = "com.ibm.cics.core.ui.editors.search.cloud.policy.messages"; //$NON-NLS-1$

	/**
	 * Keys with the NodeName prefix; a field with no matching key gets an NLS missing-message
	 * placeholder instead of null, so a typo shows up as odd text, not as an exception.
	 */
	public static String NodeNameALL;
	public static String NodeNameALL_EXEC_CICS_COMMANDS;
	public static String NodeNameASYNC_REQUESTS;
	public static String NodeNameBit24;
	public static String NodeNameBit31;
	public static String NodeNameBit64;
	public static String NodeNameCONTAINER_STORAGE;
	public static String NodeNameCONTAINER_STORAGE_USED;
	public static String NodeNameCPU_TIME;
	public static String NodeNameDATABASE_REQUESTS;
	public static String NodeNameDELETE_COMMANDS;
	public static String NodeNameELAPSED_TIME;
	public static String NodeNameEXEC_CICS_REQUESTS;
	public static String NodeNameFILE_ACCESS_REQUESTS;
	public static String NodeNamePROGRAM_LINK_REQUESTS;
	public static String NodeNamePROGRAM_LINK_REQUESTS_LINK;
	public static String NodeNameREADNEXT_COMMANDS;
	public static String NodeNameREADPREV_COMMANDS;
	public static String NodeNameREADUPDATE_COMMANDS;
	public static String NodeNameREAD_COMMANDS;
	public static String NodeNameREWRITE_COMMANDS;
	public static String NodeNameRUN_TRANID;
	public static String NodeNameSHARED_STORAGE_REQUESTED;
	public static String NodeNameSHARED_STORAGE_USED;
	public static String NodeNameSTARTBR_COMMANDS;
	public static String NodeNameSTART_COMMANDS;
	public static String NodeNameSTART_REQUESTS;
	public static String NodeNameSTORAGE_ALL;
	public static String NodeNameSTORAGE_REQUESTED;
	public static String NodeNameSTORAGE_USED;
	public static String NodeNameSYNCPOINT_COMMANDS;
	public static String NodeNameSYNCPOINT_REQUESTS;
	public static String NodeNameSYSTEM_RULES;
	public static String NodeNameTASK_RULES;
	public static String NodeNameTASK_STORAGE_REQUESTED;
	public static String NodeNameTASK_STORAGE_USED;
	public static String NodeNameTDQ_READ_REQUESTS;
	public static String NodeNameTDQ_REQUESTS;
	public static String NodeNameTDQ_WRITE_REQUESTS;
	public static String NodeNameTIME;
	public static String NodeNameTSQ_AUXILIARY_WRITTEN_BYTES;
	public static String NodeNameTSQ_BYTES;
	public static String NodeNameTSQ_MAIN_WRITTEN_BYTES;
	public static String NodeNameTSQ_READ_REQUESTS;
	public static String NodeNameTSQ_REQUESTS;
	public static String NodeNameTSQ_WRITE_AUXILIARY_REQUESTS;
	public static String NodeNameTSQ_WRITE_MAIN_REQUESTS;
	public static String NodeNameTSQ_WRITE_REQUESTS;
	public static String NodeNameTSQ_WRITTEN_BYTES;
	public static String NodeNameUNKNOWN;
	public static String NodeNameWRITE_COMMANDS;
	/**
	 * Keys with the RulesMatchNode_ prefix, filled from the same bundle as the fields above.
	 */
	public static String RulesMatchNode_AID_THRESHOLD;
	public static String RulesMatchNode_BUNDLE_AVAILABLE_STATUS;
	public static String RulesMatchNode_BUNDLE_ENABLE_STATUS;
	public static String RulesMatchNode_COMPOUND;
	public static String RulesMatchNode_DB2_CONNECTION_STATUS;
	public static String RulesMatchNode_DBCTL_CONNECTION_STATUS;
	public static String RulesMatchNode_DLICommand;
	public static String RulesMatchNode_FILE_ENABLE_STATUS;
	public static String RulesMatchNode_FILE_OPEN_STATUS;
	public static String RulesMatchNode_GETCounter;
	public static String RulesMatchNode_IPIC_CONNECTION_STATUS;
	public static String RulesMatchNode_MESSAGE;
	public static String RulesMatchNode_MQICommand;
	public static String RulesMatchNode_MQRequests;
	public static String RulesMatchNode_MQ_CONNECTION_STATUS;
	public static String RulesMatchNode_MRO_CONNECTION_STATUS;
	public static String RulesMatchNode_NCRequests;
	public static String RulesMatchNode_NodeNameSQL_COMMAND;
	public static String RulesMatchNode_PIPELINE_ENABLE_STATUS;
	public static String RulesMatchNode_PROGRAM_ENABLE_STATUS;
	public static String RulesMatchNode_TRANCLASS_PURGES;
	public static String RulesMatchNode_TRANCLASS_TASKS;
	public static String RulesMatchNode_TRANSACTION_ABEND;
	public static String RulesMatchNode_TRANSACTION_DUMP;
	public static String RulesMatchNode_TSQShareBytes;
	public static String RulesMatchNode_TSQShareWrites;
	public static String RulesMatchNode_USER_TASKS;
	/**
	 * Keys with the RulesSearchQuery_ prefix; only the fields declared in this class are filled
	 * from this bundle, not those inherited from ObjectsSearchMessages.
	 */
	public static String RulesSearchQuery_application;
	public static String RulesSearchQuery_findRules;
	public static String RulesSearchQuery_operation;
	public static String RulesSearchQuery_platform;
	public static String RulesSearchQuery_region;
	public static String RulesSearchQuery_regionType;

	static {
		// initialize resource bundle
		NLS.initializeMessages(BUNDLE_NAME, RulesSearchMessages.class);
	}

	/**
	 * Protected rather than private so the catalogue can be subclassed; every member is static, so
	 * no instance is needed.
	 */
	protected RulesSearchMessages() {
	}
}
