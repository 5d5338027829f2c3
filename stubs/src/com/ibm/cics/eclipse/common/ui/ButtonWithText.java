/* Stand-in for com.ibm.cics.eclipse.common.ui.ButtonWithText (product bundle com.ibm.cics.eclipse.common): a radio button followed by a text field for a value of the user's own. */
package com.ibm.cics.eclipse.common.ui;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Text;

public class ButtonWithText extends Composite {

	private final Button button;
	private final Text text;

	/**
	 * @param style the button's style, e.g. {@link SWT#RADIO}
	 */
	public ButtonWithText(Composite parent, String caption, int style) {
		super(parent, SWT.NONE);
		GridLayout layout = new GridLayout(2, false);
		layout.marginWidth = 0;
		layout.marginHeight = 0;
		setLayout(layout);
		button = new Button(this, style);
		button.setText(caption);
		button.setLayoutData(new GridData(SWT.BEGINNING, SWT.CENTER, false, false));
		text = new Text(this, SWT.BORDER | SWT.SINGLE);
		text.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false));
		TextInput.setAccessibleLabel(text, caption);
	}

	public Button getButton() {
		return button;
	}

	public Text getText() {
		return text;
	}
}
