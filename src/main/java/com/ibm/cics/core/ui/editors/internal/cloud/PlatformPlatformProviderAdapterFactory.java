/*
 * Adapts applications, application definitions and platforms to IPlatformProvider, so a caller
 * such as the application handler can read a platform definition name without knowing which model
 * type was selected. getAdapter first checks the requested type and then tests the object against
 * each model type in turn. It wraps the object in a small private adapter that forwards to the
 * matching getter. Any other request or object yields null.
 */
package com.ibm.cics.core.ui.editors.internal.cloud;

import com.ibm.cics.core.ui.IPlatformProvider;
import com.ibm.cics.model.IApplication;
import com.ibm.cics.model.IApplicationDefinition;
import com.ibm.cics.model.IPlatform;

import org.eclipse.core.runtime.IAdapterFactory;

public class PlatformPlatformProviderAdapterFactory implements IAdapterFactory {
	
	static final String COPYRIGHT = 
		"Licensed Materials - Property of Sample Vendor 5655-Y04 (c) Copyright Sample Vendor Ltd. 2012, 2014 All Rights Reserved. US Government Users Restricted Rights - Use,"
			+ " duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor Ltd."; //$NON-NLS-1$

	
	public Object getAdapter(Object adaptableObject, Class adapterType) {
		if (adapterType == IPlatformProvider.class) {
			// The checks run in order: application, then application definition, then platform. An
			// object implementing several of these interfaces gets the wrapper for the first one
			// that matches.
			if (adaptableObject instanceof IApplication) {
				return new ApplicationPlatformProviderAdapter((IApplication)adaptableObject);
			}
			if (adaptableObject instanceof IApplicationDefinition) {
				return new ApplicationDefinitionPlatformProviderAdapter((IApplicationDefinition)adaptableObject);
			}
			if (adaptableObject instanceof IPlatform) {
				return new PlatformProviderAdapter((IPlatform)adaptableObject);
			}
		}
		return null;
	}

	/**
	 * Lists the single adapter type offered, matching the check in getAdapter.
	 */
	public Class[] getAdapterList() {
		return new Class[] {IPlatformProvider.class};
	}
	
	private static class PlatformProviderAdapter implements IPlatformProvider {

		private final IPlatform platform;

		public PlatformProviderAdapter(IPlatform platform) {
			this.platform = platform;
		}

		@Override
		public String getPlatformDefinitionName() {
			return platform.getPlatformDefinitionName();
		}
	}
	
	private static class ApplicationPlatformProviderAdapter implements IPlatformProvider {

		private final IApplication application;

		public ApplicationPlatformProviderAdapter(IApplication application) {
			this.application = application;
		}

		@Override
		public String getPlatformDefinitionName() {
			return application.getPlatformDefinitionName();
		}
	}

	private static class ApplicationDefinitionPlatformProviderAdapter implements IPlatformProvider {

		private final IApplicationDefinition applicationDefinition;

		public ApplicationDefinitionPlatformProviderAdapter(IApplicationDefinition applicationDefinition) {
			this.applicationDefinition = applicationDefinition;
		}

		@Override
		public String getPlatformDefinitionName() {
			// Application definitions expose the name through getPlatformDefinition rather than
			// getPlatformDefinitionName.
			return applicationDefinition.getPlatformDefinition();
		}
	}
}
