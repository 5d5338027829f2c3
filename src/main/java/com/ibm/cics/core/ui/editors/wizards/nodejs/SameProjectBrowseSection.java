/*
 * Shows a radio button above a single-selection list of every file in a project that has a given
 * extension; the list is filled by walking the project's resource tree. Picking the radio button
 * or a list item calls enable, which checks the radio, enables the list and notifies enable
 * listeners. A list selection also notifies value listeners. getLocation turns the selected file
 * into a SAME_PROJECT location, and setParentProject refills the list when the project changes.
 */
package com.ibm.cics.core.ui.editors.wizards.nodejs;

import com.ibm.cics.bundle.core.FileLocation;
import com.ibm.cics.bundle.core.FileLocation.FileLocationType;
import com.ibm.cics.common.util.Debug;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IResourceVisitor;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.jface.layout.GridLayoutFactory;
import org.eclipse.jface.viewers.ArrayContentProvider;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.viewers.ListViewer;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Group;

/**
 * A browse section offering the choice of one of the files with a given extension in the parent project.
 */
public class SameProjectBrowseSection extends BrowseSection {

	static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor (c) Copyright Example Vendor 2018 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor."; //$NON-NLS-1$
	private Group sameProjectGroup;
	private Button sameProjectRadio;
	private ListViewer projectFiles;
	private IProject parentProject;
	private final static Debug debug = new Debug(SameProjectBrowseSection.class);
	private String fileExtension;

	/**
	 * Provides a generic option to choose one file within the parent project and sets the desired file extension.
	 * 
	 * @param container the page
	 * @param browseObjectName name of the object to browse for 
	 * @param parentProject reference to the parent project
	 * @param fileExtension the file extension for objects to select from (without '.', e.g. "xml")
	 */
	public SameProjectBrowseSection(Composite container, String browseObjectName, IProject parentProject, String fileExtension) {
		super(browseObjectName);
		
		this.parentProject = parentProject;
		this.fileExtension = fileExtension;

		sameProjectGroup = new Group(container, SWT.NONE);
		sameProjectGroup.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));
		sameProjectGroup.setLayout(new GridLayout(1, false));

		sameProjectRadio = new Button(sameProjectGroup, SWT.RADIO);
		sameProjectRadio.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				enable();
			}
		});
		// The label is built by inserting the browse object's name into the message pattern.
		sameProjectRadio.setText(MessageFormat.format(Messages.SameProjectBrowseSection_selectFromProjectButtonLabel, browseObjectName));
		
		Composite groupControlsContainer = new Composite(sameProjectGroup, SWT.NONE);
		groupControlsContainer.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));
		// The 20-pixel horizontal margin indents the list beneath the radio button.
		groupControlsContainer.setLayout(GridLayoutFactory.fillDefaults().margins(20, 5).create());


		createProjectFilesListViewer(groupControlsContainer);
	}

	private void createProjectFilesListViewer(Composite container) {
		// a list view displaying the files with the provided extension from the already selected project
		projectFiles = new ListViewer(container, SWT.SINGLE | SWT.V_SCROLL | SWT.H_SCROLL);
		projectFiles.getControl().setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));
		projectFiles.setContentProvider(ArrayContentProvider.getInstance());
		projectFiles.setLabelProvider(new LabelProvider() {
			@Override
			public String getText(Object element) {
				if (element instanceof IFile) {
					// Shows the project-relative portable path, for example "scripts/app.js",
					// which is the same string that getLocation stores.
					return ((IFile) element).getProjectRelativePath().toPortableString();
				}
				// Fallback for any element that is not an IFile.
				return element.toString();
			}
		});
		// The list is filled from the project known at construction; setParentProject refills it
		// later if the project changes.
		projectFiles.setInput(getProfilesFromCurrentProject());
		projectFiles.addSelectionChangedListener(new ISelectionChangedListener() {
			@Override
			public void selectionChanged(SelectionChangedEvent event) {
				// enable runs before the value notification, so enable listeners, such as the
				// start script page's, disable the other section before value listeners run.
				enable();
				notifyValueListeners();
			}
		});
	}

	private List<IFile> getProfilesFromCurrentProject() {
		final List<IFile> profilesInCurrentProject = new ArrayList<>();
		// With no project, the result is an empty list.
		if (parentProject != null) {
			try {
				parentProject.accept(new IResourceVisitor() {
					@Override
					public boolean visit(IResource resource) throws CoreException {
						if (resource instanceof IFile) {
							IFile file = (IFile) resource;
							// The configured extension is the receiver of equals, because
							// getFileExtension returns null for a file such as "Makefile" that has
							// no extension.
							if (fileExtension.equals(file.getFileExtension())) {
								profilesInCurrentProject.add(file);
							}
							// Returns false because files have no members to visit.
							return false;
						}
						// Returns true for projects and folders, so the walk goes down into
						// subfolders.
						return true;
					}
				});
			} catch (CoreException e) {
				// If the walk fails, the files collected up to that point are still returned.
				debug.error("getProfilesFromCurrentProject", e); //$NON-NLS-1$
			}
		}
		return profilesInCurrentProject;
	}
	
	@Override
	protected void enable() {
		sameProjectRadio.setSelection(true);
		projectFiles.getControl().setEnabled(true);
		notifyEnableListeners();
	}

	@Override
	public void disable() {
		sameProjectRadio.setSelection(false);
		projectFiles.getControl().setEnabled(false);
	}
	
	@Override
	public FileLocation getLocation() {
		// The list is SWT.SINGLE, so the selection holds at most one element.
		Object selectedItem = projectFiles.getStructuredSelection().getFirstElement();
		if (selectedItem instanceof IFile) {
			return new FileLocation(FileLocationType.SAME_PROJECT, ((IFile) selectedItem).getProjectRelativePath().toPortableString());
		}
		// Returns null when nothing is selected; validateField in the start script page checks for
		// this case.
		return null;
	}

	public void setParentProject(IProject parentProject) {
		// A null-safe comparison that rescans the project only when the new project differs from
		// the current one, including a change from or to null.
		if (this.parentProject == null ? parentProject != null : !this.parentProject.equals(parentProject)) {
			this.parentProject = parentProject;
			projectFiles.setInput(getProfilesFromCurrentProject());
		}
	}
}
