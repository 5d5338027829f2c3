/*
 * Gives the known policy rule type names as constants, plus one fallback constant for any name
 * that isn't recognised.
 */
package com.ibm.cics.core.ui.editors.search.cloud.policy;

enum RuleType {
	all, aidthreshold, allexeccommand, allrequest, asyncrequest, bundleavailable, bundleenable,
	compound, cpulimit, containerstorage, dbctlconnection, db2connection, delete, dlicommand,
	elapsedlimit, filerequest, fileenable, fileopen, getcounter, ipicconnection, link, message,
	mroconnection, mqconnection, mqicommand, pipelineenable, programenable, read, readq, readnext,
	readprev, readupdate, rewrite, runtransid, shared24, shared24request, shared31, shared31request,
	shared64, shared64request, sqlcommand, start, startbr, storage, syncpoint, taskthreshold,
	task24, task24request, task31, task31request, task64, task64request, tclassthreshold,
	tclasspurge, tdqall, tdqrequest, time, transactionabend, transactiondump, tsqall, tsqbytes,
	tsqrequest, write, writeq, writeqaux, writeqmain, writeqshr, UNEXPECTED_VALUE;

	/**
	 * Trims and lowercases the text before matching it to a constant, so " DB2Connection " becomes
	 * db2connection. Any unknown name returns UNEXPECTED_VALUE instead of throwing. The input v
	 * must be non-null.
	 */
	public static RuleType fromValue(String v) {
		try {
			return valueOf(v.trim().toLowerCase());
		} catch (IllegalArgumentException e) {
			return UNEXPECTED_VALUE;
		}
	}
}
