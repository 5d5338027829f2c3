/* Stand-in for the adapter factory of the product bundle com.ibm.cics.core.model that adapts model objects to IContextProvider (the context that requests about an object go to: a region group gives its CICSplex scoped to the group). Registered in the stand-ins' plugin.xml. */
package com.ibm.cics.core.model.internal;

import com.ibm.cics.core.model.IContextProvider;

import org.eclipse.core.runtime.IAdapterFactory;

public class ContextProviderAdapterFactory implements IAdapterFactory {

	@Override
	public <T> T getAdapter(Object adaptableObject, Class<T> adapterType) {
		if (adapterType == IContextProvider.class && adaptableObject instanceof IContextProvider) {
			return adapterType.cast(adaptableObject);
		}
		return null;
	}

	@Override
	public Class<?>[] getAdapterList() {
		return new Class<?>[] { IContextProvider.class };
	}
}
