/* Stand-in for com.ibm.cics.eclipse.common.ui.WrappedBooleanButton (product bundle com.ibm.cics.eclipse.common): a check box or radio button whose caption wraps, made of the button and a wrapping label in one composite. */
package com.ibm.cics.eclipse.common.ui;

import org.eclipse.swt.SWT;
import org.eclipse.swt.accessibility.AccessibleAdapter;
import org.eclipse.swt.accessibility.AccessibleEvent;
import org.eclipse.swt.events.MouseAdapter;
import org.eclipse.swt.events.MouseEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;

public class WrappedBooleanButton extends Composite {

	private final Button button;
	private final Label label;

	/**
	 * @param style {@link SWT#RADIO} or {@link SWT#CHECK}
	 * @param maxWidth the widest the caption grows before it wraps, in pixels (0 for no limit)
	 */
	public WrappedBooleanButton(Composite parent, final String caption, int style, int maxWidth) {
		super(parent, SWT.NONE);
		GridLayout layout = new GridLayout(2, false);
		layout.marginWidth = 0;
		layout.marginHeight = 0;
		layout.horizontalSpacing = 2;
		setLayout(layout);

		button = new Button(this, style);
		button.setLayoutData(new GridData(SWT.BEGINNING, SWT.BEGINNING, false, false));
		button.getAccessible().addAccessibleListener(new AccessibleAdapter() {
			@Override
			public void getName(AccessibleEvent e) {
				e.result = caption;
			}
		});

		label = new Label(this, SWT.WRAP);
		label.setText(caption);
		GridData labelData = new GridData(SWT.FILL, SWT.BEGINNING, true, false);
		if (maxWidth > 0) {
			labelData.widthHint = Math.min(maxWidth, label.computeSize(SWT.DEFAULT, SWT.DEFAULT).x);
		}
		label.setLayoutData(labelData);
		// Clicking the caption acts as clicking the button.
		label.addMouseListener(new MouseAdapter() {
			@Override
			public void mouseUp(MouseEvent e) {
				if (!button.isEnabled()) {
					return;
				}
				button.setFocus();
				if ((button.getStyle() & SWT.RADIO) != 0) {
					if (button.getSelection()) {
						return;
					}
					button.setSelection(true);
				} else {
					button.setSelection(!button.getSelection());
				}
				button.notifyListeners(SWT.Selection, null);
			}
		});
	}

	public Button getButton() {
		return button;
	}

	@Override
	public void setEnabled(boolean enabled) {
		super.setEnabled(enabled);
		button.setEnabled(enabled);
		label.setEnabled(enabled);
	}
}
