/* Stand-in for com.ibm.cics.core.model.actions.RegionStatisticsType (product bundle com.ibm.cics.core.model): the parameters of the STATISTICS action of a CICS region: one flag per kind of statistics to collect, ALL for every kind and RESETNOW to reset the counts. */
package com.ibm.cics.core.model.actions;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import com.ibm.cics.core.model.CICSAttribute;
import com.ibm.cics.model.ICICSAttribute;

public class RegionStatisticsType {

	public static final CICSAttribute<Boolean> ALL = flag("all"); //$NON-NLS-1$
	public static final CICSAttribute<Boolean> RESETNOW = flag("resetnow"); //$NON-NLS-1$
	public static final CICSAttribute<Boolean> ATOMSERVICE = flag("atomservice"); //$NON-NLS-1$
	public static final CICSAttribute<Boolean> AUTOINSTALL = flag("autoinstall"); //$NON-NLS-1$
	public static final CICSAttribute<Boolean> BEAN = flag("bean"); //$NON-NLS-1$
	public static final CICSAttribute<Boolean> BUNDLE = flag("bundle"); //$NON-NLS-1$
	public static final CICSAttribute<Boolean> CONNECTION = flag("connection"); //$NON-NLS-1$
	public static final CICSAttribute<Boolean> CORBASERVER = flag("corbaserver"); //$NON-NLS-1$
	public static final CICSAttribute<Boolean> DB2CONN = flag("db2conn"); //$NON-NLS-1$
	public static final CICSAttribute<Boolean> DB2ENTRY = flag("db2entry"); //$NON-NLS-1$
	public static final CICSAttribute<Boolean> DISPATCHER = flag("dispatcher"); //$NON-NLS-1$
	public static final CICSAttribute<Boolean> DOCTEMPLATE = flag("doctemplate"); //$NON-NLS-1$
	public static final CICSAttribute<Boolean> ENQUEUE = flag("enqueue"); //$NON-NLS-1$
	public static final CICSAttribute<Boolean> EVENTBINDING = flag("eventbinding"); //$NON-NLS-1$
	public static final CICSAttribute<Boolean> EVENTPROCESS = flag("eventprocess"); //$NON-NLS-1$
	public static final CICSAttribute<Boolean> FILE = flag("file"); //$NON-NLS-1$
	public static final CICSAttribute<Boolean> IPCONN = flag("ipconn"); //$NON-NLS-1$
	public static final CICSAttribute<Boolean> JOURNALNAME = flag("journalname"); //$NON-NLS-1$
	public static final CICSAttribute<Boolean> JVMPOOL = flag("jvmpool"); //$NON-NLS-1$
	public static final CICSAttribute<Boolean> JVMPROFILE = flag("jvmprofile"); //$NON-NLS-1$
	public static final CICSAttribute<Boolean> JVMPROGRAM = flag("jvmprogram"); //$NON-NLS-1$
	public static final CICSAttribute<Boolean> JVMSERVER = flag("jvmserver"); //$NON-NLS-1$
	public static final CICSAttribute<Boolean> LIBRARY = flag("library"); //$NON-NLS-1$
	public static final CICSAttribute<Boolean> LSRPOOL = flag("lsrpool"); //$NON-NLS-1$
	public static final CICSAttribute<Boolean> MONITOR = flag("monitor"); //$NON-NLS-1$
	public static final CICSAttribute<Boolean> MQCONN = flag("mqconn"); //$NON-NLS-1$
	public static final CICSAttribute<Boolean> MQMONITOR = flag("mqmonitor"); //$NON-NLS-1$
	public static final CICSAttribute<Boolean> NODEJSAPP = flag("nodejsapp"); //$NON-NLS-1$
	public static final CICSAttribute<Boolean> PIPELINE = flag("pipeline"); //$NON-NLS-1$
	public static final CICSAttribute<Boolean> PROGAUTO = flag("progauto"); //$NON-NLS-1$
	public static final CICSAttribute<Boolean> PROGRAM = flag("program"); //$NON-NLS-1$
	public static final CICSAttribute<Boolean> RECOVERY = flag("recovery"); //$NON-NLS-1$
	public static final CICSAttribute<Boolean> REQUESTMODEL = flag("requestmodel"); //$NON-NLS-1$
	public static final CICSAttribute<Boolean> STATS = flag("stats"); //$NON-NLS-1$
	public static final CICSAttribute<Boolean> STORAGE = flag("storage"); //$NON-NLS-1$
	public static final CICSAttribute<Boolean> TABLEMGR = flag("tablemgr"); //$NON-NLS-1$
	public static final CICSAttribute<Boolean> TCLASS = flag("tclass"); //$NON-NLS-1$
	public static final CICSAttribute<Boolean> TCPIPSERVICE = flag("tcpipservice"); //$NON-NLS-1$
	public static final CICSAttribute<Boolean> TDQUEUE = flag("tdqueue"); //$NON-NLS-1$
	public static final CICSAttribute<Boolean> TERMINAL = flag("terminal"); //$NON-NLS-1$
	public static final CICSAttribute<Boolean> TRANSACTION = flag("transaction"); //$NON-NLS-1$
	public static final CICSAttribute<Boolean> TSQUEUE = flag("tsqueue"); //$NON-NLS-1$
	public static final CICSAttribute<Boolean> URIMAP = flag("urimap"); //$NON-NLS-1$
	public static final CICSAttribute<Boolean> USER = flag("user"); //$NON-NLS-1$
	public static final CICSAttribute<Boolean> WEBSERVICE = flag("webservice"); //$NON-NLS-1$
	public static final CICSAttribute<Boolean> XMLTRANSFORM = flag("xmltransform"); //$NON-NLS-1$

	private static final RegionStatisticsType INSTANCE = new RegionStatisticsType();

	public static RegionStatisticsType getInstance() {
		return INSTANCE;
	}

	private RegionStatisticsType() {
	}

	/** A flag: its property id is lower case, its CICS name (the flag the action sends) upper case. */
	private static CICSAttribute<Boolean> flag(String propertyId) {
		return new CICSAttribute<Boolean>(propertyId, propertyId.toUpperCase(Locale.ENGLISH), Boolean.class, Boolean.FALSE);
	}

	/** The flags of the action, in declaration order. */
	public ICICSAttribute<?>[] attributes() {
		List<ICICSAttribute<?>> result = new ArrayList<ICICSAttribute<?>>();
		for (Field field : RegionStatisticsType.class.getDeclaredFields()) {
			if (Modifier.isStatic(field.getModifiers()) && ICICSAttribute.class.isAssignableFrom(field.getType())) {
				try {
					result.add((ICICSAttribute<?>) field.get(null));
				} catch (IllegalAccessException e) {
					// own fields are accessible
				}
			}
		}
		return result.toArray(new ICICSAttribute<?>[result.size()]);
	}
}
