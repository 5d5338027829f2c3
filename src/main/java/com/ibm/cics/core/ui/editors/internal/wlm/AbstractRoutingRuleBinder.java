package com.ibm.cics.core.ui.editors.internal.wlm;

import com.ibm.cics.core.ui.editors.BindingFactory;
import com.ibm.cics.eclipse.common.editor.EditorControlFactory;
import com.ibm.cics.model.ICICSAttribute;

import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.forms.widgets.FormToolkit;

/**
 * Shows the routing rule of the object a routing rule editor is on: the LU name, user ID and process
 * type of the work it routes. Each createAndBind method adds a caption and its value to the parent's
 * grid (two columns); values that come from the object are bound to its properties through the
 * editor's binding factory, so they follow the object and, where it can be changed, change it.
 */
public abstract class AbstractRoutingRuleBinder {


	private static final int MAX_WIDTH = 256;

	protected final BindingFactory bindingFactory;

	protected AbstractRoutingRuleBinder(BindingFactory bindingFactory) {
		this.bindingFactory = bindingFactory;
	}

	public abstract void createAndBindLuName(FormToolkit toolkit, Composite parent);

	public abstract void createAndBindUserId(FormToolkit toolkit, Composite parent);

	public abstract void createAndBindProcessType(FormToolkit toolkit, Composite parent);

	/**
	 * Adds the caption and a text field bound to the attribute.
	 */
	protected Text createAndBindText(FormToolkit toolkit, Composite parent, String caption, ICICSAttribute<?> attribute, int charLength) {
		// charLength sizes the field for the attribute; the caption and field fill one row of the
		// two-column grid.
		Text text = new EditorControlFactory(toolkit, MAX_WIDTH).createText(parent, caption, charLength, 1, false);
		bindingFactory.bind(text, attribute);
		return text;
	}

	/**
	 * Adds the caption and a fixed value that does not come from the object.
	 */
	protected Label createValue(FormToolkit toolkit, Composite parent, String caption, String value) {
		// The label is sized to the value, so value must not be null.
		Label label = new EditorControlFactory(toolkit, MAX_WIDTH).createAttributeLabel(parent, caption, value.length(), 1);
		label.setText(value);
		return label;
	}
}
