/*
 * Builds a "type" group of four radio buttons that pick how a TD queue is defined: extrapartition,
 * intrapartition, indirect or remote. Three of the buttons each pair with a text field for the DD
 * name, the indirect name or the remote system. Choosing a radio button enables only its own
 * field, shows that field's required marker, and then asks the validation helper to revalidate.
 * validateExtra then requires only the field of the chosen kind. When the helper reports a
 * prefilled source, no controls are built and validateExtra checks nothing.
 */
package com.ibm.cics.core.ui.editors.wizards;

import com.ibm.cics.core.model.TDQueueDefinitionType;
import com.ibm.cics.core.ui.UIHelper;
import com.ibm.cics.eclipse.common.ui.EnsureUppercaseListener;
import com.ibm.cics.eclipse.common.ui.TextInput;
import com.ibm.cics.model.ICICSType;
import com.ibm.cics.model.IDefinition;

import java.util.List;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Text;

/**
 * Group for creating TD Queue types
 */
public class TDQueueUI extends AbstractWizardUI {
	
	static final String COPYRIGHT = "Licensed Materials - Property of IBM 5655-Y04 (c) Copyright IBM Corp. 2013, 2015 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$

	/**
	 * Radio button for an extrapartition queue. Its selection decides whether ddNameText is
	 * enabled and whether it is validated.
	 */
	Button extrapartitionButton;

	Text ddNameText;

	Button intrapartitionButton;

	Button indirectButton;

	Text indirectText;

	Button remoteButton;

	Text remoteSystemText;

	/**
	 * Creates a TD Queue UI
	 * 
	 * @param parent
	 * @param aCICSType
	 * @param sourceObject
	 * @param newListener
	 * @param pageComponents
	 */
	public TDQueueUI(Composite parent, ICICSType<?> aCICSType, IDefinition sourceObject, IValidatorListener newListener, List<IWizardUI> pageComponents) {
		super(aCICSType, sourceObject, newListener, pageComponents);
		createControls(parent);
	}

	private void createControls(Composite parent) {
		// When the source is prefilled, the method returns before any widget exists, so every
		// field stays null. validateExtra tests the same condition, so it never touches these
		// fields in that case.
		if (validationHelper.isPrefilled()) {
			return;
		}
		Group typeComposite = new Group(parent, SWT.NONE);
		typeComposite.setText(Messages.getString("TDQueueUI.type")); //$NON-NLS-1$
		GridLayout layout = new GridLayout(2, false);
		layout.marginLeft = 5;
		layout.horizontalSpacing = 20;
		typeComposite.setLayout(layout);
		GridData data = new GridData(SWT.FILL, SWT.FILL, true, true);
		// Asks the group to span seven columns of the parent's grid, so it takes a whole row
		// rather than one cell.
		data.horizontalSpan = 7;
		typeComposite.setLayoutData(data);

		// SWT radio buttons that share a parent form one exclusive set, so only one of the four
		// buttons can be selected at a time.
		extrapartitionButton = new Button(typeComposite, SWT.RADIO);
		extrapartitionButton.setText(Messages.getString("TDQueueUI.extraPartitionDescription")); //$NON-NLS-1$
		// The field is created inside a wrapper composite, which is why the layout data below goes
		// on its parent and not on the text itself.
		ddNameText = TextInput.createText(typeComposite, 8, extrapartitionButton.getText());
		data = new GridData(SWT.END, SWT.CENTER, false, false);
		ddNameText.getParent().setLayoutData(data);
		UIHelper.addRequiredControlDecorationToLeft(ddNameText);

		// The intrapartition choice has no field. Spanning both grid columns fills its row, so the
		// indirect button after it starts a new row instead of sitting in the second column.
		intrapartitionButton = new Button(typeComposite, SWT.RADIO);
		intrapartitionButton.setText(Messages.getString("TDQueueUI.intraPartitionDescription")); //$NON-NLS-1$
		data = new GridData(SWT.FILL, SWT.NONE, true, false);
		data.horizontalSpan = 2;
		intrapartitionButton.setLayoutData(data);

		indirectButton = new Button(typeComposite, SWT.RADIO);
		indirectButton.setText(Messages.getString("TDQueueUI.indirectDescription")); //$NON-NLS-1$
		indirectText = TextInput.createText(typeComposite, 8, indirectButton.getText());
		data = new GridData(SWT.END, SWT.CENTER, false, false);
		indirectText.getParent().setLayoutData(data);
		UIHelper.addRequiredControlDecorationToLeft(indirectText);
		// Only the indirect name is forced to uppercase. The DD name and remote system fields keep
		// whatever case the user types.
		EnsureUppercaseListener.attach(indirectText);

		remoteButton = new Button(typeComposite, SWT.RADIO);
		remoteButton.setText(Messages.getString("TDQueueUI.remoteDescription")); //$NON-NLS-1$
		remoteSystemText = TextInput.createText(typeComposite, 8, remoteButton.getText());
		data = new GridData(SWT.END, SWT.CENTER, false, false);
		remoteSystemText.getParent().setLayoutData(data);
		UIHelper.addRequiredControlDecorationToLeft(remoteSystemText);
		
		// A single listener serves all four radio buttons. It first updates which fields are
		// enabled and then triggers validation, so the validation sees the new enablement.
		SelectionAdapter buttonListener = new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				setEnablementState();
				validationHelper.notifyListenerToValidate(e.widget);
			}
		};
		
		extrapartitionButton.addSelectionListener(buttonListener);
		intrapartitionButton.addSelectionListener(buttonListener);
		indirectButton.addSelectionListener(buttonListener);
		remoteButton.addSelectionListener(buttonListener);
		
		// Extrapartition is the default choice. setEnablementState must run after this selection,
		// or all three fields would start out enabled.
		extrapartitionButton.setSelection(true);
		setEnablementState();
		
		// The fields are bound only after they have been created and their initial enablement has
		// been set.
		validationHelper.bind(ddNameText, TDQueueDefinitionType.DDNAME);
		validationHelper.bind(indirectText, TDQueueDefinitionType.INDIRECTNAME);
		validationHelper.bind(remoteSystemText, TDQueueDefinitionType.REMOTESYSTEM);
	}
	
	/**
	 * 
	 * @return the DD name
	 */
	public String getDDname() {
		// Leading and trailing blanks are removed, so a field that holds only spaces reads as an
		// empty string.
		return ddNameText.getText().trim();
	}

	/**
	 * 
	 * @return the indirect name
	 */
	public String getIndirect() {
		return indirectText.getText().trim();
	}

	/**
	 * 
	 * @return the remote system
	 */
	public String getRemoteSystem() {
		return remoteSystemText.getText().trim();
	}

	/**
	 * 
	 * @return true if is extrapartition
	 */
	public boolean isExtrapartition() {
		return extrapartitionButton.getSelection();
	}

	/**
	 * 
	 * @return true if is indirect
	 */
	public boolean isIndirect() {
		return indirectButton.getSelection();
	}

	/**
	 * 
	 * @return true if is intrapartition
	 */
	public boolean isIntrapartition() {
		return intrapartitionButton.getSelection();
	}

	/**
	 * 
	 * @return true if is remote
	 */
	public boolean isRemote() {
		return remoteButton.getSelection();
	}

	/**
	 * Each field is enabled exactly when its radio button is selected. For example, choosing
	 * indirect enables indirectText and disables ddNameText and remoteSystemText, and it hides the
	 * required markers on those two.
	 */
	private void setEnablementState() {
		setTextEnablementForButton(ddNameText, isExtrapartition());
		setTextEnablementForButton(indirectText, isIndirect());
		setTextEnablementForButton(remoteSystemText, isRemote());
	}

	private void setTextEnablementForButton(Text text, boolean enabled) {
		text.setEnabled(enabled);
		UIHelper.showRequiredControlDecoration(text, enabled);
	}
	
	@Override
	public void validateExtra() {
		if (!validationHelper.isPrefilled()) {
			
			// At most one radio button is selected, so the else-if chain validates one field at
			// most. Intrapartition matches no branch, so it needs no extra input.
			if (isExtrapartition()) {
				validationHelper.validateMandatory(ddNameText, UIHelper.getDisplayName(propertySource, TDQueueDefinitionType.DDNAME));
			}
			else if (isIndirect()) {
				validationHelper.validateMandatory(indirectText, UIHelper.getDisplayName(propertySource, TDQueueDefinitionType.INDIRECTNAME));
			}
			else if (isRemote()) {
				validationHelper.validateMandatory(remoteSystemText, UIHelper.getDisplayName(propertySource, TDQueueDefinitionType.REMOTESYSTEM));
			}
		}
	}
}
