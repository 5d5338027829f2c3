/* Stand-in for com.ibm.cics.core.ui.UIHelper (product bundle com.ibm.cics.core.ui): small helpers for wizard and dialog controls: required-field decorations, error and warning decorations, dirty flags, help ids. */
package com.ibm.cics.core.ui;

import com.ibm.cics.model.ICICSAttribute;
import com.ibm.cics.model.ICICSType;

import org.eclipse.jface.fieldassist.ControlDecoration;
import org.eclipse.jface.fieldassist.FieldDecoration;
import org.eclipse.jface.fieldassist.FieldDecorationRegistry;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CCombo;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.views.properties.IPropertyDescriptor;
import org.eclipse.ui.views.properties.IPropertySource;

public class UIHelper {

	private static final String REQUIRED = "com.ibm.cics.core.ui.required"; //$NON-NLS-1$
	private static final String ERROR = "com.ibm.cics.core.ui.error"; //$NON-NLS-1$
	private static final String WARNING = "com.ibm.cics.core.ui.warning"; //$NON-NLS-1$
	private static final String DIRTY = "com.ibm.cics.core.ui.dirty"; //$NON-NLS-1$
	private static final String CONTENT_ASSIST = "com.ibm.cics.core.ui.contentAssist"; //$NON-NLS-1$

	private UIHelper() {
	}

	/**
	 * Marks the control (usually the label of a field) as required, with a decoration at its top
	 * right.
	 */
	public static void addRequiredControlDecoration(Control control) {
		addDecoration(control, REQUIRED, FieldDecorationRegistry.DEC_REQUIRED, SWT.TOP | SWT.RIGHT, null).show();
	}

	/**
	 * Marks the control as required, with a decoration at its top left.
	 */
	public static void addRequiredControlDecorationToLeft(Control control) {
		addDecoration(control, REQUIRED, FieldDecorationRegistry.DEC_REQUIRED, SWT.TOP | SWT.LEFT, null).show();
	}

	public static void showRequiredControlDecoration(Control control) {
		showRequiredControlDecoration(control, true);
	}

	public static void showRequiredControlDecoration(Control control, boolean show) {
		ControlDecoration decoration = getDecoration(control, REQUIRED);
		if (decoration == null && show) {
			addRequiredControlDecoration(control);
		} else if (decoration != null) {
			if (show) {
				decoration.show();
			} else {
				decoration.hide();
			}
		}
	}

	public static void hideRequiredControlDecoration(Control control) {
		showRequiredControlDecoration(control, false);
	}

	/**
	 * Shows an error decoration with the message on the control.
	 */
	public static void errorControl(Control control, String message) {
		clearWarning(control);
		ControlDecoration decoration = addDecoration(control, ERROR, FieldDecorationRegistry.DEC_ERROR, SWT.BOTTOM | SWT.LEFT, message);
		decoration.setDescriptionText(message);
		decoration.show();
	}

	public static void clearError(Control control) {
		hide(control, ERROR);
	}

	public static boolean hasError(Control control) {
		ControlDecoration decoration = getDecoration(control, ERROR);
		return decoration != null && decoration.isVisible();
	}

	/**
	 * Shows a warning decoration with the message on the control.
	 */
	public static void warningControl(Control control, String message) {
		ControlDecoration decoration = addDecoration(control, WARNING, FieldDecorationRegistry.DEC_WARNING, SWT.BOTTOM | SWT.LEFT, message);
		decoration.setDescriptionText(message);
		decoration.show();
	}

	public static void clearWarning(Control control) {
		hide(control, WARNING);
	}

	/**
	 * Records that the user changed the control's value.
	 */
	public static void setDirty(Control control) {
		if (control != null && !control.isDisposed()) {
			control.setData(DIRTY, Boolean.TRUE);
		}
	}

	public static void clearDirty(Control control) {
		if (control != null && !control.isDisposed()) {
			control.setData(DIRTY, null);
		}
	}

	public static boolean isDirty(Control control) {
		return control != null && !control.isDisposed() && Boolean.TRUE.equals(control.getData(DIRTY));
	}

	/**
	 * @return true when the text of the control (Text, Combo or CCombo) is empty or only blanks
	 */
	public static boolean isEmpty(Control control) {
		String text = getText(control);
		return text == null || text.trim().length() == 0;
	}

	/**
	 * @return true when the control (Text, Combo or CCombo) holds any text
	 */
	public static boolean hasContent(Control control) {
		String text = getText(control);
		return text != null && text.length() > 0;
	}

	/**
	 * @return true when the text has something other than blanks
	 */
	public static boolean hasContent(String text) {
		return text != null && text.trim().length() > 0;
	}

	private static String getText(Control control) {
		if (control == null || control.isDisposed()) {
			return null;
		}
		if (control instanceof Text) {
			return ((Text) control).getText();
		}
		if (control instanceof Combo) {
			return ((Combo) control).getText();
		}
		if (control instanceof CCombo) {
			return ((CCombo) control).getText();
		}
		return null;
	}

	/**
	 * Aligns a label with the top of a multi-line control beside it.
	 */
	public static void setLabelVerticalTop(Control label) {
		Object layoutData = label.getLayoutData();
		GridData gridData = layoutData instanceof GridData ? (GridData) layoutData : new GridData();
		gridData.verticalAlignment = SWT.TOP;
		label.setLayoutData(gridData);
	}

	/**
	 * Shows the content-assist cue on the control.
	 */
	public static void setContentAssistAvailable(Control control) {
		addDecoration(control, CONTENT_ASSIST, FieldDecorationRegistry.DEC_CONTENT_PROPOSAL, SWT.TOP | SWT.LEFT, null).show();
	}

	/**
	 * @return the name of the attribute to show to the user, made from its property id (e.g.
	 *         jvmServer -> "Jvm Server"; the type is not needed here)
	 */
	public static String getDisplayName(ICICSType<?> type, ICICSAttribute<?> attribute) {
		String id = attribute.getPropertyId();
		if (id == null || id.length() == 0) {
			return attribute.getCicsName();
		}
		StringBuilder name = new StringBuilder();
		for (int i = 0; i < id.length(); i++) {
			char c = id.charAt(i);
			if (i == 0) {
				name.append(Character.toUpperCase(c));
			} else if (Character.isUpperCase(c) && !Character.isUpperCase(id.charAt(i - 1))) {
				name.append(' ').append(c);
			} else {
				name.append(c);
			}
		}
		return name.toString();
	}

	/**
	 * @return the name of the attribute to show to the user: the display name of its property
	 *         descriptor in the property source (descriptors are looked up by the attribute's property
	 *         id or by the attribute itself), else a name made from its property id
	 */
	public static String getDisplayName(IPropertySource propertySource, ICICSAttribute<?> attribute) {
		if (propertySource != null && attribute != null) {
			IPropertyDescriptor[] descriptors = propertySource.getPropertyDescriptors();
			if (descriptors != null) {
				for (IPropertyDescriptor descriptor : descriptors) {
					Object id = descriptor.getId();
					if ((attribute.equals(id) || attribute.getPropertyId().equals(id)) && descriptor.getDisplayName() != null) {
						return descriptor.getDisplayName();
					}
				}
			}
		}
		return getDisplayName((ICICSType<?>) null, attribute);
	}

	/**
	 * @return the help context id of the attribute of the type (of the type alone when the attribute
	 *         is null), e.g. com.ibm.cics.core.ui.PROGDEF_NAME
	 */
	public static String getFieldLevelHelpContextId(ICICSAttribute<?> attribute, ICICSType<?> type) {
		StringBuilder id = new StringBuilder("com.ibm.cics.core.ui."); //$NON-NLS-1$
		id.append(type != null ? type.getResourceTableName() : "type"); //$NON-NLS-1$
		if (attribute != null) {
			id.append('_').append(attribute.getCicsName());
		}
		return id.toString();
	}

	/**
	 * Gives the control the help of the attribute of the type.
	 */
	public static void bindFieldLevelHelp(Control control, ICICSAttribute<?> attribute, ICICSType<?> type) {
		if (control != null && !control.isDisposed() && PlatformUI.isWorkbenchRunning()) {
			PlatformUI.getWorkbench().getHelpSystem().setHelp(control, getFieldLevelHelpContextId(attribute, type));
		}
	}

	/**
	 * Sets the help context of the control (e.g. a wizard's shell) to the id.
	 */
	public static void bindFieldLevelHelp(Control control, String helpContextId) {
		if (control != null && !control.isDisposed() && helpContextId != null && PlatformUI.isWorkbenchRunning()) {
			PlatformUI.getWorkbench().getHelpSystem().setHelp(control, helpContextId);
		}
	}

	private static ControlDecoration getDecoration(Control control, String key) {
		if (control == null || control.isDisposed()) {
			return null;
		}
		Object data = control.getData(key);
		return data instanceof ControlDecoration ? (ControlDecoration) data : null;
	}

	private static ControlDecoration addDecoration(Control control, String key, String decorationId, int position, String description) {
		ControlDecoration decoration = getDecoration(control, key);
		if (decoration == null) {
			decoration = new ControlDecoration(control, position);
			FieldDecoration fieldDecoration = FieldDecorationRegistry.getDefault().getFieldDecoration(decorationId);
			decoration.setImage(fieldDecoration.getImage());
			decoration.setDescriptionText(description != null ? description : fieldDecoration.getDescription());
			control.setData(key, decoration);
		}
		return decoration;
	}

	private static void hide(Control control, String key) {
		ControlDecoration decoration = getDecoration(control, key);
		if (decoration != null) {
			decoration.hide();
		}
	}
}
