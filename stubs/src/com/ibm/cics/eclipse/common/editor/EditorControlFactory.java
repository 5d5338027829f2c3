/* Stand-in for com.ibm.cics.eclipse.common.editor.EditorControlFactory (product bundle com.ibm.cics.eclipse.common): creates the labelled controls of form editor sections through a FormToolkit. */
package com.ibm.cics.eclipse.common.editor;

import com.ibm.cics.eclipse.common.ui.ButtonWithText;
import com.ibm.cics.eclipse.common.ui.TextInput;
import com.ibm.cics.eclipse.common.ui.Utilities;
import com.ibm.cics.eclipse.common.ui.WrappedBooleanButton;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.forms.widgets.FormToolkit;
import org.eclipse.ui.forms.widgets.Section;
import org.eclipse.ui.forms.widgets.TableWrapData;
import org.eclipse.ui.forms.widgets.TableWrapLayout;

/**
 * Section clients made here have a GridLayout with the given number of columns; each control takes
 * {@code span} columns, and a method given a caption puts a label for it in one column first (so a
 * labelled control takes span + 1 columns). Controls get GridData in a GridLayout parent and
 * TableWrapData otherwise. Widths given in characters are hints in the control's font; wrapping
 * captions grow no wider than the factory's maximum width.
 */
public class EditorControlFactory {

	private final FormToolkit toolkit;
	private final int maxWidth;

	/**
	 * @param maxWidth the widest, in pixels, a wrapping caption grows
	 */
	public EditorControlFactory(FormToolkit toolkit, int maxWidth) {
		this.toolkit = toolkit;
		this.maxWidth = maxWidth;
	}

	/**
	 * A caption and, beside it, a label showing a value. The label is as wide as the value it is
	 * given, however many characters charLength expects.
	 *
	 * @return the value label
	 */
	public Label createAttributeLabel(Composite aComposite, String aLabel, int charLength, int span) {
		createCaption(aComposite, aLabel, 0);
		Label value = toolkit.createLabel(aComposite, "", SWT.NONE); //$NON-NLS-1$
		setLayoutData(value, span, 0, false, 0);
		return value;
	}

	public Text createMultiLineText(Composite aComposite, int numberOfLines, int span) {
		Text text = toolkit.createText(aComposite, "", SWT.MULTI | SWT.WRAP | SWT.V_SCROLL); //$NON-NLS-1$
		setLayoutData(text, span, 0, true, 0);
		Object data = text.getLayoutData();
		if (data instanceof GridData) {
			((GridData) data).heightHint = text.getLineHeight() * Math.max(1, numberOfLines);
		} else if (data instanceof TableWrapData) {
			((TableWrapData) data).heightHint = text.getLineHeight() * Math.max(1, numberOfLines);
		}
		return text;
	}

	public TableWrapData createTableWrapData(int horizontalAlignment, boolean grabHorizontal, int verticalAlignment, boolean grabVertical) {
		TableWrapData data = new TableWrapData(horizontalAlignment, verticalAlignment);
		data.grabHorizontal = grabHorizontal;
		data.grabVertical = grabVertical;
		return data;
	}

	public Label createWrappedLabel(Composite aComposite, String aLabel, int span) {
		Label label = toolkit.createLabel(aComposite, aLabel, SWT.WRAP);
		setLayoutData(label, span, 0, true, 0);
		limitWidth(label);
		return label;
	}

	public Button createButton(Composite aComposite, String aLabel, int span) {
		Button button = toolkit.createButton(aComposite, aLabel, SWT.PUSH);
		setLayoutData(button, span, 0, false, 0);
		return button;
	}

	public Button createCheckBox(Composite aComposite, String aLabel, int indent, int span) {
		Button button = toolkit.createButton(aComposite, aLabel, SWT.CHECK);
		setLayoutData(button, span, 0, false, indent);
		return button;
	}

	public Button createCheckBox(Composite aComposite, String aLabel, int span) {
		return createCheckBox(aComposite, aLabel, 0, span);
	}

	public Button createCheckBox(Composite aComposite, String aLabel) {
		return createCheckBox(aComposite, aLabel, 0, 1);
	}

	public WrappedBooleanButton createWrappedRadioButton(Composite aComposite, String aLabel, int indent, int span) {
		return createWrappedBooleanButton(aComposite, aLabel, SWT.RADIO, indent, span);
	}

	public WrappedBooleanButton createWrappedCheckbox(Composite aComposite, String aLabel, int indent, int span) {
		return createWrappedBooleanButton(aComposite, aLabel, SWT.CHECK, indent, span);
	}

	private WrappedBooleanButton createWrappedBooleanButton(Composite aComposite, String aLabel, int style, int indent, int span) {
		WrappedBooleanButton button = new WrappedBooleanButton(aComposite, aLabel, style, maxWidth);
		adaptAll(button);
		setLayoutData(button, span, 0, false, indent);
		return button;
	}

	public ButtonWithText createRadioButtonWithText(Composite aComposite, String aLabel, int indent, int span) {
		ButtonWithText buttonWithText = new ButtonWithText(aComposite, aLabel, SWT.RADIO);
		adaptAll(buttonWithText);
		toolkit.paintBordersFor(buttonWithText);
		setLayoutData(buttonWithText, span, 0, true, indent);
		return buttonWithText;
	}

	public Button createRadioButton(Composite aComposite, String aLabel, int indent, int span) {
		Button button = toolkit.createButton(aComposite, aLabel, SWT.RADIO);
		setLayoutData(button, span, 0, false, indent);
		return button;
	}

	public Button createRadioButton(Composite aComposite, String aLabel) {
		return createRadioButton(aComposite, aLabel, 0, 1);
	}

	public Label createLabel(Composite aComposite, String aLabel, int span) {
		Label label = toolkit.createLabel(aComposite, aLabel);
		setLayoutData(label, span, 0, false, 0);
		return label;
	}

	/**
	 * A caption and, beside it, a read-only drop-down of the items.
	 */
	public Combo createCombo(Composite aComposite, String aLabel, int span, String[] items) {
		createCaption(aComposite, aLabel, 0);
		Combo combo = new Combo(aComposite, SWT.READ_ONLY | SWT.DROP_DOWN);
		if (items != null) {
			combo.setItems(items);
		}
		toolkit.adapt(combo, true, true);
		setLayoutData(combo, span, 0, false, 0);
		return combo;
	}

	/**
	 * A caption and, beside it, a single-line text.
	 *
	 * @param charLength the width of the text in characters; 0 for no particular width
	 * @param grabHorizontal whether the text fills the rest of the row
	 */
	public Text createText(Composite aComposite, String aLabel, int charLength, int span, boolean grabHorizontal) {
		return createText(aComposite, aLabel, charLength, span, grabHorizontal, 0);
	}

	/**
	 * @param indent the indent of the caption
	 */
	public Text createText(Composite aComposite, String aLabel, int charLength, int span, boolean grabHorizontal, int indent) {
		createCaption(aComposite, aLabel, indent);
		Text text = toolkit.createText(aComposite, "", SWT.SINGLE); //$NON-NLS-1$
		setLayoutData(text, span, charLength, grabHorizontal, 0);
		TextInput.setAccessibleLabel(text, aLabel);
		return text;
	}

	public Text createText(Composite aComposite, String aLabel, int span) {
		return createText(aComposite, aLabel, 0, span, true, 0);
	}

	public Label createSpacer(Composite aComposite, int span) {
		Label spacer = toolkit.createLabel(aComposite, ""); //$NON-NLS-1$
		setLayoutData(spacer, span, 0, false, 0);
		return spacer;
	}

	public Table createTable(Composite parentComposite, int span, int style) {
		Table table = toolkit.createTable(parentComposite, style);
		setLayoutData(table, span, 0, true, 0);
		Object data = table.getLayoutData();
		if (data instanceof GridData) {
			((GridData) data).verticalAlignment = SWT.FILL;
			((GridData) data).grabExcessVerticalSpace = true;
		} else if (data instanceof TableWrapData) {
			((TableWrapData) data).valign = TableWrapData.FILL;
			((TableWrapData) data).grabVertical = true;
		}
		return table;
	}

	/**
	 * A composite spanning horizontalSpan columns, laid out in numColumns columns without margins.
	 */
	public Composite createComposite(Composite parent, int horizontalSpan, int numColumns) {
		Composite composite = toolkit.createComposite(parent);
		GridLayout layout = new GridLayout(numColumns, false);
		layout.marginWidth = 0;
		layout.marginHeight = 0;
		composite.setLayout(layout);
		setLayoutData(composite, horizontalSpan, 0, true, 0);
		return composite;
	}

	public void setEnabled(Text aText, boolean aBoolean) {
		aText.setEnabled(aBoolean);
		aText.setEditable(aBoolean);
	}

	public void setMarginsToNull(TableWrapLayout tableWrapLayout) {
		tableWrapLayout.leftMargin = 0;
		tableWrapLayout.rightMargin = 0;
		tableWrapLayout.topMargin = 0;
		tableWrapLayout.bottomMargin = 0;
	}

	/**
	 * Makes the section's client: a composite with a GridLayout of numColumns columns.
	 *
	 * @param grabVertical whether the section takes the spare height of its parent
	 * @param paintBorders whether the client draws the borders of its text fields and tables
	 */
	public Composite createSectionClient(Section section, int numColumns, boolean grabVertical, boolean paintBorders) {
		Composite client = toolkit.createComposite(section);
		client.setLayout(new GridLayout(numColumns, false));
		section.setClient(client);
		if (paintBorders) {
			toolkit.paintBordersFor(client);
		}
		if (grabVertical) {
			Object data = section.getLayoutData();
			if (data instanceof GridData) {
				((GridData) data).verticalAlignment = SWT.FILL;
				((GridData) data).grabExcessVerticalSpace = true;
			} else if (data instanceof TableWrapData) {
				((TableWrapData) data).grabVertical = true;
			}
		}
		return client;
	}

	private Label createCaption(Composite parent, String caption, int indent) {
		Label label = toolkit.createLabel(parent, caption == null ? "" : caption); //$NON-NLS-1$
		setLayoutData(label, 1, 0, false, indent);
		return label;
	}

	private void adaptAll(Composite composite) {
		toolkit.adapt(composite);
		for (Control child : composite.getChildren()) {
			toolkit.adapt(child, true, true);
		}
	}

	private void limitWidth(Control control) {
		Object data = control.getLayoutData();
		if (maxWidth <= 0) {
			return;
		}
		if (data instanceof GridData) {
			((GridData) data).widthHint = Math.min(maxWidth, control.computeSize(SWT.DEFAULT, SWT.DEFAULT).x);
		} else if (data instanceof TableWrapData) {
			((TableWrapData) data).maxWidth = maxWidth;
		}
	}

	/**
	 * Gives the control layout data that suits its parent's layout.
	 *
	 * @param charLength a width in characters, 0 for none
	 * @param grab whether the control fills and takes the spare width
	 */
	private static void setLayoutData(Control control, int span, int charLength, boolean grab, int indent) {
		int width = charLength > 0 ? Utilities.computeTextWidth(control, charLength) : SWT.DEFAULT;
		if (control.getParent().getLayout() instanceof GridLayout) {
			GridData data = new GridData(grab ? SWT.FILL : SWT.BEGINNING, SWT.CENTER, grab, false, Math.max(1, span), 1);
			data.widthHint = width;
			data.horizontalIndent = indent;
			control.setLayoutData(data);
		} else {
			TableWrapData data = new TableWrapData(grab ? TableWrapData.FILL_GRAB : TableWrapData.LEFT, TableWrapData.MIDDLE, 1,
					Math.max(1, span));
			data.indent = indent;
			if (width != SWT.DEFAULT && !grab) {
				data.maxWidth = width;
			}
			control.setLayoutData(data);
		}
	}
}
