package com.ibm.cics.core.ui.editors.wizards.nodejs;

import com.ibm.cics.bundle.core.FileHelper;
import com.ibm.cics.bundle.core.FileLocation;
import com.ibm.cics.bundle.core.FileLocation.FileLocationType;
import com.ibm.cics.common.util.Debug;
import com.ibm.cics.core.ui.editors.EditorUtilities;
import com.ibm.cics.core.ui.editors.EditorsActivator;

import java.io.FileNotFoundException;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.wizard.Wizard;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.ui.INewWizard;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.PartInitException;

/**
 * Wizard to create a Node.js application bundle part and its profile file.
 */
public class NewNodeJsAppWizard extends Wizard implements INewWizard {
	static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor (c) Copyright Example Vendor 2018, 2019 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor."; //$NON-NLS-1$

	private static final Debug debug = new Debug(NewNodeJsAppWizard.class);

	private NodeJsAppBundlePartGenerator bundlePartGenerator;
	private FileHelper fileHelper;
	private EditorUtilities editorUtils;
	
	private NewNodeJsAppStartScriptPage startScriptPage;
	private NewNodeJsAppProfilePage profilePage;
	private NewNodeJsAppBundlePartPage bundlepartPage;
	private IStructuredSelection selection;
	
	/**
	 * Lets all collaborators be supplied directly; addPages still replaces the three pages with
	 * new instances.
	 */
	NewNodeJsAppWizard(NewNodeJsAppBundlePartPage bundlePartPage, 
			NewNodeJsAppStartScriptPage startScriptPage, 
			NewNodeJsAppProfilePage profilePage, 
			NodeJsAppBundlePartGenerator bundlePartGenerator, 
			FileHelper fileHelper,
			EditorUtilities editorUtils) {
		
		this.bundlepartPage = bundlePartPage;
		this.startScriptPage = startScriptPage;
		this.profilePage = profilePage;
		this.bundlePartGenerator = bundlePartGenerator;
		this.fileHelper = fileHelper;
		this.editorUtils = editorUtils;
	}
	
	/**
	 * Wizard used to create a Node.js application bundle part from its two required files: 1) the start script and 2) a profile file.
	 */
	public NewNodeJsAppWizard() {
		// The public constructor builds its own helpers; the pages are created later in addPages.
		this.fileHelper = new FileHelper();
		this.editorUtils = new EditorUtilities();
		setWindowTitle(Messages.NewNodeJsAppWizard_windowTitle);
		this.bundlePartGenerator = new NodeJsAppBundlePartGenerator();
	}
	
	@Override
	public void init(IWorkbench workbench, IStructuredSelection selection) {
		this.selection = selection;
	}
	
	@Override
	public void addPages() {
		/*
		 * Add the bundle part page, which is responsible for creating the bundle part file.
		 */
		bundlepartPage = new NewNodeJsAppBundlePartPage(selection);
		bundlepartPage.setContentsProvider(bundlePartGenerator);
		// Resolved on every call, so the start script and profile pages follow whatever project
		// the bundle part page targets at that moment.
		ProjectProvider parentProjectProvider = new ProjectProvider() {
			@Override
			public IProject getProject() {
				return bundlepartPage.getTargetProject();
			}
		};
		addPage(bundlepartPage);
		
		/*
		 * Add the start script page, which is responsible for adding the start script.
		 */
		startScriptPage = new NewNodeJsAppStartScriptPage(parentProjectProvider);
		addPage(startScriptPage);
		
		/*
		 * Add the profile page to choose the profile file.
		 */
		profilePage = new NewNodeJsAppProfilePage(parentProjectProvider);
		addPage(profilePage);
	}

	@Override
	public boolean performFinish() {
		try {
			/*
			 * The file name ends with the bundle part file extension.
			 * Reuse this name for the profile.
			 */
			String bundlePartName = bundlepartPage.getFileName().substring(0, bundlepartPage.getFileName().lastIndexOf('.'));

			// the location of the profile the user has selected
			final FileLocation profileLocation = profilePage.getProfileLocation();
			// the profile path in the new workspace location
			final String projectRelativeProfilePath = copyProfile(profileLocation, bundlePartName);

			// The generator must be filled in before createNewFile, which reads its contents
			// through setContentsProvider.
			bundlePartGenerator.setBundlePartName(bundlePartName);
			bundlePartGenerator.setStartScriptPath(startScriptPage.getStartScriptPath());
			bundlePartGenerator.setProfilePath(projectRelativeProfilePath);

			/*
			 * Create the bundle part file.
			 */
			bundlepartPage.createNewFile();

			/*
			 * Open an editor with the profile.
			 */
			try {
				// A failure to open the editor is only logged; the bundle part and profile already
				// exist, so the wizard still finishes.
				editorUtils.openEditor(bundlepartPage.getTargetProject().getFile(projectRelativeProfilePath));
			} catch (PartInitException e) {
				debug.error("performFinish", "Unable to open editor for profile " + projectRelativeProfilePath, e); //$NON-NLS-1$ //$NON-NLS-2$
			}
			
			return true;
		} catch (CoreException | FileNotFoundException e) {
			((WizardPage)getContainer().getCurrentPage()).setErrorMessage(e.getLocalizedMessage());
			debug.error("performFinish", e); //$NON-NLS-1$
			return false;
		}
	}

	/**
	 * Copies the chosen profile next to the bundle part as "<name>.profile" and returns its path;
	 * a location of any other type is returned unchanged without copying.
	 */
	private String copyProfile(FileLocation profileLocation, String bundlePartName) throws CoreException, FileNotFoundException {
		String destinationPath = bundlepartPage.getContainerFullPath().append(bundlePartName + ".profile").toPortableString(); //$NON-NLS-1$
		if (profileLocation.locationType == FileLocationType.DIFFERENT_PROJECT) {
			return fileHelper.copyWithinWorkspace(profileLocation.absolutePath, destinationPath);
		}
		else if (profileLocation.locationType == FileLocationType.FILESYSTEM) {
			return fileHelper.copyIntoWorkspace(profileLocation.absolutePath, destinationPath);
		}
		else if (profileLocation.locationType == FileLocationType.PLUGIN) {
				return fileHelper.copyFromPluginIntoWorkspace(EditorsActivator.ID, profileLocation.absolutePath, destinationPath);
		}
		return profileLocation.absolutePath;
	}

}
