/* Stand-in for com.ibm.cics.core.ui.viewers.GroupedCICSObjectTreeLabelProvider (product bundle com.ibm.cics.core.ui): labels a tree of CICS objects grouped by type: a group node by the description of its type, everything else through another label provider. */
package com.ibm.cics.core.ui.viewers;

import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.jface.viewers.StyledCellLabelProvider;
import org.eclipse.jface.viewers.StyledString;
import org.eclipse.jface.viewers.ViewerCell;
import org.eclipse.swt.graphics.Image;

import com.ibm.cics.core.ui.Messages;
import com.ibm.cics.core.ui.UIPlugin;
import com.ibm.cics.core.model.CICSTypesRegistry;

/**
 * A group node named by a resource table name shows the description of the table (e.g. "Program
 * Definition") with the table's image; a node of any other name shows the name.
 */
public class GroupedCICSObjectTreeLabelProvider extends StyledCellLabelProvider implements ILabelProvider {

	private final ILabelProvider delegate;

	public GroupedCICSObjectTreeLabelProvider(ILabelProvider delegate) {
		this.delegate = delegate;
	}

	private static boolean isTable(String name) {
		return name != null && CICSTypesRegistry.findForResourceTableName(name) != null;
	}

	@Override
	public String getText(Object element) {
		if (element instanceof GroupNode) {
			String name = ((GroupNode) element).getName();
			return isTable(name) ? Messages.getTableDescription(name) : String.valueOf(name);
		}
		return delegate.getText(element);
	}

	@Override
	public Image getImage(Object element) {
		if (element instanceof GroupNode) {
			String name = ((GroupNode) element).getName();
			return isTable(name) ? UIPlugin.getTableImage(name) : null;
		}
		return delegate.getImage(element);
	}

	@Override
	public void update(ViewerCell cell) {
		Object element = cell.getElement();
		StyledString text = new StyledString(getText(element) != null ? getText(element) : ""); //$NON-NLS-1$
		cell.setText(text.getString());
		cell.setStyleRanges(text.getStyleRanges());
		cell.setImage(getImage(element));
		if (getViewer() != null) {
			super.update(cell);
		}
	}

	@Override
	public void dispose() {
		delegate.dispose();
		super.dispose();
	}
}
