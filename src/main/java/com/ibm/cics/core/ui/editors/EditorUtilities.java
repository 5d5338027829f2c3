package com.ibm.cics.core.ui.editors;

import com.ibm.cics.sm.comm.bundle.BundleContext;

import java.text.DateFormat;
import java.text.SimpleDateFormat;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.jface.action.IMenuListener;
import org.eclipse.jface.action.MenuManager;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.ide.IDE;

/**
 * Utility methods for the editors.
 */
public class EditorUtilities implements EditorConstants {

	
	static final String COPYRIGHT = "Licensed Materials - Property of Example Corp. All Rights Reserved."; //$NON-NLS-1$
	public static DateFormat dateFormat = SimpleDateFormat.getDateTimeInstance();
	
	public static boolean isZero(String aString) {
		// Surrounding whitespace is ignored, so " ZERO " matches. A null argument throws.
		return "ZERO".equals(aString.trim());
	}
	
	public static boolean hasValue(String aString) {
		if (aString != null && aString.trim().length() > 0) {
			return true;
		} else {
			return false;
		}
	}
	
	public static String findFileNameFromAbsolutePath(String absolute_path) {
		// Look for the last "/" or "\"
		int sep_pos = max(absolute_path.lastIndexOf("/"), absolute_path.lastIndexOf("\\"));
		if (sep_pos != -1) {
			return absolute_path.substring(sep_pos + 1);
		} else {
			return absolute_path;
		}
	}
	
	public static String findFileNameWithoutExtension(String filepath) {
		String fullname = findFileNameFromAbsolutePath(filepath);
		
		// The last dot is used, so "x.tar.gz" gives "x.tar".
		int dot_pos = fullname.lastIndexOf(".");
		
		if (dot_pos != -1) {
			return fullname.substring(0, dot_pos);
		} else {
			return fullname;
		}
	}
	
	private static int max(int a, int b) {
		if (a > b) {
			return a;
		} else {
			return b;
		}
	}
	
	public static String addPathSeparatorInFirstPlace(String path) {
		if (path.startsWith("\\") || path.startsWith("/")) {
			return path;
		} else {
			return "/" + path;
		}
	}
	
	public static boolean isReferencing(String filename, String internalPath, IProject project, boolean with_extension) {
		// If filename or absolute path are empty, it's false
		if (filename.equals("") ||  internalPath.equals("")) {
			return false;
		}
		
		// If we are not looking for extension, the value must be a file name without extension
		if (with_extension) {
			if (!filename.equals(findFileNameFromAbsolutePath(internalPath))) {
				return false;
			}
		} else {
			if (!filename.equals(findFileNameWithoutExtension(internalPath))) {
				return false;
			}
		}
		
		// The filename has been already compared
		IResource res= project.findMember(addPathSeparatorInFirstPlace(findFileNameFromAbsolutePath(internalPath)));

		if (res == null || res.getProject() == null) {
			return false;
		} else {
			// The workspace location must match internalPath exactly as a string, separators
			// included.
			if (res.getLocation().toString().equals(internalPath)) {
				return true;
			} else {
				return false;
			}
		}
	}
	
	public static String fileExistsInBundle(String filename, BundleContext context) throws CoreException {
		IProject project= context.getResource().getProject();
		
		for (IResource res : project.members()) {
       			// Only direct members of the project are compared, without case. The
       			// project-relative path is returned as stored, so its case may differ from the
       			// filename asked for.
       			if (res.getProjectRelativePath().toString().equalsIgnoreCase(filename)) {
       				return res.getProjectRelativePath().toString();
       			}
       		}	
		
		return null;
	}
	
	public static String appendStringToFileName(String filename, String append) {
		int dot_pos = filename.lastIndexOf(".");
		
		if (dot_pos == -1) {
			return filename + append;
		} else {
			// The text is added before the last dot. For example, "a.b.xml" with "_1" gives
			// "a.b_1.xml".
			return filename.substring(0, dot_pos) + append + filename.substring(dot_pos);
		}
	}

	/**
	 * Fill the Context Menu of a Control
	 * @param control control with Context Menu
	 * @param menuListener listener of the Context Menu events
	 */
	public static void fillContextMenu(Control control, IMenuListener menuListener) {
		// Create menu manager
		MenuManager popupMenuManager  = new MenuManager();

		// Register listener
		popupMenuManager.addMenuListener(menuListener);

		// Get rid of contributed menu items to create context menu
		popupMenuManager.setRemoveAllWhenShown(true);

		// Create menu
		Menu menu = popupMenuManager.createContextMenu(control);

		// Set menu in control
		control.setMenu(menu);
	}
	
	/**
	 * Escape character '&' from strings, especially in editor section headings, column labels, etc.
	 * <p>
	 * The character '&' is used for keyboard accelerators and is handled specially by SWT.  However, we need to be able to
	 * display '&' in certain locations so to display a single '&' we must escape it by entering two one after the other.
	 * 
	 * @return the escaped string or null if strPlain is null.
	 */
	public static String escapeMnemonic(String strPlain) {
		if (strPlain != null) {
			// replaceAll treats "&" as a regex, which matches it literally. In the replacement,
			// "&&" has no "$" or "\", so it is inserted as written.
			return strPlain.replaceAll("&", "&&");
		}
		return null;
	}

	/**
	 * Opens a file in an editor
	 * @param file The file to open
	 */
	public void openEditor(IFile file) throws PartInitException {
		IWorkbenchWindow window = PlatformUI.getWorkbench().getActiveWorkbenchWindow();
		if (window != null) {
			// With no active window or page, nothing is opened and no exception is thrown.
			if (window.getActivePage() != null) {
				IDE.openEditor(window.getActivePage(), file);
			}
		}
	}
	
}
