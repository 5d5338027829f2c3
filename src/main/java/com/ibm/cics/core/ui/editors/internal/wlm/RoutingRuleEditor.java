/*
 * Builds the pages of a multi-page routing rule editor from its input. addPages picks a binder by
 * the type of the object in a RoutingRuleEditorInput and, when one applies, adds a targets page
 * with it first. The pages of TypedObjectEditor follow, and last comes a page for the transaction
 * group the input carries. That page reads its input's property descriptors once into a two-column
 * table of names and values, and links to a separate editor for the group.
 */
package com.ibm.cics.core.ui.editors.internal.wlm;

import com.ibm.cics.core.ui.editors.CICSObjectEditorPage;
import com.ibm.cics.core.ui.editors.EditorsActivator;
import com.ibm.cics.core.ui.editors.RoutingRuleEditorInput;
import com.ibm.cics.core.ui.editors.TypedObjectEditor;
import com.ibm.cics.core.ui.editors.TypedObjectExplorerEditorInput;
import com.ibm.cics.core.ui.editors.actions.EditCICSObjectHelper;
import com.ibm.cics.model.IActiveWorkloadDefinition;
import com.ibm.cics.model.IWorkload;

import java.text.MessageFormat;

import org.eclipse.jface.layout.GridDataFactory;
import org.eclipse.jface.layout.GridLayoutFactory;
import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.swt.widgets.TableItem;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.forms.IManagedForm;
import org.eclipse.ui.forms.events.HyperlinkAdapter;
import org.eclipse.ui.forms.events.HyperlinkEvent;
import org.eclipse.ui.forms.widgets.FormToolkit;
import org.eclipse.ui.forms.widgets.Hyperlink;
import org.eclipse.ui.forms.widgets.Section;
import org.eclipse.ui.views.properties.IPropertyDescriptor;

/**
 * The editor of the routing rules of a workload or of an active workload definition. On a
 * {@link RoutingRuleEditorInput} it opens at the targets page (the routing rule, the target scope and
 * the state of the target regions), then has the attributes page and, when the definition routes a
 * transaction group, a page on that group. On any other input of these types (the generic edit
 * action) it has the attributes page only.
 */
public class RoutingRuleEditor extends TypedObjectEditor {


	public static final String ID = "com.ibm.cics.core.ui.editors.routingRule"; //$NON-NLS-1$

	/**
	 * Page ids handed to the page constructors; FormEditor can bring a page to the front by such
	 * an id.
	 */
	public static final String TARGETS_PAGE_ID = "wlm.activeWorkloadDefinitionTargets"; //$NON-NLS-1$

	public static final String TRANSACTION_GROUP_PAGE_ID = "wlm.transactionGroup"; //$NON-NLS-1$

	private static final String TARGETS_HELP_CONTEXT_ID = "com.ibm.cics.core.ui.editors.RoutingRuleEditor_targets"; //$NON-NLS-1$

	private static final String TRANSACTION_GROUP_HELP_CONTEXT_ID = "com.ibm.cics.core.ui.editors.RoutingRuleEditor_transactionGroup"; //$NON-NLS-1$

	@Override
	protected void addPages() {
		// Any other input type leaves input null, which skips both the targets page and the
		// transaction group page, so only the inherited pages are added.
		RoutingRuleEditorInput input = editorInput instanceof RoutingRuleEditorInput ? (RoutingRuleEditorInput) editorInput : null;
		AbstractRoutingRuleBinder binder = null;
		// The checks run in this order, so an object that is both an active workload definition
		// and a workload gets the active definition binder; an object of neither type gets no
		// binder and so no targets page.
		if (input != null && input.getObject() instanceof IActiveWorkloadDefinition) {
			binder = new ActiveWorkloadDefinitionBinder(bindingFactory);
		} else if (input != null && input.getObject() instanceof IWorkload) {
			binder = new WorkloadBinder(bindingFactory);
		}
		if (binder != null) {
			try {
				// Added before super.addPages so that it is the first page, the one the editor
				// opens at; the same page class serves both object types, and the binder alone
				// decides how the rule is shown.
				addPage(new ActiveWorkloadDefinitionTargetsPage(this, TARGETS_PAGE_ID, Messages.RoutingRuleEditor_targetsPageTitle,
						TARGETS_HELP_CONTEXT_ID, input, binder));
			} catch (PartInitException e) {
				// A page that cannot be created is logged and left out, and the editor still opens
				// with its other pages.
				EditorsActivator.getDefault().logError("Failed to create editor page: ", e); //$NON-NLS-1$
			}
		}

		super.addPages();

		// Added after the inherited pages, so it is the last tab; without a transaction group
		// input there is no such page.
		if (input != null && input.getTransactionGroupInput() != null) {
			try {
				addPage(new TransactionGroupPage(input.getTransactionGroupInput()));
			} catch (PartInitException e) {
				EditorsActivator.getDefault().logError("Failed to create editor page: ", e); //$NON-NLS-1$
			}
		}
	}

	/**
	 * The transaction group that the active workload definition routes: its attributes, and a link
	 * that opens it in its own editor.
	 */
	private class TransactionGroupPage extends CICSObjectEditorPage {

		/**
		 * Input of the transaction group itself, not of the routing rule; it supplies the section
		 * title, the link target and every row of the table.
		 */
		private final TypedObjectExplorerEditorInput transactionGroupInput;

		TransactionGroupPage(TypedObjectExplorerEditorInput transactionGroupInput) {
			super(RoutingRuleEditor.this, TRANSACTION_GROUP_PAGE_ID, Messages.RoutingRuleEditor_transactionGroupPageTitle,
					TRANSACTION_GROUP_HELP_CONTEXT_ID);
			this.transactionGroupInput = transactionGroupInput;
		}

		@Override
		protected void createFormContent(IManagedForm managedForm) {
			super.createFormContent(managedForm);
			FormToolkit toolkit = managedForm.getToolkit();
			Composite body = managedForm.getForm().getBody();
			// Five pixel margins around a body that otherwise fills the form, with one column
			// holding the section.
			body.setLayout(GridLayoutFactory.fillDefaults().margins(5, 5).create());

			Section section = toolkit.createSection(body, Section.TITLE_BAR);
			section.setText(MessageFormat.format(Messages.RoutingRuleEditor_transactionGroup, transactionGroupInput.getName()));
			// The section grabs all spare room both ways so the table inside can grow with the
			// editor.
			section.setLayoutData(GridDataFactory.fillDefaults().grab(true, true).create());
			Composite client = toolkit.createComposite(section);
			client.setLayout(GridLayoutFactory.swtDefaults().create());
			section.setClient(client);

			Hyperlink open = toolkit.createHyperlink(client, Messages.RoutingRuleEditor_openTransactionGroup, SWT.NONE);
			open.addHyperlinkListener(new HyperlinkAdapter() {
				@Override
				public void linkActivated(HyperlinkEvent e) {
					try {
						// Opens the group in its own editor; a failure is only logged, leaving
						// this page as it was.
						EditCICSObjectHelper.openEditor(transactionGroupInput);
					} catch (PartInitException ex) {
						EditorsActivator.getDefault().logError("Failed to open the transaction group: ", ex); //$NON-NLS-1$
					}
				}
			});

			Table table = toolkit.createTable(client, SWT.FULL_SELECTION | SWT.BORDER);
			table.setLayoutData(GridDataFactory.fillDefaults().grab(true, true).create());
			table.setLinesVisible(true);
			TableColumn nameColumn = new TableColumn(table, SWT.LEFT);
			TableColumn valueColumn = new TableColumn(table, SWT.LEFT);
			// One row per descriptor, in the order the input returns them; values are read once
			// here, so the table does not follow later changes to the group.
			for (IPropertyDescriptor descriptor : transactionGroupInput.getPropertyDescriptors()) {
				Object value = transactionGroupInput.getPropertyValue(descriptor.getId());
				ILabelProvider labelProvider = descriptor.getLabelProvider();
				// The descriptor's label provider formats the value when it has one; otherwise the
				// value's toString is used, e.g. an Integer 5 shows as "5", and a null value shows
				// as an empty cell.
				String text = labelProvider != null ? labelProvider.getText(value) : value != null ? String.valueOf(value) : null;
				TableItem item = new TableItem(table, SWT.NONE);
				item.setText(new String[] { descriptor.getDisplayName(), text != null ? text : "" }); //$NON-NLS-1$
			}
			// Packed after all rows are in, so each column is as wide as its widest text.
			nameColumn.pack();
			valueColumn.pack();
			toolkit.paintBordersFor(client);
		}
	}
}
