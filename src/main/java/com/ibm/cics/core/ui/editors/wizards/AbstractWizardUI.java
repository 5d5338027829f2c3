package com.ibm.cics.core.ui.editors.wizards;

import com.ibm.cics.common.util.LabelUtil;
import com.ibm.cics.core.ui.UIHelper;
import com.ibm.cics.core.ui.properties.CICSTypePropertySource;
import com.ibm.cics.model.ICICSAttribute;
import com.ibm.cics.model.ICICSType;
import com.ibm.cics.model.IDefinition;

import java.util.List;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;

/**
 * Base of the parts of a create-definition wizard page. Each part has its own
 * {@link ValidationHelper} for its fields, reports to the page through the
 * {@link IValidatorListener}, and adds itself to the page's components when it is created.
 */
public abstract class AbstractWizardUI implements IWizardUI {

	/**
	 * The type of the definition being created
	 */
	protected ICICSType<?> cicsType;

	/**
	 * Gives the display names and descriptions of the type's attributes
	 */
	protected CICSTypePropertySource propertySource;

	/**
	 * Binds and validates the fields of this part
	 */
	protected final ValidationHelper validationHelper;

	/**
	 * The page this part reports to
	 */
	protected final IValidatorListener validatorListener;

	/**
	 * @param aCICSType
	 *            the type of the definition being created
	 * @param sourceObject
	 *            the definition the new one is created from, or null
	 * @param newListener
	 *            the page's validation listener
	 * @param pageComponents
	 *            the page's components; this part adds itself
	 */
	protected AbstractWizardUI(ICICSType<?> aCICSType, IDefinition sourceObject, IValidatorListener newListener,
			List<IWizardUI> pageComponents) {
		this.cicsType = aCICSType;
		this.validatorListener = newListener;
		// The property source is built before the helper is given it, and the helper gets the
		// type, source object and listener before any field is bound.
		this.propertySource = new CICSTypePropertySource(aCICSType);
		validationHelper = new ValidationHelper();
		validationHelper.setTypeAndPropertySource(aCICSType, propertySource);
		validationHelper.setSourceObject(sourceObject);
		validationHelper.setUiListener(newListener);
		// The part adds itself before any subclass constructor body runs, so the page holds it
		// before it is fully built. A null list means it is not added anywhere.
		if (pageComponents != null) {
			pageComponents.add(this);
		}
	}

	/**
	 * Creates a label for the attribute with the required decoration.
	 *
	 * @param parent
	 *            the parent composite
	 * @param attribute
	 *            the attribute
	 * @return the label
	 */
	protected Label createLabelForRequiredAttribute(Composite parent, ICICSAttribute<?> attribute) {
		Label label = createLabelForAttribute(parent, attribute);
		// The decoration is put on the label, not on the field.
		UIHelper.addRequiredControlDecoration(label);
		return label;
	}

	/**
	 * Creates a label for the attribute.
	 *
	 * @param parent
	 *            the parent composite
	 * @param attribute
	 *            the attribute
	 * @return the label
	 */
	protected Label createLabelForAttribute(Composite parent, ICICSAttribute<?> attribute) {
		return createLabel(parent, UIHelper.getDisplayName(cicsType, attribute));
	}

	/**
	 * Creates a label whose text is a message of this package.
	 *
	 * @param parent
	 *            the parent composite
	 * @param messageID
	 *            the key of the message
	 * @param required
	 *            whether the label gets the required decoration
	 * @return the label
	 */
	protected Label createLabelForMessageID(Composite parent, String messageID, boolean required) {
		// The key is looked up in this package's Messages.
		Label label = createLabel(parent, Messages.getString(messageID));
		if (required) {
			UIHelper.addRequiredControlDecoration(label);
		}
		return label;
	}

	private static Label createLabel(Composite parent, String text) {
		Label label = new Label(parent, SWT.NONE);
		// Every label built here gets the colon through appendColon, so callers pass the bare
		// text.
		label.setText(LabelUtil.appendColon(text));
		return label;
	}

	/**
	 * Validates the bound fields, then whatever {@link #validateExtra()} checks.
	 */
	public void validate() {
		// The bound fields are checked first, then validateExtra, so the part's own checks run
		// after the helper's.
		validationHelper.validateControls();
		validateExtra();
	}

	/**
	 * Validation of this part beyond the checks of the bound fields. Does nothing by default.
	 */
	protected void validateExtra() {
	}

	/**
	 * Whether every required field is filled is decided by the helper.
	 */
	public boolean isMandatoryFieldsReady() {
		return validationHelper.isMandatoryFieldsReady();
	}

	public void setMandatoryFieldsReady() {
		validationHelper.setMandatoryFieldsReady();
	}

	public void clearErrorsAndWarnings() {
		validationHelper.clearErrorsAndWarnings();
	}

	public void clearCreationErrors() {
		validationHelper.clearCreationErrors();
	}

	public Control getControl(ICICSAttribute<?> aCICSAttribute) {
		return validationHelper.getControl(aCICSAttribute);
	}

	public void setCreationError(Control aControl, String message) {
		validationHelper.setCreationError(aControl, message);
	}
}
