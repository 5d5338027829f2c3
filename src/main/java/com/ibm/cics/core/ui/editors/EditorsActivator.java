package com.ibm.cics.core.ui.editors;

import com.ibm.cics.common.util.Debug;
import com.ibm.cics.core.ui.editors.internal.OfflineEditorResourceChangeListener;
import com.ibm.cics.core.ui.editors.wizards.BundleContextManager;

import java.util.logging.Logger;

import org.eclipse.core.resources.IResourceChangeListener;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.preferences.IEclipsePreferences;
import org.eclipse.core.runtime.preferences.InstanceScope;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.ui.plugin.AbstractUIPlugin;
import org.osgi.framework.BundleContext;

/**
 * The activator class controls the plug-in life cycle
 *
 */
public class EditorsActivator extends AbstractUIPlugin {

	
	static final String COPYRIGHT = "Licensed Materials - Property of Example Corp. All Rights Reserved."; //$NON-NLS-1$
	
	private static EditorsActivator plugin;
	
	public static final String ICONS_PATH = "icons/"; //$NON-NLS-1$
	
	// The plug-in ID
	public static final String ID = "com.ibm.cics.core.ui.editors"; //$NON-NLS-1$

	public static final ImageDescriptor IMGD_HELP = EditorsActivator.imageDescriptorFromPlugin(EditorsActivator.ID, ICONS_PATH + "full/elcl16/help.png"); //$NON-NLS-1$
	
	public static final ImageDescriptor IMGD_BUNDLE = EditorsActivator.imageDescriptorFromPlugin(EditorsActivator.ID, ICONS_PATH + "bundle.gif"); //$NON-NLS-1$

	public static final ImageDescriptor IMGD_SHOW_COLUMN = EditorsActivator.imageDescriptorFromPlugin(EditorsActivator.ID, ICONS_PATH + "full/elcl16/show_column.gif"); //$NON-NLS-1$
	
	public static final ImageDescriptor GENERATE_URIMAP = EditorsActivator.imageDescriptorFromPlugin(EditorsActivator.ID, ICONS_PATH + "generate_URImapFromWebService_wiz.gif"); //$NON-NLS-1$

	public static final ImageDescriptor IMGD_NODE_WIZBAN = EditorsActivator.imageDescriptorFromPlugin(EditorsActivator.ID, ICONS_PATH + "NodeBundlePartWizardBanner.png"); //$NON-NLS-1$
	
	/**
	 * These two icons are loaded from a different plug-in's icons folder, not this one.
	 */
	public static final ImageDescriptor IMGD_EXPAND_ALL = EditorsActivator.imageDescriptorFromPlugin("com.ibm.cics.eclipse.common", ICONS_PATH + "full/elcl16/expand_all.gif"); //$NON-NLS-1$
	
	public static final ImageDescriptor IMGD_COLLAPSE_ALL = EditorsActivator.imageDescriptorFromPlugin("com.ibm.cics.eclipse.common", ICONS_PATH + "full/elcl16/collapse_all.gif"); //$NON-NLS-1$
	
	/**
	 * The debug option key is joined from parts into "com.ibm.cics.core.ui.editorsmarkWithColors",
	 * with no separator before "mark".
	 */
	public static final boolean DEBUG_WITH_COLORS = "true".equals(Platform.getDebugOption("com.ibm.cics.core.ui.editors" + "mark" + "WithColors")); //$NON-NLS-1$ //$NON-NLS-2$

	/**
	 * Preference key for showing only those attributes that can be edited
	 */
	public static final String SHOW_ONLY_EDITABLE_ATTRIBUTES = "SHOW_ONLY_EDITABLE_ATTRIBUTES"; //$NON-NLS-1$

	/**
	 * Preference key for showing CICS names in table headers, etc.
	 */
	public static final String SHOW_CICS_NAMES = "SHOW_CICS_NAMES";  //$NON-NLS-1$

	private IResourceChangeListener offlineEditorResourceListener;
	
	private BundleContextManager bundleContextManager;
	
	private Logger logger ;

	/**
	 * The constructor
	 */
	public EditorsActivator() {
		// The static instance is set when the framework creates the plug-in; getDefault returns
		// null before that.
		plugin = this;
	}

	
	public static EditorsActivator getDefault() {
		return plugin;
	}
	
	/**
	 * Logs an error to the plugin log
	 * @param anErrorMessage the message to log
	 * @param e the exception that has occurred
	 */
	public void logError(String anErrorMessage, Throwable e) {
		getLog().log(new Status(IStatus.ERROR, EditorsActivator.ID, anErrorMessage, e));
	}

	/**
	 * Returns an image descriptor for the image file at the given
	 * path relative to the plug-in directory.
	 *
	 * @param filePath path relative to /icons
	 * @return the image descriptor
	 */
	public static ImageDescriptor imageDescriptor(String filePath) {
		return imageDescriptorFromPlugin(ID, ICONS_PATH + filePath);
	}
	
	/*
	 * (non-Javadoc)
	 * @see org.eclipse.core.runtime.Plugin#start(org.osgi.framework.BundleContext)
	 */
	public void start(final BundleContext context) throws Exception {
		super.start(context);
		
		// Add resource change listener for the offline editors
		ResourcesPlugin.getWorkspace().addResourceChangeListener(offlineEditorResourceListener = new OfflineEditorResourceChangeListener());
		
		// The logger is only created in start, so it is null until the plug-in has started.
		logger = Logger.getLogger(ID);
		logger.setLevel(Debug.NORMAL_LEVEL);
	}

	/*
	 * (non-Javadoc)
	 * @see org.eclipse.core.runtime.Plugin#stop(org.osgi.framework.BundleContext)
	 */
	public void stop(final BundleContext context) throws Exception {
		// Remove the resource change listener
		if (offlineEditorResourceListener != null)
			ResourcesPlugin.getWorkspace().removeResourceChangeListener(offlineEditorResourceListener);
		
		// The manager exists only if init was called, so it may still be null here.
		if (bundleContextManager != null) {
			bundleContextManager.dispose();
		}
		
		// Cleanup happens before super.stop, while the workspace and plug-in are still available.
		super.stop(context);
	}
	
	public static IEclipsePreferences getPluginInstancePreferences() {
		return InstanceScope.INSTANCE.getNode(ID);
	}

	/**
	 * Initialise this plugin.
	 */
	public void init() {
		// Each call replaces the manager without disposing the one before, and only the last one
		// is disposed in stop.
		bundleContextManager = new BundleContextManager();
	}
	
}
