package com.ibm.cics.core.ui.editors.wizards;

import com.ibm.cics.common.util.StringUtil;
import com.ibm.cics.eclipse.common.Utilities;
import com.ibm.cics.model.IPlatform;
import com.ibm.cics.zos.core.ui.ZOSUtilities;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Text;

/**
 * Opens the z/OS file-system browse dialog for an application (or application binding) directory.
 * With no directory typed, browsing starts in the directory of the selected platform's home named
 * by the suffix, e.g. "/plat/applications"; without a platform it starts under /var/cicsts, or
 * /var/cicsts/&lt;repository&gt; when a repository is named.
 */
public class ApplicationDefinitionWizardSelectionAdapter extends SelectionAdapter {

	private final String directorySuffix;
	/**
	 * Not final, so a later platform selection changes where browsing starts.
	 */
	private IPlatform platform;
	private final Text directoryText;
	private final String repository;

	/**
	 * @param aDirectorySuffix
	 *            the subdirectory of the platform home the directory belongs in
	 * @param aPlatform
	 *            the selected platform, or null
	 * @param aDirectoryText
	 *            the field the chosen path is written into
	 * @param aRepository
	 *            the repository name, or null
	 */
	public ApplicationDefinitionWizardSelectionAdapter(String aDirectorySuffix, IPlatform aPlatform, Text aDirectoryText, String aRepository) {
		this.directorySuffix = aDirectorySuffix;
		this.platform = aPlatform;
		this.directoryText = aDirectoryText;
		this.repository = aRepository;
	}

	/**
	 * @param aPlatform
	 *            the platform now selected, or null
	 */
	public void changeSelectedPlatform(IPlatform aPlatform) {
		this.platform = aPlatform;
	}

	@Override
	public void widgetSelected(SelectionEvent e) {
		String startDirectory;
		// A typed directory is used as it stands; the defaults below apply only to an empty field.
		if (Utilities.isEmpty(directoryText)) {
			String platformHome = platform == null ? null : platform.getPlatformHome();
			if (!StringUtil.isEmpty(platformHome)) {
				StringBuilder start = new StringBuilder(platformHome);
				// The slash is added only when missing, so "/plat" and "/plat/" both give
				// "/plat/applications" for the suffix "applications".
				if (!platformHome.endsWith("/")) { //$NON-NLS-1$
					start.append('/');
				}
				// An empty suffix starts at the home itself, e.g. "/plat/".
				if (!StringUtil.isEmpty(directorySuffix)) {
					start.append(directorySuffix);
				}
				startDirectory = start.toString();
			} else if (StringUtil.isEmpty(repository)) {
				startDirectory = "/var/cicsts"; //$NON-NLS-1$
			} else {
				startDirectory = new StringBuilder("/var/cicsts/").append(repository).toString(); //$NON-NLS-1$
			}
		} else {
			startDirectory = directoryText.getText();
		}
		ZOSUtilities.openHFSBrowseDialog(directoryText, false, startDirectory);
	}
}
