/* Stand-in for com.ibm.cics.sm.comm.SystemManagerActions (product bundle com.ibm.cics.sm.comm): the
 * actions the system-management server performs on objects. The public static fields are the actions
 * without parameters, named as the plug-in's plugin.xml data and "perform" tests name them; the nested
 * classes build the actions that take parameters. */
package com.ibm.cics.sm.comm;

public final class SystemManagerActions {

	private SystemManagerActions() {
	}

	/** An action without parameters. */
	public static class SimpleAction extends AbstractCICSAction {
		public SimpleAction(String actionName) {
			super(actionName);
		}
	}

	public static final ICICSAction Enable = new SimpleAction("ENABLE"); //$NON-NLS-1$
	public static final ICICSAction Disable = new SimpleAction("DISABLE"); //$NON-NLS-1$
	public static final ICICSAction Install = new SimpleAction("INSTALL"); //$NON-NLS-1$
	public static final ICICSAction Discard = new SimpleAction("DISCARD"); //$NON-NLS-1$
	public static final ICICSAction Delete = new SimpleAction("DELETE"); //$NON-NLS-1$
	public static final ICICSAction Remove = new SimpleAction("REMOVE"); //$NON-NLS-1$
	public static final ICICSAction Flush = new SimpleAction("FLUSH"); //$NON-NLS-1$
	public static final ICICSAction Reset = new SimpleAction("RESET"); //$NON-NLS-1$
	public static final ICICSAction NewCopy = new SimpleAction("NEWCOPY"); //$NON-NLS-1$
	public static final ICICSAction PhaseIn = new SimpleAction("PHASEIN"); //$NON-NLS-1$
	public static final ICICSAction Open = new SimpleAction("OPEN"); //$NON-NLS-1$
	public static final ICICSAction Close = new SimpleAction("CLOSE"); //$NON-NLS-1$
	public static final ICICSAction Acquire = new SimpleAction("ACQUIRE"); //$NON-NLS-1$
	public static final ICICSAction Release = new SimpleAction("RELEASE"); //$NON-NLS-1$
	public static final ICICSAction Purge = new SimpleAction("PURGE"); //$NON-NLS-1$
	public static final ICICSAction ForcePurge = new SimpleAction("FORCEPURGE"); //$NON-NLS-1$
	public static final ICICSAction Connect = new SimpleAction("CONNECT"); //$NON-NLS-1$
	public static final ICICSAction Disconnect = new SimpleAction("DISCONNECT"); //$NON-NLS-1$
	public static final ICICSAction Scan = new SimpleAction("SCAN"); //$NON-NLS-1$
	public static final ICICSAction Available = new SimpleAction("AVAILABLE"); //$NON-NLS-1$
	public static final ICICSAction Unavailable = new SimpleAction("UNAVAILABLE"); //$NON-NLS-1$
	public static final ICICSAction Snap = new SimpleAction("SNAP"); //$NON-NLS-1$
	public static final ICICSAction ShutdownNormal = new SimpleAction("SHUTDOWN"); //$NON-NLS-1$
	public static final ICICSAction ShutdownImmediate = new SimpleAction("SHUTDOWN"); //$NON-NLS-1$
	public static final ICICSAction CollectStatistics = new SimpleAction("STATISTICS"); //$NON-NLS-1$
	public static final ICICSAction CPSMDump = new SimpleAction("DUMP"); //$NON-NLS-1$
	public static final ICICSAction ResetUserid = new SimpleAction("RESETUSERID"); //$NON-NLS-1$
	public static final ICICSAction JVMPoolPhaseOut = new SimpleAction("PHASEOUT"); //$NON-NLS-1$
	public static final ICICSAction LibertyRefreshApplication = new SimpleAction("REFRESHAPP"); //$NON-NLS-1$
	public static final ICICSAction PerformJVMStackTrace = new SimpleAction("STACKTRACE"); //$NON-NLS-1$
	public static final ICICSAction AddToGroup = new SimpleAction("ADDTOGRP"); //$NON-NLS-1$
	public static final ICICSAction CSDAdd = new SimpleAction("CSDADD"); //$NON-NLS-1$
	public static final ICICSAction CSDAppend = new SimpleAction("CSDAPPEND"); //$NON-NLS-1$
	public static final ICICSAction CSDCopy = new SimpleAction("CSDCOPY"); //$NON-NLS-1$
	public static final ICICSAction AddToResourceDescription = new SimpleAction("ADDTORESDESC"); //$NON-NLS-1$
	public static final ICICSAction Assign = new SimpleAction("ASSIGN"); //$NON-NLS-1$
	public static final ICICSAction Unassign = new SimpleAction("UNASSIGN"); //$NON-NLS-1$
	public static final ICICSAction AddBundle = new SimpleAction("ADDBUNDLE"); //$NON-NLS-1$
	public static final ICICSAction RemoveBundle = new SimpleAction("REMBUNDLE"); //$NON-NLS-1$

	/** Adds CSD groups to the CSD list named by setTargetCSDList. */
	public static class CSDAddAction extends AbstractCICSAction {
		public CSDAddAction() {
			super("CSDADD"); //$NON-NLS-1$
		}

		public void setTargetCSDList(String list) {
			setParameter("TO_CSDLIST", list); //$NON-NLS-1$
		}
	}

	/** Appends a CSD list to the list named by setTargetCSDList. */
	public static class CSDAppendAction extends AbstractCICSAction {
		public CSDAppendAction() {
			super("CSDAPPEND"); //$NON-NLS-1$
		}

		public void setTargetCSDList(String list) {
			setParameter("TO_CSDLIST", list); //$NON-NLS-1$
		}
	}

	/** Copies CSD definitions into the CSD group named by setTargetCSDGroup. */
	public static class CSDCopyAction extends AbstractCICSAction {
		public CSDCopyAction() {
			super("CSDCOPY"); //$NON-NLS-1$
		}

		public void setTargetCSDGroup(String group) {
			setParameter("TO_CSDGROUP", group); //$NON-NLS-1$
		}
	}

	/** Adds resource groups to the resource description named by setTargetResourceDescription. */
	public static class AddToResourceDescriptionAction extends AbstractCICSAction {
		public AddToResourceDescriptionAction() {
			super("ADDTORESDESC"); //$NON-NLS-1$
		}

		public void setTargetResourceDescription(String resourceDescription) {
			setParameter("RESDESC", resourceDescription); //$NON-NLS-1$
		}
	}

	/** Assigns a CICSplex to a CMAS. */
	public static class AssignAction extends AbstractCICSAction {
		public AssignAction(String cicsplex, String cmas) {
			super("ASSIGN"); //$NON-NLS-1$
			setParameter("CICSPLEX", cicsplex); //$NON-NLS-1$
			setParameter("CMAS", cmas); //$NON-NLS-1$
		}
	}

	/** Removes a CICSplex from a CMAS. */
	public static class UnassignAction extends AbstractCICSAction {
		public UnassignAction(String cicsplex, String cmas, boolean force) {
			super("UNASSIGN"); //$NON-NLS-1$
			setParameter("CICSPLEX", cicsplex); //$NON-NLS-1$
			setParameter("CMAS", cmas); //$NON-NLS-1$
			setParameter("FORCE", yesNo(force)); //$NON-NLS-1$
		}
	}

	/** Runs (EXECUTE) or checks (CHECK) a batched repository update request. */
	public static class BatchedRepositoryUpdateAction extends AbstractCICSAction {
		public BatchedRepositoryUpdateAction(String mode) {
			super(mode);
		}

		public void setDataSetName(String dataSetName) {
			setParameter("DATASET", dataSetName); //$NON-NLS-1$
		}

		public void setMemberName(String memberName) {
			setParameter("MEMBER", memberName); //$NON-NLS-1$
		}

		public void setPrintClass(String printClass) {
			setParameter("PRINTCLASS", printClass); //$NON-NLS-1$
		}

		public void setPrintNode(String printNode) {
			setParameter("PRINTNODE", printNode); //$NON-NLS-1$
		}

		public void setDestinationUserId(String userId) {
			setParameter("PRINTUSER", userId); //$NON-NLS-1$
		}
	}

	/** Takes a dump of the CMAS address space and the chosen components. */
	public static class CPSMDumpAction extends AbstractCICSAction {
		public CPSMDumpAction(String asid, boolean bas, boolean che, boolean com, boolean dat, boolean mas,
				boolean mon, boolean que, boolean rta, boolean top, boolean wlm) {
			super("DUMP"); //$NON-NLS-1$
			setParameter("ASID", asid); //$NON-NLS-1$
			setParameter("BAS", yesNo(bas)); //$NON-NLS-1$
			setParameter("CHE", yesNo(che)); //$NON-NLS-1$
			setParameter("COM", yesNo(com)); //$NON-NLS-1$
			setParameter("DAT", yesNo(dat)); //$NON-NLS-1$
			setParameter("MAS", yesNo(mas)); //$NON-NLS-1$
			setParameter("MON", yesNo(mon)); //$NON-NLS-1$
			setParameter("QUE", yesNo(que)); //$NON-NLS-1$
			setParameter("RTA", yesNo(rta)); //$NON-NLS-1$
			setParameter("TOP", yesNo(top)); //$NON-NLS-1$
			setParameter("WLM", yesNo(wlm)); //$NON-NLS-1$
		}
	}

	/** Resets the user id a CMAS uses. */
	public static class ResetUseridAction extends AbstractCICSAction {
		public ResetUseridAction(String userid) {
			super("RESETUSERID"); //$NON-NLS-1$
			setParameter("USERID", userid); //$NON-NLS-1$
		}
	}

	/** Installs a workload from its workload specification. */
	public static class InstallWorkloadManagementDefinition extends AbstractCICSAction {
		public InstallWorkloadManagementDefinition(String workload, String owner) {
			super("INSTALL"); //$NON-NLS-1$
			setParameter("WORKLOAD", workload); //$NON-NLS-1$
			setParameter("OWNER", owner); //$NON-NLS-1$
		}
	}

	/** Shuts a region down; the setters choose how. */
	public static class ShutdownAction extends AbstractCICSAction {
		public ShutdownAction() {
			super("SHUTDOWN"); //$NON-NLS-1$
		}

		public void setPlt(String plt) {
			setParameter("PLT", plt); //$NON-NLS-1$
		}

		public void setXlt(String xlt) {
			setParameter("XLT", xlt); //$NON-NLS-1$
		}

		public void setRestart() {
			setParameter("RESTART", null); //$NON-NLS-1$
			removeParameter("NORESTART"); //$NON-NLS-1$
		}

		public void setNorestart() {
			setParameter("NORESTART", null); //$NON-NLS-1$
			removeParameter("RESTART"); //$NON-NLS-1$
		}

		public void setImmediate() {
			setParameter("IMMEDIATE", null); //$NON-NLS-1$
		}

		/** The transaction to run at shutdown instead of the default one. */
		public void setSdtran(String sdtran) {
			setParameter("SDTRAN", sdtran); //$NON-NLS-1$
			removeParameter("NOSDTRAN"); //$NON-NLS-1$
		}

		/** No shutdown transaction. */
		public void setNosdtran() {
			setParameter("NOSDTRAN", null); //$NON-NLS-1$
			removeParameter("SDTRAN"); //$NON-NLS-1$
		}

		/** Takes a dump at shutdown. */
		public void setDUMP() {
			setParameter("DUMP", null); //$NON-NLS-1$
		}
	}

	/** Takes a snap dump of a region. */
	public static class SnapDumpAction extends AbstractCICSAction {
		public SnapDumpAction() {
			super("SNAP"); //$NON-NLS-1$
		}

		public void setDumpCode(String dumpCode) {
			setParameter("DUMPCODE", dumpCode); //$NON-NLS-1$
		}

		public void setCaller(String caller) {
			setParameter("CALLER", caller); //$NON-NLS-1$
		}

		public void setTitle(String title) {
			setParameter("TITLE", title); //$NON-NLS-1$
		}
	}

	/** Phases out the JVMs of a pool, optionally only those of one profile. */
	public static class JVMPoolPhaseOutAction extends AbstractCICSAction {
		public JVMPoolPhaseOutAction() {
			super("PHASEOUT"); //$NON-NLS-1$
		}

		public void setJVMProfile(String profile) {
			setParameter("JVMPROFILE", profile); //$NON-NLS-1$
		}
	}

	/** Refreshes an application in a Liberty JVM server. */
	public static class LibertyRefreshApplicationAction extends AbstractCICSAction {
		public LibertyRefreshApplicationAction() {
			super("REFRESHAPP"); //$NON-NLS-1$
		}

		public void setApplicationId(String applicationId) {
			setParameter("APPLICATIONID", applicationId); //$NON-NLS-1$
		}
	}

	/** Writes the Java stack trace of a JVM server, optionally of one task. */
	public static class PerformJVMStackTraceAction extends AbstractCICSAction {
		public PerformJVMStackTraceAction() {
			super("STACKTRACE"); //$NON-NLS-1$
		}

		public void setApplicationId(String taskId) {
			setParameter("TASKID", taskId); //$NON-NLS-1$
		}
	}

	/** Adds a system dump code to a region's dump table. */
	public static class SystemDumpCodeAddAction extends AbstractCICSAction {
		public SystemDumpCodeAddAction(String dumpCode, String maximum, String dumping, String shutOption,
				String dumpScope, String daeOption) {
			super("ADD"); //$NON-NLS-1$
			setParameter("DUMPCODE", dumpCode); //$NON-NLS-1$
			setParameter("MAXIMUM", maximum); //$NON-NLS-1$
			setParameter("SYSDUMPING", dumping); //$NON-NLS-1$
			setParameter("SHUTOPTION", shutOption); //$NON-NLS-1$
			setParameter("DUMPSCOPE", dumpScope); //$NON-NLS-1$
			setParameter("DAEOPTION", daeOption); //$NON-NLS-1$
		}
	}

	/** Adds a transaction dump code to a region's dump table. */
	public static class TranDumpCodeAddAction extends AbstractCICSAction {
		public TranDumpCodeAddAction(String dumpCode, String maximum, String tranDumping, String sysDumping,
				String shutOption, String dumpScope) {
			super("ADD"); //$NON-NLS-1$
			setParameter("DUMPCODE", dumpCode); //$NON-NLS-1$
			setParameter("MAXIMUM", maximum); //$NON-NLS-1$
			setParameter("TRANDUMPING", tranDumping); //$NON-NLS-1$
			setParameter("SYSDUMPING", sysDumping); //$NON-NLS-1$
			setParameter("SHUTOPTION", shutOption); //$NON-NLS-1$
			setParameter("DUMPSCOPE", dumpScope); //$NON-NLS-1$
		}
	}

	/** Adds a bundle to the platform's region type. */
	public static class AddBundleAction extends AbstractCICSAction {
		public AddBundleAction(String bundleId, String majorVersion, String minorVersion, String microVersion,
				String regionType) {
			super("ADDBUNDLE"); //$NON-NLS-1$
			setParameter("BUNDLEID", bundleId); //$NON-NLS-1$
			setParameter("BUNDLEMAJORVER", majorVersion); //$NON-NLS-1$
			setParameter("BUNDLEMINORVER", minorVersion); //$NON-NLS-1$
			setParameter("BUNDLEMICROVER", microVersion); //$NON-NLS-1$
			setParameter("REGIONTYPE", regionType); //$NON-NLS-1$
		}
	}

	/** Removes a bundle from the platform's region type. */
	public static class RemoveBundleAction extends AbstractCICSAction {
		public RemoveBundleAction(String bundleId, String majorVersion, String minorVersion, String microVersion,
				String regionType) {
			super("REMBUNDLE"); //$NON-NLS-1$
			setParameter("BUNDLEID", bundleId); //$NON-NLS-1$
			setParameter("BUNDLEMAJORVER", majorVersion); //$NON-NLS-1$
			setParameter("BUNDLEMINORVER", minorVersion); //$NON-NLS-1$
			setParameter("BUNDLEMICROVER", microVersion); //$NON-NLS-1$
			setParameter("REGIONTYPE", regionType); //$NON-NLS-1$
		}
	}

	/** Adds a security request recording (SRR) definition to a region. */
	public static class SecurityRequestRecordingAddAction extends AbstractCICSAction {
		public SecurityRequestRecordingAddAction(String name, String odadptrid, String maximum, String queueManager,
				String initQueue, String queueName, String odapplid, String odclntipaddr, String odclntport,
				String odfacilname, String odfaciltype, String odipfamily, String odluname, String odnetid,
				String odnetworkid, String odserverport, String odtcpips, String odtransid, String oduserid) {
			super("ADD"); //$NON-NLS-1$
			setParameter("NAME", name); //$NON-NLS-1$
			setParameter("ODADPTRID", odadptrid); //$NON-NLS-1$
			setParameter("MAXIMUM", maximum); //$NON-NLS-1$
			setParameter("QMGR", queueManager); //$NON-NLS-1$
			setParameter("INITQNAME", initQueue); //$NON-NLS-1$
			setParameter("QNAME", queueName); //$NON-NLS-1$
			setParameter("ODAPPLID", odapplid); //$NON-NLS-1$
			setParameter("ODCLNTIPADDR", odclntipaddr); //$NON-NLS-1$
			setParameter("ODCLNTPORT", odclntport); //$NON-NLS-1$
			setParameter("ODFACILNAME", odfacilname); //$NON-NLS-1$
			setParameter("ODFACILTYPE", odfaciltype); //$NON-NLS-1$
			setParameter("ODIPFAMILY", odipfamily); //$NON-NLS-1$
			setParameter("ODLUNAME", odluname); //$NON-NLS-1$
			setParameter("ODNETID", odnetid); //$NON-NLS-1$
			setParameter("ODNETWORKID", odnetworkid); //$NON-NLS-1$
			setParameter("ODSERVERPORT", odserverport); //$NON-NLS-1$
			setParameter("ODTCPIPS", odtcpips); //$NON-NLS-1$
			setParameter("ODTRANSID", odtransid); //$NON-NLS-1$
			setParameter("ODUSERID", oduserid); //$NON-NLS-1$
		}
	}
}
