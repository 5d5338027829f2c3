package com.ibm.cics.core.ui.editors;

import com.ibm.cics.core.model.CICSAttribute;
import com.ibm.cics.core.ui.editors.actions.SITParametersUpdateProvider;
import com.ibm.cics.core.ui.properties.AttributePropertyDescriptor;
import com.ibm.cics.core.ui.properties.IAttributePropertyDescriptor;
import com.ibm.cics.core.ui.properties.ITypedObjectPropertySource;
import com.ibm.cics.model.ICombinedSITParameters;
import com.ibm.cics.model.ISystemParameter;
import com.ibm.cics.model.meta.IAttribute;
import com.ibm.cics.model.meta.IType;
import com.ibm.cics.sm.comm.IScopedContext;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Makes the editor input that shows the system initialization parameters of a region, as read from
 * one source (or combined from all of them). The parameters cannot be changed.
 */
public class SITParametersEditorInputFactory {


	/**
	 * Only static methods; never instantiated.
	 */
	private SITParametersEditorInputFactory() {
	}

	/**
	 * @param context the region (its CICSplex and its name as the scope)
	 * @param sitParameters the parameters read
	 * @param source where they were read from
	 */
	public static TypedObjectExplorerEditorInput createEditorInput(IScopedContext context, ICombinedSITParameters sitParameters, ISystemParameter.SourceValue source) {
		// The source is wrapped before it reaches the editor input, which only sees the wrapper.
		ITypedObjectPropertySource propertySource = new TypedObjectPropertySourceWithAttributesAsIds(new SITParametersPropertySource(sitParameters));
		return new TypedObjectExplorerEditorInput(propertySource, sitParameters, new SITParametersUpdateProvider(context, source));
	}

	/**
	 * One read-only property per parameter, named by its keyword; the value of a property is the
	 * parameter's value with its source.
	 */
	private static class SITParametersPropertySource implements ITypedObjectPropertySource {

		private final ICombinedSITParameters sitParameters;
		/**
		 * Keyed by keyword, in the order the keywords were read.
		 */
		private final Map<String, IAttribute<String>> attributes = new LinkedHashMap<String, IAttribute<String>>();
		private final IAttributePropertyDescriptor[] propertyDescriptors;

		SITParametersPropertySource(ICombinedSITParameters sitParameters) {
			this.sitParameters = sitParameters;
			List<IAttributePropertyDescriptor> descriptors = new ArrayList<IAttributePropertyDescriptor>();
			String category = Messages.getString("SITParametersEditor.category"); //$NON-NLS-1$
			// One descriptor per keyword, in the iteration order of getParameters. The set is
			// fixed here, so a keyword added to the parameters later gets no property.
			for (String keyword : sitParameters.getParameters().keySet()) {
				IAttribute<String> attribute = new CICSAttribute<String>(keyword, keyword, String.class);
				attributes.put(keyword, attribute);
				// Display name and category are overridden so the sheet shows the attribute's
				// property id under the one category read above.
				descriptors.add(new AttributePropertyDescriptor(sitParameters.getObjectType(), attribute, category, false) {
					@Override
					public String getDisplayName() {
						return getAttribute().getPropertyId();
					}

					@Override
					public String getCategory() {
						return category;
					}
				});
			}
			propertyDescriptors = descriptors.toArray(new IAttributePropertyDescriptor[descriptors.size()]);
		}

		@Override
		public IAttributePropertyDescriptor[] getPropertyDescriptors() {
			// A copy, so callers cannot change the descriptors this source holds.
			return propertyDescriptors.clone();
		}

		@Override
		public IType<?> getObjectType() {
			return sitParameters.getObjectType();
		}

		@Override
		public Object getEditableValue() {
			return sitParameters;
		}

		@Override
		public Object getPropertyValue(Object id) {
			// Null for an id that is not among the keywords.
			return sitParameters.getParameters().get(id);
		}

		@Override
		public boolean isPropertySet(Object id) {
			return sitParameters.getParameters().containsKey(id);
		}

		/**
		 * Nothing to reset, as the parameters cannot be changed.
		 */
		@Override
		public void resetPropertyValue(Object id) {
		}

		@Override
		public void setPropertyValue(Object id, Object value) {
			// Any attempt to set a value fails rather than being ignored.
			throw new UnsupportedOperationException("System initialization parameters cannot be changed"); //$NON-NLS-1$
		}
	}
}
