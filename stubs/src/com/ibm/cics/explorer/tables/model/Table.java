/* Stand-in for com.ibm.cics.explorer.tables.model.Table (product bundle com.ibm.cics.explorer.tables): a named table of the objects of one type, with its filters; its id is the id of the view that shows it. */
package com.ibm.cics.explorer.tables.model;

import com.ibm.cics.model.ICICSType;

import java.util.ArrayList;
import java.util.List;

public class Table {

	private String id;
	private final String name;
	private final ICICSType<?> type;
	private final List<FilterSetting> filterSettings = new ArrayList<FilterSetting>();
	private boolean expanded;

	public Table(String id, String name, ICICSType<?> type) {
		this.id = id;
		this.name = name;
		this.type = type;
	}

	/**
	 * @return the id of the view that shows this table; null until the table is registered
	 */
	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public ICICSType<?> getType() {
		return type;
	}

	/**
	 * @return the filters, modifiable; an object is listed when it passes all of them
	 */
	public List<FilterSetting> getFilterSettings() {
		return filterSettings;
	}

	public boolean isExpanded() {
		return expanded;
	}

	public void setExpanded(boolean expanded) {
		this.expanded = expanded;
	}

	@Override
	public String toString() {
		return "Table[" + id + ", " + name + ", " + type + ", " + filterSettings + "]"; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$
	}
}
