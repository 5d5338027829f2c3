/*
 * Shows the adapters that belong to one EPADAPTER set on a members page, ahead of the pages the
 * superclass adds. addPages builds a context filtered on the set's name and passes it, with the
 * object's CPSM connection, to MembersPage. When the form is built, the page shows a grey
 * "fetching" row and schedules FetchAdaptersJob. The job reads every matching record off the UI
 * thread, turns each into an object, sorts them by name and hands them back to the page. The page
 * then rewrites the table on the UI thread, showing either the names or an error text.
 */
package com.ibm.cics.core.ui.editors;

import com.ibm.cics.common.util.Debug;
import com.ibm.cics.core.comm.ConnectionException;
import com.ibm.cics.core.model.CICSCore;
import com.ibm.cics.core.model.CICSSystemManagerException;
import com.ibm.cics.core.model.EPAdapterInSetType;
import com.ibm.cics.core.model.EPAdapterType;
import com.ibm.cics.core.model.FilteredContext;
import com.ibm.cics.core.model.ICPSM;
import com.ibm.cics.core.model.ICoreObject;
import com.ibm.cics.core.model.ScopedContext;
import com.ibm.cics.core.ui.UIPlugin;
import com.ibm.cics.model.ICICSObject;
import com.ibm.cics.model.ICICSType;
import com.ibm.cics.sm.comm.IContext;
import com.ibm.cics.sm.comm.IPrimaryKey;
import com.ibm.cics.sm.comm.SMConnectionRecord;
import com.ibm.cics.sm.comm.SMConnectionResponse;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;
import java.util.logging.Logger;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.jobs.Job;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableItem;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.forms.IManagedForm;
import org.eclipse.ui.forms.widgets.Section;

/**
 * Editor for EPADAPTER sets.
 */
public class EPAdapterSetEditor extends TypedObjectEditor {

	
	static final String COPYRIGHT = "Licensed Materials - Property of Example Corp. All Rights Reserved."; //$NON-NLS-1$

	public static String ID = "com.ibm.cics.core.ui.editors.resource.epAdapterSet"; //$NON-NLS-1$

	/**
	 * Job to fetch the adapters associated with this adapterset
	 */
	private class FetchAdaptersJob extends Job {

		/**
		 * Set once by the constructor and read by run on the job's worker thread; every change to
		 * the table goes through the page's methods, which move the work to the UI thread.
		 */
		private ICPSM cpsm;
		private IContext context;
		private MembersPage page;

		public FetchAdaptersJob(final String jobName, final MembersPage page, final ICPSM cpsm, final IContext context) {
			super(jobName);
			this.cpsm = cpsm;
			this.context = context;
			this.page = page;
		}

		/**
		 * Cancellation is checked once, after the fetch and the sort have finished, so a cancel
		 * during the fetch still waits for the server but the result is dropped and the cancel
		 * text is shown instead.
		 */
		@Override
		protected IStatus run(final IProgressMonitor monitor) {

			List<ICICSObject> adapterList = null;
			try {
				adapterList = fetchAdapterList(cpsm, context);
				sortAdapterList(adapterList);
				if (monitor.isCanceled()) {
					page.displayErrorMessage(getString("fetching.cancel.text")); //$NON-NLS-1$
					return Status.CANCEL_STATUS;

				}
				page.fillAdaptersIntoTable(adapterList);
			} catch (CICSSystemManagerException e) {
				// On failure the "fetching" placeholder is replaced with the error text.
				Debug.error(logger, getClass().getName(), "run", e); //$NON-NLS-1$
				final String message = e.getLocalizedMessage();
				page.displayErrorMessage(message != null ? message : e.toString());
				return Status.CANCEL_STATUS;
			}
			return Status.OK_STATUS;
		}

		/**
		 * Sort the adapterlist by name.
		 * @param adapters The list to sort.
		 */
		private void sortAdapterList(final List<ICICSObject> adapters)
		{
			if (adapters == null) {
				return;
			}
			// Lists of zero or one entry are already in order.
			if (adapters.size() <= 1)
			{
				return;
			}

			Collections.sort(adapters, new Comparator<ICICSObject>() {
				// Compares names by English collation rules rather than by raw character codes.
				private Collator collator = Collator.getInstance(Locale.ENGLISH);

				public int compare(final ICICSObject o1, final ICICSObject o2) {

					if (o1 == null && o2 == null) {
						return 0;
					}
					// Null entries sort after every named adapter, for example [null, B, A]
					// becomes [A, B, null].
					if (o1 == null) {
						return 1;
					}
					if (o2 == null) {
						return -1;
					}
					return collator.compare(o1.getName(), o2.getName());
				}
			});
		}

		/**
		 * Get the list of adapters for this AdapterSet.
		 */
		private synchronized List<ICICSObject> fetchAdapterList(final ICPSM cpsm,
				final IContext context)
				throws CICSSystemManagerException {

			List<ICICSObject> resources = null;
			SMConnectionResponse lastResponse = null;
			try {
				// The first call only opens a result set for the filtered context; its record
				// total says how many records are available.
				lastResponse = cpsm.get(EPAdapterInSetType.getInstance().getResourceTableName(), context);
				// Reads every record in one request, from record 1 through the total; with a total
				// of 5 this asks for records 1 to 5.
				lastResponse = cpsm.fetch(lastResponse, 1, lastResponse.getRecordTotal());

				// Returns the discovered system resources in an indexed list. The objects in this
				// list must appear in the same sequence as the original response record
				// indexes.
				resources = new ArrayList<ICICSObject>(lastResponse.getRecordCount());
				// Each slot is added as null and then set, so entry i always matches record i. A
				// null record leaves a null entry, which the table shows as the grey unknown-node
				// row.
				for (int i = 0; i < lastResponse.getRecordCount(); i++) {
					resources.add(null);
					ICICSObject object = null;
					SMConnectionRecord record = lastResponse.getRecord(i);
					if (record != null) {
						object = CICSCore.create(cpsm, record,
								EPAdapterInSetType.getInstance());
					}
					resources.set(i, object);
				}
			} catch (ConnectionException ex) {
				// Wrapped so that run needs to catch only CICSSystemManagerException.
				throw new CICSSystemManagerException(ex);
			}
			// Hands the response stub to discard once every record has been turned into an object.
			cpsm.discard(lastResponse.getStub());

			return resources;
		}

	};

	/**
	 * Single page that lists the adapters in the set. The table is built on the UI thread, while
	 * the job fills it from a background thread.
	 */
	private class MembersPage extends CICSObjectEditorPage {

		public final static String ID = "com.ibm.cics.core.ui.editors.EPAdapterSetEditor.memberpage"; //$NON-NLS-1$
		public final static String HELP_CTX_ID = "com.ibm.cics.core.ui.EPAdapterSetEditor_members"; //$NON-NLS-1$
		
		private Table adapterTable = null;

		/**
		 * Created in the constructor but scheduled only in createFormContent, because its
		 * callbacks write to adapterTable, which exists only from then on.
		 */
		private Job fetchAdaptersJob = null;

		private Image adapterImage = null;

		public MembersPage(final ResourceDefinitionEditor editor, final ICICSObject adapterset, final ICPSM cpsm,
				final IContext context) {
			super(editor, ID, getString("members.page.title"), HELP_CTX_ID);  //$NON-NLS-1$

			// Fetch adapter definitions
			fetchAdaptersJob = new FetchAdaptersJob(getString("fetching.job.start") + " " + adapterset.getName() + getString("fetching.job.end"), //$NON-NLS-1$ //$NON-NLS-2$
					this, cpsm, context);

		}

		@Override
		protected void createFormContent(final IManagedForm managedForm) {
			super.createFormContent(managedForm);

			managedForm.getForm().getBody();

			managedForm.getForm().getBody().setLayout(new GridLayout(1, false));

			final Section membersSection = managedForm.getToolkit().createSection(managedForm.getForm().getBody(),
					Section.TITLE_BAR | Section.TWISTIE);

			membersSection.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true, 1, 1));
			managedForm.getToolkit().paintBordersFor(membersSection);
			membersSection.setText(getString("members.page.title"));  //$NON-NLS-1$
			membersSection.setExpanded(true);

			// The table is the section's only client, so it fills the expanded section.
			adapterTable = new Table(membersSection, SWT.BORDER | SWT.FULL_SELECTION);
			managedForm.getToolkit().adapt(this.adapterTable);
			managedForm.getToolkit().paintBordersFor(this.adapterTable);
			membersSection.setClient(this.adapterTable);

			// Must follow the table's creation. It calls Display.getCurrent, which works here
			// because form content is built on the UI thread.
			setTableWaiting();
			adapterImage = UIPlugin.getTableImage(EPAdapterType.getInstance().getResourceTableName());

			// Scheduled last, so the placeholder and the image are ready before any callback can
			// run.
			fetchAdaptersJob.schedule();
		}

		/**
		 * Get the adapter image
		 * @return the image to show
		 */
		private Image getAdapterImage() {
			return adapterImage;
		}

		/**
		 * Replace the table contents with a waiting message
		 */
		private void setTableWaiting() {

			adapterTable.removeAll();
			final TableItem waitingItem = new TableItem(adapterTable, SWT.NONE);
			waitingItem.setText(getString("fetching.text")); //$NON-NLS-1$
			waitingItem.setForeground(Display.getCurrent().getSystemColor(SWT.COLOR_GRAY));

		}

		/**
		 * Display an error message in the table.
		 */
		public void displayErrorMessage(final String errormsg) {
			// Called from the fetch job, so the table must be updated on the UI thread
			Display.getDefault().asyncExec(new Runnable() {
				public void run() {
					// The runnable may run after the editor has closed and disposed the table;
					// writing to it then would throw.
					if (adapterTable.isDisposed()) {
						return;
					}
					adapterTable.removeAll();
					final TableItem erroritem = new TableItem(adapterTable, SWT.NONE);
					erroritem.setText(errormsg);
					erroritem.setForeground(Display.getCurrent().getSystemColor(SWT.COLOR_RED));
				}
			});
		}

		/**
		 * Put the adapters into the table.
		 * @param adapters
		 */
		public void fillAdaptersIntoTable(final List<? extends ICICSObject> adapters) {

			Display.getDefault().asyncExec(new Runnable() {
				public void run() {
					if (adapterTable.isDisposed()) {
						return;
					}
					// Remove the items if there are any
					if (adapterTable.getItemCount() != 0) {
						adapterTable.removeAll();
					}
					// An empty set leaves the table blank, with no message row.
					if (adapters == null || adapters.size() == 0) {
						return;
					}

					for (ICICSObject obj : adapters) {

						// A null entry comes from a null record in the response and is shown as an
						// unknown row instead of being skipped.
						if (obj == null) {
							final TableItem errItem = new TableItem(adapterTable, SWT.NONE);
							errItem.setText(getString("unknown.node.text")); //$NON-NLS-1$
							errItem.setForeground(Display.getCurrent().getSystemColor(SWT.COLOR_GRAY));
							errItem.setImage(getAdapterImage());
							continue;
						}

						final TableItem tableItem = new TableItem(adapterTable, SWT.NONE);
						tableItem.setText(obj.getName());
						tableItem.setImage(getAdapterImage());
					}
				}
			});

		}

	}

	/**
	 * Message keys such as fetching.text and members.page.title are read from this bundle.
	 */
	private static final String BUNDLE_NAME = "com.ibm.cics.core.ui.editors.EPAdapterSetEditor_messages"; //$NON-NLS-1$

	private static final Logger logger = Logger
			.getLogger(EPAdapterSetEditor.class.getPackage().getName());

	private static final ResourceBundle RESOURCE_BUNDLE = ResourceBundle.getBundle(BUNDLE_NAME);

	/**
	 * A missing key yields the key wrapped in '!', so a missing "fetching.text" shows as
	 * "!fetching.text!" instead of failing.
	 */
	private static String getString(String key) {
		try {
			return RESOURCE_BUNDLE.getString(key);
		} catch (final MissingResourceException e) {
			return '!' + key + '!';
		}
	}

	protected void addPages() {
		final TypedObjectExplorerEditorInput cicsObjectEditorInput = getEditorInput();
		final ICICSObject adapterSet = (ICICSObject) cicsObjectEditorInput.getObject();

		final ICoreObject coreObject = (ICoreObject) adapterSet;
		// The primary key supplies the context and scope in which the set itself was found, so the
		// adapters are looked up in the same place.
		final IPrimaryKey context = (IPrimaryKey) coreObject.getAdapter(IPrimaryKey.class);
		// Set a filter to search for adapters within this adapterset
		final FilteredContext filteredContext = new FilteredContext(new ScopedContext(context.getContext(),
				context.getScope()));		
		// Restricts the later get so it returns only adapters whose set attribute equals this
		// set's name.
		filteredContext.setAttributeValue(EPAdapterInSetType.EP_ADAPTER_SET, adapterSet.getName());

		try {
			// Added before super.addPages, so the members page comes ahead of the superclass's
			// pages. If creating it fails, the error is logged and the editor opens without it.
			addPage(new MembersPage(this, adapterSet, coreObject.getCPSM(), filteredContext));
		} catch (PartInitException e) {
			EditorsActivator.getDefault().logError("Failed to add editor page: ", e); //$NON-NLS-1$
		}

		super.addPages();
	}

}
