/*
 * Lets the user choose a CMAS name, by typing it or by browsing, plus a force flag, then unassigns
 * the first ICICSplexDefinition target from that CMAS through a
 * SystemManagerActions.UnassignAction. createControls lays out the name field, a browse button and
 * a force checkbox in a four-column grid, and binds the button. The button's dialog lists
 * candidates built by RelevantCMASTreeElementMapPopulator and writes the chosen name into the
 * field. Edits call stateChanged, and isComplete validates the name with SimpleValidationHelper,
 * turning an IllegalArgumentException into an error message. cmasNameText and force are created in
 * createControls, so it must run before isComplete or getExecutionDelegate.
 */
package com.ibm.cics.core.ui.ops.delegates;

import com.ibm.cics.common.util.SimpleValidationHelper;
import com.ibm.cics.core.model.CICSSystemManagerException;
import com.ibm.cics.core.model.CICSplexType;
import com.ibm.cics.core.model.CMASListReference;
import com.ibm.cics.core.model.Context;
import com.ibm.cics.core.model.ICoreObject;
import com.ibm.cics.core.ui.UIHelper;
import com.ibm.cics.core.ui.actions.AbstractOperationUIDelegate;
import com.ibm.cics.core.ui.decorators.CICSObjectLabelProvider;
import com.ibm.cics.core.ui.editors.AsynchronousCICSObjectSelectionDialog;
import com.ibm.cics.core.ui.editors.BaseTreeElementLabelProvider;
import com.ibm.cics.core.ui.editors.CMASInTreeElement;
import com.ibm.cics.core.ui.editors.ICICSTreeElement;
import com.ibm.cics.core.ui.editors.Messages;
import com.ibm.cics.core.ui.editors.wizards.WizardUtilities;
import com.ibm.cics.eclipse.common.ops.IOperationExecutionDelegate;
import com.ibm.cics.eclipse.common.ui.EnsureUppercaseListener;
import com.ibm.cics.eclipse.common.ui.TextInput;
import com.ibm.cics.model.ICICSObject;
import com.ibm.cics.model.ICICSType;
import com.ibm.cics.model.ICICSplex;
import com.ibm.cics.model.ICICSplexDefinition;
import com.ibm.cics.model.ICMASListReference;
import com.ibm.cics.sm.comm.SystemManagerActions;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.layout.GridLayoutFactory;
import org.eclipse.jface.viewers.ILabelProvider;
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
 * A UI delegate for unassigning a CICSplex definition from a CMAS
 */
public class UnassignCICSPlexDefinitionFromCMASUIDelegate extends AbstractOperationUIDelegate<ICICSplexDefinition> {

	static final String COPYRIGHT = 
		"Licensed Materials - Property of Acme Software " + //$NON-NLS-1$
		"5655-Y04 (c) Copyright Acme Software 2014, 2015 All Rights Reserved. " + //$NON-NLS-1$
		"US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Software."; //$NON-NLS-1$

	private Label cmasNameLabel;
	protected TextInput cmasNameText;
	/**
	 * Set from the constructor's get(0), so the target list must hold at least one element; any
	 * further entries are ignored.
	 */
	private ICICSplexDefinition target;
	private Button force;
	private Label cmasForceLabel;


	/**
	 * @param targets the CICSplexDefinition targets
	 */
	public UnassignCICSPlexDefinitionFromCMASUIDelegate(List<? extends ICICSplexDefinition> targets) {
		//Only the first target is used
		this.target = targets.get(0);
	}

	@Override
	public void createControls(Composite parent) {
		// margins(20, 20) gives the parent's grid 20-pixel width and height margins.
		GridLayoutFactory.fillDefaults()
			.numColumns(4)
			.margins(20, 20)
			.applyTo(parent);
			
		cmasNameLabel = new Label(parent, SWT.NONE);
		cmasNameLabel.setText(Messages.getString("UnassignCICSPlexDefinitionFromCMASUIDelegate_cmasLabel"));//$NON-NLS-1$
		// The name label is decorated as a required input.
		UIHelper.addRequiredControlDecoration(cmasNameLabel);
		
		WizardUtilities.createSpacer(parent, 1);
		
		cmasNameText = new TextInput(parent, cmasNameLabel);
		cmasNameText.setNumberOfCharacters(8);
		cmasNameText.text.addModifyListener(new ModifyListener() {
			@Override
			public void modifyText(ModifyEvent e) {
				stateChanged();
			}
		});
		// Letters typed into the CMAS name field are forced to uppercase.
		EnsureUppercaseListener.attach(cmasNameText);
		
		Button cmasBrowseButton = new Button(parent, SWT.FLAT);
		cmasBrowseButton.setText(Messages.getString("UnassignCICSPlexDefinitionFromCMASUIDelegate_browseButtonText")); //$NON-NLS-1$
		
		cmasForceLabel = new Label(parent, SWT.NONE);
		cmasForceLabel.setText(Messages.getString("UnassignCICSPlexDefinitionFromCMASUIDelegate_forceCheckBoxText")); //$NON-NLS-1$

		WizardUtilities.createSpacer(parent, 1);
		
		
		force = new Button(parent, SWT.CHECK);

		// The selection dialog opened by this button is parented to the shell of the parent
		// composite.
		bindBrowseButton(cmasBrowseButton, parent.getShell());
		
	}

	/**
	 * Adds a listener that opens a modal CMAS picker. The picker is scoped to target through
	 * RelevantCMASTreeElementMapPopulator and accepts only one selection, which it copies into
	 * cmasNameText.
	 */
	private void bindBrowseButton(final Button button, final Shell shell) {
		
		button.addSelectionListener(new SelectionListener() {
			
			@Override
			public void widgetSelected(SelectionEvent e) {
				AsynchronousCICSObjectSelectionDialog dialog = new AsynchronousCICSObjectSelectionDialog(shell, 
							Messages.getString("UnassignCICSPlexDefinitionFromCMASUIDelegate_cmasPickerWindowTitle"), //$NON-NLS-1$
							Messages.getString("UnassignCICSPlexDefinitionFromCMASUIDelegate_cmasPickerSubtitle"), //$NON-NLS-1$
							Messages.getString("UnassignCICSPlexDefinitionFromCMASUIDelegate_cmasPickerMessage"),false, new RelevantCMASTreeElementMapPopulator(target), //$NON-NLS-1$
							new AsynchronousCICSObjectSelectionDialog.ICICSTreeElementSelectionValidator() {
								// Any selection is accepted; this validator never throws.
								public void validateSelection(List<ICICSTreeElement> elements) throws AsynchronousCICSObjectSelectionDialog.PopulaterException {
									// nothing to do
								}							
							},
							new BaseTreeElementLabelProvider());
					// Blocking on open makes open() return only after the dialog closes, so rc
					// holds the button the user chose.
					dialog.setInitialSize(350, 350);
					dialog.setBlockOnOpen(true);
					int rc = dialog.open();
					if(rc == IDialogConstants.OK_ID){
						List<ICICSTreeElement> selection = dialog.getSelection();
						// Cancel, or a selection of zero or several elements, leaves the field
						// unchanged.
						if(selection.size() == 1){
							ICICSTreeElement selectedElement = selection.get(0);
							// The populator builds each element from a CMASListReference, which is
							// the type this cast expects.
							ICMASListReference cmasReference = (ICMASListReference) selectedElement.getCICSObjectReference();
							cmasNameText.setText(cmasReference.getName());
						}
					}
				
			}
			
			@Override
			public void widgetDefaultSelected(SelectionEvent e) {
				// A default selection, such as pressing Enter on the button, is handled the same
				// way as a click.
				widgetSelected(e);
			}
		});
		
		
	}

	@Override
	public IOperationExecutionDelegate<? super ICICSplexDefinition> getExecutionDelegate() {
		// The widgets are read at call time, giving the target's name, the CMAS name as typed
		// (already checked by isComplete) and the current checkbox state.
		return new PerformExecutionDelegate(
				new SystemManagerActions.UnassignAction(
						this.target.getName(),
						cmasNameText.getText(),
						force.getSelection()
					));
	}

	@Override
	public boolean isComplete() {
		try {
			// The label text is passed to each check. The first check that throws skips the
			// second, and its message becomes the error shown.
			SimpleValidationHelper.validateCicsAllowableCharsForLength(cmasNameText.getText(), 8, cmasNameLabel.getText());
			SimpleValidationHelper.validateNotInitialNumber(cmasNameText.getText(), cmasNameLabel.getText());
			return true;
		} catch (IllegalArgumentException e) {
			error(e.getMessage());
			return false;
		}
	}

	@Override
	public String getOperationName() {
		return "UNASSIGN"; //$NON-NLS-1$
	}

	@Override
	public ILabelProvider getLabelProvider() {
		return new CICSObjectLabelProvider();
	}
	
	/**
	 * Populate the relevant CMAS Tree structure
	 *
	 */
	protected class RelevantCMASTreeElementMapPopulator implements AsynchronousCICSObjectSelectionDialog.ICICSTreeElementMapPopulater {

		/**
		 * The definition whose name selects which CICSplex entries contribute a CMAS.
		 */
		private ICICSplexDefinition plexToAssign;

		public RelevantCMASTreeElementMapPopulator(ICICSplexDefinition plexToAssign) {
			super();
			this.plexToAssign = plexToAssign;
		}

		/**
		 * Queries every CICSplex definition reachable from the target's CPSM. It keeps one CMAS
		 * element per distinct CMAS name among the entries whose name equals the target's name.
		 * For example, three matching entries on CMAS1, CMAS1 and CMAS2 give two elements. The
		 * elements are returned as a flat list stored under a null key.
		 */
		public Map<ICICSTreeElement, List<ICICSTreeElement>> populate() throws AsynchronousCICSObjectSelectionDialog.PopulaterException {
			
			Map<ICICSTreeElement, List<ICICSTreeElement>> map = new HashMap<ICICSTreeElement, List<ICICSTreeElement>>();
			List<ICICSTreeElement> list = new ArrayList<ICICSTreeElement>();
			
			try {
				// Each result is cast to ICICSplex below, so the query asks for the CICSplexType
				// definitions.
				ICICSObject[] plexes = ((ICoreObject)plexToAssign).getCPSM().getDefinitions2((ICICSType)CICSplexType.getInstance(), new Context(null));
				List<String> alreadyAdded = new ArrayList<String>();
				for(ICICSObject cicsObject : plexes){
					ICICSplex plex = (ICICSplex) cicsObject;
					String cmasName = plex.getCMASName();
					// The alreadyAdded list removes repeated CMAS names while keeping them in
					// first-seen order.
					if(plexToAssign.getName().equals(plex.getName()) && !alreadyAdded.contains(cmasName)){
						alreadyAdded.add(cmasName);
						list.add(new CMASInTreeElement(null, new CMASListReference(plex.getCICSContainer(), cmasName)));
					}
				}
			} catch (CICSSystemManagerException e) {
				// A system-manager failure is rethrown as the dialog's PopulaterException with the
				// same message.
				throw new AsynchronousCICSObjectSelectionDialog.PopulaterException(e.getMessage());
			}
			// When nothing matches, an empty list is still stored under the null key.
			map.put(null, list);
			
			return map;
		}
	}
}
