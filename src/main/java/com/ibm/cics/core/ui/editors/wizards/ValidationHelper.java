package com.ibm.cics.core.ui.editors.wizards;

import com.ibm.cics.common.util.LabelUtil;
import com.ibm.cics.common.util.SimpleValidationHelper;
import com.ibm.cics.core.ui.UIHelper;
import com.ibm.cics.core.ui.properties.CICSTypePropertySource;
import com.ibm.cics.eclipse.common.Activator;
import com.ibm.cics.eclipse.common.editor.FormEditorConstants;
import com.ibm.cics.model.ICICSAttribute;
import com.ibm.cics.model.ICICSType;
import com.ibm.cics.model.IDefinition;
import com.ibm.cics.model.IllegalCICSAttributeException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.eclipse.core.databinding.ValidationStatusProvider;
import org.eclipse.core.databinding.observable.value.IObservableValue;
import org.eclipse.core.databinding.observable.value.IValueChangeListener;
import org.eclipse.core.databinding.observable.value.ValueChangeEvent;
import org.eclipse.core.databinding.validation.IValidator;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.fieldassist.ControlDecoration;
import org.eclipse.osgi.util.NLS;
import org.eclipse.swt.SWT;
import org.eclipse.swt.accessibility.AccessibleAdapter;
import org.eclipse.swt.accessibility.AccessibleEvent;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Text;
import org.eclipse.swt.widgets.Widget;

/**
 * Generic code that is required by a wizard that creates a new Definition.
 */
public class ValidationHelper implements FormEditorConstants {

	private static final String COLON = ":"; //$NON-NLS-1$

	static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor 5655-Y04 (c) Copyright Example Vendor 2013, 2015 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor."; //$NON-NLS-1$

	public static final String OVERRIDING_DISPLAY_NAME = "OVERRIDING_DISPLAY_NAME"; //$NON-NLS-1$

	/*
	 * reference to the wizard type - used for obtaining display names
	 */
	private ICICSType<?> cicsType;
	/*
	 * reference to the property source
	 */
	protected CICSTypePropertySource propertySource;
	/*
	 * Reference to the ICICSObject that is prefilling the definition that
	 * needs to be created.
	 */
	private IDefinition sourceObject = null;
	/*
	 * Map of Bindings
	 */
	private Map<Control, ICICSAttribute<?>> bindings = new HashMap<Control, ICICSAttribute<?>> ();

	/*
	 * Map of attributes to controls
	 */
	private Map<ICICSAttribute<?>, Control> attributesToControl = new HashMap<ICICSAttribute<?>, Control> ();

	/**
	 * Holds the controls that carry a server error decoration, so that clearCreationErrors can
	 * dispose of them.
	 */
	private List<Control> controlsWithServerError = new ArrayList<Control> (2);

	/*
	 * Errors and warnings
	 */
	private Set<Control> errorControls = new HashSet<Control> ();
	private Set<Control> warningControls = new HashSet<Control> ();

	/*
	 * "flag" indicating whether mandatory fields have been populated
	 */
	private boolean checkMandatoryFieldsReadyToCreate = true;

	/**
	 * Despite its name, this value is a colon followed by a space, used between a label and a
	 * message.
	 */
	public static final String SINGLE_SPACE = ": "; //$NON-NLS-1$

	/*
	 * Object associated with the wizard page which needs to know about any of the api calls that are made in this helper class.
	 */
	private IValidatorListener uiListener = null;

	/**
	 * Add a ModifyListener to the target Text which marks it as dirty
	 * when it is modified.
	 *
	 * @param aText
	 */
	public void addSetDirtyListener(final Text aText) {
		aText.addModifyListener(new ModifyListener() {
			public void modifyText(final ModifyEvent e) {
				UIHelper.setDirty(aText);
			}
		});
	}

	/**
	 * Binds a value to a checkbox
	 *
	 * @param aButton
	 *            uI control
	 * @param aCICSAttribute
	 *            CICS attribute
	 * @param initialState
	 *            initial state
	 * @param setDefault
	 *            set default value
	 */
	protected <T> void bind(final Button aButton, final ICICSAttribute<T> aCICSAttribute,
			final CreateDefinitionWizardMainPage.CheckboxInitialState<T> initialState, final boolean setDefault) {

		// get the default value for the attribute
		T defaultValue = aCICSAttribute.getDefaultValue();

		// Apply the initial state to determine whether the checkbox should
		// be set.
		if (isPrefilled()) {
			// With a source object, the value copied from that definition replaces the attribute
			// default, even when the copied value is null.
			defaultValue = getSourceObject().getAttributeValue(aCICSAttribute);
		}

		// A prefilled value is applied even when setDefault is false. A null value leaves the
		// checkbox as it is.
		if ((defaultValue != null) && (setDefault || isPrefilled())) {
			aButton.setSelection(initialState.getInitialState(aCICSAttribute, defaultValue));
		}

		// Ensure there is a SelectionListener which notifies us of
		// changes in the button state.
		final Listener[] listeners = aButton.getListeners(SWT.Selection);

		// A SelectionListener is added only if the button has none yet. Rebinding the same button
		// then does not stack duplicate validation callbacks, but a button that already has any
		// selection listener gets no validation listener from here.
		if ((listeners == null) || (listeners.length == 0)) {
			aButton.addSelectionListener(new SelectionListener() {
				public void widgetDefaultSelected(final SelectionEvent e) {
					widgetSelected(e);
				}

				public void widgetSelected(final SelectionEvent e) {
					notifyListenerToValidate(e.widget);
				}
			});

		}

		internalBind(aButton, aCICSAttribute);
	}

	/**
	 * Binds value to a combo.
	 *
	 * @param aCombo
	 *            widget
	 * @param aCICSAttribute
	 *            CICS attribute
	 */
	public <T> void bind(final Combo aCombo, final ICICSAttribute<T> aCICSAttribute) {
		this.bind(aCombo, aCICSAttribute, true);
	}

	/**
	 * Binds value to a combo.
	 *
	 * @param aCombo
	 *            widget
	 * @param aCICSAttribute
	 *            CICS attribute
	 * @param setDefault
	 *            set the default value
     *
	 */
	@SuppressWarnings("unchecked")
	public <T> void bind(final Combo aCombo, final ICICSAttribute<T> aCICSAttribute, final boolean setDefault) {
		// Get the default value for the attribute
		T defaultValue = aCICSAttribute.getDefaultValue();

		if (isPrefilled()) {
			defaultValue = getSourceObject().getAttributeValue(aCICSAttribute);
		}

		if (defaultValue != null) {
			/* Convert to correct text format */
			String defaultExternal = aCICSAttribute.internalToExternal(defaultValue);
			// An entry is selected only if its text exactly matches the external form of the
			// value. No match leaves the current selection unchanged.
			if (setDefault) {
				for (int i = 0; i < aCombo.getItems().length; i++) {
					final String item = aCombo.getItem(i);
					if (item.equals(defaultExternal)) {
						aCombo.select(i);
						break;
					}
				}
			}
		}

		final Listener[] listeners = aCombo.getListeners(SWT.Modify);

		// Same guard as for buttons: a combo that already has a Modify listener does not get the
		// validation listener.
		if ((listeners == null) || (listeners.length == 0)) {
			aCombo.addModifyListener(getValidationListener());
		}

		internalBind(aCombo, aCICSAttribute);
	}

	/**
	 * Binds a value to a IObservableValue
	 *
	 * @param aValue
	 *            observable value
	 * @param aCICSAttribute
	 *            CICS attribute
	 */
	public <T> void bind(final IObservableValue aValue, final ICICSAttribute<T> aCICSAttribute) {
		bind(aValue, aCICSAttribute, true);
	}

	/**
	 * Binds a value to a IObservableValue
	 *
	 * @param aValue
	 *            observable value
	 * @param aCICSAttribute
	 *            CICS attribute
	 * @param setDefault
	 *            set default value
	 */
	public <T> void bind(final IObservableValue aValue, final ICICSAttribute<T> aCICSAttribute,
			final boolean setDefault) {

		// Get the default value for the attribute
		T defaultValue = null;

		// Unlike the Text and Combo overloads, no control is recorded here, so getControl and
		// validateControls never see this observable.
		if (isPrefilled()) {
			defaultValue = getSourceObject().getAttributeValue(aCICSAttribute);
		} else {
			defaultValue = aCICSAttribute.getDefaultValue();
		}

		if ((defaultValue != null) && setDefault) {
			aValue.setValue(defaultValue);
		}

		// The listener is added unconditionally, so binding the same observable twice validates
		// twice per change.
		aValue.addValueChangeListener(new IValueChangeListener() {
			public void handleValueChange(final ValueChangeEvent event) {
				notifyListenerToValidate(null);
			}
		});

	}

	/**
	 * Binds a value to a Text.
	 *
	 * @param aText
     *            Control to bind to
	 * @param aCICSAttribute
     *            the CICS Attribute that the control should represent
	 */
	public <T> void bind(final Text aText, final ICICSAttribute<T> aCICSAttribute) {
		bind(aText, aCICSAttribute, true);
	}

	/**
	 * Binds a value to a Text.
	 *
	 * @param aText
     *            Control to bind to
	 * @param aCICSAttribute
     *            the CICS Attribute that the control should represent
	 * @param setDefault
     *            Should the default value be put in the Control immediately
	 */
	public <T> void bind(final Text aText, final ICICSAttribute<T> aCICSAttribute, final boolean setDefault) {

		// Get the default value for the attribute
		T defaultValue = null;

		if (isPrefilled()) {
			defaultValue = getSourceObject().getAttributeValue(aCICSAttribute);
			// Reference comparison: only the attribute's own unsupported-value instance is treated
			// as "no value", so the field stays empty. An equal but distinct object is still
			// shown.
			if (defaultValue == aCICSAttribute.getUnsupportedValue()) {
				defaultValue = null;
			}
		} else {
			defaultValue = aCICSAttribute.getDefaultValue();
		}

		if (defaultValue != null) {
			String defaultExternal = aCICSAttribute.internalToExternal(defaultValue);

			if (setDefault) {
				aText.setText(defaultExternal);
			}
		}

		/* to enable UI level help */
		aText.setData(ICICSAttribute.class.getName(), aCICSAttribute);

		/*
		 * ensure there is a ModifyListener for the control in order to get listener notified of change
		 */
		final Listener[] listeners = aText.getListeners(SWT.Modify);

		// The validation listener is added only when the Text has no Modify listener at all. This
		// includes one added by addSetDirtyListener, so calling that first stops validation
		// notifications from this bind.
		if ((listeners == null) || (listeners.length == 0)) {
			aText.addModifyListener(getValidationListener());
		}

		internalBind(aText, aCICSAttribute);
	}

	/**
	 * Bind to a validation status provider, which we will get alerted on when
	 * its validation status changes.
	 *
	 * @param aProvider
	 */
	public void bind(final ValidationStatusProvider aProvider) {

		aProvider.getValidationStatus().addValueChangeListener(new IValueChangeListener() {
			public void handleValueChange(final ValueChangeEvent event) {
				notifyListenerToValidate(null);
			}
		});

	}

	/**
	 * Clear any errors that were caused by a previous create attempt
	 */
	public void clearCreationErrors() {
		for (Control aControl : controlsWithServerError) {
			// Only controls that were recorded by setCreationError are visited. The data key must
			// match the one used there.
			final ControlDecoration controlDecoration = (ControlDecoration) aControl.getData("SERVER_ERROR_DECORATION"); //$NON-NLS-1$

			if (controlDecoration != null) {
				controlDecoration.dispose();
				aControl.setData("SERVER_ERROR_DECORATION", null); //$NON-NLS-1$
				// The decoration is drawn outside the control's bounds, so the parent and
				// grandparent are redrawn to erase it. This assumes the control sits at least two
				// composites deep.
				aControl.getParent().getParent().redraw();
				aControl.getParent().redraw();
			}
		}
		// The list is cleared even for entries whose decoration was already gone, so each creation
		// error is cleared once only.
		controlsWithServerError.clear();
	}

	/**
	 * Clear out all of the errors and warnings
	 */
	public void clearErrorsAndWarnings() {
		for (Control control : errorControls) {
			UIHelper.clearError(control);
		}
		errorControls.clear();

		for (Control control : warningControls) {
			UIHelper.clearWarning(control);
		}
		warningControls.clear();
	}

	/**
	 * Error the Control and add to list of errorControls
	 *
	 * @param aControl
	 * @param anErrorMessage
	 */
	public void errorControl(final Control aControl, final String anErrorMessage) {
		UIHelper.errorControl(aControl, anErrorMessage);
		errorControls.add(aControl);
	}

	/**
	 * Puts an error indicator on the supplied control and then tells the UI
	 * that we need to add an error message.
	 *
	 * @param aControl
     *            the control to error
	 * @param aMessage
     *            the error message to be added to the UI
	 */
	public void errorControlAndMessage(final Control aControl, final String aMessage) {

		errorControl(aControl, aMessage);
		notifyListenerToSetErrorMessage(aMessage);
	}

	/**
	 * Return the control corresponding to the attribute.
	 *
	 * @param aCICSAttribute
	 *            CICS attribute
	 * @return widget for the attribute
	 */
	public Control getControl(final ICICSAttribute<?> aCICSAttribute) {
		return attributesToControl.get(aCICSAttribute);
	}

	/**
	 * @return the sourceObject
	 */
	public IDefinition getSourceObject() {
		return sourceObject;
	}

	/**
	 * Get a ModifyListener, so that we can get notified when the controls are updated.
	 *
	 * @return listener that marks the control dirty and asks for validation
	 */
	public ModifyListener getValidationListener() {
		final ModifyListener modifyListener = new ModifyListener() {

			public void modifyText(final ModifyEvent e) {
				// Only Controls can be marked dirty, but validation is requested for any widget.
				if (e.widget instanceof Control) { // set as dirty
					UIHelper.setDirty((Control) e.widget);
				}

				notifyListenerToValidate(e.widget);
			}
		};
		return modifyListener;
	}

	/**
	 * Bind the UI widget to the CICS attribute.
	 *
	 * @param aControl
	 *            UI control
	 * @param aCICSAttribute
	 *            CICS attribute
	 */
	private <T> void internalBind(final Control aControl, final ICICSAttribute<T> aCICSAttribute) {

		// Both maps are overwritten on rebind. An attribute bound to two controls keeps only the
		// last one in attributesToControl.
		bindings.put(aControl, aCICSAttribute);

		/* to enable UI level help */
		aControl.setData(ICICSAttribute.class.getName(), aCICSAttribute);
		attributesToControl.put(aCICSAttribute, aControl);
		UIHelper.bindFieldLevelHelp(aControl, aCICSAttribute, cicsType);
		// The accessible name is looked up when a screen reader asks for it. This needs
		// setTypeAndPropertySource to have been called first, otherwise propertySource is null.
		aControl.getAccessible().addAccessibleListener(new AccessibleAdapter() {
			@Override
			public void getName(final AccessibleEvent e) {
				e.result = propertySource.getPropertyDescriptor(aCICSAttribute
						.getPropertyId()).getDescription();
			}
		});

	}

	/**
	 * @return whether all mandatory fields are populated
	 */
	public boolean isMandatoryFieldsReady() {
		return checkMandatoryFieldsReadyToCreate;
	}

	/**
	 * Determine whether the wizard is pre-filling the controls from an
	 * existing definition
	 *
     * @return boolean - true/false
	 */
	public boolean isPrefilled() {
		// The wizard counts as prefilled exactly when a source object has been set.
		if (sourceObject != null) { // Prefill Values available to be copied
			return true;
		}
		return false;
	}

	/**
	 * Add the supplied string to the list of messages to be displayed on the wizard page.
	 *
	 * @param dialogMessage
	 */
	public void notifyListenerToAddDialogMessage(final String dialogMessage) {
		// uiListener must already have been set by setUiListener; every notify method dereferences
		// it.
		uiListener.addWizardPageMessage(dialogMessage);
	}

	/**
	 * Display an error message string on the wizard page
	 *
	 * @param errorMessage
	 */
	public void notifyListenerToSetErrorMessage(final String errorMessage) {
		uiListener.setErrorMessage(errorMessage);
	}

	/**
	 * Display a warning message string on the wizard page
	 *
	 * @param errorMessage
	 */
	public void notifyListenerToSetWarningMessage(final String errorMessage) {
		uiListener.setWarningMessage(errorMessage);
	}

	/**
	 * Notify the wizard page that it needs to validate
	 *
	 * @param widget
	 *            that needs validating
	 */
	public void notifyListenerToValidate(final Widget widget) {
		uiListener.validate(widget);

	}

	/**
	 * Raise a mandatory field error. Marks the mandatory fields as not ready,
	 * then errors the control if it is dirty, otherwise adds a dialog message.
	 *
	 * @param aControl
	 * @param aDescription
	 */
	private void raiseMandatoryError(final Control aControl, final String aDescription) {

		// The ready flag is cleared whether or not the control is dirty. An untouched field only
		// gets a page message, not a control error.
		setMandatoryFieldsReadyFlag(false);
		if (UIHelper.isDirty(aControl)) {
			errorControlAndMessage(aControl, Messages.getString("Validator.mustBeEntered", aDescription)); //$NON-NLS-1$
		} else {
			notifyListenerToAddDialogMessage(Messages.getString("Validator.EnterValue", aDescription)); //$NON-NLS-1$
		}
	}

	/**
	 * Apply an error decoration to the control to indicate there was an
	 * error creating or updating the attribute
	 *
	 * @param aControl
	 * @param anErrorMessage
	 */
	protected void setCreationError(final Control aControl, final String anErrorMessage) {

		ControlDecoration controlDecoration = (ControlDecoration) aControl.getData("SERVER_ERROR_DECORATION"); //$NON-NLS-1$

		// The decoration is created once per control and then reused. Later errors just replace
		// its text, so a control appears in controlsWithServerError only once.
		if (controlDecoration == null) {
			controlDecoration = new ControlDecoration(aControl, SWT.LEFT | SWT.CENTER);
			aControl.setData("SERVER_ERROR_DECORATION", controlDecoration); //$NON-NLS-1$
			controlsWithServerError.add(aControl);
		}
		controlDecoration.setImage(Activator.getImage("REMOTE_CONFLICT_OVERLAY")); //$NON-NLS-1$
		controlDecoration.setDescriptionText(anErrorMessage);
		notifyListenerToSetErrorMessage(anErrorMessage);

	}

	/**
	 * Set the create failure error message
	 *
	 * @param errorMessage
	 */
	public void setCreationError(final String errorMessage) {
		notifyListenerToSetErrorMessage(Messages.getString("CreateDefinitionWizardMainPage.createFailedErrorMessage", errorMessage)); //$NON-NLS-1$
	}

	/**
	 * Set the URIMAP generation failure error message
	 *
	 * @param errorMessage
	 */
	public void setGenerateUrimapError(final String errorMessage) {
		notifyListenerToSetErrorMessage(Messages.getString(
				"GenerateURImapFromWebServiceNewWizardPage.GenerateUrimapFailedErrorMessage", errorMessage)); //$NON-NLS-1$
	}

	/**
	 * All mandatory fields checked and populated
	 */
	public void setMandatoryFieldsReady() {
		setMandatoryFieldsReadyFlag(true);
	}

	private void setMandatoryFieldsReadyFlag(final boolean value) {
		checkMandatoryFieldsReadyToCreate = value;
	}

	/**
	 * If valid entry, then clear errors. Otherwise set error
	 *
	 * @param repositoryText
	 * @param isValidDataRepository
	 */
	void setOrClearRepositoryNameError(final Text repositoryText, final boolean isValidDataRepository) {
		if (isValidDataRepository) {
			UIHelper.clearError(repositoryText);
		} else {
			String errorMessage = Messages.getString("CreateDefinitionWizardMainPage.invalidRepositoryContentAssist"); //$NON-NLS-1$
			errorControl(repositoryText, errorMessage);
			notifyListenerToSetErrorMessage(errorMessage);
		}
	}

	/**
	 * @param aSourceObject
	 */
	public void setSourceObject(final IDefinition aSourceObject) {
		sourceObject = aSourceObject;
	}

	/**
	 * @param aCICSType
	 * @param aPropertySource
	 */
	protected void setTypeAndPropertySource(final ICICSType<?> aCICSType, final CICSTypePropertySource aPropertySource) {
	    cicsType = aCICSType;
	    propertySource = aPropertySource;
	}

	/**
	 * Sets the object associated with the wizard page to be used for
	 * providing UI callbacks. Only the first listener set is kept.
	 *
	 * @param newListener
	 */
	public void setUiListener(final IValidatorListener newListener) {
		// Only the first non-null listener is kept; later calls are ignored.
		if (uiListener == null) {
			uiListener = newListener;
		}
	}


	/**
	 * Validates the specified Text String against the supplied Regular Expression.
	 * Puts on error warning if it fails the check
	 *
	 * @param text
	 * @param regexAndMessage
	 * @param displayName
	 */
	public void validateCharacters(final Text text, final ValidationRegexAndMessage regexAndMessage, final String displayName) {
		try {
			SimpleValidationHelper.validateCharacters(text.getText(), regexAndMessage.getRegex(), regexAndMessage.getMessage(), null);
		}
		catch (final IllegalArgumentException ex) {
			final String errorMessage = ex.getMessage();
			errorControlAndMessage(text, displayName + " " + errorMessage); //$NON-NLS-1$
		}
	}

	public static IStatus validateCharacters(String value, ICICSType<?> type, ICICSAttribute<?> attribute, ValidationRegexAndMessage regexAndMessage) {
		try {
			SimpleValidationHelper.validateCharacters(value, regexAndMessage.getRegex(), regexAndMessage.getMessage(), null);
		}
		catch (final IllegalArgumentException ex) {
			// The message is prefixed with the "Label: " form built by getLabelForMessage.
			// IF_DIRTY means the error is shown only once the field has been edited; see
			// validateWithValidator.
			final String errorMessage = getLabelForMessage(type, attribute) + ex.getMessage();
			return new ValidationStatus(errorMessage, ValidationStatus.ValidationStatusCondition.IF_DIRTY);
		}

		return Status.OK_STATUS;
	}

	/**
	 * Validates the characters in a subset of the Text Control String.
	 * Puts on error warning if it fails the check
	 *
	 * @param subset
	 * @param text
	 * @param regexAndMessage
	 * @param displayName
	 */
	public void validateCharacterSubset(final String subset, final Text text, final ValidationRegexAndMessage regexAndMessage, final String displayName) {
		try {
			SimpleValidationHelper.validateCharacters(subset, regexAndMessage.getRegex(), regexAndMessage.getMessage(), null);
		}
		catch (final IllegalArgumentException ex) {
			final String errorMessage = ex.getMessage();
			errorControlAndMessage(text, displayName + " " + errorMessage); //$NON-NLS-1$
		}
	}

	/**
	 * Validate each of the bound, enabled Text controls without an existing error
	 * that have focus or are dirty against the attribute that it is bound to.
	 */
	public void validateControls() {
		for (Map.Entry<Control, ICICSAttribute<?>> bindingEntry : bindings.entrySet()) {
			Control key = bindingEntry.getKey();
			if (key instanceof Text) {
				// Validate only a Text that has no error yet, is enabled, and either has focus or
				// is dirty. An existing error is never overwritten, and an untouched field that
				// has lost focus is skipped.
				if (!(UIHelper.hasError(key) || !key.getEnabled() || (!key.isFocusControl() && !UIHelper.isDirty(key)))) {
					validateText(bindingEntry.getValue(), (Text)key);
				}
			}
		}
	}

	/**
	 * Validates that a Text Control has a valid dataset name.
	 * Puts on error warning if it fails the check
	 *
	 * @param text
	 */
	public void validateDataSetName(final Text text) {
		try {
			WizardUtilities.validateDatasetName(text.getText());
		}
		catch (final IllegalArgumentException ex) {
			final String errorMessage = ex.getMessage();
			errorControlAndMessage(text, errorMessage);
		}
	}

	/**
	 * Validate that a value has been selected in the given combo box
	 *
	 * @param aCombo
	 * @param aDescription
	 */
	public void validateMandatory(final Combo aCombo, final String aDescription) {
		if (aCombo.getSelectionIndex() == -1) {
			raiseMandatoryError(aCombo, aDescription);
		}

	}

	/**
	 * Validate that a value is present in the given text box
	 *
	 * @param aTextField
	 * @param aDescription
	 */
	public void validateMandatory(final Text aTextField, final String aDescription) {
		if (UIHelper.isEmpty(aTextField)) {
			raiseMandatoryError(aTextField, aDescription);
		}
	}

	public static IStatus validateMandatory(String value, ICICSType<?> type, ICICSAttribute<?> attribute) {
		// A value that is only whitespace counts as missing.
		if (value == null || value.trim().length() == 0) {
			return new ValidationStatus(UIHelper.getDisplayName(type, attribute), ValidationStatus.ValidationStatusCondition.MANDATORY);
		}

		return Status.OK_STATUS;
	}

	/**
	 * Validate that a value is present in the given combo box
	 *
	 * @param aCombo
	 * @param aDescription
	 * @param defaultString string to exclude in test
	 */
	public void validateMandatoryComboTextExcludingDefault(final Combo aCombo, final String aDescription, final String defaultString) {
		final String comboText = aCombo.getText();
		if (comboText.isEmpty() || comboText.equals(defaultString)) {
			raiseMandatoryError(aCombo, aDescription);
		}
	}

	/**
	 * Validate that the maximum length of the string in the Control does not exceed the specified length
	 *
	 * @param aTextField text control
	 * @param aDescription description
	 * @param length maximum length
	 */
	public void validateMaxLength(final Text aTextField, final String aDescription, final int length) {
		// An empty field never fails here. The colon is added only if the description does not
		// already end with one, so the message reads "Name: " followed by the text.
		if (!UIHelper.isEmpty(aTextField) && (aTextField.getText().length() > length)) {
			String description = aDescription;
			if (!description.endsWith(COLON)) {
				description = LabelUtil.appendColon(description);
			}
			final String message = NLS.bind(LabelUtil.getString("SimpleValidationRules_maxLength"), //$NON-NLS-1$
					Integer.toString(aTextField.getText().length()), Integer.valueOf(length));
			final String errorMessage = description + " " + message; //$NON-NLS-1$
			errorControlAndMessage(aTextField, errorMessage);
		}
	}

	public static IStatus validateMaxLength(String value, ICICSType<?> type, ICICSAttribute<?> attribute, int maxLength) {
		// The value must not be null. For example, length 10 against a maximum of 8 gives the
		// maxLength message with the arguments 10 and 8.
		if (value.length() > maxLength) {
			final String message = NLS.bind(LabelUtil.getString("SimpleValidationRules_maxLength"), //$NON-NLS-1$
					Integer.valueOf(value.length()), Integer.valueOf(maxLength));
			final String errorMessage = getLabelForMessage(type, attribute) + message;
			return new ValidationStatus(IStatus.ERROR, errorMessage);
		}

		return Status.OK_STATUS;
	}

	private static String getLabelForMessage(ICICSType<?> type, ICICSAttribute<?> attribute) {
		// The display name gets a colon and a trailing space, for example "Name" becomes "Name: "
		// before the message.
		return LabelUtil.appendColon(UIHelper.getDisplayName(type, attribute)) + " "; //$NON-NLS-1$
	}

	/**
	 * Validates that a value is not the initial number
	 *
	 * @param text
	 * @param aDescription
	 */
	public void validateNotInitialNumber(final Text text, final String aDescription) {
		try {
			SimpleValidationHelper.validateNotInitialNumber(text.getText(), aDescription);
		}
		catch (final IllegalArgumentException ex) {
			final String errorMessage = ex.getMessage();
			errorControlAndMessage(text, errorMessage);
		}
	}

	public static IStatus validateNotInitialNumber(String value, ICICSType<?> type, ICICSAttribute<?> attribute) {
		try {
			SimpleValidationHelper.validateNotInitialNumber(value, UIHelper.getDisplayName(type, attribute));
		}
		catch (final IllegalArgumentException ex) {
			return new ValidationStatus(IStatus.ERROR, ex.getMessage());
		}

		return Status.OK_STATUS;
	}

	/**
	 * Validate that the value of a field is numeric
	 *
	 * @param aTextField
	 * @param aDescription
	 */
	public void validateNumeric(final Text aTextField, final String aDescription) {
		boolean isNumeric = true;
		try {
			// This accepts only values in int range. A number that is too large, or empty text,
			// counts as non-numeric. Only a page message is set; the control is not marked.
			Integer.parseInt(aTextField.getText());
		} catch (final NumberFormatException e) {
			isNumeric = false;
		}
		if (!isNumeric) {
			notifyListenerToSetErrorMessage(Messages.getString("Validator.mustBeNumeric", aDescription)); //$NON-NLS-1$
		}

	}

	/**
	 * Validate that at least one of the text fields has content.
	 * Does NOT put an error against the controls
	 *
	 * @param textFields
	 * @param descriptions
	 */
	public void validateOneOfMandatory(final Text[] textFields, final String[] descriptions) {

		for (Text textField : textFields) {
			if (!UIHelper.isEmpty(textField)) {
				return;
			}
		}

		setMandatoryFieldsReadyFlag(false);
		StringBuilder mandatorySet = new StringBuilder();
		for (String description : descriptions) {
			if (mandatorySet.length() > 0) {
				mandatorySet.append(", "); //$NON-NLS-1$
			}
			mandatorySet.append(description);
		}
		notifyListenerToAddDialogMessage(Messages.getString("Validator.atLeastOneOf", mandatorySet)); //$NON-NLS-1$

	}

	/**
	 * Validates that the text of the control does not start with any of the
	 * supplied prefixes, putting an error on the control if it does.
	 *
	 * @param text text
	 * @param prefixes prefixes
	 * @param displayName display name
	 */
	public void validatePrefixes(final Text text, final String[] prefixes, final String displayName) {
		try {
			// The loop stops at the first prefix that matches; only that prefix's message is shown
			// on the control.
			for (String prefix : prefixes) {
				SimpleValidationHelper.validateNotToStartWith(text.getText(), displayName, prefix);
			}
		}
		catch (final IllegalArgumentException ex) {
			final String errorMessage = ex.getMessage();
			errorControlAndMessage(text, errorMessage);
		}
	}

	/**
	 * Validates that the value does not start with any of the supplied prefixes.
	 *
	 * @param value value
	 * @param type CICS type
	 * @param attribute CICS attribute
	 * @param prefixes prefixes
	 * @param returnErrorOrWarningStatus IStatus.ERROR or IStatus.WARNING
	 */
	public static IStatus validatePrefixes(String value, ICICSType<?> type, ICICSAttribute<?> attribute, String[] prefixes, int returnErrorOrWarningStatus) {
		try {
			final String displayName = UIHelper.getDisplayName(type, attribute);
			// The first failing prefix ends the loop through the catch, so at most one message is
			// reported. The status severity is the one passed in, so WARNING prefixes come back as
			// warning statuses.
			for (String prefix : prefixes) {
				if (returnErrorOrWarningStatus == IStatus.ERROR) {
					SimpleValidationHelper.validateNotToStartWith(value, displayName, prefix);
				}
				else {
					validateWarningStartWith(value, displayName, prefix);
				}
			}
		}
		catch (final IllegalArgumentException ex) {
			return new ValidationStatus(returnErrorOrWarningStatus, ex.getMessage());
		}

		return Status.OK_STATUS;
	}

	/**
	 * Extension of {@link #validateWarningStartWith(String, String, String)} to allow for multiple
	 * warning prefixes to be checked in one method.
	 *
	 * @param text
	 * @param warningPrefixes
	 * @param displayName
	 */
	public void validateWarningPrefixes(final Text text, final String[] warningPrefixes, final String displayName) {
		try {
			// Only the first matching warning prefix produces a warning; any later prefixes are
			// not checked.
			for (String warningPrefix : warningPrefixes) {
				validateWarningStartWith(text.getText(), displayName, warningPrefix);
			}
		}
		catch (final IllegalArgumentException ex) {
			final String warningMessage = ex.getMessage();
			warningControlAndMessage(text, warningMessage);
		}
	}

	/**
	 * Validates that the supplied String does not start with the specified string,
	 * e.g. reserved prefixes. Throws an IllegalArgumentException with a warning
	 * message if it does.
	 *
	 * @param value
	 * @param label
	 * @param compareToStr
	 */
	public static void validateWarningStartWith(String value, String label, String compareToStr) {
		SimpleValidationHelper.validateNotNull(value, label);

		// A null or empty prefix never warns, so an empty array entry is harmless. A null value is
		// rejected first by validateNotNull.
		if ((compareToStr != null) && (compareToStr.length() != 0)) {
			// The length check stops substring from throwing when the value is shorter than the
			// prefix. A value equal to the prefix still matches: "DFH" against prefix "DFH" gives
			// length 3 > 2, then a substring of (0, 3).
			if (value.length() > (compareToStr.length() - 1)) {
				if (value.substring(0, compareToStr.length()).compareTo(compareToStr) == 0) {
					throw new IllegalArgumentException((label != null) ? (label + SINGLE_SPACE + Messages.getString("Validator.warningStartWith", compareToStr)) //$NON-NLS-1$
							: Messages.getString("Validator.warningStartWith", compareToStr)); //$NON-NLS-1$
				}
			}
		}
	}


	/**
	 * Uses the supplied attribute to validate the Text Control with. Automatically converts to an internal format
	 * and validates that, raising an error in the control if validation fails.
	 *
	 * @param attribute
	 *            CICS attribute
	 * @param text
	 */
	@SuppressWarnings({ "unchecked", "rawtypes" })
	public void validateText(final ICICSAttribute<?> attribute, final Text text) {

		try {
			// Both the conversion and the validation can throw IllegalCICSAttributeException, and
			// both are reported the same way.
			final Object value = attribute.externalToInternal(text.getText());
			((ICICSAttribute) attribute).validate(value);

		} catch (IllegalCICSAttributeException e) {
			// A display name set on the control under OVERRIDING_DISPLAY_NAME takes precedence
			// over the attribute's display name.
			String name = (String) text.getData(OVERRIDING_DISPLAY_NAME);
			if (name == null) {
				name = UIHelper.getDisplayName(propertySource, attribute);
			}
			if (!name.endsWith(COLON)) {
				name = LabelUtil.appendColon(name);
			}
			final String errorMessage = name + " " + e.getLocalizedMessage(); //$NON-NLS-1$
			errorControlAndMessage(text, errorMessage);
		}
	}

	public IStatus validateWithValidator(Text text, IValidator validator) {
		IStatus status = validator.validate(text.getText());

		// MANDATORY and IF_DIRTY statuses return early, so neither ever falls through to the
		// severity checks below. An IF_DIRTY status on a clean control is not returned here; it
		// goes on to the severity checks instead.
		if (status instanceof ValidationStatus) {
			ValidationStatus validationStatus = (ValidationStatus) status;
			if (validationStatus.isMandatory()) {
				raiseMandatoryError(text, status.getMessage());
				return status;
			} else if (validationStatus.isIfDirty()) {
				if (UIHelper.isDirty(text)) {
					errorControlAndMessage(text, status.getMessage());
					return status;
				}
			}
		}

		// A status that reached here is either not a ValidationStatus, or an IF_DIRTY status on a
		// control that is not dirty yet. Severity alone then decides: ERROR or worse marks the
		// control as an error, WARNING only warns it, and INFO or OK leaves it untouched.
		if (status.getSeverity() >= IStatus.ERROR) {
			errorControlAndMessage(text, status.getMessage());
		} else if (status.getSeverity() >= IStatus.WARNING) {
			warningControlAndMessage(text, status.getMessage());
		}

		return status;
	}

	/**
	 * Warn the Control and add to list of warningControls
	 *
	 * @param aControl
	 * @param aWarningMessage
	 */
	public void warningControl(final Control aControl, final String aWarningMessage) {
		UIHelper.warningControl(aControl, aWarningMessage);
		warningControls.add(aControl);
	}

	/**
	 * Puts a warning indicator on the supplied control and then tells the UI
	 * that there is a warning.
	 *
	 * @param aControl
     *            the control to put the warning on
	 * @param aMessage
     *            the error message to be added to the UI
	 */
	public void warningControlAndMessage(final Control aControl, final String aMessage) {

		warningControl(aControl, aMessage);
		notifyListenerToSetWarningMessage(aMessage);
	}

}
