/* Stand-in for com.ibm.cics.core.ui.UIPlugin (product bundle com.ibm.cics.core.ui): the UI plug-in of the explorer: the system-management connection (ICPSM), its preferences, images, logging and the context the user is looking at. */
package com.ibm.cics.core.ui;

import com.ibm.cics.core.comm.IConnectable;
import com.ibm.cics.core.connections.ConnectionsPlugin;
import com.ibm.cics.core.model.ICPSM;
import com.ibm.cics.core.ui.views.ResourcesView;
import com.ibm.cics.explorer.tables.ui.TableView;
import com.ibm.cics.model.ICICSObject;
import com.ibm.cics.sm.comm.IContext;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.ILog;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.preferences.InstanceScope;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.resource.ImageRegistry;
import org.eclipse.jface.resource.JFaceResources;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.ImageData;
import org.eclipse.swt.graphics.PaletteData;
import org.eclipse.swt.graphics.RGB;
import org.eclipse.ui.IActionDelegate;
import org.eclipse.ui.IObjectActionDelegate;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.plugin.AbstractUIPlugin;
import org.eclipse.ui.preferences.ScopedPreferenceStore;
import org.osgi.framework.Bundle;
import org.osgi.framework.BundleContext;
import org.osgi.framework.FrameworkUtil;

/**
 * Not a bundle activator here: the one instance is made on first use and started with the context
 * of the bundle that holds it. Images are plain coloured squares (placeholder art).
 */
public class UIPlugin extends AbstractUIPlugin {

	public static final String PLUGIN_ID = "com.ibm.cics.core.ui"; //$NON-NLS-1$

	/** Connection category of the system-management connection. */
	public static final String SM_CONNECTION = "com.ibm.cics.sm.connection"; //$NON-NLS-1$

	/** Keys of images in {@link #getImageRegistry()}. */
	public static final String NEW_WIZARD_BANNER = "NEW_WIZARD_BANNER"; //$NON-NLS-1$
	public static final String WARNING_WIZARD_BANNER = "WARNING_WIZARD_BANNER"; //$NON-NLS-1$
	public static final String DB2_PACKAGESET = "DB2_PACKAGESET"; //$NON-NLS-1$
	public static final String CONTENT_ASSIST_CUE = "CONTENT_ASSIST_CUE"; //$NON-NLS-1$

	public static final ImageDescriptor IMGD_DB2PACKAGESET = placeholder(new RGB(0x80, 0x60, 0x20), 16);
	public static final ImageDescriptor IMGD_CSYSGRP_PLATFROM = placeholder(new RGB(0x20, 0x80, 0x80), 8);
	public static final ImageDescriptor IMGD_EDITABLE_PROPERTY = placeholder(new RGB(0x20, 0xA0, 0x20), 16);
	public static final ImageDescriptor IMGD_ERROR = placeholder(new RGB(0xD0, 0x20, 0x20), 16);
	public static final ImageDescriptor IMGD_WAITING = placeholder(new RGB(0xA0, 0xA0, 0xA0), 16);

	private static UIPlugin plugin;

	private static final Map<Object, Image> images = new HashMap<Object, Image>();

	private IPreferenceStore preferenceStore;

	public UIPlugin() {
		super();
	}

	/**
	 * @return the one instance, made and started on first use
	 */
	public static synchronized UIPlugin getDefault() {
		if (plugin == null) {
			UIPlugin newPlugin = new UIPlugin();
			Bundle bundle = FrameworkUtil.getBundle(UIPlugin.class);
			BundleContext context = bundle != null ? bundle.getBundleContext() : null;
			if (context != null) {
				try {
					newPlugin.start(context);
				} catch (Exception e) {
					ILog.of(UIPlugin.class).log(new Status(IStatus.ERROR, PLUGIN_ID, "UIPlugin start failed", e)); //$NON-NLS-1$
				}
			}
			plugin = newPlugin;
		}
		return plugin;
	}

	/**
	 * @return the system-management connection's model, or null when the connection service has none
	 */
	public static ICPSM getCPSM() {
		IConnectable connectable = ConnectionsPlugin.getDefault().getConnectionService().getConnectable(SM_CONNECTION);
		return connectable instanceof ICPSM ? (ICPSM) connectable : null;
	}

	/**
	 * The preferences of this plug-in (instance scope, node com.ibm.cics.core.ui).
	 */
	@Override
	public synchronized IPreferenceStore getPreferenceStore() {
		if (preferenceStore == null) {
			preferenceStore = new ScopedPreferenceStore(InstanceScope.INSTANCE, PLUGIN_ID);
		}
		return preferenceStore;
	}

	@Override
	protected void initializeImageRegistry(ImageRegistry registry) {
		registry.put(NEW_WIZARD_BANNER, placeholder(new RGB(0x30, 0x50, 0xA0), 48));
		registry.put(WARNING_WIZARD_BANNER, placeholder(new RGB(0xD0, 0xA0, 0x20), 48));
		registry.put(DB2_PACKAGESET, IMGD_DB2PACKAGESET);
		registry.put(CONTENT_ASSIST_CUE, placeholder(new RGB(0xF0, 0xD0, 0x40), 8));
	}

	/**
	 * @return the image of the descriptor, made once and kept
	 */
	public static Image getImage(ImageDescriptor descriptor) {
		synchronized (images) {
			Image image = images.get(descriptor);
			if (image == null || image.isDisposed()) {
				image = JFaceResources.getResources().createImage(descriptor);
				images.put(descriptor, image);
			}
			return image;
		}
	}

	/**
	 * @return the image of objects of the resource table, e.g. PROGDEF
	 */
	public static Image getTableImage(String resourceTableName) {
		String key = "table:" + resourceTableName; //$NON-NLS-1$
		synchronized (images) {
			Image image = images.get(key);
			if (image == null || image.isDisposed()) {
				int hash = resourceTableName == null ? 0 : resourceTableName.hashCode();
				RGB rgb = new RGB(0x40 + (hash & 0x7F), 0x40 + ((hash >> 7) & 0x7F), 0x40 + ((hash >> 14) & 0x7F));
				image = JFaceResources.getResources().createImage(placeholder(rgb, 16));
				images.put(key, image);
			}
			return image;
		}
	}

	/** The id of the action that opens a CICS object (the default action of the object views) */
	public static final String DEFAULT_VIEW_ACTION_ID = "com.ibm.cics.core.ui.definition.edit.action"; //$NON-NLS-1$

	/**
	 * Runs the default action of the views on the object, as a double-click in a view does: the popup
	 * menu action with id {@link #DEFAULT_VIEW_ACTION_ID} contributed for a class of the object (its
	 * plug-in opens the object in an editor). Nothing happens when no plug-in contributes one.
	 */
	public static void performDefaultViewAction(ICICSObject object) {
		for (IConfigurationElement contribution : Platform.getExtensionRegistry().getConfigurationElementsFor("org.eclipse.ui.popupMenus")) { //$NON-NLS-1$
			if (!"objectContribution".equals(contribution.getName()) || !isInstance(object, contribution)) { //$NON-NLS-1$
				continue;
			}
			for (IConfigurationElement actionElement : contribution.getChildren("action")) { //$NON-NLS-1$
				if (!DEFAULT_VIEW_ACTION_ID.equals(actionElement.getAttribute("id"))) { //$NON-NLS-1$
					continue;
				}
				try {
					IActionDelegate delegate = (IActionDelegate) actionElement.createExecutableExtension("class"); //$NON-NLS-1$
					Action action = new Action(actionElement.getAttribute("label")) { //$NON-NLS-1$
					};
					IWorkbenchPart part = getActivePart();
					if (delegate instanceof IObjectActionDelegate && part != null) {
						((IObjectActionDelegate) delegate).setActivePart(action, part);
					}
					delegate.selectionChanged(action, new StructuredSelection(object));
					if (action.isEnabled()) {
						delegate.run(action);
					}
				} catch (CoreException e) {
					logError("The default action could not be run on " + object.getName(), e); //$NON-NLS-1$
				}
				return;
			}
		}
	}

	private static boolean isInstance(Object object, IConfigurationElement contribution) {
		String className = contribution.getAttribute("objectClass"); //$NON-NLS-1$
		if (className == null) {
			return false;
		}
		for (Class<?> c = object.getClass(); c != null; c = c.getSuperclass()) {
			if (className.equals(c.getName()) || implementsInterface(c, className)) {
				return true;
			}
		}
		return false;
	}

	private static boolean implementsInterface(Class<?> c, String interfaceName) {
		for (Class<?> i : c.getInterfaces()) {
			if (interfaceName.equals(i.getName()) || implementsInterface(i, interfaceName)) {
				return true;
			}
		}
		return false;
	}

	public static void logWarning(String message) {
		log(new Status(IStatus.WARNING, PLUGIN_ID, message));
	}

	public static void logWarning(String message, Throwable throwable) {
		log(new Status(IStatus.WARNING, PLUGIN_ID, message, throwable));
	}

	public static void logError(String message, Throwable throwable) {
		log(new Status(IStatus.ERROR, PLUGIN_ID, message, throwable));
	}

	private static void log(IStatus status) {
		ILog.of(UIPlugin.class).log(status);
	}

	/**
	 * @return the context of the view the user is working in (a resources view or a table view), or
	 *         null
	 */
	public IContext getContext() {
		IWorkbenchPart part = getActivePart();
		if (part instanceof ResourcesView) {
			return ((ResourcesView) part).getContext();
		}
		TableView tableView = TableView.getTableViewForIWorkbenchPart(part);
		if (tableView != null) {
			return tableView.getContext();
		}
		return null;
	}

	/**
	 * @return the first selected object of the active window, or null
	 */
	public Object getSelectedObject() {
		IWorkbenchWindow window = getActiveWindow();
		if (window == null) {
			return null;
		}
		ISelection selection = window.getSelectionService().getSelection();
		if (selection instanceof IStructuredSelection) {
			return ((IStructuredSelection) selection).getFirstElement();
		}
		return null;
	}

	private static IWorkbenchWindow getActiveWindow() {
		if (!PlatformUI.isWorkbenchRunning()) {
			return null;
		}
		IWorkbenchWindow window = PlatformUI.getWorkbench().getActiveWorkbenchWindow();
		if (window == null && PlatformUI.getWorkbench().getWorkbenchWindowCount() > 0) {
			window = PlatformUI.getWorkbench().getWorkbenchWindows()[0];
		}
		return window;
	}

	private static IWorkbenchPart getActivePart() {
		IWorkbenchWindow window = getActiveWindow();
		IWorkbenchPage page = window != null ? window.getActivePage() : null;
		return page != null ? page.getActivePart() : null;
	}

	/**
	 * @return a square of the colour with a darker border (placeholder art)
	 */
	static ImageDescriptor placeholder(final RGB rgb, final int size) {
		return ImageDescriptor.createFromImageDataProvider(zoom -> {
			int pixels = size * zoom / 100;
			RGB border = new RGB(rgb.red / 2, rgb.green / 2, rgb.blue / 2);
			ImageData data = new ImageData(pixels, pixels, 8, new PaletteData(new RGB[] { rgb, border }));
			for (int x = 0; x < pixels; x++) {
				for (int y = 0; y < pixels; y++) {
					boolean edge = x == 0 || y == 0 || x == pixels - 1 || y == pixels - 1;
					data.setPixel(x, y, edge ? 1 : 0);
				}
			}
			return data;
		});
	}
}
