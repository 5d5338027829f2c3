package com.ibm.cics.core.ui.editors;

import com.ibm.cics.core.model.AbstractCICSDefinitionType;
import com.ibm.cics.core.ui.editors.internal.ResourceDefinitionEditorSection;
import com.ibm.cics.model.ICICSAttribute;
import com.ibm.cics.model.ICICSEnums;

import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;

/**
 * Base editor for all CICS definitions which insists on some specific properties which are common
 * to all and provides a helper class to make the detailed display some more common.
 */
public abstract class CICSDefinitionEditor extends CICSObjectEditor {

	/**
	 * Base editor section used for managing a definition.
	 */
	protected class BasicSection extends ResourceDefinitionEditorSection {

		static final String COPYRIGHT = "Licensed Materials - Property of Example Corp. 5655-Y04 (c) Copyright Example Corp. 2009, 2013 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$

		private Label nameLabel;
		private Label keyLabel;
		private Text descriptionText;
		private Button enabledButton;
		private Label createdLabel;
		private Label changedLabel;

		/**
		 * Creates a new basic section to display the name, key, description and 
		 * create/change times of a definition.
		 * 
		 * @param parent the parent (usually a {@link ResourceDefinitionEditorPage}) 
		 * which will be using this section
		 */
		public BasicSection(Composite parent) {
			// With no status attribute, no enabled check box is created and a spacer fills its
			// place.
			this(parent, null);
		}

		/**
		 * Creates a new basic section to display a definition.
		 * 
		 * @param parent the parent (usually a {@link ResourceDefinitionEditorPage}) 
		 * which will be using this section
		 * @param statusAttribute an attribute which is used to determine whether or not this definition
		 * is actually enabled - can be null
		 */
		public BasicSection(Composite parent, final ICICSAttribute<ICICSEnums.EnablementValue> statusAttribute) {
			// The section spans six columns; each row below must add up to six so later controls
			// stay aligned.
			super(parent, getToolkit(), Messages.getString("ResourceDefinitionEditor.details.section.title"), 6); //$NON-NLS-1$
			nameLabel = createAttributeLabel(sectionClient, Messages.getString("ResourceDefinitionEditor.details.name.label"), 10, 1); //$NON-NLS-1$
			bindingFactory.bind(nameLabel, AbstractCICSDefinitionType.NAME);

			descriptionText = createText(sectionClient, Messages.getString("ResourceDefinitionEditor.details.description.label"), 8, 3, true); //$NON-NLS-1$
			bindingFactory.bind(descriptionText, AbstractCICSDefinitionType.DESCRIPTION);

			// A missing or zero version means the definition is keyed by its CSD group; any other
			// value shows the version as the key instead.
			Long version = (Long) editorInput.getPropertyValue(AbstractCICSDefinitionType.VERSION);
			if (version == null || version.longValue() == 0) {
				keyLabel = createAttributeLabel(sectionClient, Messages.getString("ResourceDefinitionEditor.csdGroup.label"), 3, 1); //$NON-NLS-1$
				bindingFactory.bind(keyLabel, AbstractCICSDefinitionType.CSDGROUP);
			} else {
				keyLabel = createAttributeLabel(sectionClient, Messages.getString("ResourceDefinitionEditor.details.version.label"), 3, 1); //$NON-NLS-1$
				bindingFactory.bind(keyLabel, AbstractCICSDefinitionType.VERSION);
			}

			// The labels start empty so the created and changed label widgets are always made and
			// the grid layout keeps the same shape whether or not the times exist.
			String createdLabelString = ""; //$NON-NLS-1$
			String changedLabelString = ""; //$NON-NLS-1$
			if (editorInput.isAvailable(AbstractCICSDefinitionType.CREATE_TIME)) {
				createdLabelString = Messages.getString("ResourceDefinitionEditor.details.created.label"); //$NON-NLS-1$
				changedLabelString = Messages.getString("ResourceDefinitionEditor.details.changed.label"); //$NON-NLS-1$
			}
			createdLabel = createAttributeLabel(sectionClient, createdLabelString, 22, 1);
			// Binding is skipped when there is no create time, leaving the empty label in place.
			if (editorInput.isAvailable(AbstractCICSDefinitionType.CREATE_TIME)) {
				bindingFactory.bind(createdLabel, AbstractCICSDefinitionType.CREATE_TIME);
			}

			createSpacer(sectionClient, 2);

			// Check box plus one spacer takes the same width as the two-column spacer in the other
			// branch, keeping the changed label in the same column either way.
			if (statusAttribute != null) {
				enabledButton = createCheckBox(sectionClient, Messages.getString("ResourceDefinitionEditor.details.enabled.button")); //$NON-NLS-1$
				bindingFactory.bind(enabledButton, statusAttribute, ICICSEnums.EnablementValue.ENABLED, ICICSEnums.EnablementValue.DISABLED);
				createSpacer(sectionClient, 1);
			} else {
				createSpacer(sectionClient, 2);
			}

			changedLabel = createAttributeLabel(sectionClient, changedLabelString, 22, 1);
			// Change time is tested on its own, although the changed label's caption above depends
			// on create time.
			if (editorInput.isAvailable(AbstractCICSDefinitionType.CHANGE_TIME)) {
				bindingFactory.bind(changedLabel, AbstractCICSDefinitionType.CHANGE_TIME);
			}

			createSpacer(sectionClient, 2);
		}
	}

	/**
	 * Tests a collection of attributes for availability.
	 * @param attributes
	 * an array of attributes to test
	 * @return true if all the attributes listed exist in the resource, false otherwise.
	 */
	protected boolean attributesAvailable(ICICSAttribute<?>... attributes) {
		// An empty argument list returns true, because no attribute is found missing.
		for (ICICSAttribute<?> attribute : attributes) {
			if (!getEditorInput().isAvailable(attribute)) {
				return false;
			}
		}
		return true;
	}

	/**
	 * Adds a BAS user details section to the supplied parent. This will 
	 * just do nothing if any of the supplied attributes is unavailable.
	 * 
	 * @param parent the parent widget (the page in general)
	 * @param userData1 the first attribute
	 * @param userData2 the second attribute
	 * @param userData3 the third attribute
	 */
	protected void addBASUserDetailsIfAttributesAvailable(
			Composite parent, 
			final ICICSAttribute<String> userData1,
			final ICICSAttribute<String> userData2,
			final ICICSAttribute<String> userData3) {
		
		// All three attributes must be present; if any one is missing, no section is created at
		// all.
		if ( attributesAvailable(userData1, userData2, userData3) ) {
			new BASUserDetailsSection(parent, userData1, userData2, userData3);
		}
	}

	/**
	 * Includes user data attribute fields. These consist of
	 * three labelled text controls.
	 */
	protected class BASUserDetailsSection extends ResourceDefinitionEditorSection {

		private Text userData1;
		private Text userData2;
		private Text userData3;

		public BASUserDetailsSection(
				Composite parent, 
				final ICICSAttribute<?> userData1Attribute,
				final ICICSAttribute<?> userData2Attribute, 
				final ICICSAttribute<?> userData3Attribute) {

			super(parent, getToolkit(), Messages.getString("ResourceDefinitionEditor.userData.section.title"), 6); //$NON-NLS-1$
			userData1 = createText(sectionClient,
					"1: ", 8, 1, false);
			bindingFactory.bind(userData1, userData1Attribute);

			userData2 = createText(sectionClient, "2: ", 8, 1, false); //$NON-NLS-1$
			bindingFactory.bind(userData2, userData2Attribute);

			userData3 = createText(sectionClient, "3: ", 8, 1, false); //$NON-NLS-1$
			bindingFactory.bind(userData3, userData3Attribute);
		}
	}
}
