/*
 * Supplies the display label for one node of a rules-match tree, where each node's item is a
 * constant of the nested Type enum. The constructor hands the parent node and the Type to
 * AbstractRulesMatch. toString reads the item back with getItem, casts it to Type, and maps it
 * through a switch to a constant from RulesSearchMessages. Any code that prints the node or shows
 * it as a string therefore sees that label rather than the enum name. The switch and the enum must
 * be kept in step: a constant without a case makes toString throw instead of returning a label.
 */
package com.ibm.cics.core.ui.editors.search.cloud.policy;

public class RulesMatchNode extends AbstractRulesMatch {

	static final String COPYRIGHT = "" + //$NON-NLS-1$
			"Licensed Materials - Property of Sample Works " + //$NON-NLS-1$
			"5655-Y04 " + //$NON-NLS-1$
			"(c) Copyright Sample Works 2012, 2023 All Rights Reserved. " + //$NON-NLS-1$
			"US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Works."; //$NON-NLS-1$

	/**
	 * Stores the Type as this node's item, and toString later casts that item back to Type. A null
	 * type would make the switch in toString throw NullPointerException, because switching on a
	 * null enum reference fails before any case is tried.
	 */
	RulesMatchNode(AbstractRulesMatch parent, Type type) {
		super(parent, type);
	}

	@Override
	public String toString() {
		// The cast expects the item to be a Type, as the constructor supplies it. Any other object
		// would raise ClassCastException here.
		Type nodeType = (Type) getItem();
		// Every Type constant has its own case, listed in the same order as the enum. No two
		// constants share a label field, so each one maps to exactly one message. The field names
		// do not follow a single pattern: some use the NodeName prefix and some use the
		// RulesMatchNode_ prefix, and several differ from the constant's name. For example, DELETE
		// maps to NodeNameDELETE_COMMANDS and DLICOMMAND maps to RulesMatchNode_DLICommand. A
		// label therefore cannot be worked out from the constant's name.
		switch (nodeType) {
		case ALL:
			return RulesSearchMessages.NodeNameALL;
		case  STORAGE_ALL:
			return RulesSearchMessages.NodeNameSTORAGE_ALL;
		case STORAGE_REQUESTED:
			return RulesSearchMessages.NodeNameSTORAGE_REQUESTED;
		case STORAGE_USED: 
			return RulesSearchMessages.NodeNameSTORAGE_USED;
		case ASYNCREQUESTS:
			return RulesSearchMessages.NodeNameASYNC_REQUESTS;
		case BIT24:
			return RulesSearchMessages.NodeNameBit24;
		case BIT31:
			return RulesSearchMessages.NodeNameBit31;
		case BIT64:
			return RulesSearchMessages.NodeNameBit64;
		case CPU_TIME: 
			return RulesSearchMessages.NodeNameCPU_TIME;
		case CONTAINER_STORAGE:
			return RulesSearchMessages.NodeNameCONTAINER_STORAGE;
		case CONTAINER_STORAGE_USED: 
			return RulesSearchMessages.NodeNameCONTAINER_STORAGE_USED;
		case DATABASE_REQUESTS:
			return RulesSearchMessages.NodeNameDATABASE_REQUESTS;
		// From here on, several commands map to fields with a _COMMANDS suffix that their
		// constants lack, such as DELETE, READ, REWRITE, STARTBR and WRITE.
		case DELETE: 
			return RulesSearchMessages.NodeNameDELETE_COMMANDS;
		case DLICOMMAND:
			return RulesSearchMessages.RulesMatchNode_DLICommand;
		case ELAPSED_TIME: 
			return RulesSearchMessages.NodeNameELAPSED_TIME;
		case EXEC_CICS_REQUESTS:
			return RulesSearchMessages.NodeNameEXEC_CICS_REQUESTS;
		case ALL_EXEC_CICS_COMMANDS: 
			return RulesSearchMessages.NodeNameALL_EXEC_CICS_COMMANDS;
		case FILE_ACCESS_REQUESTS:
			return RulesSearchMessages.NodeNameFILE_ACCESS_REQUESTS;
		case GET_COUNTER:
			return RulesSearchMessages.RulesMatchNode_GETCounter;
		case MQ_REQUESTS:
			return RulesSearchMessages.RulesMatchNode_MQRequests;
		case MQI_COMMAND:
			return RulesSearchMessages.RulesMatchNode_MQICommand;
		case NC_REQUESTS: 
			return RulesSearchMessages.RulesMatchNode_NCRequests;
		case PROGRAM_LINK_REQUESTS:
			return RulesSearchMessages.NodeNamePROGRAM_LINK_REQUESTS;
		case PROGRAM_LINK_REQUESTS_LINK: 
			return RulesSearchMessages.NodeNamePROGRAM_LINK_REQUESTS_LINK;
		case READ:
			return RulesSearchMessages.NodeNameREAD_COMMANDS;
		case READNEXT:
			return RulesSearchMessages.NodeNameREADNEXT_COMMANDS;
		case READPREV: 
			return RulesSearchMessages.NodeNameREADPREV_COMMANDS;
		case READUPDATE:
			return RulesSearchMessages.NodeNameREADUPDATE_COMMANDS;
		case REWRITE:
			return RulesSearchMessages.NodeNameREWRITE_COMMANDS;
		case RUNTRANID:
			return RulesSearchMessages.NodeNameRUN_TRANID;
		case SHARED_STORAGE_USED: 
			return RulesSearchMessages.NodeNameSHARED_STORAGE_USED;
		case SHARED_STORAGE_REQUESTED:
			return RulesSearchMessages.NodeNameSHARED_STORAGE_REQUESTED;
		case SQLCOMMAND: 
			return RulesSearchMessages.RulesMatchNode_NodeNameSQL_COMMAND;
		case STARTBR:
			return RulesSearchMessages.NodeNameSTARTBR_COMMANDS;
		case TASK_STORAGE_USED:
			return RulesSearchMessages.NodeNameTASK_STORAGE_USED;
		case TASK_STORAGE_REQUESTED: 
			return RulesSearchMessages.NodeNameTASK_STORAGE_REQUESTED;
		case TDQ_READ_REQUESTS:
			return RulesSearchMessages.NodeNameTDQ_READ_REQUESTS;
		case TDQ_WRITE_REQUESTS: 
			return RulesSearchMessages.NodeNameTDQ_WRITE_REQUESTS;
		case TDQ_REQUESTS:
			return RulesSearchMessages.NodeNameTDQ_REQUESTS;
		case TIME: 
			return RulesSearchMessages.NodeNameTIME;
		case TSQ_BYTES:
			return RulesSearchMessages.NodeNameTSQ_BYTES;
		case TSQ_WRITTEN_BYTES:
			return RulesSearchMessages.NodeNameTSQ_WRITTEN_BYTES;
		case TSQ_AUXILIARY_WRITTEN_BYTES: 
			return RulesSearchMessages.NodeNameTSQ_AUXILIARY_WRITTEN_BYTES;
		case TSQ_MAIN_WRITTEN_BYTES:
			return RulesSearchMessages.NodeNameTSQ_MAIN_WRITTEN_BYTES;
		case TSQ_SHARE_WRITTEN_BYTES:
			return RulesSearchMessages.RulesMatchNode_TSQShareBytes;
		case TSQ_REQUESTS: 
			return RulesSearchMessages.NodeNameTSQ_REQUESTS;
		case TSQ_READ_REQUESTS:
			return RulesSearchMessages.NodeNameTSQ_READ_REQUESTS;
		case TSQ_WRITE_REQUESTS:
			return RulesSearchMessages.NodeNameTSQ_WRITE_REQUESTS;
		case TSQ_WRITE_AUXILIARY_REQUESTS: 
			return RulesSearchMessages.NodeNameTSQ_WRITE_AUXILIARY_REQUESTS;
		case TSQ_WRITE_MAIN_REQUESTS:
			return RulesSearchMessages.NodeNameTSQ_WRITE_MAIN_REQUESTS;
		case TSQ_WRITE_SHARE_REQUESTS: 
			return RulesSearchMessages.RulesMatchNode_TSQShareWrites;
		case SYNCPOINT_REQUESTS:
			return RulesSearchMessages.NodeNameSYNCPOINT_REQUESTS;
		case SYNCPOINT_COMMANDS:
			return RulesSearchMessages.NodeNameSYNCPOINT_COMMANDS;
		case START_REQUESTS:
			return RulesSearchMessages.NodeNameSTART_REQUESTS;
		case START_COMMANDS:
			return RulesSearchMessages.NodeNameSTART_COMMANDS;
		case WRITE:
			return RulesSearchMessages.NodeNameWRITE_COMMANDS;
		case AID_THRESHOLD: 
			return RulesSearchMessages.RulesMatchNode_AID_THRESHOLD;
		case COMPOUND: 
			return RulesSearchMessages.RulesMatchNode_COMPOUND;
		case BUNDLE_AVAILABLE_STATUS: 
			return RulesSearchMessages.RulesMatchNode_BUNDLE_AVAILABLE_STATUS;
		case BUNDLE_ENABLE_STATUS:
			return RulesSearchMessages.RulesMatchNode_BUNDLE_ENABLE_STATUS;
		case DBCTL_CONNECTION_STATUS:
			return RulesSearchMessages.RulesMatchNode_DBCTL_CONNECTION_STATUS;
		case DB2_CONNECTION_STATUS: 
			return RulesSearchMessages.RulesMatchNode_DB2_CONNECTION_STATUS;
		case FILE_ENABLE_STATUS:
			return RulesSearchMessages.RulesMatchNode_FILE_ENABLE_STATUS;
		case FILE_OPEN_STATUS:
			return RulesSearchMessages.RulesMatchNode_FILE_OPEN_STATUS;
		case IPIC_CONNECTION_STATUS:
			return RulesSearchMessages.RulesMatchNode_IPIC_CONNECTION_STATUS;
		case MESSAGE:
			return RulesSearchMessages.RulesMatchNode_MESSAGE;
		case MRO_CONNECTION_STATUS:
			return RulesSearchMessages.RulesMatchNode_MRO_CONNECTION_STATUS;
		case MQ_CONNECTION_STATUS:
			return RulesSearchMessages.RulesMatchNode_MQ_CONNECTION_STATUS;
		case PIPELINE_ENABLE_STATUS:
			return RulesSearchMessages.RulesMatchNode_PIPELINE_ENABLE_STATUS;
		case PROGRAM_ENABLE_STATUS:
			return RulesSearchMessages.RulesMatchNode_PROGRAM_ENABLE_STATUS;
		case TRANCLASS_TASKS:
			return RulesSearchMessages.RulesMatchNode_TRANCLASS_TASKS;
		case TRANCLASS_PURGES:
			return RulesSearchMessages.RulesMatchNode_TRANCLASS_PURGES;
		case TRANSACTION_ABEND:
			return RulesSearchMessages.RulesMatchNode_TRANSACTION_ABEND;
		case TRANSACTION_DUMP:
			return RulesSearchMessages.RulesMatchNode_TRANSACTION_DUMP;
		case USER_TASKS:
			return RulesSearchMessages.RulesMatchNode_USER_TASKS;
		case SYSTEM_RULES:
			return RulesSearchMessages.NodeNameSYSTEM_RULES;
		case TASK_RULES: 
			return RulesSearchMessages.NodeNameTASK_RULES;
		// UNKNOWN is a normal constant with its own label, so a node of this type still displays
		// text instead of reaching the exception below.
		case UNKNOWN:
			return RulesSearchMessages.NodeNameUNKNOWN;
		}
		// No current constant can reach this line, because each one returns from its case above.
		// It runs only if a constant is added to Type without a matching case. The statement also
		// lets the method compile, since the switch has no default branch and every path must
		// return or throw.
		throw new IllegalArgumentException("Unrecognized rule type");
	}
	
	/**
	 * The kinds of node a rules-match tree can hold. When adding a constant, also add a case for
	 * it in toString and a label field in RulesSearchMessages; otherwise showing a node of that
	 * kind throws IllegalArgumentException.
	 */
	public static enum Type {
		ALL,
		STORAGE_ALL,
		STORAGE_REQUESTED,
		STORAGE_USED,
		ASYNCREQUESTS,
		BIT24,
		BIT31,
		BIT64,
		CPU_TIME,
		CONTAINER_STORAGE,
		CONTAINER_STORAGE_USED,
		DATABASE_REQUESTS,
		DELETE,
		DLICOMMAND,
		ELAPSED_TIME,
		EXEC_CICS_REQUESTS,
		ALL_EXEC_CICS_COMMANDS,
		FILE_ACCESS_REQUESTS,
		GET_COUNTER,
		MQ_REQUESTS,
		MQI_COMMAND,
		NC_REQUESTS,
		PROGRAM_LINK_REQUESTS,
		PROGRAM_LINK_REQUESTS_LINK,
		READ,
		READNEXT,
		READPREV,
		READUPDATE,
		REWRITE,
		RUNTRANID,
		SHARED_STORAGE_USED,
		SHARED_STORAGE_REQUESTED,
		SQLCOMMAND,
		STARTBR,
		TASK_STORAGE_USED,
		TASK_STORAGE_REQUESTED,
		TDQ_READ_REQUESTS,
		TDQ_WRITE_REQUESTS,
		TDQ_REQUESTS,
		TIME,
		TSQ_BYTES,
		TSQ_WRITTEN_BYTES,
		TSQ_AUXILIARY_WRITTEN_BYTES,
		TSQ_MAIN_WRITTEN_BYTES,
		TSQ_SHARE_WRITTEN_BYTES,
		TSQ_REQUESTS,
		TSQ_READ_REQUESTS,
		TSQ_WRITE_REQUESTS,
		TSQ_WRITE_AUXILIARY_REQUESTS,
		TSQ_WRITE_MAIN_REQUESTS,
		TSQ_WRITE_SHARE_REQUESTS,
		SYNCPOINT_REQUESTS,
		SYNCPOINT_COMMANDS,
		START_REQUESTS,
		START_COMMANDS,
		WRITE,
		AID_THRESHOLD,
		COMPOUND,
		BUNDLE_AVAILABLE_STATUS,
		BUNDLE_ENABLE_STATUS,
		DBCTL_CONNECTION_STATUS,
		DB2_CONNECTION_STATUS,
		FILE_ENABLE_STATUS,
		FILE_OPEN_STATUS,
		IPIC_CONNECTION_STATUS,
		MESSAGE,
		MRO_CONNECTION_STATUS,
		MQ_CONNECTION_STATUS,
		PIPELINE_ENABLE_STATUS,
		PROGRAM_ENABLE_STATUS,
		TRANCLASS_TASKS,
		TRANCLASS_PURGES,
		TRANSACTION_ABEND,
		TRANSACTION_DUMP,
		USER_TASKS,
		SYSTEM_RULES,
		TASK_RULES,
		UNKNOWN
	}

}
