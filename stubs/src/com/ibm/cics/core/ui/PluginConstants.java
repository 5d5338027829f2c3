/* Stand-in for com.ibm.cics.core.ui.PluginConstants (product bundle com.ibm.cics.core.ui): ids the UI plug-in publishes (help contexts). */
package com.ibm.cics.core.ui;

public class PluginConstants {

	/** Help context of the URI maps view. */
	public static final String URIMAPS_VIEW_HELP_CTX_ID = "com.ibm.cics.core.ui.urimaps_view"; //$NON-NLS-1$

	private PluginConstants() {
	}
}
