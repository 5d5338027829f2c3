/*
 * Adapts explorer editor inputs to IPropertySourceProvider so that the Eclipse properties
 * framework can show the properties of the CICS object being edited. getAdapter answers only when
 * it is asked for IPropertySourceProvider and the input wraps an ICICSObject. In that case it
 * returns one shared provider, which unwraps the input again on each getPropertySource call and
 * builds a new CICSObjectPropertySource. Every other request gets null. Entry to and exit from
 * getAdapter are traced when adapter debugging is switched on.
 */
package com.ibm.cics.core.ui.editors.internal;

import com.ibm.cics.core.ui.Debug;
import com.ibm.cics.core.ui.editors.TypedObjectExplorerEditorInput;
import com.ibm.cics.core.ui.properties.CICSObjectPropertySource;
import com.ibm.cics.model.ICICSObject;
import com.ibm.cics.model.meta.ITypedObject;

import java.util.logging.Logger;

import org.eclipse.core.runtime.IAdapterFactory;
import org.eclipse.ui.views.properties.IPropertySource;
import org.eclipse.ui.views.properties.IPropertySourceProvider;

/**
 * EditorInputAdapterFactory
 */
public class EditorInputAdapterFactory implements IAdapterFactory {

	final static String COPYRIGHT =
		"Licensed Materials - Property of IBM " + //$NON-NLS-1$
		"5655-Y04 " + //$NON-NLS-1$
		"(c) Copyright IBM Corp. 2009, 2011" + //$NON-NLS-1$
		" All Rights Reserved. " + //$NON-NLS-1$
		"US Government Users Restricted Rights - " + //$NON-NLS-1$
		"Use, duplication or disclosure restricted by GSA ADP Schedule " + //$NON-NLS-1$
		"Contract with IBM Corp.";  //$NON-NLS-1$#
	

	private static final Logger logger = Logger.getLogger(EditorInputAdapterFactory.class.getPackage().getName());

	/**
	 * A single provider with no state is shared by all inputs; it works for every input because
	 * the input is passed in on each call.
	 */
	private IPropertySourceProvider cicsObjectAdapter = new IPropertySourceProvider() {
		// Only here for debug output
		@Override
		public String toString() {
			return "IPropertySourceProvider[cicsObjectEditorInputAdapter]"; //$NON-NLS-1$
		}

		@Override
		public IPropertySource getPropertySource(Object object) {
			// Both casts assume the object is an editor input that wraps an ICICSObject.
			// getAdapter checks this before it hands out this provider; any other object causes a
			// ClassCastException.
			ITypedObject typedObject = ((TypedObjectExplorerEditorInput)object).getObject();
			return new CICSObjectPropertySource((ICICSObject)typedObject);
		}
	};
	
	public Object getAdapter(Object adaptableObject, Class adapterType) {
		if (Debug.DEBUG_ADAPTERS) Debug.enter(logger, EditorInputAdapterFactory.class.getName(), "getAdapter", "object=" + adaptableObject + ", type=" + adapterType); //$NON-NLS-1$
		Object adapter = null;
		// Both conditions must hold: the requested type is compared by identity, and the input
		// must be an explorer editor input. Any other combination leaves the adapter null.
		if (adapterType == IPropertySourceProvider.class && adaptableObject instanceof TypedObjectExplorerEditorInput) {
			ITypedObject object = ((TypedObjectExplorerEditorInput)adaptableObject).getObject();
			 if (object instanceof ICICSObject) {
				adapter = cicsObjectAdapter;
			}
		} 
		if (Debug.DEBUG_ADAPTERS) Debug.exit(logger, EditorInputAdapterFactory.class.getName(),"getAdapter",  "adapter=" + adapter); //$NON-NLS-1$
		return adapter;
	}

	/**
	 * This is the only type getAdapter can return, so it is the only one advertised.
	 */
	public Class[] getAdapterList() {
		return new Class[]{IPropertySourceProvider.class};
	}
}
