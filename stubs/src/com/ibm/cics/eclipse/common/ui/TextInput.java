/* Stand-in for com.ibm.cics.eclipse.common.ui.TextInput (product bundle com.ibm.cics.eclipse.common): a single-line text field in a wrapper composite, sized in characters and named for accessibility after its label. */
package com.ibm.cics.eclipse.common.ui;

import org.eclipse.swt.SWT;
import org.eclipse.swt.accessibility.ACC;
import org.eclipse.swt.accessibility.AccessibleAdapter;
import org.eclipse.swt.accessibility.AccessibleEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;

/**
 * A composite holding one bordered single-line {@link #text}. The composite takes the place of the
 * text in the parent's layout (a GridLayout parent gets GridData filling the cell horizontally).
 */
public class TextInput extends Composite {

	public final Text text;

	public TextInput(Composite parent, Label label) {
		this(parent);
		setAccessibleLabel(text, label);
	}

	public TextInput(Composite parent, String label) {
		this(parent);
		setAccessibleLabel(text, label);
	}

	private TextInput(Composite parent) {
		super(parent, SWT.NONE);
		GridLayout layout = new GridLayout(1, false);
		layout.marginWidth = 0;
		layout.marginHeight = 0;
		setLayout(layout);
		if (parent.getLayout() instanceof GridLayout) {
			setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false));
		}
		text = new Text(this, SWT.BORDER | SWT.SINGLE);
		text.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false));
	}

	/**
	 * Sizes the field to show this many characters (a width hint, not a limit on the input); 0 lets
	 * the field fill the width of the composite.
	 */
	public void setNumberOfCharacters(int numberOfCharacters) {
		if (numberOfCharacters <= 0) {
			text.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false));
			layout(true);
			return;
		}
		GridData data = new GridData(SWT.BEGINNING, SWT.CENTER, false, false);
		data.widthHint = Utilities.computeTextWidth(text, numberOfCharacters);
		text.setLayoutData(data);
		layout(true);
	}

	public String getText() {
		return text.getText();
	}

	public void setText(String value) {
		text.setText(value);
	}

	/**
	 * Creates a text field sized for the number of characters, named after the label.
	 *
	 * @return the text; its parent is the wrapper composite that sits in aParent's layout
	 */
	public static Text createText(Composite aParent, int numberOfCharacters, Label label) {
		TextInput input = new TextInput(aParent, label);
		input.setNumberOfCharacters(numberOfCharacters);
		return input.text;
	}

	public static Text createText(Composite aParent, int numberOfCharacters, String label) {
		TextInput input = new TextInput(aParent, label);
		input.setNumberOfCharacters(numberOfCharacters);
		return input.text;
	}

	/**
	 * Names the text, for screen readers, after the label (whose text is read when asked).
	 */
	public static void setAccessibleLabel(Text text, final Label label) {
		if (label == null) {
			return;
		}
		text.getAccessible().addRelation(ACC.RELATION_LABELLED_BY, label.getAccessible());
		text.getAccessible().addAccessibleListener(new AccessibleAdapter() {
			@Override
			public void getName(AccessibleEvent e) {
				if (e.result == null && !label.isDisposed()) {
					e.result = toAccessibleName(label.getText());
				}
			}
		});
	}

	public static void setAccessibleLabel(Text text, final String label) {
		if (label == null) {
			return;
		}
		text.getAccessible().addAccessibleListener(new AccessibleAdapter() {
			@Override
			public void getName(AccessibleEvent e) {
				if (e.result == null) {
					e.result = toAccessibleName(label);
				}
			}
		});
	}

	private static String toAccessibleName(String label) {
		String name = label.replace("&", "").trim(); //$NON-NLS-1$ //$NON-NLS-2$
		if (name.endsWith(":")) { //$NON-NLS-1$
			name = name.substring(0, name.length() - 1).trim();
		}
		return name;
	}
}
