/*
 * Provides the main page for a workload specification, which collects a target scope, a match
 * value and an algorithm type. The target scope can only be filled in through a browse dialog that
 * lists systems and system groups, and the Browse button is enabled only while the page has a
 * context. Each combo's item order matches a parallel enum array, because createDefinitionBuilders
 * turns a selection index into an enum by indexing that array. A prefilled page first selects the
 * source definition's values, then uses the page's current values to override the builder.
 */
package com.ibm.cics.core.ui.editors.wizards;

import com.ibm.cics.common.util.LabelUtil;
import com.ibm.cics.core.model.CICSRegionDefinitionType;
import com.ibm.cics.core.model.CICSRegionGroupDefinitionType;
import com.ibm.cics.core.model.IDefinitionBuilder;
import com.ibm.cics.core.model.WorkloadSpecificationType;
import com.ibm.cics.core.model.builders.WorkloadSpecificationBuilder;
import com.ibm.cics.core.ui.UIHelper;
import com.ibm.cics.core.ui.editors.AsynchronousCICSObjectSelectionDialog;
import com.ibm.cics.core.ui.editors.BaseTreeElementLabelProvider;
import com.ibm.cics.core.ui.editors.ICICSTreeElement;
import com.ibm.cics.core.ui.editors.SystemInTreeElement;
import com.ibm.cics.core.ui.editors.internal.groups.system.WorkloadTargetsTreeElementMapPopulater;
import com.ibm.cics.eclipse.common.ui.EnsureUppercaseListener;
import com.ibm.cics.eclipse.common.ui.TextInput;
import com.ibm.cics.model.ICICSObjectReference;
import com.ibm.cics.model.IDefinition;
import com.ibm.cics.model.IWorkloadSpecification;
import com.ibm.cics.sm.comm.IContext;

import java.lang.reflect.InvocationTargetException;
import java.util.Collections;
import java.util.List;
import java.util.logging.Level;

import org.eclipse.jface.layout.GridLayoutFactory;
import org.eclipse.jface.layout.LayoutConstants;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;
import org.eclipse.swt.widgets.Widget;

/**
 * A page for entering attributes for creating a new workload spec definition
 *
 */
public class CreateWorkloadSpecificationWizardMainPage extends CreateDefinitionWizardMainPage {

	/**
	 * Bound to TARGET_SCOPE in the validator and checked as mandatory in
	 * validateAdditionalControls.
	 */
	Text targetScope;
	Combo match;
	Combo algorithmType;
	/**
	 * Parallel to the match combo's items: index i in the combo maps to matchValues[i].
	 */
	IWorkloadSpecification.MatchValue[] matchValues;
	IWorkloadSpecification.AlgorithmTypeValue[] algorithmTypeValues;
	private Button browseButton;
	
	public CreateWorkloadSpecificationWizardMainPage(String pageName) {
		super(pageName,
				3,
				WorkloadSpecificationType.NAME);
	}
	
	@Override
	protected void createAdditionalDetails(Composite configurationComposite) {
		
		// The superclass content is added before this page's own rows.
		super.createAdditionalDetails(configurationComposite);
		setupTargetSelectArea(configurationComposite);
		WizardUtilities.createSpacer(configurationComposite, 4);
		
		Label matchLabel = new Label(configurationComposite, SWT.NONE);
		matchLabel.setText(LabelUtil.appendColon(Messages.getString("CreateWorkloadSpecificationWizardMainPage.match"))); //$NON-NLS-1$
		match = new Combo(configurationComposite, SWT.READ_ONLY);
		match.add(IWorkloadSpecification.MatchValue.LUNAME.toString());
		match.add(IWorkloadSpecification.MatchValue.USERID.toString());
		// Index 0, LUNAME, is the default unless a prefilled value matches another item.
		match.select(0);
		if (validator.isPrefilled()) {
			// Selects by matching the value's toString against the item text; if nothing matches,
			// the default stays selected.
			IWorkloadSpecification.MatchValue originalValue = ((IWorkloadSpecification)validator.getSourceObject()).getMatch();
			selectInCombo(match, originalValue.toString());
		}
		WizardUtilities.createSpacer(configurationComposite, 4);
		// The order LUNAME, USERID must match the items added above, so that index 1 maps to
		// USERID.
		matchValues = new IWorkloadSpecification.MatchValue[]{IWorkloadSpecification.MatchValue.LUNAME, IWorkloadSpecification.MatchValue.USERID};

		Label algorithmLabel = new Label(configurationComposite, SWT.NONE);
		algorithmLabel.setText(LabelUtil.appendColon(Messages.getString("CreateWorkloadSpecificationWizardMainPage.algorithm"))); //$NON-NLS-1$
		algorithmType = new Combo(configurationComposite, SWT.READ_ONLY);
		algorithmType.add(IWorkloadSpecification.AlgorithmTypeValue.GOAL.name());
		algorithmType.add(IWorkloadSpecification.AlgorithmTypeValue.LNGOAL.name());
		algorithmType.add(IWorkloadSpecification.AlgorithmTypeValue.LNQUEUE.name());
		algorithmType.add(IWorkloadSpecification.AlgorithmTypeValue.QUEUE.name());
		// Index 3 is QUEUE, the last of the four items added above.
		algorithmType.select(3);
		if (validator.isPrefilled()) {
			IWorkloadSpecification.AlgorithmTypeValue originalValue = ((IWorkloadSpecification)validator.getSourceObject()).getAlgorithmType();
			selectInCombo(algorithmType, originalValue.toString());
		}
		WizardUtilities.createSpacer(configurationComposite, 4);
		// The order must match the combo items, so that index 2, for example, maps to LNQUEUE.
		algorithmTypeValues = new IWorkloadSpecification.AlgorithmTypeValue[]{IWorkloadSpecification.AlgorithmTypeValue.GOAL, IWorkloadSpecification.AlgorithmTypeValue.LNGOAL, IWorkloadSpecification.AlgorithmTypeValue.LNQUEUE, IWorkloadSpecification.AlgorithmTypeValue.QUEUE};
	}

	private void setupTargetSelectArea(Composite configurationComposite) {
		Label l = new Label(configurationComposite, SWT.NONE);
		l.setText(LabelUtil.appendColon(Messages.getString("CreateWorkloadSpecificationWizardMainPage.targetScope"))); //$NON-NLS-1$
		UIHelper.addRequiredControlDecoration(l);
		
		Composite targetsComposite = new Composite(configurationComposite,SWT.NONE);
		// Two columns hold the text and the button. Zero margins and zero vertical spacing keep
		// the row level with the other labelled rows.
		GridLayoutFactory.fillDefaults().numColumns(2).margins(0, 0).spacing(LayoutConstants.getSpacing().x, 0).applyTo(targetsComposite);
		
		// Created with the read-only style, so its value comes only from the browse dialog or the
		// validator binding.
		targetScope = TextInput.createText(targetsComposite, SWT.READ_ONLY, l);
		EnsureUppercaseListener.attach(targetScope);
		validator.bind(targetScope, WorkloadSpecificationType.TARGET_SCOPE);
		
		browseButton = new Button(targetsComposite, SWT.FLAT);
		browseButton.setText(Messages.getString("CreateDefinitionWizardMainPage.browseButton")); //$NON-NLS-1$
		
		// Without a context the dialog's populater would have nothing to query, so the button
		// starts disabled.
		browseButton.setEnabled(context != null);
		bindBrowseButton(browseButton);
		
		// On every context change the enabled state is re-evaluated. It reads the page's context
		// field, not the aContext argument.
		repositoryUI.addContextChangedListener(new IContextChangedListener() {
			
			@Override
			public void contextChanged(IContext aContext) {
				browseButton.setEnabled(context != null);
			}
		});
	}


	private void bindBrowseButton(final Button button) {
		button.addSelectionListener(new SelectionListener() {

			@Override
			public void widgetDefaultSelected(SelectionEvent e) {
				// Default selection, such as pressing Enter on the button, opens the same dialog.
				widgetSelected(e);
			}

			@Override
			public void widgetSelected(SelectionEvent e) {
				AsynchronousCICSObjectSelectionDialog dialog = new AsynchronousCICSObjectSelectionDialog(button.getShell(), 
						Messages.getString("CreateWorkloadSpecificationWizardMainPage.selectTargetsDialogTitle"), //$NON-NLS-1$
						Messages.getString("CreateWorkloadSpecificationWizardMainPage.selectTargetsDialogTitle"),  //$NON-NLS-1$
						Messages.getString("CreateWorkloadSpecificationWizardMainPage.selectTargetsDialogDescription"),  //$NON-NLS-1$
						false,
						new WorkloadTargetsTreeElementMapPopulater(getCPSM(), context),
						new AsynchronousCICSObjectSelectionDialog.ICICSTreeElementSelectionValidator() {
							
							// Accepts every selection, because the body never throws.
							@Override
							public void validateSelection(List<ICICSTreeElement> elements)
									throws AsynchronousCICSObjectSelectionDialog.PopulaterException {
							}
								
						} , 
						new BaseTreeElementLabelProvider());
				
				// Blocking makes open return the dialog's return code only after the dialog
				// closes.
				dialog.setBlockOnOpen(true);
				int rc = dialog.open();
				if (rc == Window.OK) {
					List<ICICSTreeElement> selection = dialog.getSelection();
					// The text changes only when exactly one element is chosen; any other count
					// leaves it as it was.
					if (selection.size() == 1) {
						ICICSTreeElement selectedElement = selection.get(0);
						String selectedTargetScope;
						// A system element supplies the region definition NAME attribute. Any
						// other element is treated as a group and supplies its GROUP attribute.
						if (selectedElement instanceof SystemInTreeElement) {
							ICICSObjectReference<?> systemReference = selectedElement.getCICSObjectReference();
							selectedTargetScope = (String)systemReference.getAttributeValue(CICSRegionDefinitionType.NAME);
						} else {
							ICICSObjectReference<?> systemGroupReference = selectedElement.getCICSObjectReference();
							selectedTargetScope = (String)systemGroupReference.getAttributeValue(CICSRegionGroupDefinitionType.GROUP);
						}
						targetScope.setText(selectedTargetScope);
					}
				}
			}
		});
	}

	/**
	 * Selects the first item whose text equals toSelect exactly; if none matches, the current
	 * selection is kept.
	 */
	private void selectInCombo(Combo combo, String toSelect) {
		for (int i = 0; i < combo.getItemCount(); i++) {
			if (combo.getItem(i).equals(toSelect)) {
				combo.select(i);
				break;
			}
		}
	}

	@Override
	protected void validateAdditionalControls(Widget sourceWidget) {
		// The target scope is the only additional control checked here; the combos are read-only
		// and always hold a selection.
		validator.validateMandatory(targetScope, getDisplayName(WorkloadSpecificationType.TARGET_SCOPE));
	}


	@Override
	protected List<IDefinitionBuilder> createDefinitionBuilders() throws InvocationTargetException {
		WorkloadSpecificationBuilder builder = null;
		if (validator.isPrefilled()) {
			try {
				IDefinition selectedObject = validator.getSourceObject();
				builder = new WorkloadSpecificationBuilder(
						nameDescriptionUI.getName(),
						(IWorkloadSpecification)selectedObject);
				// The page's current values replace whatever the builder took from the source
				// definition.
				builder.setTargetScope(targetScope.getText());
				// The selection index is mapped to an enum through the parallel array, so
				// selection index 0 gives LUNAME.
				builder.setMatch(matchValues[match.getSelectionIndex()]);
				builder.setAlgorithmType(algorithmTypeValues[algorithmType.getSelectionIndex()]);
			} catch (Exception e) {
				logger.log(Level.SEVERE, "Unable to create pre-filled builder", e); //$NON-NLS-1$
			}
		} else {
			builder = new WorkloadSpecificationBuilder(
					nameDescriptionUI.getName(),
					targetScope.getText(),
					matchValues[match.getSelectionIndex()],
					algorithmTypeValues[algorithmType.getSelectionIndex()]);
		}
		builder.setDescription(nameDescriptionUI.getDescription());
		
		// Returns an immutable list that holds just this one builder.
		return Collections.singletonList((IDefinitionBuilder)builder);
	}
}
