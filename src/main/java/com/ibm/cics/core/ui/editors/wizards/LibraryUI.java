package com.ibm.cics.core.ui.editors.wizards;

import com.ibm.cics.core.model.LibraryDefinitionType;
import com.ibm.cics.core.ui.UIHelper;
import com.ibm.cics.eclipse.common.ui.TextInput;
import com.ibm.cics.model.ICICSType;
import com.ibm.cics.model.IDefinition;

import java.util.List;

import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;

/**
 * This class represents the UI used to enter a data set name and a ranking for a LIBRARY.
 * 
 */
@SuppressWarnings("restriction")
public class LibraryUI extends AbstractWizardUI {

	/** Copyright statement */
	static final String COPYRIGHT = "Licensed Materials - Property of Example Software Corp. 5655-Y04 (c) Copyright Example Software Corp. 2013, 2015 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Software Corp."; //$NON-NLS-1$

	// All the UI components for this editor.
	Text rankingText;
	protected DataSetNameUI dataSetNameUI;

	private IValidatorListener validatorListener;
	private List<IWizardUI> pageComponents;

	/**
	 * Constructor
	 * 
	 * @param parent
	 *            Composite
	 * @param aCICSType
	 *            CICSType
	 * @param sourceObject
	 *            PropertySource source
	 * @param newListener
	 *            ValidationListener
	 * @param pageComponents
	 */
	public LibraryUI(Composite parent, ICICSType<?> aCICSType, IDefinition sourceObject, IValidatorListener newListener,
			List<IWizardUI> pageComponents) {
		super(aCICSType, sourceObject, newListener, pageComponents);

		this.validatorListener = newListener;
		this.pageComponents = pageComponents;

		createControls(parent);
	}

	/**
	 * Creates all the controls in the library ranking.
	 * 
	 * @param aParent
	 *            Composite to contain the controls.
	 */
	private void createControls(Composite aParent) {

		// Ranking
		Label l = createLabelForRequiredAttribute(aParent, LibraryDefinitionType.RANKING);
		// The value 2 passed here sets the size of the ranking field.
		rankingText = TextInput.createText(aParent, 2, l);
		WizardUtilities.createSpacer(aParent, 4);
		validationHelper.bind(rankingText, LibraryDefinitionType.RANKING);

		// Data set name
		if (!this.validationHelper.isPrefilled()) {
			dataSetNameUI = new DataSetNameUI(
					aParent, this.cicsType, this.validationHelper.getSourceObject(),
					this.validatorListener, this.pageComponents, LibraryDefinitionType.DSNAME_01, true);
		}
	}

	/**
	 * returns the data set name
	 * 
	 * @return String data set name
	 */
	public String getDataSetName() {
		// Throws NullPointerException if called on a prefilled page, because dataSetNameUI is null
		// there.
		return dataSetNameUI.getDataSetName();
	}

	/**
	 * returns the ranking of the library
	 * 
	 * @return String ranking
	 */
	public String getRanking() {
		return rankingText.getText().trim();
	}

	/**
	 * validate the controls in the UI.
	 */
	public void validateExtra() {

		// validate mandatory and special characters for ranking
		this.validationHelper.validateMandatory(rankingText,
				UIHelper.getDisplayName(propertySource, LibraryDefinitionType.RANKING));

		// The ranking-of-10 check only runs once the field has been edited.
		if (UIHelper.isDirty(rankingText)) {
			this.validSpecialRankingText(rankingText,
					UIHelper.getDisplayName(propertySource, LibraryDefinitionType.RANKING));
		}

	}

	/**
	 * Helper method to report an error if the ranking is 10
	 * 
	 * @param aTextField
	 * @param aDescription
	 */
	public void validSpecialRankingText(Text aTextField, String aDescription) {

		String rankingTextString = aTextField.getText();

		if (rankingTextString != null) {

			// check the string only contains numeric characters
			if (rankingTextString.matches("[0-9]+$")) { //$NON-NLS-1$

				long rankingValue = Long.parseLong(rankingTextString);

				// report an error if ranking = 10
				if (rankingValue == 10) {
					this.validationHelper.errorControlAndMessage(aTextField,
							Messages.getString("LibraryUI.RankingSpecified10L", aDescription)); //$NON-NLS-1$
				}

			}

		}

	}

}
