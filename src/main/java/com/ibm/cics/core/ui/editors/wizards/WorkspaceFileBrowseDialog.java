/*
 * Lets the user pick one workspace file whose name ends with one of the given extensions, browsing
 * a tree rooted at the workspace. open() sets the input, single selection and a filter that shows
 * every project and folder but only matching files, then opens the dialog. getSelectedFile
 * afterwards returns the chosen file, or null when nothing, a project or a folder was chosen.
 */
package com.ibm.cics.core.ui.editors.wizards;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerFilter;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.dialogs.ElementTreeSelectionDialog;
import org.eclipse.ui.model.WorkbenchContentProvider;
import org.eclipse.ui.model.WorkbenchLabelProvider;

public class WorkspaceFileBrowseDialog extends ElementTreeSelectionDialog {
	private String[] fileExtensions;
	
	public WorkspaceFileBrowseDialog(Shell parent, String[] fileExtensions) {
		super(parent, new WorkbenchLabelProvider(), new WorkbenchContentProvider());
		this.fileExtensions = fileExtensions;
	}

	@Override
	public int open() {
		setInput(ResourcesPlugin.getWorkspace().getRoot());

		setAllowMultiple(false);
		setHelpAvailable(false);
		
		addFilter(new ViewerFilter() {
			@Override
			public boolean select(Viewer viewer,
					Object parentElement, Object element) {
				if (element instanceof IProject) {
					return true;
				}
				else if (element instanceof IFolder) {
					return true;
				}
				else if (element instanceof IFile) {
					for (String ext : fileExtensions) {
						// Extensions are given without the dot: "xml" matches "a.xml" but not
						// "axml".
						if (((IFile)element).getName().endsWith("."+ext)) //$NON-NLS-1$
							return true;
					}
					return false;
				}
				return false;
			}
		});

		return super.open();
	}
	
	public IFile getSelectedFile() {
		Object result = getFirstResult();
		if (result instanceof IFile) {
			return (IFile) result; 
		}
		return null;
	}
}
