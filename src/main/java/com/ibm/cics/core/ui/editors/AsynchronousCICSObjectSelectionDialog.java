package com.ibm.cics.core.ui.editors;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.jobs.Job;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.TitleAreaDialog;
import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;

/**
 * Dialog to pick CICS tree elements. The tree is filled in the background by a
 * {@link ICICSTreeElementMapPopulater}; until it is filled a single {@link LoadingTreeElement} is
 * shown. Each selection is checked by a {@link ICICSTreeElementSelectionValidator}; OK is enabled
 * only for a non-empty selection that the validator accepts.
 */
public class AsynchronousCICSObjectSelectionDialog extends TitleAreaDialog {


	/**
	 * Fills the tree: the list under the null key holds the top level elements, and the list under
	 * an element holds its children.
	 */
	public interface ICICSTreeElementMapPopulater {
		Map<ICICSTreeElement, List<ICICSTreeElement>> populate() throws PopulaterException;
	}

	/**
	 * Checks a selection; an exception rejects it and its message is shown as the dialog's error.
	 */
	public interface ICICSTreeElementSelectionValidator {
		void validateSelection(List<ICICSTreeElement> elements) throws PopulaterException;
	}

	/**
	 * Failure to fill the tree, or a rejected selection.
	 */
	public static class PopulaterException extends Exception {

		private static final long serialVersionUID = 1L;

		public PopulaterException(String message) {
			super(message);
		}
	}

	private final String windowTitle;
	private final String title;
	private final String message;
	private final boolean multipleSelection;
	private final ICICSTreeElementMapPopulater populater;
	private final ICICSTreeElementSelectionValidator validator;
	private final ILabelProvider labelProvider;

	private Point initialSize;
	private TreeViewer treeViewer;
	private Map<ICICSTreeElement, List<ICICSTreeElement>> elementMap;
	private List<ICICSTreeElement> selection = Collections.emptyList();
	private Job populateJob;

	/**
	 * @param parentShell the parent shell
	 * @param windowTitle the text of the dialog's shell
	 * @param title the title shown in the title area
	 * @param message the message shown in the title area
	 * @param multipleSelection true to allow more than one element to be selected
	 * @param populater fills the tree in the background
	 * @param validator checks each selection
	 * @param labelProvider labels the elements
	 */
	public AsynchronousCICSObjectSelectionDialog(Shell parentShell, String windowTitle, String title, String message,
			boolean multipleSelection, ICICSTreeElementMapPopulater populater, ICICSTreeElementSelectionValidator validator,
			ILabelProvider labelProvider) {
		super(parentShell);
		this.windowTitle = windowTitle;
		this.title = title;
		this.message = message;
		this.multipleSelection = multipleSelection;
		this.populater = populater;
		this.validator = validator;
		this.labelProvider = labelProvider;
		setShellStyle(getShellStyle() | SWT.RESIZE);
	}

	public void setInitialSize(int width, int height) {
		initialSize = new Point(width, height);
	}

	@Override
	protected Point getInitialSize() {
		if (initialSize != null) {
			return initialSize;
		}
		return super.getInitialSize();
	}

	@Override
	protected void configureShell(Shell newShell) {
		super.configureShell(newShell);
		if (windowTitle != null) {
			newShell.setText(windowTitle);
		}
	}

	@Override
	protected Control createDialogArea(Composite parent) {
		Composite area = (Composite) super.createDialogArea(parent);
		if (title != null) {
			setTitle(title);
		}
		if (message != null) {
			setMessage(message);
		}

		int style = SWT.BORDER | SWT.V_SCROLL | SWT.H_SCROLL | (multipleSelection ? SWT.MULTI : SWT.SINGLE);
		treeViewer = new TreeViewer(area, style);
		treeViewer.getControl().setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));
		treeViewer.setContentProvider(new ElementMapContentProvider());
		treeViewer.setLabelProvider(labelProvider);
		// Until the populater finishes, the input holds only the null key with a single
		// LoadingTreeElement, so the placeholder is the only top-level row.
		treeViewer.setInput(Collections.singletonMap((ICICSTreeElement) null,
				Collections.singletonList((ICICSTreeElement) new LoadingTreeElement())));
		treeViewer.addSelectionChangedListener(event -> selectionChanged());
		// A double-click presses OK only while OK is enabled, so it cannot get past the validator
		// or an empty selection.
		treeViewer.addDoubleClickListener(event -> {
			Button okButton = getButton(IDialogConstants.OK_ID);
			if (okButton != null && okButton.isEnabled()) {
				okPressed();
			}
		});
		return area;
	}

	@Override
	protected void createButtonsForButtonBar(Composite parent) {
		super.createButtonsForButtonBar(parent);
		// OK starts disabled until a valid selection is made. Populating starts here because JFace
		// creates the dialog area before the button bar, so treeViewer is already set when the job
		// runs.
		getButton(IDialogConstants.OK_ID).setEnabled(false);
		startPopulating();
	}

	/**
	 * Runs the populater in a job and shows its elements, or its error, when it ends.
	 */
	private void startPopulating() {
		populateJob = new Job(title != null ? title : getClass().getSimpleName()) {
			@Override
			protected IStatus run(IProgressMonitor monitor) {
				Map<ICICSTreeElement, List<ICICSTreeElement>> map = null;
				String error = null;
				try {
					map = populater.populate();
				} catch (PopulaterException e) {
					error = e.getMessage();
				} catch (RuntimeException e) {
					error = e.toString();
				}
				final Map<ICICSTreeElement, List<ICICSTreeElement>> result = map;
				final String errorMessage = error;
				// This check is made on the job thread; populated checks again on the UI thread
				// because the dialog can close between the two.
				if (treeViewer != null && !treeViewer.getControl().isDisposed()) {
					treeViewer.getControl().getDisplay().asyncExec(() -> populated(result, errorMessage));
				}
				// The job always reports OK, and a failure reaches the user only through the
				// dialog's error message.
				return Status.OK_STATUS;
			}
		};
		// A system job is not shown in the progress UI.
		populateJob.setSystem(true);
		populateJob.schedule();
	}

	private void populated(Map<ICICSTreeElement, List<ICICSTreeElement>> map, String errorMessage) {
		if (treeViewer == null || treeViewer.getControl().isDisposed()) {
			return;
		}
		// When populating fails the map is null, so an empty map replaces the loading element and
		// the tree ends up empty.
		elementMap = map != null ? map : Collections.<ICICSTreeElement, List<ICICSTreeElement>> emptyMap();
		treeViewer.setInput(elementMap);
		treeViewer.expandAll();
		if (errorMessage != null) {
			setErrorMessage(errorMessage);
		}
	}

	private void selectionChanged() {
		List<ICICSTreeElement> elements = getSelectedElements();
		Button okButton = getButton(IDialogConstants.OK_ID);
		try {
			// An empty selection skips the validator, clears the error and leaves OK disabled.
			if (!elements.isEmpty()) {
				validator.validateSelection(elements);
			}
			setErrorMessage(null);
			if (okButton != null) {
				okButton.setEnabled(!elements.isEmpty());
			}
		} catch (PopulaterException e) {
			setErrorMessage(e.getMessage());
			if (okButton != null) {
				okButton.setEnabled(false);
			}
		}
	}

	private List<ICICSTreeElement> getSelectedElements() {
		List<ICICSTreeElement> elements = new ArrayList<ICICSTreeElement>();
		for (Object element : ((IStructuredSelection) treeViewer.getSelection()).toList()) {
			// The loading placeholder is dropped so it can never be validated or returned.
			if (element instanceof ICICSTreeElement && !(element instanceof LoadingTreeElement)) {
				elements.add((ICICSTreeElement) element);
			}
		}
		return elements;
	}

	@Override
	protected void okPressed() {
		// The selection is read before super.okPressed closes the dialog and disposes the tree.
		selection = getSelectedElements();
		super.okPressed();
	}

	@Override
	public boolean close() {
		if (populateJob != null) {
			// Cancelling does not stop a populate that is already running, since run never checks
			// the monitor. populated therefore guards against a disposed tree.
			populateJob.cancel();
		}
		return super.close();
	}

	/**
	 * @return the elements selected when OK was pressed; empty if the dialog was cancelled
	 */
	public List<ICICSTreeElement> getSelection() {
		// Returns the empty list if OK was never pressed.
		return selection;
	}

	/**
	 * Content of the tree: the input is the element map.
	 */
	private static class ElementMapContentProvider implements ITreeContentProvider {

		private Map<?, List<ICICSTreeElement>> map = Collections.emptyMap();

		@SuppressWarnings("unchecked")
		@Override
		public void inputChanged(org.eclipse.jface.viewers.Viewer viewer, Object oldInput, Object newInput) {
			// Any input that is not a map gives an empty tree.
			map = newInput instanceof Map ? (Map<?, List<ICICSTreeElement>>) newInput : Collections.<Object, List<ICICSTreeElement>> emptyMap();
		}

		@Override
		public Object[] getElements(Object inputElement) {
			// The top level is the list under the null key; the input argument is ignored in
			// favour of the map kept by inputChanged.
			return getChildren(null);
		}

		@Override
		public Object[] getChildren(Object parentElement) {
			List<ICICSTreeElement> children = map.get(parentElement);
			// An element that is not a key in the map has no children.
			return children != null ? children.toArray() : new Object[0];
		}

		@Override
		public Object getParent(Object element) {
			// The parent comes from the element itself, not from the map.
			return element instanceof ICICSTreeElement ? ((ICICSTreeElement) element).getParent() : null;
		}

		@Override
		public boolean hasChildren(Object element) {
			List<ICICSTreeElement> children = map.get(element);
			// An empty child list counts as no children, so no expand arrow is shown.
			return children != null && !children.isEmpty();
		}
	}
}
