/*
 * Provides the confirmation page for removing a bundle. It supplies a label provider that shows
 * each part as its bundle ID and version, and a layout that holds only a confirmation message. It
 * also supplies an execution delegate built from the parts list given to the constructor. No input
 * is gathered, so the page always reports itself complete.
 */
package com.ibm.cics.core.ui.ops.delegates;

import com.ibm.cics.core.model.ApplicationType;
import com.ibm.cics.core.ui.UIPlugin;
import com.ibm.cics.core.ui.actions.AbstractOperationUIDelegate;
import com.ibm.cics.core.ui.editors.Messages;
import com.ibm.cics.eclipse.common.ops.IOperationExecutionDelegate;
import com.ibm.cics.model.IManagementPart;

import java.util.List;

import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;

public class RemoveBundleOperationUIDelegate extends AbstractOperationUIDelegate<IManagementPart> {

	static final String COPYRIGHT = "Licensed Materials - Property of Example Corp 5655-Y04 (c) Copyright Example Corp. 2012, 2014 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$

	private List<? extends IManagementPart> definitions;

	public RemoveBundleOperationUIDelegate(List<? extends IManagementPart> definitions) {
		this.definitions = definitions;
	}

	@Override
	public ILabelProvider getLabelProvider() {
		// Every element gets the same image, taken from the application resource table; only the
		// text differs between elements.
		return new LabelProvider(){

			@Override
			public Image getImage(Object element) {
				return UIPlugin.getTableImage(ApplicationType.getInstance().getResourceTableName());
			}

			@Override
			public String getText(Object element) {
				IManagementPart part = (IManagementPart)element;
				// For example, bundle B1 at major 1, minor 0, micro 2 is shown as "B1 (1.0.2)".
				String bundleDescription = ""+part.getBundleID()+" ("+part.getBundleMajorVersion()+"."+part.getBundleMinorVersion()+"."+part.getBundleMicroVersion()+")";
				return bundleDescription;
			}
			
		};
	}

	@Override
	public void createControls(Composite parent) {
		GridLayout layout = new GridLayout(2, false);
		layout.marginWidth = 0;
		layout.marginHeight = 0;
		parent.setLayout(layout);

		// The inner four-column grid holds a single label and sits in the first cell of the outer
		// two-column grid.
		Composite topComposite = new Composite(parent, SWT.NONE);
		topComposite.setLayout(new GridLayout(4, false));
		topComposite.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false, 1, 1));
		
		Label label = new Label(topComposite, SWT.NONE);
		label.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, false, false, 1, 1));
		label.setText(Messages.getString("RemoveBundleOperationUIDelegate.confirmLabel"));

	}

	@Override
	public String getOperationName() {
		return "REMOVEBUNDLE";
	}

	@Override
	public IOperationExecutionDelegate<? super IManagementPart> getExecutionDelegate() {
		// Only the first part is passed on, so the action carries that part's bundle ID and
		// version for every target. An empty list makes get(0) throw IndexOutOfBoundsException.
		return new RemoveBundleExecutionDelegate(definitions.get(0));
	}

	@Override
	public boolean isComplete() {
		return true;
	}

}
