package com.ibm.cics.core.ui.editors.wizards.nodejs;

import org.eclipse.core.resources.IProject;

/**
 * Implemented by classes that provide a project to navigate.
 *
 */
public interface ProjectProvider {
		/**
		 * Used so pages can ask for the current project lazily instead of fixing it at
		 * construction.
		 */
		static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor (c) Copyright Example Vendor 2018 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor."; //$NON-NLS-1$

		/**
		 * @return the project to navigate
		 */
		IProject getProject();
}
