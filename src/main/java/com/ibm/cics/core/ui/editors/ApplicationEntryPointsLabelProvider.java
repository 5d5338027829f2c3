package com.ibm.cics.core.ui.editors;

import com.ibm.cics.core.model.OperationTypesWrapper;
import com.ibm.cics.model.ICICSResource;
import com.ibm.cics.model.ui.ModelUIPlugin;

import org.eclipse.jface.viewers.DelegatingStyledCellLabelProvider.IStyledLabelProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.viewers.StyledString;
import org.eclipse.swt.graphics.Image;

/**
 * Labels an application entry point ({@link OperationTypesWrapper}) with its operation name, followed
 * (as a qualifier) by the type and name of the resource that is the entry point, e.g.
 * "payroll - PROGRAM PAYPROG"; the image is that of the resource's type.
 */
public class ApplicationEntryPointsLabelProvider extends LabelProvider implements IStyledLabelProvider {


	@Override
	public StyledString getStyledText(Object element) {
		if (!(element instanceof OperationTypesWrapper)) {
			// Any other element shows its string form, and null shows as empty.
			return new StyledString(element == null ? "" : String.valueOf(element)); //$NON-NLS-1$
		}
		OperationTypesWrapper entryPoint = (OperationTypesWrapper) element;
		StyledString text = new StyledString(entryPoint.getOperationName());
		ICICSResource resource = entryPoint.getCicsResourceWithOperation();
		// An entry point without a resource shows only its operation name.
		if (resource != null) {
			text.append(Messages.getString("ApplicationEntryPointsLabelProvider.resource", //$NON-NLS-1$
					resource.getObjectType().getResourceTableName(), resource.getName()), StyledString.QUALIFIER_STYLER);
		}
		return text;
	}

	@Override
	public String getText(Object element) {
		// The same text as the styled label, without the qualifier style.
		return getStyledText(element).getString();
	}

	@Override
	public Image getImage(Object element) {
		if (element instanceof OperationTypesWrapper) {
			ICICSResource resource = ((OperationTypesWrapper) element).getCicsResourceWithOperation();
			// A resource without a type gets no image.
			if (resource != null && resource.getObjectType() != null) {
				return ModelUIPlugin.getTypeImage(resource.getObjectType());
			}
		}
		return null;
	}
}
