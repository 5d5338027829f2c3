/*
 * Ties editor widgets to properties of the object being edited. Each bind overload looks up the
 * property descriptor for the id from the editor input, builds a binding around the widget,
 * registers it with the registry under that same id, and returns it. Apart from the label
 * overload, each one first wraps the widget in a behaviour object built with the shared
 * undoable-operation executor. The text and text-plus-radio overloads also attach an accessibility
 * listener that supplies the control's name from the descriptor or from an error. The constructor
 * sets the three fields once, and every bind call uses them.
 */
package com.ibm.cics.core.ui.editors;

import com.ibm.cics.core.ui.editors.behaviour.CComboBehaviour;
import com.ibm.cics.core.ui.editors.behaviour.CheckboxBehaviour;
import com.ibm.cics.core.ui.editors.behaviour.ComboBehaviour;
import com.ibm.cics.core.ui.editors.behaviour.IUndoableOperationExecutor;
import com.ibm.cics.core.ui.editors.behaviour.RadioButtonBehaviour;
import com.ibm.cics.core.ui.editors.behaviour.ScaleBehaviour;
import com.ibm.cics.core.ui.editors.behaviour.TableItemBehaviour;
import com.ibm.cics.core.ui.editors.behaviour.TextBehaviour;
import com.ibm.cics.core.ui.editors.binding.CComboBinding;
import com.ibm.cics.core.ui.editors.binding.CheckboxBinding;
import com.ibm.cics.core.ui.editors.binding.ComboBinding;
import com.ibm.cics.core.ui.editors.binding.IBindingRegistry;
import com.ibm.cics.core.ui.editors.binding.LabelBinding;
import com.ibm.cics.core.ui.editors.binding.RadioButtonBinding;
import com.ibm.cics.core.ui.editors.binding.ScaleBinding;
import com.ibm.cics.core.ui.editors.binding.TableItemBinding;
import com.ibm.cics.core.ui.editors.binding.TextAndRadioBinding;
import com.ibm.cics.core.ui.editors.binding.TextBinding;
import com.ibm.cics.eclipse.common.editor.EditorHelper;
import com.ibm.cics.eclipse.common.editor.IError;
import com.ibm.cics.eclipse.common.ui.ButtonWithText;

import org.eclipse.swt.accessibility.AccessibleAdapter;
import org.eclipse.swt.accessibility.AccessibleEvent;
import org.eclipse.swt.custom.CCombo;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Scale;
import org.eclipse.swt.widgets.TableItem;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.views.properties.IPropertyDescriptor;

/**
 * Creates and registers bindings between properties of a CICS object and some graphical view of them.
 */
public class BindingFactory {
	static final String COPYRIGHT = "Licensed Materials - Property of Example Corp. 5655-Y04 (c) Copyright Example Corp. 2009, 2014 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$

	/**
	 * Receives every binding created here, keyed by its property id.
	 */
	private final IBindingRegistry bindingRegistry;
	/**
	 * Passed to every behaviour so that widget edits are carried out through the same executor.
	 */
	private final IUndoableOperationExecutor executor;
	/**
	 * Source of property descriptors and values for every id passed to the bind methods.
	 */
	private final IExplorerEditorInput editorInput;

	/**
	 * Returns true only when the input holds a non-null value for the id, so a property that
	 * exists but has a null value counts as unavailable.
	 */
	public boolean isAvailable(Object id) {
		if (editorInput.getPropertyValue(id) != null) {
			return true;
		} else {
			return false;
		}
	}

	public BindingFactory(IBindingRegistry bindingRegistry, IUndoableOperationExecutor executor,
			IExplorerEditorInput editorInput) {
		this.bindingRegistry = bindingRegistry;
		this.executor = executor;
		this.editorInput = editorInput;
	}

	/**
	 * Binds a group of radio buttons to one property, with the model values given in values.
	 */
	public RadioButtonBinding bind(Button[] radioButtons, Object id, Object[] values) {
		RadioButtonBehaviour radioButtonBehaviour = new RadioButtonBehaviour(radioButtons, executor);
		IPropertyDescriptor descriptor = editorInput.getPropertyDescriptor(id);
		RadioButtonBinding binding = new RadioButtonBinding(radioButtonBehaviour, descriptor, values);
		bindingRegistry.register(binding, id);
		return binding;
	}

	/**
	 * Binds a table item to a property that has two model values, one for true and one for false.
	 */
	public TableItemBinding bind(TableItem tableItem, Object id, Object trueValue, Object falseValue) {
		TableItemBehaviour tableItemBehaviour = new TableItemBehaviour(tableItem, executor);
		IPropertyDescriptor descriptor = editorInput.getPropertyDescriptor(id);
		TableItemBinding binding = new TableItemBinding(tableItemBehaviour, descriptor, trueValue, falseValue);
		bindingRegistry.register(binding, id);
		return binding;
	}

	/**
	 * Treats the text's companion button as one more radio option, so with three radio buttons the
	 * behaviour gets four, and index 3 is the explicit button. The text field gets a separate text
	 * behaviour, and the binding receives both behaviours plus the explicit button.
	 */
	public TextAndRadioBinding bind(Button[] radioButtons, Object id, Object[] values, final ButtonWithText explicitButtonWithText) {
		TextBehaviour textBehaviour = new TextBehaviour(explicitButtonWithText.getText(), executor);
		// The array is one longer than the input so that the explicit button fits in the last slot
		// after the copy.
		Button[] allRadioButtons = new Button[radioButtons.length + 1];
		System.arraycopy(radioButtons, 0, allRadioButtons, 0, radioButtons.length);
		allRadioButtons[radioButtons.length] = explicitButtonWithText.getButton();
		RadioButtonBehaviour radioBehaviour = new RadioButtonBehaviour(allRadioButtons, executor);
		IPropertyDescriptor descriptor = editorInput.getPropertyDescriptor(id);
		TextAndRadioBinding binding = new TextAndRadioBinding(radioBehaviour, textBehaviour, descriptor, values, explicitButtonWithText.getButton());
		bindingRegistry.register(binding, id);
		// Screen readers read the text field's name from this listener, which is evaluated each
		// time the name is requested.
		explicitButtonWithText.getText().getAccessible().addAccessibleListener(new AccessibleAdapter() {
           public void getName(AccessibleEvent e) {
				// Whatever is stored under the ERROR data key must be an IError, or this cast
				// fails.
				IError error = (IError)explicitButtonWithText.getText().getData("ERROR");
				// A current error takes precedence over the descriptor description, so the user
				// hears the error message instead of the field's purpose.
				if (error != null) {
					e.result = EditorHelper.asErrorAnnouncement(error.getWidgetMessage());
				} else {
					e.result = descriptor.getDescription();
				}
           }
        });
		return binding;
	}

	/**
	 * The label is passed to the binding directly, with no behaviour and no executor.
	 */
	public LabelBinding bind(Label aLabel, Object id) {
		IPropertyDescriptor descriptor = editorInput.getPropertyDescriptor(id);
		LabelBinding binding = new LabelBinding(aLabel, descriptor);
		bindingRegistry.register(binding, id);
		return binding;
	}

	/**
	 * Binds a standard combo to a property, with modelValues as the choices for the combo.
	 */
	public ComboBinding bind(Combo aCombo, Object id, Object[] modelValues) {
		ComboBehaviour comboBehaviour = new ComboBehaviour(aCombo, executor);
		IPropertyDescriptor descriptor = editorInput.getPropertyDescriptor(id);
		ComboBinding binding = new ComboBinding(comboBehaviour, descriptor, modelValues);
		bindingRegistry.register(binding, id);
		return binding;
	}

	/**
	 * Same as the Combo overload, but for the custom CCombo widget with its own behaviour class.
	 */
	public CComboBinding bind(CCombo aCCombo, Object id, Object[] modelValues) {
		CComboBehaviour comboBehaviour = new CComboBehaviour(aCCombo, executor);
		IPropertyDescriptor descriptor = editorInput.getPropertyDescriptor(id);
		CComboBinding binding = new CComboBinding(comboBehaviour, descriptor, modelValues);
		bindingRegistry.register(binding, id);
		return binding;
	}

	/**
	 * The checkbox maps the property to trueEnumValue when checked and falseEnumValue when
	 * cleared.
	 */
	public CheckboxBinding bind(Button aCheckBox, Object id, Object trueEnumValue, Object falseEnumValue) {
		CheckboxBehaviour checkBoxBehaviour = new CheckboxBehaviour(aCheckBox, executor);
		IPropertyDescriptor descriptor = editorInput.getPropertyDescriptor(id);
		CheckboxBinding binding = new CheckboxBinding(checkBoxBehaviour, descriptor, trueEnumValue, falseEnumValue);
		bindingRegistry.register(binding, id);
		return binding;
	}

	public TextBinding bind(final Text aTextField, Object id){
		TextBehaviour textBehaviour = new TextBehaviour(aTextField, executor);
		final IPropertyDescriptor descriptor = editorInput.getPropertyDescriptor(id);
		TextBinding binding = new TextBinding(textBehaviour, descriptor);
		bindingRegistry.register(binding, id);
		// The accessible name is built from the field and the descriptor description, which
		// EditorHelper receives as the text to announce.
		aTextField.getAccessible().addAccessibleListener(new AccessibleAdapter() {
			public void getName(AccessibleEvent e) {
				e.result = EditorHelper.getErrorAnnoucementFor(aTextField, descriptor.getDescription());
			}
		});
		return binding;
	}

	/**
	 * Binds a scale to a property, with values supplying the model values for the scale.
	 */
	public ScaleBinding bind(Scale scale, Object id, Object[] values){
		ScaleBehaviour scaleBehaviour = new ScaleBehaviour(scale, executor);
		IPropertyDescriptor descriptor = editorInput.getPropertyDescriptor(id);
		ScaleBinding binding = new ScaleBinding(scaleBehaviour, descriptor, values);
		bindingRegistry.register(binding, id);
		return binding;
	}

}
