/* Stand-in for com.ibm.cics.model.ICSDResourceDefinition (product bundle com.ibm.cics.model): one resource definition of a CSD group, as the group lists it (its resource type, name and group). */
package com.ibm.cics.model;

public interface ICSDResourceDefinition extends ICICSDefinition {

	enum DeftypeValue implements ICICSEnum {
		ATOMSERVICE, BUNDLE, CONNECTION, CORBASERVER, DB2CONN, DB2ENTRY, DB2TRAN, DJAR, DOCTEMPLATE, ENQMODEL, FILE, IPCONN, JOURNALMODEL, JVMSERVER, LIBRARY, LSRPOOL, MAPSET, MQCONN, MQMONITOR, PARTITIONSET, PARTNER, PIPELINE, PROCESSTYPE, PROFILE, PROGRAM, REQUESTMODEL, SESSIONS, TCPIPSERVICE, TDQUEUE, TERMINAL, TRANCLASS, TRANSACTION, TSMODEL, TYPETERM, URIMAP, WEBSERVICE, N_A
	}

	DeftypeValue getDeftype();

	String getDefname();

	String getCsdgroup();
}
