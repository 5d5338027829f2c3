/* Stand-in for com.ibm.cics.core.ui.decorators.CICSObjectReferenceLabelProvider (product bundle com.ibm.cics.core.ui): labels references to CICS objects with the name of the object (and its version or CSD group) and the image of its type. */
package com.ibm.cics.core.ui.decorators;

import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.swt.graphics.Image;

import com.ibm.cics.core.model.AbstractCICSDefinitionType;
import com.ibm.cics.core.ui.UIPlugin;
import com.ibm.cics.model.ICICSAttribute;
import com.ibm.cics.model.ICICSObjectReference;

/**
 * A reference shows the name of the object, followed by its version (when not 0) or its CSD group in
 * brackets, e.g. "PROG1 [2]" or "PROG1 [GROUPA]".
 */
public class CICSObjectReferenceLabelProvider extends LabelProvider {

	@Override
	public String getText(Object element) {
		if (!(element instanceof ICICSObjectReference<?>)) {
			return super.getText(element);
		}
		ICICSObjectReference<?> reference = (ICICSObjectReference<?>) element;
		ICICSAttribute<?> nameAttribute = reference.getCICSType().findAttributeByCicsName(reference.getCICSType().getNameAttribute());
		Object name = nameAttribute != null ? reference.getAttributeValue(nameAttribute) : null;
		StringBuilder text = new StringBuilder(name != null ? name.toString() : reference.getDescription());
		Object version = reference.getAttributeValue(AbstractCICSDefinitionType.VERSION);
		Object csdGroup = reference.getAttributeValue(AbstractCICSDefinitionType.CSDGROUP);
		if (version instanceof Number && ((Number) version).longValue() != 0) {
			text.append(" [").append(version).append(']'); //$NON-NLS-1$
		} else if (csdGroup != null && csdGroup.toString().length() > 0) {
			text.append(" [").append(csdGroup).append(']'); //$NON-NLS-1$
		}
		return text.toString();
	}

	@Override
	public Image getImage(Object element) {
		if (element instanceof ICICSObjectReference<?>) {
			return UIPlugin.getTableImage(((ICICSObjectReference<?>) element).getCICSType().getResourceTableName());
		}
		return null;
	}
}
