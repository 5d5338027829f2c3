/* Stand-in for com.ibm.cics.core.ui.views.LayoutFactory (product bundle com.ibm.cics.core.ui): the grid layouts of form sections and their clients. */
package com.ibm.cics.core.ui.views;

import org.eclipse.swt.layout.GridLayout;

public class LayoutFactory {

	/** Margin around the client of a section */
	public static final int SECTION_CLIENT_MARGIN = 2;
	/** Space between the columns and rows of a section client */
	public static final int SECTION_CLIENT_SPACING = 5;

	private LayoutFactory() {
	}

	/**
	 * @return a grid layout without margins or spacing
	 */
	public static GridLayout createClearGridLayout(boolean makeColumnsEqualWidth, int numColumns) {
		GridLayout layout = new GridLayout(numColumns, makeColumnsEqualWidth);
		layout.marginHeight = 0;
		layout.marginWidth = 0;
		layout.marginTop = 0;
		layout.marginBottom = 0;
		layout.marginLeft = 0;
		layout.marginRight = 0;
		layout.horizontalSpacing = 0;
		layout.verticalSpacing = 0;
		return layout;
	}

	/**
	 * @return the grid layout of a section's client: small margins and the usual spacing
	 */
	public static GridLayout createSectionClientGridLayout(boolean makeColumnsEqualWidth, int numColumns) {
		GridLayout layout = new GridLayout(numColumns, makeColumnsEqualWidth);
		layout.marginHeight = SECTION_CLIENT_MARGIN;
		layout.marginWidth = SECTION_CLIENT_MARGIN;
		layout.horizontalSpacing = SECTION_CLIENT_SPACING;
		layout.verticalSpacing = SECTION_CLIENT_SPACING;
		return layout;
	}
}
