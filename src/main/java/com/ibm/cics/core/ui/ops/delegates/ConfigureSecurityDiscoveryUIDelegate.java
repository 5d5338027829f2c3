/*
 * Builds a two-column dialog in which the user chooses, for each security resource class, whether
 * to override its discovery setting and whether to discover or not. The choices are then turned
 * into a map for UpdateSecurityDiscoveryDelegate. Each column is a group whose first child is a
 * header row (a toggle-all check box and two labels), followed by one row per resource class.
 * Every row holds, in order, a check box labelled with the class name, a discover radio and a
 * no-discover radio. setupDialogDefaults and getConfigurationOptions find these buttons by child
 * position, so the header must come first and rows must keep their button order.
 */
package com.ibm.cics.core.ui.ops.delegates;

import com.ibm.cics.core.ui.actions.AbstractOperationUIDelegate;
import com.ibm.cics.core.ui.decorators.CICSObjectLabelProvider;
import com.ibm.cics.eclipse.common.ops.IOperationExecutionDelegate;
import com.ibm.cics.model.ISecurityDiscovery;

import java.util.HashMap;
import java.util.List;

import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Listener;

public class ConfigureSecurityDiscoveryUIDelegate extends AbstractOperationUIDelegate<ISecurityDiscovery> {

	static final String COPYRIGHT = "Licensed Materials - Property of IBM 5655-Y04 (c) Copyright IBM Corp. 2013, 2024 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$

	/**
	 * Selected definitions; only the first is used by getExecutionDelegate, so the list must not
	 * be empty.
	 */
	private List<? extends ISecurityDiscovery> definitions;
	/**
	 * Kept as fields so that getExecutionDelegate can read the rows after createControls has run.
	 */
	private Group leftSideGroup;
	private Group rightSideGroup;

	public ConfigureSecurityDiscoveryUIDelegate(List<? extends ISecurityDiscovery> definitions){ 
		this.definitions=definitions;
	}


	@Override
	public void createControls(Composite parent) {
		GridLayout parentGridLayout = new GridLayout();
		GridData parentGridData = new GridData(GridData.FILL, GridData.BEGINNING, true, true);

		parentGridLayout.numColumns = 2;
		parentGridLayout.makeColumnsEqualWidth = true;
		parentGridLayout.marginLeft = 10;

		parent.setLayoutData(parentGridData);
		parent.setLayout(parentGridLayout);
		leftSideGroup = new Group(parent, SWT.NONE);
		rightSideGroup = new Group(parent, SWT.NONE);

		// Create the left side of the table 
		createTableWithinGroup(leftSideGroup); //this creates the labels
		createRowWithinTable(leftSideGroup, UpdateSecurityDiscoveryDelegate.CMD);
		createRowWithinTable(leftSideGroup, UpdateSecurityDiscoveryDelegate.DB2);
		createRowWithinTable(leftSideGroup, UpdateSecurityDiscoveryDelegate.DCT);
		createRowWithinTable(leftSideGroup, UpdateSecurityDiscoveryDelegate.FCT);
		createRowWithinTable(leftSideGroup, UpdateSecurityDiscoveryDelegate.HFS);
		createRowWithinTable(leftSideGroup, UpdateSecurityDiscoveryDelegate.JCT);

		//Create right side of the table
		createTableWithinGroup(rightSideGroup);
		createRowWithinTable(rightSideGroup, UpdateSecurityDiscoveryDelegate.PCT);
		createRowWithinTable(rightSideGroup, UpdateSecurityDiscoveryDelegate.PPT);
		createRowWithinTable(rightSideGroup, UpdateSecurityDiscoveryDelegate.PSB);
		createRowWithinTable(rightSideGroup, UpdateSecurityDiscoveryDelegate.RES);
		createRowWithinTable(rightSideGroup, UpdateSecurityDiscoveryDelegate.TST);
		createRowWithinTable(rightSideGroup, UpdateSecurityDiscoveryDelegate.USER);	

		info(Messages.ConfigureSecurityDiscoveryUIDelegate_infoBox);

        //Sets the dialog closer to the center of the screen
		parent.getShell().setSize(710, 426);
		// Centres the dialog using the parent shell's width and height: with a parent of 1910 by
		// 1026, the location is ((1910-710)/2, (1026-426)/2) = (600, 300).
		Rectangle parentShellSize = parent.getShell().getParent().getShell().getBounds();
		parent.getShell() .setLocation((parentShellSize.width - parent.getShell().getBounds().width) / 2, ((parentShellSize.height - parent.getShell().getBounds().height) / 2));

		parent.layout(true, true);
		parent.requestLayout();

		// Runs only after all rows exist, since defaults and listeners are attached by walking the
		// group's children.
		setupDialogDefaults(leftSideGroup);
		setupDialogDefaults(rightSideGroup);
	}
	
	private void setupDialogDefaults(final Group group) {
		for (Control control : group.getChildren()) {
			if (control instanceof Composite) {
				// Skips the header row; every other composite is treated as a resource row.
				if (!control.equals(group.getChildren()[0])) {
					final Button overrideCheck = (Button) ((Composite) control).getChildren()[0];
					final Button discoveryRadio = (Button) ((Composite) control).getChildren()[1];
					final Button noDiscoveryRadio = (Button) ((Composite) control).getChildren()[2];
					// Each row starts with only its override box usable, and its radios stay
					// disabled until the box is ticked.
					overrideCheck.setEnabled(true);
					discoveryRadio.setEnabled(false);
					noDiscoveryRadio.setEnabled(false);
					overrideCheck.addListener(SWT.Selection, new Listener() {
						
						@Override
						public void handleEvent(Event event) {
							// Ticking override selects discover as the default and enables both
							// radios. Unticking clears both radios and disables them, so an
							// unticked row carries no choice.
							discoveryRadio.setSelection(overrideCheck.getSelection());
							noDiscoveryRadio.setSelection(false);
							discoveryRadio.setEnabled(overrideCheck.getSelection());
							noDiscoveryRadio.setEnabled(overrideCheck.getSelection());
						}
					});
				}
			}
		}
		final Button mainOverrideCheck= ((Button)(((Composite) group.getChildren()[0]).getChildren()[0]));
		mainOverrideCheck.addListener(SWT.Selection, new Listener() {
			
			@Override
			public void handleEvent(Event event) {
				// Starts at 1 to skip the header row itself.
				for (int rowIndex = 1; rowIndex < group.getChildren().length; rowIndex++) {
					Button overrideCheck = ((Button)(((Composite) group.getChildren()[rowIndex]).getChildren()[0]));
					overrideCheck.setSelection(mainOverrideCheck.getSelection());
					// setSelection sends no selection event in SWT, so the event is fired by hand
					// to run each row's listener and update its radios.
					overrideCheck.notifyListeners(SWT.Selection, new Event());
				}
			}
		});
	}


	private void createRowWithinTable(Group group, String resourceName) {
		// Radios sharing this composite form their own group, so each row's two radios exclude
		// each other without affecting other rows.
		Composite comp = new Composite(group, SWT.NONE);
		comp.setLayoutData(new GridData(GridData.FILL, GridData.BEGINNING, true, false));
		GridLayout compLayout = new GridLayout();

		compLayout.numColumns = 3;
		compLayout.makeColumnsEqualWidth = true;
		comp.setLayout(compLayout);

		// The child order (check box, discover radio, no-discover radio) is relied on by index
		// elsewhere.
		Button resourceCheck = new Button(comp, SWT.CHECK);
		resourceCheck.setLayoutData(new GridData(SWT.LEFT,SWT.RIGHT, true, false));
		Button discoverRadio = new Button(comp, SWT.RADIO);
		discoverRadio.setLayoutData(new GridData(SWT.CENTER,SWT.CENTER, false, false));
		resourceCheck.setText(resourceName);
		Button noDiscoverRadio = new Button(comp, SWT.RADIO);
		noDiscoverRadio.setLayoutData(new GridData(SWT.CENTER,SWT.CENTER, false, false));
	}


	private void createTableWithinGroup(Group group) {
		group.setLayoutData(new GridData(GridData.FILL, GridData.BEGINNING, false, false));
		GridLayout groupLayout = new GridLayout();

		groupLayout.numColumns = 1;
		group.setLayout(groupLayout);

		Composite comp = new Composite(group, SWT.NONE);
		comp.setLayoutData(new GridData(GridData.FILL, GridData.BEGINNING, true, false));

		GridLayout compLayout = new GridLayout();
		compLayout.numColumns = 3;
		compLayout.makeColumnsEqualWidth = true;
		comp.setLayout(compLayout);

		// Not stored in a field; it is later fetched as child 0 of the group's child 0.
		new Button(comp, SWT.CHECK); // first column check box that toggles all rows of the group
		Label discoverLabel = new Label(comp, SWT.NONE);
		Label noDiscoverLabel = new Label(comp, SWT.NONE);

		discoverLabel.setLayoutData(new GridData(SWT.CENTER,SWT.CENTER, true, true));
		noDiscoverLabel.setLayoutData(new GridData(SWT.CENTER,SWT.CENTER, true, true));

		discoverLabel.setText(Messages.ConfigureSecurityDiscoveryUIDelegate_discover);
		noDiscoverLabel.setText(Messages.ConfigureSecurityDiscoveryUIDelegate_noDiscover);
	}


	@Override
	public boolean isComplete() {
		// Completes even when no row is ticked, which gives an empty map.
		return true;
	}


	@Override
	public String getOperationName() {
		return "CONFIGURE";
	}


	@Override
	public ILabelProvider getLabelProvider() {
		return new CICSObjectLabelProvider();
	}


	@Override
	public IOperationExecutionDelegate<? super ISecurityDiscovery> getExecutionDelegate() {
		// Both groups fill one map, keyed by row label.
		HashMap<String, String> valuesMap = new HashMap<String, String>();
		getConfigurationOptions(valuesMap, leftSideGroup);
		getConfigurationOptions(valuesMap, rightSideGroup);
		
		return new UpdateSecurityDiscoveryDelegate(definitions.get(0), valuesMap);
	}


	private void getConfigurationOptions(HashMap<String, String> valuesMap, Group group) {
		
		for (Control control : group.getChildren()) {
			if (control instanceof Composite) {
				if (!control.equals(group.getChildren()[0])) {
					Button resource = ((Button)(((Composite) control).getChildren()[0]));
					Button discover = ((Button)(((Composite) control).getChildren()[1]));
					// Unticked rows are left out; a ticked row whose no-discover radio is chosen
					// maps its label to NODISCOVER.
					if (resource.getSelection()) {
						valuesMap.put(resource.getText(), discover.getSelection()?UpdateSecurityDiscoveryDelegate.DISCOVER:UpdateSecurityDiscoveryDelegate.NODISCOVER);
					}
				}
			}
		}
	}


}
