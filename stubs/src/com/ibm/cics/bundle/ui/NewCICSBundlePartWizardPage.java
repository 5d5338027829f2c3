/* Stand-in for com.ibm.cics.bundle.ui.NewCICSBundlePartWizardPage (product bundle com.ibm.cics.bundle.ui):
 * the new-file page of the bundle part wizards: the file must go into a CICS bundle project, its name
 * (without the extension) is checked by the subclass, and the new file is declared in the bundle
 * manifest. */
package com.ibm.cics.bundle.ui;

import com.ibm.cics.bundle.core.BundleHelper;
import com.ibm.cics.sm.comm.bundle.BundleConnection;
import com.ibm.cics.sm.comm.bundle.BundleContext;

import java.io.InputStream;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.jface.layout.GridDataFactory;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.dialogs.WizardNewFileCreationPage;

public class NewCICSBundlePartWizardPage extends WizardNewFileCreationPage {

	private IFileContentsProvider contentsProvider;

	private Composite bundleDeclarationNameComposite;

	private Text bundleDeclarationNameText;

	public NewCICSBundlePartWizardPage(String pageName, IStructuredSelection selection) {
		super(pageName, selection);
	}

	/** @param provider gives the contents of the new file */
	public void setContentsProvider(IFileContentsProvider provider) {
		this.contentsProvider = provider;
	}

	@Override
	protected InputStream getInitialContents() {
		return contentsProvider == null ? null : contentsProvider.getContents();
	}

	/** @return the project the file is created in, or null while no container is chosen */
	public IProject getTargetProject() {
		IPath path = getContainerFullPath();
		if (path == null || path.segmentCount() == 0) {
			return null;
		}
		return ResourcesPlugin.getWorkspace().getRoot().getProject(path.segment(0));
	}

	/**
	 * Checks the name of the bundle part (the file name without its extension) for its type.
	 *
	 * @return an error message, or null if the name is valid
	 */
	protected String specificBundleEntryTypeValidation(String aFileName) {
		return null;
	}

	/** @return the message shown while no name is entered */
	protected String getBundleEntryNameRequiredErrorMessage() {
		return "Enter a name for the bundle part."; //$NON-NLS-1$
	}

	/** @return the composite (in the advanced section) showing the name the bundle part is declared with */
	protected Composite getBundleDeclarationNameComposite() {
		return bundleDeclarationNameComposite;
	}

	@Override
	protected void createAdvancedControls(Composite parent) {
		super.createAdvancedControls(parent);
		bundleDeclarationNameComposite = new Composite(parent, SWT.NONE);
		bundleDeclarationNameComposite.setLayout(new GridLayout(2, false));
		GridDataFactory.fillDefaults().grab(true, false).applyTo(bundleDeclarationNameComposite);
		Label label = new Label(bundleDeclarationNameComposite, SWT.NONE);
		label.setText("Bundle part name:"); //$NON-NLS-1$
		bundleDeclarationNameText = new Text(bundleDeclarationNameComposite, SWT.BORDER | SWT.READ_ONLY);
		GridDataFactory.fillDefaults().grab(true, false).applyTo(bundleDeclarationNameText);
	}

	@Override
	protected boolean validatePage() {
		if (!super.validatePage()) {
			return false;
		}
		IProject project = getTargetProject();
		if (project == null || !project.exists() || !(BundleContext.hasBundleNature(project) || BundleHelper.hasMavenOrGradleNature(project))) {
			setErrorMessage("The file must be created in a CICS bundle project."); //$NON-NLS-1$
			return false;
		}
		String name = getBundlePartName();
		if (bundleDeclarationNameText != null && !bundleDeclarationNameText.isDisposed()) {
			bundleDeclarationNameText.setText(name);
		}
		if (name.length() == 0) {
			setErrorMessage(getBundleEntryNameRequiredErrorMessage());
			return false;
		}
		String error = specificBundleEntryTypeValidation(name);
		if (error != null) {
			setErrorMessage(error);
			return false;
		}
		setErrorMessage(null);
		return true;
	}

	/** The file name without its extension */
	private String getBundlePartName() {
		String fileName = getFileName() == null ? "" : getFileName().trim(); //$NON-NLS-1$
		int dot = fileName.lastIndexOf('.');
		return dot < 0 ? fileName : fileName.substring(0, dot);
	}

	/** Creates the file and declares it in the bundle manifest. */
	@Override
	public IFile createNewFile() {
		IFile file = super.createNewFile();
		if (file != null && file.getFileExtension() != null) {
			try {
				BundleConnection.addDefineToManifest(file, getBundlePartName(),
						BundleConnection.BUNDLE_NAMESPACE + "/" + file.getFileExtension().toUpperCase()); //$NON-NLS-1$
			} catch (CoreException e) {
				setErrorMessage(e.getMessage());
			}
		}
		return file;
	}
}
