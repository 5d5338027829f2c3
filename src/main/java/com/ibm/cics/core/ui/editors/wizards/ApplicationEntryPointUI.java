package com.ibm.cics.core.ui.editors.wizards;

import com.ibm.cics.common.util.LabelUtil;
import com.ibm.cics.core.ui.UIHelper;
import com.ibm.cics.eclipse.common.ui.TextInput;
import com.ibm.cics.model.ICICSType;
import com.ibm.cics.model.IDefinition;
import com.ibm.cics.sm.comm.bundle.BundleContext;

import java.util.List;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;

/**
 * The part of a create-definition page, in a bundle context, where the user can declare the new
 * definition as an application entry point and name its operation. The choice is kept in the
 * bundle context, which adds the entry point to the bundle manifest when the definition is created.
 */
public class ApplicationEntryPointUI extends AbstractWizardUI {

	/**
	 * The characters an operation name may hold
	 */
	private static final ValidationRegexAndMessage OPERATION_REGEX_AND_MESSAGE = new ValidationRegexAndMessage("[A-Za-z0-9\\.\\-_]*", "A-Z, a-z, 0-9, .-_"); //$NON-NLS-1$ //$NON-NLS-2$

	/**
	 * Longest operation accepted. It is checked in validateExtra only while the definition is an
	 * entry point.
	 */
	private static final int MAXIMUM_OPERATION_LENGTH = 64;

	private static final String OPERATION_LABEL = LabelUtil.appendColon(Messages.getString("ApplicationEntryPointUI.operation")); //$NON-NLS-1$

	private final BundleContext bundleContext;

	private final NameDescriptionUI nameDescriptionUI;

	private Button entryPointButton;

	private Label operationLabel;

	private Text operationText;

	/**
	 * Starts true, so the check box can be used until setEntryPointEnabled(false) is called.
	 * isEntryPoint ANDs this flag with the selection, so a ticked box counts for nothing while
	 * disabled.
	 */
	private boolean entryPointEnabled = true;

	/**
	 * @param parent
	 *            the parent composite (a six-column grid)
	 * @param aCICSType
	 *            the type of the definition being created
	 * @param sourceObject
	 *            the definition the new one is created from, or null
	 * @param newListener
	 *            the page's validation listener
	 * @param pageComponents
	 *            the page's components
	 * @param aBundleContext
	 *            the bundle the definition is created in
	 * @param aNameDescriptionUI
	 *            the part holding the definition's name
	 */
	public ApplicationEntryPointUI(Composite parent, ICICSType<?> aCICSType, IDefinition sourceObject, IValidatorListener newListener,
			List<IWizardUI> pageComponents, BundleContext aBundleContext, NameDescriptionUI aNameDescriptionUI) {
		super(aCICSType, sourceObject, newListener, pageComponents);
		this.bundleContext = aBundleContext;
		this.nameDescriptionUI = aNameDescriptionUI;
		createControls(parent);
	}

	private void createControls(Composite parent) {
		WizardUtilities.createSeparator(parent);

		entryPointButton = new Button(parent, SWT.CHECK);
		entryPointButton.setText(Messages.getString("ApplicationEntryPointUI.entryPoint")); //$NON-NLS-1$
		GridData data = new GridData(SWT.FILL, SWT.CENTER, true, false);
		// The check box fills a whole row of the six-column grid.
		data.horizontalSpan = 6;
		entryPointButton.setLayoutData(data);

		operationLabel = new Label(parent, SWT.NONE);
		operationLabel.setText(OPERATION_LABEL);
		UIHelper.addRequiredControlDecoration(operationLabel);
		operationText = new Text(parent, SWT.BORDER);
		TextInput.setAccessibleLabel(operationText, operationLabel);
		data = new GridData(SWT.FILL, SWT.CENTER, true, false);
		data.horizontalSpan = 4;
		operationText.setLayoutData(data);
		// Filler for the sixth column: label (1) + text (4) + this label (1) make up one row of
		// the grid.
		new Label(parent, SWT.NONE);

		entryPointButton.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				updateControls();
				validationHelper.notifyListenerToValidate(e.widget);
			}
		});
		operationText.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				// Every keystroke pushes the operation into the bundle context, so the context
				// never holds an older value than the field.
				UIHelper.setDirty(operationText);
				updateContext();
				validationHelper.notifyListenerToValidate(e.widget);
			}
		});
		// The box starts unticked, so this disables the operation field and writes null into the
		// context.
		updateControls();
	}

	/**
	 * Allows or stops the definition being an entry point (some kinds of definition cannot be one).
	 *
	 * @param enabled
	 *            whether the entry point controls can be used
	 */
	public void setEntryPointEnabled(boolean enabled) {
		entryPointEnabled = enabled;
		// The flag is kept even when the button is gone; isEntryPoint then returns false whatever
		// the flag says.
		if (entryPointButton != null && !entryPointButton.isDisposed()) {
			entryPointButton.setEnabled(enabled);
			updateControls();
		}
	}

	/**
	 * @return whether the definition is to be an application entry point
	 */
	public boolean isEntryPoint() {
		return entryPointEnabled && entryPointButton != null && !entryPointButton.isDisposed() && entryPointButton.getSelection();
	}

	/**
	 * @return the operation of the entry point, trimmed, or null if the definition is not one
	 */
	public String getOperation() {
		// Null, not an empty string, when the definition is not an entry point, so the context can
		// tell the two apart.
		return isEntryPoint() ? operationText.getText().trim() : null;
	}

	private void updateControls() {
		boolean entryPoint = isEntryPoint();
		operationLabel.setEnabled(entryPoint);
		operationText.setEnabled(entryPoint);
		UIHelper.showRequiredControlDecoration(operationLabel, entryPoint);
		updateContext();
	}

	/**
	 * Without a bundle context there is nowhere to keep the choice, and nothing is stored.
	 */
	private void updateContext() {
		if (bundleContext != null) {
			bundleContext.setEntryPointOperation(getOperation());
		}
	}

	@Override
	protected void validateExtra() {
		// This runs before the early return, so the context is cleared as well when the definition
		// stops being an entry point.
		updateContext();
		if (!isEntryPoint()) {
			return;
		}
		validationHelper.validateMandatory(operationText, OPERATION_LABEL);
		validationHelper.validateMaxLength(operationText, OPERATION_LABEL, MAXIMUM_OPERATION_LENGTH);
		// The pattern ends in *, so an empty value passes this check; validateMandatory above
		// reports it instead.
		validationHelper.validateCharacters(operationText, OPERATION_REGEX_AND_MESSAGE, OPERATION_LABEL);
		// An entry point also needs the definition's name; an empty name adds a page message
		// rather than an error on this part's fields.
		if (nameDescriptionUI != null && nameDescriptionUI.getName().length() == 0) {
			validationHelper.notifyListenerToAddDialogMessage(Messages.getString("ApplicationEntryPointUI.nameNeeded")); //$NON-NLS-1$
		}
	}
}
