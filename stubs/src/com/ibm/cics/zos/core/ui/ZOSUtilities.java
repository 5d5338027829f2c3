/* Stand-in for com.ibm.cics.zos.core.ui.ZOSUtilities (product bundle com.ibm.cics.zos.core.ui): browsing the z/OS UNIX file system (zFS) of the z/OS connection to fill in a path field. */
package com.ibm.cics.zos.core.ui;

import com.ibm.cics.common.util.Debug;
import com.ibm.cics.zos.model.HFSEntry;
import com.ibm.cics.zos.model.HFSFile;
import com.ibm.cics.zos.model.HFSFolder;
import com.ibm.cics.zos.model.IZOSConnectable;
import com.ibm.cics.zos.ui.ZOSActivator;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.ISharedImages;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.dialogs.ElementTreeSelectionDialog;

/**
 * A browse button bound to a path field opens a tree of the zFS (from "/"), opened at the path the
 * field (or the caller) gives; choosing an entry of the wanted kind and pressing OK writes its path
 * into the field. Folders are always shown, files only when asked for.
 */
public class ZOSUtilities {

	private static final Debug DEBUG = new Debug(ZOSUtilities.class);

	private static final String PLUGIN_ID = "com.ibm.cics.zos.core.ui"; //$NON-NLS-1$

	private static final String TITLE = "Browse z/OS UNIX Files"; //$NON-NLS-1$

	private ZOSUtilities() {
	}

	/**
	 * Makes the button browse for a folder, starting at the path in the text.
	 *
	 * @param showFiles whether files are listed as well as folders
	 */
	public static void bindHFSBrowse(Text text, Button button, boolean showFiles) {
		bindHFSBrowse(text, button, showFiles, HFSFolder.class);
	}

	/**
	 * Makes the button browse for an entry of the class (HFSFolder or HFSFile), starting at the path
	 * in the text.
	 */
	public static void bindHFSBrowse(final Text text, Button button, final boolean showFiles, final Class<? extends HFSEntry> selectable) {
		bindHFSBrowse(text, button, showFiles, new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				openHFSBrowseDialog(text, showFiles, text.getText(), selectable);
			}
		});
	}

	/**
	 * Makes the button run the listener, which browses in its own way (e.g. with
	 * {@link #openHFSBrowseDialog(Text, boolean, String)}).
	 */
	public static void bindHFSBrowse(Text text, Button button, boolean showFiles, SelectionListener listener) {
		// The browse button belongs to the z/OS connection: make sure it is registered, and let the
		// button browse when it is connected (pages create it disabled, "until connection made").
		button.setEnabled(ZOSActivator.getZOSConnectable().isConnected());
		button.addSelectionListener(listener);
	}

	/**
	 * Opens the browse dialog for a folder and writes the chosen folder's path into the text.
	 *
	 * @param startDirectory the path to show first (when it exists)
	 */
	public static void openHFSBrowseDialog(Text text, boolean showFiles, String startDirectory) {
		openHFSBrowseDialog(text, showFiles, startDirectory, HFSFolder.class);
	}

	private static void openHFSBrowseDialog(Text text, boolean showFiles, String startDirectory, final Class<? extends HFSEntry> selectable) {
		IZOSConnectable connectable = ZOSActivator.getZOSConnectable();
		if (!connectable.isConnected()) {
			MessageDialog.openError(text.getShell(), TITLE, "Not connected to z/OS."); //$NON-NLS-1$
			return;
		}
		HFSFolder root = new HFSFolder(connectable, "/"); //$NON-NLS-1$
		ElementTreeSelectionDialog dialog = new ElementTreeSelectionDialog(text.getShell(), new HFSLabelProvider(),
				new HFSContentProvider(showFiles || HFSFile.class.isAssignableFrom(selectable)));
		dialog.setTitle(TITLE);
		dialog.setMessage(HFSFile.class.isAssignableFrom(selectable) ? "Select a file:" : "Select a directory:"); //$NON-NLS-1$ //$NON-NLS-2$
		dialog.setInput(root);
		dialog.setAllowMultiple(false);
		dialog.setHelpAvailable(false);
		dialog.setValidator(selection -> {
			if (selection.length == 1 && selectable.isInstance(selection[0])) {
				return new Status(IStatus.OK, PLUGIN_ID, ((HFSEntry) selection[0]).getPath());
			}
			return new Status(IStatus.ERROR, PLUGIN_ID, ""); //$NON-NLS-1$
		});
		HFSEntry start = findStart(connectable, startDirectory);
		if (start != null) {
			dialog.setInitialSelection(start);
		}
		if (dialog.open() == ElementTreeSelectionDialog.OK && dialog.getFirstResult() instanceof HFSEntry) {
			text.setText(((HFSEntry) dialog.getFirstResult()).getPath());
		}
	}

	/**
	 * @return the deepest existing entry on the way to the path, or null
	 */
	private static HFSEntry findStart(IZOSConnectable connectable, String path) {
		if (path == null || path.trim().length() == 0) {
			return null;
		}
		HFSEntry found = null;
		HFSFolder folder = new HFSFolder(connectable, "/"); //$NON-NLS-1$
		for (String part : new HFSFolder(connectable, path).getPath().split("/")) { //$NON-NLS-1$
			if (part.length() == 0) {
				continue;
			}
			HFSEntry next = null;
			try {
				for (HFSEntry child : connectable.getChildren(folder, true)) {
					if (child.getName().equals(part)) {
						next = child;
					}
				}
			} catch (IOException | com.ibm.cics.core.comm.ConnectionException e) {
				DEBUG.event("findStart", path, e); //$NON-NLS-1$
			}
			if (next == null) {
				break;
			}
			found = next;
			if (!(next instanceof HFSFolder)) {
				break;
			}
			folder = (HFSFolder) next;
		}
		return found;
	}

	private static class HFSContentProvider implements ITreeContentProvider {

		private final boolean showFiles;

		HFSContentProvider(boolean showFiles) {
			this.showFiles = showFiles;
		}

		@Override
		public Object[] getElements(Object inputElement) {
			return getChildren(inputElement);
		}

		@Override
		public Object[] getChildren(Object parentElement) {
			if (!(parentElement instanceof HFSFolder)) {
				return new Object[0];
			}
			HFSFolder folder = (HFSFolder) parentElement;
			List<HFSEntry> shown = new ArrayList<HFSEntry>();
			try {
				for (HFSEntry child : folder.getConnectable().getChildren(folder, false)) {
					if (showFiles || child instanceof HFSFolder) {
						shown.add(child);
					}
				}
			} catch (IOException | com.ibm.cics.core.comm.ConnectionException e) {
				DEBUG.warning("getChildren", folder, e); //$NON-NLS-1$
			}
			return shown.toArray();
		}

		@Override
		public Object getParent(Object element) {
			return element instanceof HFSEntry ? ((HFSEntry) element).getParent() : null;
		}

		@Override
		public boolean hasChildren(Object element) {
			return element instanceof HFSFolder;
		}
	}

	private static class HFSLabelProvider extends LabelProvider {

		@Override
		public String getText(Object element) {
			return element instanceof HFSEntry ? ((HFSEntry) element).getName() : super.getText(element);
		}

		@Override
		public Image getImage(Object element) {
			ISharedImages images = PlatformUI.getWorkbench().getSharedImages();
			if (element instanceof HFSFolder) {
				return images.getImage(ISharedImages.IMG_OBJ_FOLDER);
			}
			return images.getImage(ISharedImages.IMG_OBJ_FILE);
		}
	}
}
