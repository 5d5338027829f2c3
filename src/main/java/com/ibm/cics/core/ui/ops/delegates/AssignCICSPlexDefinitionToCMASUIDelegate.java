/*
 * Builds a one-row form where the user names a CMAS, either by typing it or by picking it from a
 * dialog that lists the CMAS definitions known to the first target CICSplex definition.
 * isComplete() checks the name with two validators. getExecutionDelegate() returns a delegate that
 * builds an AssignAction for each target it executes on, pairing that target's name with the
 * chosen CMAS. The target list given to the constructor is shared with the picker's populator,
 * which reads only its first element.
 */
package com.ibm.cics.core.ui.ops.delegates;

import com.ibm.cics.common.util.SimpleValidationHelper;
import com.ibm.cics.core.model.CICSSystemManagerException;
import com.ibm.cics.core.model.CMASListType;
import com.ibm.cics.core.model.Context;
import com.ibm.cics.core.model.ICoreObject;
import com.ibm.cics.core.ui.UIHelper;
import com.ibm.cics.core.ui.actions.AbstractOperationUIDelegate;
import com.ibm.cics.core.ui.decorators.CICSObjectLabelProvider;
import com.ibm.cics.core.ui.editors.AsynchronousCICSObjectSelectionDialog;
import com.ibm.cics.core.ui.editors.AsynchronousCICSObjectSelectionDialog.ICICSTreeElementMapPopulater;
import com.ibm.cics.core.ui.editors.AsynchronousCICSObjectSelectionDialog.ICICSTreeElementSelectionValidator;
import com.ibm.cics.core.ui.editors.AsynchronousCICSObjectSelectionDialog.PopulaterException;
import com.ibm.cics.core.ui.editors.BaseTreeElementLabelProvider;
import com.ibm.cics.core.ui.editors.CMASInTreeElement;
import com.ibm.cics.core.ui.editors.ICICSTreeElement;
import com.ibm.cics.core.ui.editors.Messages;
import com.ibm.cics.core.ui.editors.wizards.WizardUtilities;
import com.ibm.cics.eclipse.common.ops.ExecutionFailedException;
import com.ibm.cics.eclipse.common.ops.IOperationExecutionDelegate;
import com.ibm.cics.eclipse.common.ui.EnsureUppercaseListener;
import com.ibm.cics.eclipse.common.ui.TextInput;
import com.ibm.cics.model.ICICSObject;
import com.ibm.cics.model.ICICSType;
import com.ibm.cics.model.ICICSplexDefinition;
import com.ibm.cics.model.ICMASListReference;
import com.ibm.cics.sm.comm.SystemManagerActions;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.jface.layout.GridLayoutFactory;
import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;

/**
 * Assigns an existing CICSplex definition to CMAS.
 * 
 */
public class AssignCICSPlexDefinitionToCMASUIDelegate extends AbstractOperationUIDelegate<ICICSplexDefinition> {

    static final String COPYRIGHT =
      "Licensed Materials - Property of IBM " + //$NON-NLS-1$
      "5655-Y04 " +//$NON-NLS-1$
      "(c) Copyright IBM Corp. 2014, 2015 " + //$NON-NLS-1$
      "All Rights Reserved. US Government Users Restricted Rights - " + //$NON-NLS-1$
      "Use, duplication or disclosure restricted by GSA ADP Schedule " + //$NON-NLS-1$
      "Contract with IBM Corp."; //$NON-NLS-1$

	/**
	 * Its text also serves as the field name in validation error messages.
	 */
	private Label cmasNameLabel;

	protected TextInput cmasNameText;

	protected Button cmasBrowseButton;

	/**
	 * These are the targets of the operation. The picker reads element 0, so the list must not be
	 * empty when Browse is pressed.
	 */
	private List<? extends ICICSplexDefinition> targets;

	public AssignCICSPlexDefinitionToCMASUIDelegate(List<? extends ICICSplexDefinition> targets) {
		this.targets = targets;
	}

	public void createControls(Composite parent) {
		// Four columns hold the label, a spacer, the text field and the Browse button on a single
		// row.
		GridLayoutFactory.fillDefaults().numColumns(4).margins(20, 20).applyTo(parent);

		cmasNameLabel = new Label(parent, SWT.NONE);
		cmasNameLabel.setText(Messages.getString("AssignCICSPlexDefinitionToCMASUIDelegate.cmasLabel")); //$NON-NLS-1$
		UIHelper.addRequiredControlDecoration(cmasNameLabel);

		WizardUtilities.createSpacer(parent, 1);

		cmasNameText  = new TextInput(parent, cmasNameLabel);
		// Eight is also the length that isComplete() passes to the character validator.
		cmasNameText.setNumberOfCharacters(8);
		cmasNameText.text.addModifyListener(new ModifyListener() {
			
			public void modifyText(ModifyEvent e) {
				stateChanged();
				
			}
		});
		EnsureUppercaseListener.attach(cmasNameText);

		cmasBrowseButton = new Button(parent, SWT.FLAT);
		cmasBrowseButton.setText(Messages.getString("AssignCICSPlexDefinitionToCMASUIDelegate.browseButtonText")); //$NON-NLS-1$

		bindBrowseButton(cmasBrowseButton, parent.getShell());
	}

	/**
	 * Opens a modal CMAS picker on each press. The shell parameter is final because the anonymous
	 * listener captures it.
	 */
	private void bindBrowseButton(Button button, final Shell shell) {
		button.addSelectionListener(new SelectionListener() {

			public void widgetDefaultSelected(SelectionEvent e) {
				// A default selection is handled exactly like a normal click.
				widgetSelected(e);
			}

			public void widgetSelected(SelectionEvent e) {
				AsynchronousCICSObjectSelectionDialog dialog = new AsynchronousCICSObjectSelectionDialog(shell, 
					Messages.getString("AssignCICSPlexDefinitionToCMASUIDelegate.cmasPickerTitle"), //$NON-NLS-1$
					Messages.getString("AssignCICSPlexDefinitionToCMASUIDelegate.cmasPickerSubtitle"), //$NON-NLS-1$
					Messages.getString("AssignCICSPlexDefinitionToCMASUIDelegate.cmasPickerMessage"), //$NON-NLS-1$
					false, new CMASTreeElementMapPopulator(targets), new ICICSTreeElementSelectionValidator() {

						public void validateSelection(List<ICICSTreeElement> elements) throws PopulaterException {
							// No validation of the selection is currently needed
						}
				}, new BaseTreeElementLabelProvider());

				dialog.setInitialSize(350, 350);
				// A blocking open means open() returns only after the dialog closes, so the
				// selection can be read straight afterwards.
				dialog.setBlockOnOpen(true);
				int rc = dialog.open();
				if (rc == Window.OK) {
					List<ICICSTreeElement> selection = dialog.getSelection();
					// Only a selection of exactly one element updates the field. Cancelling, or
					// any other selection count, leaves the typed name unchanged.
					if (selection.size() == 1) {
						ICICSTreeElement selectedElement = selection.get(0);
						// The cast relies on the populator below building every element from an
						// ICMASListReference.
						ICMASListReference cmasReference = (ICMASListReference) selectedElement.getCICSObjectReference();
						cmasNameText.setText(cmasReference.getName());
					}
				}
			}
		});
	}

	public IOperationExecutionDelegate<? super ICICSplexDefinition> getExecutionDelegate() {
		// The name is read once here, so later edits do not affect the returned delegate.
		return new AssignActionPerformExecutionDelegate(cmasNameText.getText());
	}

	public boolean isComplete() {
		try {
			// Each validator signals failure by throwing IllegalArgumentException; its message is
			// shown and false is returned. The second check runs only if the first one passed.
			SimpleValidationHelper.validateCicsAllowableCharsForLength(cmasNameText.getText(),8, cmasNameLabel.getText());
			SimpleValidationHelper.validateNotInitialNumber(cmasNameText.getText(), cmasNameLabel.getText());
			return true;
		} catch (IllegalArgumentException e) {
			error(e.getMessage());
			return false;
		}
	}

	public String getOperationName() {
		return "ASSIGN"; //$NON-NLS-1$
	}
	
	public ILabelProvider getLabelProvider() {
		return new CICSObjectLabelProvider();
	}
	
	/**
	 * Supplies the picker's tree contents from the CPSM of the first target plex.
	 */
	protected class CMASTreeElementMapPopulator implements ICICSTreeElementMapPopulater {
		private List<? extends ICICSplexDefinition> targetPlexes;
		
		public CMASTreeElementMapPopulator(List<? extends ICICSplexDefinition> targets) {
			this.targetPlexes  = targets;
		}
		
		public Map<ICICSTreeElement, List<ICICSTreeElement>> populate() throws PopulaterException {
			Map<ICICSTreeElement, List<ICICSTreeElement>> map = new HashMap<ICICSTreeElement, List<ICICSTreeElement>>();
			List<ICICSTreeElement> list = new ArrayList<ICICSTreeElement>();
				
			try {
				ICICSplexDefinition target = targetPlexes.get(0);
				// Queries the CMAS list definitions through the first target's CPSM. The cast to
				// ICoreObject requires each target to be a core model object.
				ICICSObject[] cmasList = ((ICoreObject)target).getCPSM().getDefinitions2((ICICSType) CMASListType.getInstance(), new Context(null));
				
				for (ICICSObject cmas: cmasList) {
					// Each element gets a null parent, matching the null map key used below.
					list.add(new CMASInTreeElement(null, (ICMASListReference)cmas.getCICSObjectReference()));
				}
			} catch (CICSSystemManagerException e) {
				// The populater contract allows only PopulaterException, so the system manager
				// failure is wrapped. Its message is kept, but its cause is not.
				throw new PopulaterException(e.getMessage());
			}
			
			// All elements are stored under a single null key, so the map has exactly one entry.
			map.put(null, list);
			return map;
		}
		
	}

	/**
	 * Rebuilds the assign action on each execute() call, so each call sends the CMAS name together
	 * with that call's target name.
	 */
	private class AssignActionPerformExecutionDelegate extends PerformExecutionDelegate {

		private String cmas;

		public AssignActionPerformExecutionDelegate(String cmas) {
			// The superclass constructor takes an action, so one with an empty target name is
			// passed. execute() replaces it before delegating.
			super(new SystemManagerActions.AssignAction("", cmas)); //$NON-NLS-1$
			this.cmas = cmas;
		}

		@Override
		public void execute(ICICSObject target) throws ExecutionFailedException {
			// Overwrites the inherited cicsAction field before super.execute(). For example,
			// target PLEX1 and CMAS CMAS1 produce AssignAction("PLEX1", "CMAS1").
			cicsAction = new SystemManagerActions.AssignAction(target.getName(), cmas);
			super.execute(target);
		}

	}

}
