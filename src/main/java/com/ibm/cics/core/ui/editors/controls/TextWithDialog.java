/*
 * Pairs a text field with a push button labelled with an ellipsis, laid out in a two-column grid.
 * Both widgets are public fields, so callers attach their own listeners and read the text.
 */
package com.ibm.cics.core.ui.editors.controls;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Text;

public class TextWithDialog extends Composite {
	
	static final String COPYRIGHT = "Licensed Materials - Property of IBM 5655-Y04 (c) Copyright IBM Corp. 2009, 2011 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
	public Text text;
	public Button button;
	
	public TextWithDialog(Composite aParent, int textStyleBits) {
		super(aParent, SWT.NONE);
		
		setLayout(new GridLayout(2,false));
		// A border is always added to whatever style bits the caller passes.
		text = new Text(this,textStyleBits | SWT.BORDER);
		// The text takes all spare horizontal space, while the button keeps its own width at the
		// right end.
		GridData data = new GridData(SWT.FILL,SWT.CENTER,true,false);
		text.setLayoutData(data);
		
		button = new Button(this,SWT.PUSH);
		data = new GridData(SWT.END,SWT.CENTER,false,false);
		button.setLayoutData(data);
		button.setText("..."); //$NON-NLS-1$
	}
}
