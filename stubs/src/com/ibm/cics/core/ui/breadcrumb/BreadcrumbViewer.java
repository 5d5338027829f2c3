/* Stand-in for com.ibm.cics.core.ui.breadcrumb.BreadcrumbViewer (product bundle com.ibm.cics.core.ui): a one-line trail of steps ("A > B > C") in an editor's form head; a step can be selected, and the trail has a context menu that other plug-ins contribute to. */
package com.ibm.cics.core.ui.breadcrumb;

import org.eclipse.core.runtime.ListenerList;
import org.eclipse.jface.action.MenuManager;
import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.ISelectionProvider;
import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.MouseAdapter;
import org.eclipse.swt.events.MouseEvent;
import org.eclipse.swt.layout.RowLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.ui.IWorkbenchPartSite;

/**
 * Each step is an image and a text; clicking a step (or opening the menu over it) selects it. The
 * selection starts as the last step (the input).
 */
public class BreadcrumbViewer implements ISelectionProvider {

	private final Composite composite;
	private final ListenerList<ISelectionChangedListener> listeners = new ListenerList<ISelectionChangedListener>();
	private IStructuredContentProvider contentProvider;
	private ILabelProvider labelProvider;
	private Object input;
	private Object selected;
	private Menu menu;

	public BreadcrumbViewer(Composite parent) {
		composite = parent;
		RowLayout layout = new RowLayout(SWT.HORIZONTAL);
		layout.center = true;
		layout.marginTop = 0;
		layout.marginBottom = 0;
		composite.setLayout(layout);
	}

	public void setContentProvider(IStructuredContentProvider contentProvider) {
		this.contentProvider = contentProvider;
	}

	public void setLabelProvider(ILabelProvider labelProvider) {
		this.labelProvider = labelProvider;
	}

	public Control getControl() {
		return composite;
	}

	public Object getInput() {
		return input;
	}

	public void setInput(Object input) {
		Object oldInput = this.input;
		this.input = input;
		if (contentProvider != null) {
			contentProvider.inputChanged(null, oldInput, input);
		}
		refresh();
	}

	/**
	 * Builds the trail again from the input.
	 */
	public void refresh() {
		for (Control child : composite.getChildren()) {
			child.dispose();
		}
		Object[] elements = contentProvider != null && input != null ? contentProvider.getElements(input) : new Object[0];
		for (int i = 0; i < elements.length; i++) {
			if (i > 0) {
				Label separator = new Label(composite, SWT.NONE);
				separator.setText(">"); //$NON-NLS-1$
			}
			createStep(elements[i]);
		}
		selected = elements.length > 0 ? elements[elements.length - 1] : null;
		composite.getParent().layout(true, true);
	}

	private void createStep(final Object element) {
		MouseAdapter select = new MouseAdapter() {
			@Override
			public void mouseDown(MouseEvent e) {
				setSelection(new StructuredSelection(element));
			}
		};
		if (labelProvider != null && labelProvider.getImage(element) != null) {
			Label image = new Label(composite, SWT.NONE);
			image.setImage(labelProvider.getImage(element));
			image.addMouseListener(select);
			image.setMenu(menu);
		}
		Label text = new Label(composite, SWT.NONE);
		text.setText(labelProvider != null ? labelProvider.getText(element) : String.valueOf(element));
		text.addMouseListener(select);
		text.setMenu(menu);
	}

	/**
	 * Gives the trail the menu, and registers it with the part's site so that object contributions for
	 * the selected step appear in it.
	 */
	public void setMenuManager(IWorkbenchPartSite site, MenuManager menuManager) {
		menu = menuManager.createContextMenu(composite);
		composite.setMenu(menu);
		for (Control child : composite.getChildren()) {
			child.setMenu(menu);
		}
		if (site != null) {
			site.registerContextMenu(menuManager, this);
		}
	}

	public void addSelectionChangedListener(ISelectionChangedListener listener) {
		listeners.add(listener);
	}

	public void removeSelectionChangedListener(ISelectionChangedListener listener) {
		listeners.remove(listener);
	}

	public ISelection getSelection() {
		return selected == null ? StructuredSelection.EMPTY : new StructuredSelection(selected);
	}

	public void setSelection(ISelection selection) {
		Object element = selection instanceof StructuredSelection ? ((StructuredSelection) selection).getFirstElement() : null;
		if (element == selected) {
			return;
		}
		selected = element;
		SelectionChangedEvent event = new SelectionChangedEvent(this, getSelection());
		for (ISelectionChangedListener listener : listeners) {
			listener.selectionChanged(event);
		}
	}
}
