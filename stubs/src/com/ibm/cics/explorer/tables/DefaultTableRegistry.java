/* Stand-in for com.ibm.cics.explorer.tables.DefaultTableRegistry (product bundle com.ibm.cics.explorer.tables): the tables the user has, for this session; registering a table gives it the id of a table view. */
package com.ibm.cics.explorer.tables;

import com.ibm.cics.explorer.tables.model.Table;
import com.ibm.cics.explorer.tables.ui.TableView;

import java.util.ArrayList;
import java.util.List;

public class DefaultTableRegistry {

	private final List<Table> tables = new ArrayList<Table>();

	private int nextNumber = 1;

	/**
	 * @return a copy of the registered tables
	 */
	public synchronized List<Table> getTables() {
		return new ArrayList<Table>(tables);
	}

	/**
	 * Registers the table. A table without an id gets the id of a new table view, the view id of
	 * {@link TableView} with a secondary id, so IWorkbenchPage.showView(table.getId()) opens it.
	 *
	 * @return the registered table
	 */
	public synchronized Table createNewTable(Table table) {
		if (table.getId() == null) {
			table.setId(TableView.ID + ":table" + nextNumber++); //$NON-NLS-1$
		}
		tables.add(table);
		return table;
	}

	/**
	 * @return the registered table with that id, or null
	 */
	public synchronized Table getTable(String id) {
		for (Table table : tables) {
			if (table.getId() != null && table.getId().equals(id)) {
				return table;
			}
		}
		return null;
	}

	/**
	 * @return the first of the tables with that name, or null
	 */
	public static Table getTableWithName(List<Table> tables, String name) {
		for (Table table : tables) {
			if (table.getName() != null && table.getName().equals(name)) {
				return table;
			}
		}
		return null;
	}
}
