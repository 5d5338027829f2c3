package com.ibm.cics.core.ui.editors.wizards;

import com.ibm.cics.common.util.Debug;
import com.ibm.cics.core.ui.editors.EditorUtilities;
import com.ibm.cics.core.ui.views.Scheduler;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.FocusEvent;
import org.eclipse.swt.events.FocusListener;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.events.VerifyEvent;
import org.eclipse.swt.events.VerifyListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.FileDialog;
import org.eclipse.ui.dialogs.ElementTreeSelectionDialog;

/**
 * Composite that holds a combo to show and select paths, display name and
 * internal path may be different. Display name is for displaying a readable and
 * Eclipse orient name, internal name is for finding the absolute path.
 */
public class BrowsePathComposite extends Composite {
	static final String COPYRIGHT = "Licensed Materials - Property of Example Corp. 5655-Y04 (c) Copyright Example Corp. 2013, 2014 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	private String[] fileExtensions;
	private String defaultString;
	private String browseWorkspaceTitleDescription;
	private IBrowsePathValidator pathFilter;
	private IProject selectedProject;
	private String lastDisplayedString = ""; //$NON-NLS-1$
	private String lastInternalSavedPath = ""; //$NON-NLS-1$
	private String[] customizedPaths;
	private String replacedTextString = ""; //$NON-NLS-1$
	private String internalSavedAbsolutePath = ""; // This should never be null //$NON-NLS-1$
	private Combo pathCombo;
	/**
	 * Selecting a browse item does not open a dialog straight away; this scheduler opens it after
	 * a 500 ms delay, outside the selection event.
	 */
	private final Scheduler popBrowseDialogScheduler = new Scheduler(new PopBrowseDialogRunnable(), POP_UP_BROWSE_DIALOG_WAIT_TIME);

	/**
	 * Scheduler of PopBrowseDialogRunnable.
	 */
	private class PopBrowseDialogRunnable implements Runnable {
		/**
		 * The scheduler runs off the UI thread, so the combo is checked here and again inside
		 * syncExec, because it may be disposed between the two checks.
		 */
		public synchronized void run() {
			if (pathCombo.isDisposed()) {
				// Composite is closing.
				return;
			}
			getDisplay().syncExec(new Runnable() {
				public void run() {
					if (pathCombo.isDisposed()) {
						// Composite is closing.
						return;
					}
					// The last two combo items are always the browse entries: file system last,
					// workspace just before it. fillPathsIntoCombo keeps that order.
					if (pathCombo.getSelectionIndex() == pathCombo.getItemCount() - 1) {
						browseFileSystem();
					} else if (pathCombo.getSelectionIndex() == pathCombo.getItemCount() - 2) {
						browseWorkspace();
					}
				}
			});
		}
	}

	/**
	 * Combo item that opens the workspace browse dialog.
	 */
	public static final String BROWSE_WORKSPACE_STRING = Messages.getString("BrowsePathComposite.browseWorkspaceItem"); //$NON-NLS-1$

	/**
	 * Combo item that opens the file system browse dialog.
	 */
	public static final String BROWSE_FILESYSTEM_STRING = Messages.getString("BrowsePathComposite.browseFileSystemItem"); //$NON-NLS-1$
	
	private static final String IS_DIRTY = "IS_DIRTY";
		
	private class ComboSelectionListener implements SelectionListener {
		public void widgetSelected(SelectionEvent e) {

			int selection_index = pathCombo.getSelectionIndex();

			// The browse entries only schedule a dialog. The dialog later replaces the text with
			// the chosen path, or restores the previous one on cancel.
			if ((selection_index == pathCombo.getItemCount() - 1) || (selection_index == pathCombo.getItemCount() - 2)) {
				popBrowseDialogScheduler.scheduleUpdate();
				return;
			}
			if (selection_index == -1) {
				return;
			}
			String newDisplayString = pathCombo.getItem(pathCombo.getSelectionIndex());
			// The stored absolute path is looked up by display string, which setData registered in
			// addResourceInCombo. Custom entries have no data, so the path becomes "" through
			// setComboText.
			setComboText(EditorUtilities.findFileNameFromAbsolutePath(newDisplayString), (String) pathCombo.getData(newDisplayString));

		}

		public void widgetDefaultSelected(SelectionEvent e) {
			widgetSelected(e);			
		}
	}

	/**
	 * @param parent
	 * @param project_selected
	 * @param file_ext :
	 *            file extensions that can browse from workspace and file system
	 * @param default_string :
	 *            default string that should be shown in combo box for prompt
	 * @param browse_workspace_title :
	 *            user can choose file from workspace, this string is the prompt
	 * @param customized_options :
	 *            user defined display strings are put in the front of the combo
	 *            box, these strings should not be real absolute paths
	 */
	public BrowsePathComposite(Composite parent, IProject project_selected, String[] file_ext, String default_string, String browse_workspace_title,
			String[] customized_options) {
		this(parent, project_selected, file_ext, default_string, browse_workspace_title, customized_options, null);
	}

	/**
	 * @param parent
	 * @param project_selected
	 * @param file_ext :
	 *            file extensions that can browse from workspace and file system
	 * @param default_string :
	 *            default string that should be shown in combo box for prompt
	 * @param browse_workspace_title :
	 *            user can choose file from workspace, this string is the prompt
	 * @param customized_options :
	 *            user defined display strings are put in the front of the combo
	 *            box, these strings should not be real absolute paths
	 * @param filter :
	 *            optional filter for choose files from workspace
	 */
	public BrowsePathComposite(Composite parent, IProject project_selected, String[] file_ext, String default_string, String browse_workspace_title,
			String[] customized_options, IBrowsePathValidator filter) {
		super(parent, SWT.NONE);

		fileExtensions = file_ext;
		defaultString = default_string;
		selectedProject = project_selected;
		pathFilter = filter;
		browseWorkspaceTitleDescription = browse_workspace_title;
		customizedPaths = customized_options;

		GridLayout layout = new GridLayout(1, false);
		layout.marginHeight = 0;
		layout.marginWidth = 0;
		setLayout(layout);

		pathCombo = new Combo(this, SWT.NONE);
		pathCombo.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false, 1, 1));

		// fill the matching project files into combo
		fillPathsIntoCombo();

		// initial selection
		setComboText(defaultString,""); //$NON-NLS-1$

		setGreyForeground();

		pathCombo.addSelectionListener(new ComboSelectionListener());
		pathCombo.addFocusListener(new FocusListener() {
			public void focusLost(FocusEvent e) {
			}

			public void focusGained(FocusEvent e) {
				// The grey prompt is cleared on focus, so the user never edits it as real text.
				if (pathCombo.getText().equals(defaultString)) {
					setComboText("",""); //$NON-NLS-1$ //$NON-NLS-2$
				}
			}
		});

		pathCombo.addVerifyListener(new VerifyListener() {

			public void verifyText(VerifyEvent e) {
				// While the prompt or a browse entry is showing, any change is allowed, so
				// selecting a real item can replace it.
				if ((pathCombo.getText().equals(BROWSE_WORKSPACE_STRING)) || (pathCombo.getText().equals(BROWSE_FILESYSTEM_STRING))
						|| (pathCombo.getText().equals(defaultString))) {
					return;
				}
				// Deleting text (an empty replacement) is allowed and also forgets the stored
				// path, so a partly erased name never keeps a stale absolute path.
				if (e.text.equals("")) { //$NON-NLS-1$
					replacedTextString = ""; //$NON-NLS-1$
					internalSavedAbsolutePath = ""; //$NON-NLS-1$
					return;
				}

				// The current text and path are kept so that cancelling a browse dialog can
				// restore them.
				lastDisplayedString = pathCombo.getText();
				lastInternalSavedPath = internalSavedAbsolutePath;

				// only text set through setComboText may replace the content
				if (!e.text.equals(replacedTextString)) {
					e.doit = false;
				}
			}

		});

		pathCombo.addModifyListener(new ModifyListener() {

			public void modifyText(ModifyEvent e) {
				String combo_text = pathCombo.getText();
				
				if (combo_text.equals(defaultString)) {
					setGreyForeground();
				} else
					setDefaultForeground();

				// Setting the prompt or clearing the text does not count as a user change, so the
				// initial setComboText(defaultString) leaves the combo clean.
				if (combo_text.equals("") || combo_text.equals(defaultString)) { //$NON-NLS-1$
					return;
				}

				setControlDirty(pathCombo);
			}
		});

	}

	/**
	 * browse from user's file system
	 */
	private void browseFileSystem() {
		final FileDialog fd = new FileDialog(getShell(), SWT.OPEN);
		fd.setText(Messages.getString("BrowsePathComposite.browseFileSystemTitle")); //$NON-NLS-1$
		fd.setFilterExtensions(getFilterExtensions());
		String filepath = fd.open();
		// Focus goes back to the shell after the native dialog closes.
		getShell().setFocus();
		if (filepath != null) {
			String displayString = EditorUtilities.findFileNameFromAbsolutePath(filepath);
			setComboText(displayString, filepath);
		} else{
			// Cancel (a null result) puts back the text and path saved before the browse item was
			// selected.
			setComboText(lastDisplayedString, lastInternalSavedPath);
		}
	}

	/**
	 * Call order matters: replacedTextString must be set before setText, because the verify
	 * listener compares against it. A null path is stored as "" so that getInternalPath never
	 * returns null.
	 */
	void setComboText(String text, String internal_path) {
		debug.event("setText", "Set text to: " + text + ", with path: " + internal_path); //$NON-NLS-1$ //$NON-NLS-2$
		internalSavedAbsolutePath = internal_path == null ? "" : internal_path;
		replacedTextString = text;
		pathCombo.setText(text);
	}

	private void setGreyForeground() {
		pathCombo.setForeground(getDisplay().getSystemColor(SWT.COLOR_DARK_GRAY));
	}

	private void setDefaultForeground() {
		pathCombo.setForeground(null);
	}
	
	/**
	 * browse file from workspace
	 */
	private void browseWorkspace() {

		ElementTreeSelectionDialog fd = createWorkspaceBrowseDialog();
		

		if (fd.open() == Window.OK) {
			Object result = fd.getFirstResult();
			// Only a file result is accepted. Any other OK result leaves the combo showing the
			// browse entry.
			if (result instanceof IFile) {
				String filePath = (((IFile) result).getLocation().toString());
				setComboText(((IFile) result).getProjectRelativePath().toString(), filePath);
			
			}
		} else{
			setComboText(lastDisplayedString, lastInternalSavedPath);	
		}
	}

	/**
	 * get the workspace file browse dialog.
	 * 
	 * @return a template of file browse dialog
	 */
	private ElementTreeSelectionDialog createWorkspaceBrowseDialog() {
		ElementTreeSelectionDialog fd = new WorkspaceFileBrowseDialog(getShell(), fileExtensions);
		fd.setTitle(Messages.getString("BrowsePathComposite.browseWorkspaceTitle")); //$NON-NLS-1$
		fd.setMessage(browseWorkspaceTitleDescription);
		return fd;
	}

	/**
	 * Order is customised entries, then matching project files, then the two browse entries, which
	 * must stay last for the index checks.
	 */
	private void fillPathsIntoCombo() {

		if (customizedPaths != null) {
			for (String path : customizedPaths) {
				pathCombo.add(path);
			}
		}

		try {
			addFilesInFolderIntoCombo(selectedProject);
		} catch (CoreException e) {
			// If the project cannot be read, the combo still works with only the custom and browse
			// entries.
			debug.warning("Can not get members from project: " + selectedProject.getName(), e); //$NON-NLS-1$ //$NON-NLS-2$
		}

		// add choose from workspace and file system-browsing item
		pathCombo.add(BROWSE_WORKSPACE_STRING);
		pathCombo.add(BROWSE_FILESYSTEM_STRING);
	}

	private boolean isFileMatched(IResource res) {
		IPath path = res.getFullPath();
		String ext = path.getFileExtension();
		if (ext != null && fileExtensionIncluded(ext)) {
			if (pathFilter != null && !pathFilter.validate(res))
				return false;
			else
				return true;
		} else
			return false;
	}

	private void addResourceInCombo(IResource res) {
		String absolutepath = res.getLocation().toString();
		String displayString = res.getProjectRelativePath().toString();
		debug.event("addResourceInCombo", "The file: " + absolutepath + ", display: " + displayString + " is added into combo");
		pathCombo.add(displayString);
		// The display string is the key for the absolute path. Two files with the same
		// project-relative path would share one key, and the later one wins.
		pathCombo.setData(displayString, absolutepath);
	}

	private void addFilesInFolderIntoCombo(IContainer container) throws CoreException {
		for (IResource member : container.members()) {
			// Folders are walked recursively. Anything else is added only if its extension matches
			// and the optional filter accepts it.
			if (member.getType() == IResource.FOLDER) {
				addFilesInFolderIntoCombo((IContainer) member);
			}

			else if (isFileMatched(member))
				addResourceInCombo(member);
		}
	}

	private boolean fileExtensionIncluded(String extension) {
		for (String f : fileExtensions) {
			// The match is exact and case-sensitive, and the extensions are given without a dot.
			// For example, "xml" matches a.xml but not a.XML.
			if (extension.equals(f)) {
				return true;
			}
		}
		return false;
	}

	private String[] getFilterExtensions() {
		String[] filterExtensions = new String[fileExtensions.length];

		for (int i = 0; i < filterExtensions.length; i++) {
			// Turns a bare extension into a dialog filter pattern. For example, "xml" becomes
			// "*.xml".
			filterExtensions[i] = "*." + fileExtensions[i]; //$NON-NLS-1$
		}
		return filterExtensions;
	}

	/**
	 * Get the showing string in the combo box.
	 * 
	 * @return the current text of the combo box.
	 */
	public String getDisplayedString() {
			return pathCombo.getText();
	}

	/**
	 * The internal path is the real absolute file path. If a file is browsed
	 * from the workspace, the displayed path is project relative and differs
	 * from the internal path.
	 * 
	 * @return the internal absolute path in file system. This will never return
	 *         null.
	 */
	public String getInternalPath() {
		return internalSavedAbsolutePath;
	}

	/**
	 * Get the Combo of this Composite.
	 * 
	 * @return the path Combo of this composite
	 */
	public Combo getPathCombo() {
		return pathCombo;
	}
	
	/**
	 * @return whether combo is empty or shows the default prompt
	 */
	public boolean isEmpty() {
		if (!pathCombo.getText().equals("") && !pathCombo.getText().equals(defaultString))
			return false;
		else
			return true;
	}
	
	/**
	 * @return whether combo is changed
	 */
	public boolean isDirty() {
		return isControlDirty(pathCombo);
	}
	
	private boolean isControlDirty(Control aControl) {		
		// The flag is set only by the modify listener and is never cleared, so once the combo is
		// dirty it stays dirty.
		if (aControl.getData(IS_DIRTY) == Boolean.TRUE) {
			return true;
		}
		return false;
	}

	private void setControlDirty(Control aControl) {
		aControl.setData(IS_DIRTY, Boolean.TRUE);
	}


	
	private static final Debug debug = new Debug(BrowsePathComposite.class);

	private static final int POP_UP_BROWSE_DIALOG_WAIT_TIME = 500;

}
