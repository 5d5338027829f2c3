/*
 * Handles the browse button for a platform directory by choosing the folder where the HFS browse
 * dialog should start, then opening that dialog against the directory text field.
 */
package com.ibm.cics.core.ui.editors.wizards;

import com.ibm.cics.common.util.StringUtil;
import com.ibm.cics.eclipse.common.Utilities;
import com.ibm.cics.model.ICICSObject;
import com.ibm.cics.zos.core.ui.ZOSUtilities;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Text;

public class PlatformDefinitionWizardSelectionAdapter extends SelectionAdapter {

	private String repository;
	private Text platformDirectoryText;

	public PlatformDefinitionWizardSelectionAdapter(String inputRepository, Text inputPlatformDirectoryText) {
		platformDirectoryText = inputPlatformDirectoryText;
		repository = inputRepository;
	}
	
	public void widgetSelected(SelectionEvent e) {
		ICICSObject[] platforms = null;
		String startDirectory = null;

		// Start folder: the typed directory if there is one; otherwise /var/cicsts, or
		// /var/cicsts/ plus the repository name when one is set. For example, repository R1 gives
		// /var/cicsts/R1.
		if (Utilities.isEmpty(platformDirectoryText)) {
			if (StringUtil.isEmpty(repository)) {
				startDirectory = "/var/cicsts"; //$NON-NLS-1$
			} else {
				//If we have no platform directory specified and we may have a repository so we should form a start path directory string
				startDirectory = new StringBuilder("/var/cicsts/").append(repository).toString(); //$NON-NLS-1$
			}
		} else {
			startDirectory = platformDirectoryText.getText();
		}
		
		ZOSUtilities.openHFSBrowseDialog(platformDirectoryText, false, startDirectory);
	}
}
