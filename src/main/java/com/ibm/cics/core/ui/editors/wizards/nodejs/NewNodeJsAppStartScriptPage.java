/*
 * Collects the Node.js start script from one of two mutually exclusive sources: a .js file chosen
 * from the target project, or a file on zFS. When a section is enabled, its listener disables the
 * other section and copies that section's location into scriptLocation; value listeners store each
 * new location as it changes. Both kinds of listener then call validatePage, which relies on
 * validateField. The wizard reads the result through getStartScriptPath.
 */
package com.ibm.cics.core.ui.editors.wizards.nodejs;

import com.ibm.cics.bundle.core.FileLocation;
import com.ibm.cics.bundle.core.FileLocation.FileLocationType;
import com.ibm.cics.bundle.sm.NodeJsAppAttributeValidator;
import com.ibm.cics.core.ui.editors.wizards.WizardUtilities;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.PlatformUI;

public class NewNodeJsAppStartScriptPage extends NewNodeJsAppPage {
	static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor (c) Copyright Example Vendor 2018 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor."; //$NON-NLS-1$

	/**
	 * Shared result returned when there is no location or its type is neither SAME_PROJECT nor
	 * ZFS.
	 */
	private static final NodeJsAppAttributeValidator.ValidationResult MISSING_START_SCRIPT = new NodeJsAppAttributeValidator.ValidationResult(
			NodeJsAppAttributeValidator.ValidationResult.ErrorType.MISSING_REQUIRED_ATTRIBUTE, "start script");
private static final String HELP_CTX_ID = "com.ibm.cics.core.ui.editors.wizards.nodejs.NewNodeJsAppStartScriptPage";
	private BrowseSection zfsSection;
	private FileLocation scriptLocation;
	
	public NewNodeJsAppStartScriptPage(ProjectProvider projectProvider) {
		super("nodejs.startscript", projectProvider);
		setDescription(Messages.NewNodeJsAppStartScriptPage_pageDescription);
		// Starts as an empty zFS location, so validateField always has a non-null location before
		// either section has fired.
		scriptLocation = new FileLocation(FileLocationType.ZFS, "");
	}
	
	public void createControl(Composite parent) {
		Composite container = new Composite(parent, SWT.NONE);
		container.setLayout(new GridLayout(6, false));
		
		/*
		 * Add a start script in the same project to choose from.
		 */
		createSameProjectSection(container);
		
		/*
		 * Separator.
		 */
		WizardUtilities.createSeparator(container);
		
		/*
		 * The start script in the ZFS.
		 */
		createZfsSection(container);
		
		setControl(container);
		
		// The help context is registered after setControl, because getControl returns the
		// container only once it has been set.
		PlatformUI.getWorkbench().getHelpSystem().setHelp(getControl(), HELP_CTX_ID);
		
		// Validates once at creation, so the page starts with the result for the initial empty zFS
		// location.
		validatePage();
	}

	private void createZfsSection(Composite container) {
		zfsSection = new ZfsFileBrowseSection(container, Messages.NewNodeJsAppStartScriptPage_jsFile);
		zfsSection.addValueListener(new BrowseSection.ValueChangedListener() {
			@Override
			public void valueChanged(FileLocation newLocation) {
				scriptLocation = newLocation;
				validatePage();
			}
		});
		zfsSection.addStateListener(new BrowseSection.SectionEnabledListener() {
			@Override
			public void sectionEnabled() {
				// Together with the matching listener in createSameProjectSection, this makes the
				// two sections behave like one radio group.
				sameProjectSection.disable();
				scriptLocation = zfsSection.getLocation();
				validatePage();
			}
		});
	}

	private void createSameProjectSection(Composite container) {
		sameProjectSection = new SameProjectBrowseSection(container, Messages.NewNodeJsAppStartScriptPage_jsFile, projectProvider.getProject(), "js");
		sameProjectSection.addStateListener(new BrowseSection.SectionEnabledListener() {
			@Override
			public void sectionEnabled() {
				zfsSection.disable();
				scriptLocation = sameProjectSection.getLocation();
				validatePage();
			}
		});
		sameProjectSection.addValueListener(new BrowseSection.ValueChangedListener() {
			@Override
			public void valueChanged(FileLocation newLocation) {
				scriptLocation = newLocation;
				validatePage();
			}
		});
	}

	/**
	 * For a same-project script this is a project-relative path such as "scripts/app.js", because
	 * SameProjectBrowseSection builds its location from the project-relative path.
	 */
	public String getStartScriptPath() {
		return scriptLocation.absolutePath;
	}

	@Override
	protected NodeJsAppAttributeValidator.ValidationResult validateField() {
		if (scriptLocation == null) {
			return MISSING_START_SCRIPT;
		}
		switch (scriptLocation.locationType) {
		case SAME_PROJECT:
			// A same-project script is accepted as OK without further checks once the list has a
			// selection.
			if (sameProjectSection.getLocation() != null) {
				return NodeJsAppAttributeValidator.ValidationResult.OK;
			}
			break;
		case ZFS:
			break;
		default:
			return MISSING_START_SCRIPT;
		}
		// The path checked here is read from the zFS section itself, not from scriptLocation.
		return NodeJsAppAttributeValidator.validateStartScript(zfsSection.getLocation().absolutePath);
	}

	
}
