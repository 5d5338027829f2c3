/* Stand-in for com.ibm.cics.core.ui.views.ResourcesTableMenuAction (product bundle com.ibm.cics.core.ui): a tool bar drop-down that shows the items of a resources table's menu. */
package com.ibm.cics.core.ui.views;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.IMenuCreator;
import org.eclipse.jface.action.MenuManager;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.ToolItem;
import org.eclipse.ui.ISharedImages;
import org.eclipse.ui.PlatformUI;

/**
 * The drop-down lists what the menu manager holds when it is shown (the table fills its menu when it
 * is about to show); pressing the button itself shows the same menu below it.
 */
public class ResourcesTableMenuAction extends Action {

	private final MenuManager menuManager;

	public ResourcesTableMenuAction(MenuManager menuManager) {
		super("Menu", AS_DROP_DOWN_MENU); //$NON-NLS-1$
		this.menuManager = menuManager;
		setToolTipText("Menu"); //$NON-NLS-1$
		setImageDescriptor(PlatformUI.getWorkbench().getSharedImages().getImageDescriptor(ISharedImages.IMG_DEF_VIEW));
		setMenuCreator(new IMenuCreator() {
			public void dispose() {
			}

			public Menu getMenu(Control parent) {
				return ResourcesTableMenuAction.this.menuManager.createContextMenu(parent);
			}

			public Menu getMenu(Menu parent) {
				return null;
			}
		});
	}

	@Override
	public void runWithEvent(Event event) {
		if (event.widget instanceof ToolItem) {
			ToolItem item = (ToolItem) event.widget;
			Control parent = item.getParent();
			Menu menu = menuManager.createContextMenu(parent);
			Point point = parent.toDisplay(item.getBounds().x, item.getBounds().y + item.getBounds().height);
			menu.setLocation(point);
			menu.setVisible(true);
		}
	}
}
