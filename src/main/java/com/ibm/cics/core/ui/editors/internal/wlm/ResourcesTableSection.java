package com.ibm.cics.core.ui.editors.internal.wlm;

import com.ibm.cics.core.ui.editors.ResourceDefinitionEditor;
import com.ibm.cics.core.ui.views.ResourcesTable;
import com.ibm.cics.explorer.tables.ui.internal.BaseContextProvider;

import java.text.MessageFormat;

import org.eclipse.jface.action.MenuManager;
import org.eclipse.jface.action.ToolBarManager;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.ToolBar;
import org.eclipse.ui.forms.SectionPart;
import org.eclipse.ui.forms.editor.IFormPage;
import org.eclipse.ui.forms.widgets.FormToolkit;
import org.eclipse.ui.forms.widgets.Section;

/**
 * A section of an editor page that holds a resources table, with the table's tool bar in the title
 * bar and its context menu registered with the page's site. The table lists nothing until it is given
 * the context to list its objects in ({@link #setBaseContextProvider(BaseContextProvider)}); the
 * section's description then names that context. The caller lays the section out in its parent.
 */
public class ResourcesTableSection extends SectionPart {


	private static final int PREFERRED_WIDTH = 200;

	private final ResourcesTable resourcesTable;

	/**
	 * @param expandable whether the user can fold the section away
	 */
	public ResourcesTableSection(String title, ResourcesTable resourcesTable, ResourceDefinitionEditor editor, IFormPage page, Composite parent,
			boolean expandable) {
		// Only an expandable section gets a twistie, and it starts expanded. A fixed section
		// cannot be folded.
		super(parent, editor.getToolkit(), Section.TITLE_BAR | Section.DESCRIPTION | (expandable ? Section.TWISTIE | Section.EXPANDED : 0));
		this.resourcesTable = resourcesTable;
		FormToolkit toolkit = editor.getToolkit();
		Section section = getSection();
		section.setText(title);
		// Starts empty, because the table has no context yet; setBaseContextProvider fills it in.
		section.setDescription(""); //$NON-NLS-1$

		Composite client = toolkit.createComposite(section);
		client.setLayout(new GridLayout());
		section.setClient(client);

		ToolBarManager toolBarManager = new ToolBarManager(SWT.FLAT);
		ToolBar toolBar = toolBarManager.createControl(section);
		// The tool bar sits in the title bar as the text client, not in the client area beside the
		// table.
		section.setTextClient(toolBar);

		// The table gets its site, tool bar manager, menu and status line before its control is
		// built.
		resourcesTable.init(page.getEditorSite(), toolBarManager, new MenuManager(), editor.getEditorSite().getActionBars().getStatusLineManager(),
				false);
		resourcesTable.createControl(client);
		// the table fills the room it is given, but does not ask for the width of all its columns (the
		// page would grow wider than the editor and the tool bar would be out of sight)
		if (resourcesTable.getControl().getLayoutData() instanceof GridData) {
			((GridData) resourcesTable.getControl().getLayoutData()).widthHint = PREFERRED_WIDTH;
		}
		// Items added to a ToolBarManager only show after an update, so the table's contributions
		// need this forced update.
		toolBarManager.update(true);
		toolkit.paintBordersFor(client);
	}

	/**
	 * Lists the table's objects in the context of the provider, and names it in the description.
	 */
	public void setBaseContextProvider(BaseContextProvider baseContextProvider) {
		// A provider that arrives after the section is disposed is dropped, since the section's
		// widgets are gone.
		if (getSection().isDisposed()) {
			return;
		}
		resourcesTable.setBaseContextProvider(baseContextProvider);
		// A null provider, or one with a null or empty description, clears the description instead
		// of showing the context message with nothing in it.
		String description = baseContextProvider != null ? baseContextProvider.getDescription() : null;
		getSection().setDescription(description != null && description.length() > 0
				? MessageFormat.format(Messages.ResourcesTableSection_context, description) : ""); //$NON-NLS-1$
		// The description's text, and so its height, may have changed; the section and its
		// children are laid out again.
		getSection().layout(true, true);
	}

	public ResourcesTable getResourcesTable() {
		return resourcesTable;
	}

	/**
	 * Reads the table's objects again.
	 */
	@Override
	public void refresh() {
		super.refresh();
		// The section refreshes first, then the table reads its objects again.
		resourcesTable.refresh();
	}
}
