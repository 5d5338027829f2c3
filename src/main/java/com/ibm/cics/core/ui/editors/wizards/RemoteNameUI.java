package com.ibm.cics.core.ui.editors.wizards;

import com.ibm.cics.core.ui.UIHelper;
import com.ibm.cics.eclipse.common.ui.EnsureUppercaseListener;
import com.ibm.cics.eclipse.common.ui.TextInput;
import com.ibm.cics.model.ICICSAttribute;
import com.ibm.cics.model.ICICSType;
import com.ibm.cics.model.IDefinition;

import java.util.List;

import org.eclipse.swt.events.FocusEvent;
import org.eclipse.swt.events.FocusListener;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;

/**
 * User interface elements for a remote system and remote name.
 */
class RemoteNameUI extends AbstractWizardUI {

	static final String COPYRIGHT =
		"Licensed Materials - Property of Acme Software 5655-Y04 " + //$NON-NLS-1$
		"(c) Copyright Acme Software 2014, 2015 All Rights Reserved. US Government Users Restricted Rights - " + //$NON-NLS-1$
		"Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Software."; //$NON-NLS-1$
	
	private IDefinition sourceObject;
	private Text nameText;
	private Text remoteNameText;
	private Text remoteSystemText;

	private ICICSAttribute<String> remoteNameAttribute;
	private ICICSAttribute<String> remoteSystemAttribute;
	private ICICSAttribute<String> nameAttribute;
	private int spacerColumnsRequired = 0;

	private String remoteSystemDisplayName;
	private String remoteNameDisplayName;
	
	public static ValidationRegexAndMessage validationRegexAndMessage = new ValidationRegexAndMessage("[A-Z0-9$@#]*", //$NON-NLS-1$
			"A-Z, 0-9, $@#"); //$NON-NLS-1$
	
	/**
	 * Constructor
	 * 
	 * @param parent must not be <code>null</code>
	 * @param aCICSType must not be <code>null</code>
	 * @param sourceObject may be <code>null</code>
	 * @param newListener must not be <code>null</code>
	 * @param pageComponents must not be <code>null</code>
	 * @param nameText must not be <code>null</code>
	 * @param nameAttribute must not be <code>null</code>
	 * @param remoteNameAttribute must not be <code>null</code>
	 * @param remoteSystemAttribute must not be <code>null</code>
	 * @param spacersRequired must not be <code>null</code>
	 */
	public RemoteNameUI(Composite parent, ICICSType<?> aCICSType, IDefinition sourceObject, IValidatorListener newListener, List<IWizardUI> pageComponents, Text nameText, ICICSAttribute<String> nameAttribute, ICICSAttribute<String> remoteNameAttribute, ICICSAttribute<String> remoteSystemAttribute, int... spacersRequired) {
		super(aCICSType, sourceObject, newListener, pageComponents);
		this.sourceObject = sourceObject;
		this.nameText = nameText;
		this.nameAttribute = nameAttribute;
		this.remoteNameAttribute = remoteNameAttribute;
		this.remoteSystemAttribute = remoteSystemAttribute;
		// The spacer count is an optional varargs value; only the first entry is read, and with
		// none given no spacer is drawn.
		if (spacersRequired.length >0) {
			spacerColumnsRequired = spacersRequired[0];
		}
		// Display names are resolved before the controls are built so that validation messages can
		// name both fields.
		remoteSystemDisplayName = UIHelper.getDisplayName(propertySource, remoteSystemAttribute);
		remoteNameDisplayName = UIHelper.getDisplayName(propertySource, remoteNameAttribute);
		createControls(parent);
	}

	/**
	 * Creates controls.
	 * 
	 * @param parent must not be <code>null</code>
	 */
	private void createControls(Composite parent) {
		if (spacerColumnsRequired > 0) {
			WizardUtilities.createSpacer(parent, spacerColumnsRequired);
		}
		
		Label remoteSystemLabel = createLabelForAttribute(parent, remoteSystemAttribute);
		remoteSystemText = TextInput.createText(parent, 8, remoteSystemLabel);
		EnsureUppercaseListener.attach(remoteSystemText);
		validationHelper.bind(remoteSystemText, remoteSystemAttribute);

		Label remoteNameLabel = createLabelForAttribute(parent, remoteNameAttribute);
		remoteNameText = TextInput.createText(parent, 8, remoteNameLabel);
		EnsureUppercaseListener.attach(remoteNameText);
		validationHelper.bind(remoteNameText, remoteNameAttribute);
		
		// Remote name only follows the name field when the source definition already had matching
		// values; a new definition (null source) never links them.
		if (shouldBindRemoteName()) {
			bindRemoteNameToName();
		}
	}

	/**
	 * Adds a modify listener to the name text box that sets remote name to name until the remote name gets focus
	 */
	private void bindRemoteNameToName() {
		
		// Every edit to the name is copied into remote name, overwriting whatever it held, until
		// the link is removed.
		final ModifyListener nameModifyListener = new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				remoteNameText.setText(nameText.getText());
			}
		};
		nameText.addModifyListener(nameModifyListener);

		remoteNameText.addFocusListener(new FocusListener() {

			public void focusLost(FocusEvent e) {
				
			}

			// The first time remote name gains focus, the copying stops, so a value the user types
			// there is kept. The disposed check avoids calling into a destroyed name control.
			public void focusGained(FocusEvent e) {
				if (!nameText.isDisposed() && nameModifyListener != null) {
					nameText.removeModifyListener(nameModifyListener);
				}
			}

		});

	}

	@Override
	protected void validateExtra() {
		// Character checks run only on fields the user has changed, so values loaded unchanged
		// from the source are not flagged.
		if (UIHelper.isDirty(remoteSystemText)) {
			validationHelper.validateCharacters(remoteSystemText, validationRegexAndMessage, remoteSystemDisplayName);
		}
		if (UIHelper.isDirty(remoteNameText)) {
			validationHelper.validateCharacters(remoteNameText, validationRegexAndMessage, remoteNameDisplayName);
		}
		
		// A remote name needs a remote system. The reverse is allowed, so a remote system with no
		// remote name passes.
		if (!getRemoteName().isEmpty() && getRemoteSystem().isEmpty()) {
			validationHelper.errorControlAndMessage(getRemoteSystemText(), Messages.getString("RemoteNameUI.remoteSystemRequiredErrorMessage", remoteSystemDisplayName, remoteNameDisplayName)); //$NON-NLS-1$
		}
	}

	private boolean shouldBindRemoteName() {
		if (sourceObject == null) {
			return false;
		} else {
			// The cast assumes the remote name attribute holds a String. A null remote name on an
			// existing source would throw here rather than return false.
			return ((String)sourceObject.getAttributeValue(remoteNameAttribute)).equals(sourceObject.getAttributeValue(nameAttribute));
		}
	}

	public String getRemoteName() {
		return remoteNameText.getText().trim();
	}

	public String getRemoteSystem() {
		return remoteSystemText.getText().trim();
	}

	protected Text getRemoteSystemText() {
		return remoteSystemText;
	}

	protected Text getRemoteNameText() {
		return remoteNameText;
	}

}
