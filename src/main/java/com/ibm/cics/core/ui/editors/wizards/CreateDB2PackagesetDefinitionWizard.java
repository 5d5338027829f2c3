/*
 * Drives the two-page wizard that creates a DB2 packageset file in a bundle project. The file page
 * picks the container and file name, and the content page takes the packageset name, the
 * description and whether to open an editor. A page-change listener copies the file name, minus
 * its extension, into the content page's name field. On finish, the file page creates the file,
 * DB2PackagesetUtilities builds the content from the content page's values, the bytes are written,
 * and the file is optionally opened in an editor. The file page is built with the selection stored
 * by init, so init is expected to run before addPages.
 */
package com.ibm.cics.core.ui.editors.wizards;

import com.ibm.cics.core.ui.UIPlugin;
import com.ibm.cics.eclipse.common.ui.QueryCompositeImageDescriptor;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProjectNature;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExecutableExtension;
import org.eclipse.jface.dialogs.IPageChangedListener;
import org.eclipse.jface.dialogs.PageChangedEvent;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.wizard.IWizardPage;
import org.eclipse.jface.wizard.Wizard;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.INewWizard;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.ide.IDE;

public class CreateDB2PackagesetDefinitionWizard extends Wizard implements INewWizard, IExecutableExtension {
	
	static final String COPYRIGHT = "Licensed Materials - Property of Example Corp. 5655-Y04 (c) Copyright Example Corp. 2009, 2015 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$

	private CreateDB2PackagesetDefinitionWizardPage contentPage;
	
	private CreateDB2PackagesetDefinitionFileWizardPage fileCreationPage;
	
	private IStructuredSelection selection;
	
	protected final static Logger logger = Logger.getLogger(CreateDB2PackagesetDefinitionWizard.class.getPackage().getName());

	public CreateDB2PackagesetDefinitionWizard() {
		setWindowTitle(Messages.getString("packagesetWizard.title")); //$NON-NLS-1$
	}
	
	public void addPages() {
		super.addPages();
		
		// Combine images to get the correct banner image for the wizard
		Image largeImage = UIPlugin.getDefault().getImageRegistry().get(UIPlugin.NEW_WIZARD_BANNER);
		Image smallImage = UIPlugin.getDefault().getImageRegistry().get(UIPlugin.DB2_PACKAGESET);
		// The packageset icon is combined with the generic new-wizard banner, and the one
		// descriptor is shared by both pages.
		QueryCompositeImageDescriptor descriptor = new QueryCompositeImageDescriptor(largeImage, smallImage, 12, 31);
		
		fileCreationPage = new CreateDB2PackagesetDefinitionFileWizardPage(
				Messages.getString("packagesetWizard.title"), //$NON-NLS-1$
				selection);
		fileCreationPage.setTitle(Messages.getString("packagesetWizard.page.title")); //$NON-NLS-1$
		fileCreationPage.setDescription(Messages.getString("packagesetWizard.page.description")); //$NON-NLS-1$
		fileCreationPage.setImageDescriptor(descriptor);
		
		contentPage = new CreateDB2PackagesetDefinitionWizardPage(
				Messages.getString("packagesetWizard.title")); //$NON-NLS-1$
		contentPage.setTitle(Messages.getString("packagesetWizard.page.title")); //$NON-NLS-1$
		contentPage.setDescription(Messages.getString("packagesetWizard.page.description")); //$NON-NLS-1$
		contentPage.setImageDescriptor(descriptor);
		
		// The order of these calls sets the page order: the file page first, then the content
		// page. getStartingPage may open directly on the content page.
		addPage(fileCreationPage);
		addPage(contentPage);
	}

	@Override
	public void init(IWorkbench workbench, IStructuredSelection currentSelection) {
		this.setNeedsProgressMonitor(true);
		this.selection = currentSelection;
	}

	@Override
	public void setInitializationData(IConfigurationElement config,
			String propertyName, Object data) throws CoreException {
		// Only the window title is set here; the configuration element, property name and data are
		// not used.
		this.setWindowTitle(Messages.getString("packagesetWizard.title")); //$NON-NLS-1$
	}
	
	@Override
	public boolean performFinish() {
		String contentString = null;
	
		// createNewFile returns null when the file page cannot make the file, and returning false
		// keeps the wizard open.
		IFile file = fileCreationPage.createNewFile();
		
		if (file == null) {
			return false;
		}
		
		try {
			contentString = DB2PackagesetUtilities.createFileContent(contentPage.getPackagesetName(), contentPage.getPackagesetDescription());
		} catch (Exception e2) {
			// A failure to build the content is logged and shown on the content page, and the
			// wizard stays open.
			logger.log(Level.SEVERE, "Unable to generate the packageset file content.", e2); //$NON-NLS-1$
			contentPage.setErrorMessage(Messages.getString(
					"packagesetWizard.createFailedErrorMessage", //$NON-NLS-1$
					e2.getMessage()));
			DB2PackagesetUtilities.logException(e2);
			return false;
		}
	
		// The content is written as UTF-8, the encoding its XML declaration names.
		ByteArrayInputStream inputStream = new ByteArrayInputStream(contentString.getBytes(StandardCharsets.UTF_8));
	
		try {
			
			// The file page may already have created the file, so its contents are replaced;
			// otherwise the file is created with this content. Both calls pass force as true, so a
			// workspace that is out of sync with the file system does not block the write.
			if (file.exists()) {
				file.setContents(inputStream, true, true, null);
			} else {
				file.create(inputStream, true, null);
			}
		} catch (CoreException e1) {
			logger.log(Level.SEVERE, "Unable to create the packageset file.", e1); //$NON-NLS-1$
			contentPage.setErrorMessage(Messages.getString(
					"packagesetWizard.createFailedErrorMessage", //$NON-NLS-1$
					e1.getMessage()));
			DB2PackagesetUtilities.logException(e1);
			return false;
		}
		
		// Opening the editor is best effort: a PartInitException is only logged, and finish still
		// succeeds.
		if(contentPage.openEditorOrNot()) {
			try {
				IWorkbenchPage page = PlatformUI.getWorkbench()
						.getActiveWorkbenchWindow().getActivePage();
				IDE.openEditor(page, file);
			} catch (PartInitException e) {
				logger
						.log(Level.SEVERE,
								"Unable to open editor.", e); //$NON-NLS-1$
				DB2PackagesetUtilities.logException(e);
			} 
		}
		
		return true;
	}

	@Override
	public boolean canFinish() {
		if (fileCreationPage.isPageComplete() && contentPage.isPageComplete()) {
			return true;
		}
		return false;
	}
	
	@Override
	public IWizardPage getStartingPage() {

		// If the first selected element is a container whose project has the bundle nature, the
		// wizard opens on the content page. Any other selection, or an error while looking up the
		// nature, falls back to the file page.
		if (!selection.isEmpty() && selection instanceof StructuredSelection) {
			
			//In here we want to check that there is a bundle
			Object firstElement = ((StructuredSelection) selection)
					.getFirstElement();
			if (firstElement instanceof IContainer) {
				try {
					IProjectNature nature = ((IContainer)firstElement).getProject().getNature("com.ibm.cics.bundle.ui.bundlenature"); //$NON-NLS-1$
					if (nature != null) {
						return contentPage;
					}
				} catch (CoreException e) {
					DB2PackagesetUtilities.logException(e);
				}
			}
		}
		return fileCreationPage;
	}
	
	@Override
	public void createPageControls(Composite pageContainer) {
		super.createPageControls(pageContainer);
		// The cast assumes the wizard runs inside a WizardDialog, which is the type that accepts
		// page-changed listeners.
		WizardDialog dialog = (WizardDialog) getContainer();
		dialog.addPageChangedListener(new IPageChangedListener() {
	
			private String removeFileExtension(String filename) {
				// Cuts at the last dot only, so "my.set.pkg" becomes "my.set". A name with no dot
				// is returned unchanged.
				if (filename.contains(".")) { //$NON-NLS-1$
					return filename.substring(0, filename.lastIndexOf('.'));
				} else {
					return filename;
				}
			}
			
			@Override
			public void pageChanged(PageChangedEvent event) {
				if (event.getSelectedPage() instanceof CreateDB2PackagesetDefinitionWizardPage) {
					String packagesetNameWithoutExtension = removeFileExtension(fileCreationPage
							.getFileName());
					// An empty file name leaves the name field as it is. Setting the text fires
					// the content page's modify listener, and so its validation.
					if (!packagesetNameWithoutExtension.isEmpty()) {
						contentPage
								.getNameText()
								.setText(packagesetNameWithoutExtension);
					}
				}
	
			}
		});
	}

	public CreateDB2PackagesetDefinitionFileWizardPage getFileCreationPage() {
		return fileCreationPage;
	}
}
