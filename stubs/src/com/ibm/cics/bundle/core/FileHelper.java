/* Stand-in for com.ibm.cics.bundle.core.FileHelper (product bundle com.ibm.cics.bundle.core): copies a
 * file of the workspace, of the local file system or of a plug-in to a new file of the workspace. */
package com.ibm.cics.bundle.core;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.Status;
import org.osgi.framework.Bundle;

public class FileHelper {

	private static final String PLUGIN_ID = "com.ibm.cics.bundle.core"; //$NON-NLS-1$

	/**
	 * Copies a workspace file.
	 *
	 * @param sourceFullPath
	 *            the full workspace path of the file
	 * @param destinationFullPath
	 *            the full workspace path of the copy (an existing file is replaced)
	 * @return the project-relative path of the copy
	 */
	public String copyWithinWorkspace(String sourceFullPath, String destinationFullPath) throws CoreException, FileNotFoundException {
		IFile source = ResourcesPlugin.getWorkspace().getRoot().getFile(new Path(sourceFullPath));
		if (!source.exists()) {
			throw new FileNotFoundException(sourceFullPath);
		}
		try (InputStream in = source.getContents(true)) {
			return write(in, destinationFullPath);
		} catch (IOException e) {
			throw new CoreException(new Status(IStatus.ERROR, PLUGIN_ID, e.getMessage(), e));
		}
	}

	/**
	 * Copies a file of the local file system into the workspace.
	 *
	 * @return the project-relative path of the copy
	 */
	public String copyIntoWorkspace(String fileSystemPath, String destinationFullPath) throws CoreException, FileNotFoundException {
		File file = new File(fileSystemPath);
		if (!file.isFile()) {
			throw new FileNotFoundException(fileSystemPath);
		}
		try (InputStream in = new FileInputStream(file)) {
			return write(in, destinationFullPath);
		} catch (FileNotFoundException e) {
			throw e;
		} catch (IOException e) {
			throw new CoreException(new Status(IStatus.ERROR, PLUGIN_ID, e.getMessage(), e));
		}
	}

	/**
	 * Copies a file of a plug-in into the workspace.
	 *
	 * @param pluginId
	 *            the symbolic name of the plug-in
	 * @param pluginPath
	 *            the path of the file inside the plug-in
	 * @return the project-relative path of the copy
	 */
	public String copyFromPluginIntoWorkspace(String pluginId, String pluginPath, String destinationFullPath) throws CoreException, FileNotFoundException {
		Bundle bundle = Platform.getBundle(pluginId);
		URL entry = bundle == null ? null : bundle.getEntry(pluginPath);
		if (entry == null) {
			throw new FileNotFoundException(pluginId + "/" + pluginPath); //$NON-NLS-1$
		}
		try (InputStream in = entry.openStream()) {
			return write(in, destinationFullPath);
		} catch (IOException e) {
			throw new CoreException(new Status(IStatus.ERROR, PLUGIN_ID, e.getMessage(), e));
		}
	}

	/** Writes the contents to the workspace file, creating its folders; returns its project-relative path. */
	public static String write(InputStream contents, String destinationFullPath) throws CoreException {
		IFile destination = ResourcesPlugin.getWorkspace().getRoot().getFile(new Path(destinationFullPath));
		createFolders(destination.getParent());
		if (destination.exists()) {
			destination.setContents(contents, IResource.FORCE | IResource.KEEP_HISTORY, null);
		} else {
			destination.create(contents, true, null);
		}
		return destination.getProjectRelativePath().toPortableString();
	}

	/** Creates the folder and the folders above it that do not exist. */
	public static void createFolders(IContainer container) throws CoreException {
		if (container instanceof IFolder && !container.exists()) {
			createFolders(container.getParent());
			((IFolder) container).create(true, true, null);
		}
	}
}
