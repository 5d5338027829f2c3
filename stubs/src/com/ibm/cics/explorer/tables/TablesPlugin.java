/* Stand-in for com.ibm.cics.explorer.tables.TablesPlugin (product bundle com.ibm.cics.explorer.tables): holds the registry of the user's tables. */
package com.ibm.cics.explorer.tables;

public class TablesPlugin {

	private static final TablesPlugin plugin = new TablesPlugin();

	private final DefaultTableRegistry defaultRegistry = new DefaultTableRegistry();

	private TablesPlugin() {
	}

	public static TablesPlugin getDefault() {
		return plugin;
	}

	public DefaultTableRegistry getDefaultRegistry() {
		return defaultRegistry;
	}
}
