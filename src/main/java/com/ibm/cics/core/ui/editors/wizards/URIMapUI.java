/*
 * Builds the wizard controls for a URI map definition and validates them. Host and path inputs are
 * always created; when the validation helper is not prefilled, a usage group of six radio buttons
 * is added, each with its own inputs bound to attributes in validationHelper. Selecting a radio
 * button runs setEnablementState, which enables only that row's inputs, moves the required
 * decorators and toggles the entry point UI, then asks for revalidation. The server and file
 * combos rebind their text field to the attribute chosen in the combo. validateExtra checks host,
 * path and the mandatory input of the chosen usage, and the getters give trimmed values to
 * callers.
 */
package com.ibm.cics.core.ui.editors.wizards;

import com.ibm.cics.common.util.LabelUtil;
import com.ibm.cics.core.model.URIMapDefinitionType;
import com.ibm.cics.core.model.internal.URIMapDefinition;
import com.ibm.cics.core.ui.UIHelper;
import com.ibm.cics.eclipse.common.ui.EnsureUppercaseListener;
import com.ibm.cics.eclipse.common.ui.TextInput;
import com.ibm.cics.model.ICICSAttribute;
import com.ibm.cics.model.ICICSType;
import com.ibm.cics.model.IDefinition;
import com.ibm.cics.model.IURIMapDefinition;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.jobs.Job;
import org.eclipse.jface.layout.GridDataFactory;
import org.eclipse.jface.layout.GridLayoutFactory;
import org.eclipse.jface.layout.LayoutConstants;
import org.eclipse.jface.viewers.ArrayContentProvider;
import org.eclipse.jface.viewers.ComboViewer;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;
import org.eclipse.swt.widgets.Widget;
import org.eclipse.ui.progress.UIJob;

/**
 * Facilitates the creation of dynamic components on a Page.
 * This will create the UI and will retrieve the values from the
 * controls. It will also validate inputs.
 */
public class URIMapUI extends AbstractWizardUI {

	static final String COPYRIGHT = "Licensed Materials - Property of IBM 5655-Y04 (c) Copyright IBM Corp. 2013, 2019 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$
	/**
	 * Host and path are created in every mode, but the fields from serverText through jvmPortText
	 * are assigned only in createNonPrefilledControls, so they stay null when the helper is
	 * prefilled; validateExtra reads them only in its non-prefilled branch.
	 */
	Text hostText;
	Text pathText;
	Text serverText;
	Text fileText;
	Text atomServiceText;
	Text pipelineText;

	ComboViewer serverType;
	Button serverDynamicButton;
	ComboViewer fileType;
	Button serverStaticButton;
	Button clientButton;
	Button atomButton;
	Button pipelineButton;

	Text clientPortText;

	Button jvmserverButton;
	Text jvmPortText;

	Widget selectedWidget;
	Widget tempWidget;

	/**
	 * Attribute currently chosen in each combo, used by validateExtra to name the field in its
	 * mandatory-value message; null when the combo selection is not an ICICSAttribute.
	 */
	ICICSAttribute<?> selectedServerAttribute;
	ICICSAttribute<?> selectedFileAttribute;

	/**
	 * Combo inputs in display order; the order matters because createNonPrefilledControls
	 * preselects index 1 (PROGRAM) in the server combo and index 0 (HFS_FILE) in the file combo.
	 */
	ArrayList<ICICSAttribute<String>> serverComboAttributes = new ArrayList<ICICSAttribute<String>>();
	ArrayList<ICICSAttribute<String>> fileComboAttributes = new ArrayList<ICICSAttribute<String>>();

	/**
	 * Allows upper case letters, digits and $@#; the second string is the readable form used in
	 * the error message. The pattern also matches an empty string, so emptiness is reported by
	 * validateMandatory instead.
	 */
	private static ValidationRegexAndMessage serverRegexAndMessage =
			new ValidationRegexAndMessage("[A-Z0-9$@#]*", "A-Z, 0-9, $@#"); //$NON-NLS-1$ //$NON-NLS-2$ 

	private ApplicationEntryPointUI applicationEntryPointUI = null;

	public URIMapUI(Composite parent, ICICSType<?> aCICSType, IDefinition sourceObject, IValidatorListener newListener, List<IWizardUI> pageComponents) {
		super(aCICSType, sourceObject, newListener, pageComponents);
		// The lists are filled before createControls so each combo viewer already has its items
		// when setInput runs.
		serverComboAttributes.add(URIMapDefinitionType.CONVERTER);
		serverComboAttributes.add(URIMapDefinitionType.PROGRAM);

		fileComboAttributes.add(URIMapDefinitionType.HFS_FILE);
		fileComboAttributes.add(URIMapDefinitionType.TEMPLATE_NAME);

		createControls(parent);
	}

	/**
	 * The decorator is attached now but hidden; setOrClearRequiredDecorator shows it later, only
	 * while the text is enabled.
	 */
	private void addRequiredControlDecorationAndHide(final Text text) {
		UIHelper.addRequiredControlDecorationToLeft(text);
		UIHelper.hideRequiredControlDecoration(text);
	}

	private void createControls(Composite parent) {
		createLabelForRequiredAttribute(parent, URIMapDefinitionType.HOST);
		hostText = WizardUtilities.createMultiLineText(parent);
		WizardUtilities.setLayoutData(hostText, 2, 4);
		WizardUtilities.createSpacer(parent, 1);
		validationHelper.bind(hostText, URIMapDefinitionType.HOST);

		createLabelForRequiredAttribute(parent, URIMapDefinitionType.PATH);
		pathText = WizardUtilities.createMultiLineText(parent);
		WizardUtilities.setLayoutData(pathText, 2, 4);
		validationHelper.bind(pathText, URIMapDefinitionType.PATH);

		// Usage controls are built only when the helper is not prefilled; otherwise the page shows
		// just host and path.
		if (!validationHelper.isPrefilled()) {
			createNonPrefilledControls(parent);
		}
	}

	private void createNonPrefilledControls(Composite parent) {
		// The group spans six parent columns; inside, a three-column grid gives each usage one row
		// of radio button, then combo or label, then text.
		Group usageComposite = new Group(parent, SWT.NONE);
		usageComposite.setText(LabelUtil.appendColon(UIHelper.getDisplayName(propertySource, URIMapDefinitionType.USAGE)));
		GridLayoutFactory.fillDefaults().margins(5, 5).applyTo(usageComposite);
		GridDataFactory.fillDefaults().span(6, 1).grab(true, true).applyTo(usageComposite);

		Composite innerComposite = new Composite(usageComposite, SWT.NONE);
		GridLayoutFactory.fillDefaults().numColumns(3).spacing(25, LayoutConstants.getSpacing().y).applyTo(innerComposite);
		GridDataFactory.fillDefaults().grab(true, true).applyTo(innerComposite);

		serverDynamicButton = new Button(innerComposite,SWT.RADIO);
		serverDynamicButton.setText(Messages.getString("CreateURIMapDefinitionWizardMainPageserver")); //$NON-NLS-1$

		serverType = new ComboViewer(innerComposite, SWT.READ_ONLY);
		serverType.setContentProvider(new ArrayContentProvider());
		serverType.setLabelProvider(new LabelProvider() {
			@Override
			public String getText(Object element) {
				return UIHelper.getDisplayName(propertySource, (ICICSAttribute<?>) element);
			}
		});
		serverType.setInput(serverComboAttributes);
		serverType.addSelectionChangedListener(new ISelectionChangedListener() {
			@Override
			public void selectionChanged(SelectionChangedEvent event) {
				// Rebinds serverText to the newly chosen attribute and stores the choice, then
				// requests validation so messages reflect that attribute.
				selectedServerAttribute = updateTextAttributeForComboViewerSelection(serverType, serverText);
				validationHelper.notifyListenerToValidate(null);
			}
		});
		// Combo.select sends no selection event, so the listener above does not run here, which
		// matters because serverText does not exist yet; the direct call after serverText is
		// created does the first binding.
		serverType.getCombo().select(1);

		serverText = new Text(innerComposite, SWT.BORDER);
		GridDataFactory.fillDefaults().grab(true, true).applyTo(serverText);
		EnsureUppercaseListener.attach(serverText);
		addRequiredControlDecorationAndHide(serverText);
		validationHelper.bind(serverText, URIMapDefinitionType.PROGRAM);
		// Binds serverText to the combo's current choice, PROGRAM at index 1, replacing the
		// binding made just above, and records it for validateExtra.
		selectedServerAttribute = updateTextAttributeForComboViewerSelection(serverType, serverText);

		serverStaticButton = new Button(innerComposite,SWT.RADIO);
		serverStaticButton.setText(Messages.getString("CreateURIMapDefinitionWizardMainPagefile")); //$NON-NLS-1$

		fileType = new ComboViewer(innerComposite, SWT.READ_ONLY);
		fileType.setContentProvider(new ArrayContentProvider());
		fileType.setLabelProvider(new LabelProvider() {
			@Override
			public String getText(Object element) {
				return UIHelper.getDisplayName(propertySource, (ICICSAttribute<?>) element);
			}
		});
		fileType.setInput(fileComboAttributes);
		fileType.addSelectionChangedListener(new ISelectionChangedListener() {
			@Override
			public void selectionChanged(SelectionChangedEvent event) {
				selectedFileAttribute = updateTextAttributeForComboViewerSelection(fileType, fileText);
				validationHelper.notifyListenerToValidate(null);
			}
		});
		fileType.getCombo().select(0);

		fileText = new Text(innerComposite, SWT.BORDER);
		GridDataFactory.fillDefaults().grab(true, true).applyTo(fileText);
		validationHelper.bind(fileText, URIMapDefinitionType.HFS_FILE);
		addRequiredControlDecorationAndHide(fileText);
		// Same first binding for the file row: HFS_FILE at index 0, matching the bind above until
		// the user picks TEMPLATE_NAME.
		selectedFileAttribute = updateTextAttributeForComboViewerSelection(fileType, fileText);

		clientButton = new Button(innerComposite,SWT.RADIO);
		clientButton.setText(Messages.getString("CreateURIMapDefinitionWizardMainPageclient")); //$NON-NLS-1$
		Label l = createLabelForAttribute(innerComposite, URIMapDefinitionType.PORT);
		clientPortText = TextInput.createText(innerComposite, 8, l);
		validationHelper.bind(clientPortText, URIMapDefinitionType.PORT);
		GridDataFactory.fillDefaults().align(SWT.LEFT, SWT.FILL).applyTo(clientButton);

		atomButton = new Button(innerComposite,SWT.RADIO);
		atomButton.setText(Messages.getString("CreateURIMapDefinitionWizardMainPageatom")); //$NON-NLS-1$
		l = createLabelForAttribute(innerComposite, URIMapDefinitionType.ATOMSERVICE);
		atomServiceText = TextInput.createText(innerComposite, 8, l);
		addRequiredControlDecorationAndHide(atomServiceText);
		validationHelper.bind(atomServiceText, URIMapDefinitionType.ATOMSERVICE);

		pipelineButton = new Button(innerComposite,SWT.RADIO);
		pipelineButton.setText(Messages.getString("CreateURIMapDefinitionWizardMainPagepipeline")); //$NON-NLS-1$
		l = createLabelForAttribute(innerComposite, URIMapDefinitionType.PIPELINE);
		pipelineText = TextInput.createText(innerComposite, 8, l);
		addRequiredControlDecorationAndHide(pipelineText);
		EnsureUppercaseListener.attach(pipelineText);
		validationHelper.bind(pipelineText, URIMapDefinitionType.PIPELINE);

		// Shared by all six radio buttons; SWT radio buttons report selection on both the button
		// losing and the one gaining selection, so recomputing every row each time keeps the state
		// consistent. Revalidation follows because which field is mandatory depends on the usage.
		SelectionListener enablementListener = new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				setEnablementState();
				validationHelper.notifyListenerToValidate(null);
			}
		};
		jvmserverButton = new Button(innerComposite,SWT.RADIO);
		jvmserverButton.setText(Messages.getString("CreateURIMapDefinitionMainPagejvmserver")); //$NON-NLS-1$
		// The client and JVM server rows both bind their text to PORT, each with its own label.
		l = createLabelForAttribute(innerComposite, URIMapDefinitionType.PORT);
		jvmPortText = TextInput.createText(innerComposite, 8, l);
		validationHelper.bind(jvmPortText,URIMapDefinitionType.PORT);

		// Listeners are attached only after every row exists, since setEnablementState touches the
		// controls of all rows.
		serverDynamicButton.addSelectionListener(enablementListener);
		atomButton.addSelectionListener(enablementListener);
		clientButton.addSelectionListener(enablementListener);
		pipelineButton.addSelectionListener(enablementListener);
		jvmserverButton.addSelectionListener(enablementListener);
		serverStaticButton.addSelectionListener(enablementListener);

		//We do this to avoid problems whereby creating the controls causes events to
		//fire and subsequent selections are incorrect because of those events
		selectServerDynamicAfterCreateControlsCompleted();
	}

	/**
	 * Select the serverDynamicButton as a UIJob AFTER all the controls have been created
	 * in this class so that we do not experience problems whereby button selections
	 * are incorrect because the createControls() method is still running
	 */
	private void selectServerDynamicAfterCreateControlsCompleted() {
		// Runs later on the UI thread, not during construction. Until then no usage radio is
		// selected and every input keeps its default enabled state. A programmatic setSelection
		// sends no selection event, so setEnablementState is called directly and no revalidation
		// is requested.
		UIJob job = new UIJob("SelectServerDynamic") { //$NON-NLS-1$
			@Override
			public IStatus runInUIThread(IProgressMonitor monitor) {
				serverDynamicButton.setSelection(true);
				setEnablementState();
				return Status.OK_STATUS;
			}
		};
		job.setPriority(Job.INTERACTIVE);
		job.schedule(0L);
	}

	/**
	 * Both server buttons map to SERVER. The final else covers the pipeline button and also the
	 * case where no button is selected yet, which therefore gives PIPELINE.
	 */
	private IURIMapDefinition.UsageValue getSelectedOption() {
		IURIMapDefinition.UsageValue selectedOption;

		if (isServerDynamic() || isServerStatic()) {
			selectedOption = IURIMapDefinition.UsageValue.SERVER;
		} else if (isClient()) {
			selectedOption = IURIMapDefinition.UsageValue.CLIENT;
		} else if (isAtom()) {
			selectedOption = IURIMapDefinition.UsageValue.ATOM;
		} else if (isJVMServer()) {
			selectedOption = IURIMapDefinition.UsageValue.JVMSERVER;
		} else {
			selectedOption = IURIMapDefinition.UsageValue.PIPELINE;
		}

		return selectedOption;
	}

	public String getAtomService() {
		return atomServiceText.getText().trim();
	}
	public String getClientPort() {
		// The value comes from WizardUtilities using both the host and the client port text, not
		// from the port text alone.
		return WizardUtilities.getUrimapPortValue(hostText, clientPortText);
	}
	public String getFile() {
		return fileText.getText().trim();
	}
	public Object getFileType() {
		// Returns the first selected element, one of the fileComboAttributes entries, or null when
		// the combo has no selection.
		IStructuredSelection selection = (IStructuredSelection) fileType.getSelection();
		return selection.getFirstElement();
	}
	public String getHost() {
		return WizardUtilities.getUrimapHostValue(hostText);
	}
	public String getJVMPort() {
		return jvmPortText.getText().trim();
	}
	public String getPath() {
		return pathText.getText().trim();
	}
	public String getPipeline() { 
		return pipelineText.getText().trim();
	} 
	public String getServer() {
		return serverText.getText().trim();
	}
	public Object getServerType() {
		IStructuredSelection selection = (IStructuredSelection) serverType.getSelection();
		return selection.getFirstElement();
	}
	public boolean isAtom() {
		return atomButton.getSelection();
	}
	public boolean isClient() {
		return clientButton.getSelection();
	}
	public boolean isServerStatic() {
		return serverStaticButton.getSelection();
	}
	public boolean isJVMServer() {
		return jvmserverButton.getSelection();
	}
	public boolean isServerDynamic() {
		return serverDynamicButton.getSelection();
	}

	/**
	 * If set before the deferred selection job runs, the job's setEnablementState call already
	 * applies the entry point state.
	 */
	public void setApplicationEntryPointUI(ApplicationEntryPointUI appEntryPointUI) {
		applicationEntryPointUI = appEntryPointUI;
	}

	private void setEnablementState() {
		// Each row is enabled only while its radio is selected, and the required decorator then
		// follows enablement.
		serverText.setEnabled(serverDynamicButton.getSelection());
		Combo serverTypeCombo = serverType.getCombo();
		serverTypeCombo.setEnabled(serverDynamicButton.getSelection());
		setOrClearRequiredDecorator(serverText);

		fileText.setEnabled(serverStaticButton.getSelection());
		Combo fileTypeCombo = fileType.getCombo();
		fileTypeCombo.setEnabled(serverStaticButton.getSelection());
		setOrClearRequiredDecorator(fileText);

		atomServiceText.setEnabled(atomButton.getSelection());
		setOrClearRequiredDecorator(atomServiceText);

		pipelineText.setEnabled(pipelineButton.getSelection());
		setOrClearRequiredDecorator(pipelineText);

		// The port texts get no decorator; validateExtra does not check them as mandatory.
		clientPortText.setEnabled(clientButton.getSelection());
		jvmPortText.setEnabled(jvmserverButton.getSelection());

		// The entry point is disabled for client and atom usages and enabled for every other case,
		// including when no radio is selected.
		if (applicationEntryPointUI != null) {
			if (clientButton.getSelection()) {
				applicationEntryPointUI.setEntryPointEnabled(false);
			} else if (atomButton.getSelection()) {
				applicationEntryPointUI.setEntryPointEnabled(false);
			} else {
				applicationEntryPointUI.setEntryPointEnabled(true);
			}
		}
	}

	private void setOrClearRequiredDecorator(Control control) {
		UIHelper.showRequiredControlDecoration(control, control.isEnabled());
	}

	/*
	 * Update the Text attribute validation to be the correct bean combination.
	 */
	private ICICSAttribute<?> updateTextAttributeForComboViewerSelection(ComboViewer comboViewer, Text text) {
		// Returns null and keeps the previous binding when the selection is empty or not an
		// attribute. For example, choosing TEMPLATE_NAME in the file combo rebinds fileText so its
		// validation follows TEMPLATE_NAME and returns that attribute.
		ICICSAttribute<?> selectedCICSAttribute = null;
		Object selectedAttribute = ((IStructuredSelection) comboViewer.getSelection()).getFirstElement();
		if (selectedAttribute instanceof ICICSAttribute<?>) {
			selectedCICSAttribute = (ICICSAttribute<?>) selectedAttribute;
			validationHelper.bind(text, selectedCICSAttribute);
		}
		return selectedCICSAttribute;
	}

	@Override
	public void validateExtra() {
		/* Overriding this method to perform attribute validation with extra manipulation */

		validateUrimapHost();

		// Path is mandatory in every mode; only one usage branch below runs, matching the selected
		// radio, and the client and JVM server rows have no extra check here.
		validationHelper.validateMandatory(pathText, UIHelper.getDisplayName(propertySource, URIMapDefinitionType.PATH));
		if (!validationHelper.isPrefilled()) {
			if (serverDynamicButton.getSelection()) {
				// The message uses the name of the attribute chosen in the combo, so the same text
				// field is reported as PROGRAM or CONVERTER as appropriate.
				String serverDisplayName = UIHelper.getDisplayName(propertySource, selectedServerAttribute);
				validationHelper.validateMandatory(serverText, serverDisplayName);
				// The character check runs only on non-empty text, so an empty field yields just
				// the mandatory message.
				if (! (serverText.getText().isEmpty()) ) {
					validationHelper.validateCharacters(serverText, serverRegexAndMessage,
							LabelUtil.appendColon(serverDisplayName));
				}
			} else if (serverStaticButton.getSelection()) {
				validationHelper.validateMandatory(fileText, UIHelper.getDisplayName(propertySource, selectedFileAttribute));
			} else if (atomButton.getSelection()) {
				validationHelper.validateMandatory(atomServiceText,
						UIHelper.getDisplayName(propertySource, URIMapDefinitionType.ATOMSERVICE));
			} else if (pipelineButton.getSelection()) {
				validationHelper.validateMandatory(pipelineText,
						UIHelper.getDisplayName(propertySource, URIMapDefinitionType.PIPELINE));
			}
		}
	}

	private void validateUrimapHost() {
		// Host is always mandatory; the extra host check below runs only when the host text is
		// dirty.
		validationHelper.validateMandatory(hostText,
				UIHelper.getDisplayName(propertySource, URIMapDefinitionType.HOST));

		if (UIHelper.isDirty(hostText)) {
			if (validationHelper.isPrefilled()) {
				// In prefilled mode the usage controls do not exist, so port and usage come from
				// the source object, which must be a URIMapDefinition for this cast.
				URIMapDefinition uriMapDef = (URIMapDefinition) validationHelper.getSourceObject();

				WizardUtilities.validateUrimapHost(hostText, uriMapDef.getPort().toString(), validationHelper,
						LabelUtil.appendColon(UIHelper.getDisplayName(propertySource, URIMapDefinitionType.HOST)),
						uriMapDef.getUsage());
			} else {
				// Otherwise port comes from the client port text, whatever usage is selected, and
				// usage from the radio buttons through getSelectedOption.
				WizardUtilities.validateUrimapHost(hostText, clientPortText.getText().trim(), validationHelper,
						LabelUtil.appendColon(UIHelper.getDisplayName(propertySource, URIMapDefinitionType.HOST)),
						getSelectedOption());
			}
		}
	}
}
