/*
 * Builds a labelled group in which the user chooses a WSDL or zip file for the web service, and
 * keeps the shared BundleContext in step with that choice. Every change to the path combo stores
 * the source path and a computed destination name, records in the context whether a file is
 * selected, and asks the listener to revalidate. Choosing a file is optional: validateExtra does
 * nothing while the path is empty, and otherwise checks the extension and characters and warns
 * when the file will be stored under a different name.
 */
package com.ibm.cics.core.ui.editors.wizards;

import com.ibm.cics.common.util.LabelUtil;
import com.ibm.cics.core.ui.editors.EditorUtilities;
import com.ibm.cics.model.ICICSType;
import com.ibm.cics.model.IDefinition;
import com.ibm.cics.sm.comm.bundle.BundleContext;

import java.util.List;

import org.eclipse.jface.layout.GridDataFactory;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;

/**
 * This class provides the WebServiceWSDL file group entry in the Create Definition pages
 */
@SuppressWarnings("nls")
public class WebServiceWSDLUI extends AbstractWizardUI {

	static final String COPYRIGHT = 
	"Licensed Materials - Property of IBM" //$NON-NLS-1$
	+ " 5655-Y04" //$NON-NLS-1$
	+ " (c) Copyright IBM Corp. 2013, 2014" //$NON-NLS-1$
	+ " All Rights Reserved." //$NON-NLS-1$
	+ " US Government Users Restricted Rights - " //$NON-NLS-1$
	+ "Use, duplication or disclosure restricted by " //$NON-NLS-1$
	+ "GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$

	BrowsePathComposite browseWsdlComposite;
	/**
	 * Passed to the browse composite and reused by validation, so both accept the same two file
	 * types.
	 */
	private static String[] wsdlFileExtensions = { "wsdl", "zip" };
	String wsdlSourceFilePath = "";
	String wsdlDestFileName = "";
	
	private final BundleContext bundleContext;

	/**
	 * 
	 * @param parent
	 * @param aCICSType
	 * @param sourceObject
	 * @param newListener
	 * @param pageComponents
	 * @param aBundleContext
	 */
	public WebServiceWSDLUI(Composite parent, ICICSType<?> aCICSType, IDefinition sourceObject, IValidatorListener newListener, List<IWizardUI> pageComponents, BundleContext aBundleContext) {
		super(aCICSType, sourceObject, newListener, pageComponents);
		this.bundleContext = aBundleContext;
		createControls(parent);
	}

	private void createControls(Composite parent) {
		Group wsdlFileGroup = new Group(parent, SWT.NONE);
		// Two columns: the description label spans both, then the file label sits beside the
		// browse composite.
		GridLayout gridLayout = new GridLayout(2, false);
		gridLayout.horizontalSpacing = 20;
		wsdlFileGroup.setLayout(gridLayout);
		// Spans six columns of the parent's grid and grabs extra horizontal space.
		wsdlFileGroup.setLayoutData(GridDataFactory.fillDefaults().span(6, 1).grab(true, false).create());
		wsdlFileGroup.setText(Messages.getString("WebServiceWSDLUI.WsdlFileGroup"));
		
		Label wsdlDescLabel = new Label(wsdlFileGroup, SWT.WRAP);
		wsdlDescLabel.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, false, 2, 1));
		wsdlDescLabel.setText(Messages.getString("WebServiceWSDLUI.wsdlDescription"));
		
		Label wsdlLabel = new Label(wsdlFileGroup, SWT.NONE);
		wsdlLabel.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, false, false, 1, 1));
		wsdlLabel.setText(LabelUtil.appendColon(Messages.getString("WebServiceWSDLUI.WsdlFileGroupLabel")));
	
		browseWsdlComposite = new BrowsePathComposite(wsdlFileGroup, bundleContext.getResource().getProject(), wsdlFileExtensions,
			Messages.getString("WebServiceWSDLUI.browseWsdlFileFromLocal"), Messages.getString("WebServiceWSDLUI.browseWsdlFromWorkspace"),
			null);

		browseWsdlComposite.setLayoutData(GridDataFactory.fillDefaults().span(1, 1).grab(true, false).create());

		browseWsdlComposite.getPathCombo().addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				// Unlike the wsbind page there is no dirty check, so every text change, including
				// one made by setText, updates the stored names and the context.
				wsdlSourceFilePath = browseWsdlComposite.getInternalPath();
				wsdlDestFileName = WizardUtilities.findValidDestinationNameForWsbindFile(wsdlSourceFilePath, bundleContext);
				bundleContext.setWsdlInfo(wsdlSourceFilePath, wsdlDestFileName);
				
				// The selected flag follows whether the composite is empty, so clearing the path
				// also clears it in the context.
				if (!browseWsdlComposite.isEmpty()) {
					bundleContext.setSelectedWsdl(true);
				} else {
					bundleContext.setSelectedWsdl(false);
				}
				
				validationHelper.notifyListenerToValidate(e.widget);
			}
		});
		WizardUtilities.createSpacer(parent, 6);
		
	}
	
	/**
	 * Get the destination name of wsdl file
	 * @return the destination name of wsdl file
	 */
	public String getWsdlDestFileName() {
		return wsdlDestFileName;
	}

	/**
	 * Return whether or not a file has been selected
	 * 
	 * @return boolean true if no file selected
	 */
	public boolean isEmpty() {
		return browseWsdlComposite.isEmpty();
	}

	@Override
	public void validateExtra() {
		// An empty path is accepted without any check, which makes the WSDL file optional.
		if (isEmpty()) return;
		try{
			// A bad extension or character raises IllegalArgumentException, whose message is shown
			// as an error on the path combo.
			WizardUtilities.validateFileWithDefaultRegex(wsdlSourceFilePath, wsdlFileExtensions, Messages.getString("WebServiceWSDLUI.WsdlFileErrorLabel"));
		} catch (IllegalArgumentException ex) {
			validationHelper.errorControlAndMessage(browseWsdlComposite.getPathCombo(), ex.getMessage());
		}
		// warn the user if the file will be renamed at its destination
		String originalFilename = EditorUtilities.findFileNameFromAbsolutePath(wsdlSourceFilePath);
		// When the computed destination name differs from the selected file's own name, the user
		// is warned that the file will be stored under the new name.
		if (!wsdlDestFileName.equals(originalFilename)) {
			String warningMsg = Messages.getString("CreateWebServiceDefinitionWizardMainPage.duplicateFileWarning", new Object[] { originalFilename, wsdlDestFileName });
			validationHelper.warningControlAndMessage(browseWsdlComposite.getPathCombo(), warningMsg);
		}
	}

}
