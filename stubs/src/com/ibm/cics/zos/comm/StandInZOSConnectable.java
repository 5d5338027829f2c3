/* Stand-in for the z/OS connection of the product bundle com.ibm.cics.zos.comm (FTP to a z/OS system): here a local folder plays the system.
 *
 * The folder is named by the system property com.ibm.cics.standin.zos (read on each request). In it:
 * - a data set is an entry named as the data set (e.g. USER.BATCH.JCL): a folder is a partitioned data
 *   set whose files are its members (member name = file name without extension, in upper case, e.g.
 *   JOB1.jcl is member JOB1); a plain file is a sequential data set. Names are matched ignoring case.
 * - the z/OS UNIX file system (zFS) is the subfolder zfs: the zFS path /u/user/x is the file zfs/u/user/x.
 *   (So no data set can be called ZFS.)
 * The connection is connected while the property names an existing folder. Nothing asks for a sign-in.
 * Registered with the connection service as com.ibm.cics.zos.comm.connection by ZOSActivator. */
package com.ibm.cics.zos.comm;

import com.ibm.cics.core.comm.ConnectionException;
import com.ibm.cics.zos.model.DataEntry;
import com.ibm.cics.zos.model.DataPath;
import com.ibm.cics.zos.model.HFSEntry;
import com.ibm.cics.zos.model.HFSFile;
import com.ibm.cics.zos.model.HFSFolder;
import com.ibm.cics.zos.model.IZOSConnectable;
import com.ibm.cics.zos.model.Member;
import com.ibm.cics.zos.model.PermissionDeniedException;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

public class StandInZOSConnectable implements IZOSConnectable {

	/**
	 * The system property naming the folder that plays the z/OS system.
	 */
	public static final String FOLDER_PROPERTY = "com.ibm.cics.standin.zos"; //$NON-NLS-1$

	/**
	 * The subfolder holding the zFS.
	 */
	public static final String ZFS_FOLDER = "zfs"; //$NON-NLS-1$

	/**
	 * @return the folder the property names, or null when it is not set
	 */
	public File getFolder() {
		String folder = System.getProperty(FOLDER_PROPERTY);
		return folder == null || folder.trim().length() == 0 ? null : new File(folder.trim());
	}

	@Override
	public boolean isConnected() {
		File folder = getFolder();
		return folder != null && folder.isDirectory();
	}

	private File checkConnected() throws ConnectionException {
		if (!isConnected()) {
			throw new ConnectionException("Not connected to z/OS: the folder named by " + FOLDER_PROPERTY + " does not exist"); //$NON-NLS-1$ //$NON-NLS-2$
		}
		return getFolder();
	}

	@Override
	public List<DataEntry> getDataSetEntries(DataPath path) throws PermissionDeniedException, ConnectionException {
		File root = checkConnected();
		String name = path.getPath();
		List<DataEntry> entries = new ArrayList<DataEntry>();
		File dataSet = findDataSet(root, name);
		if (dataSet != null) {
			if (!dataSet.canRead()) {
				throw new PermissionDeniedException("Not allowed to read data set " + name); //$NON-NLS-1$
			}
			if (dataSet.isDirectory()) {
				for (File file : sorted(dataSet.listFiles())) {
					if (file.isFile() && !file.isHidden() && !file.getName().startsWith(".")) { //$NON-NLS-1$
						entries.add(new Member(name, memberName(file)));
					}
				}
			} else {
				entries.add(new DataEntry(name));
			}
			return entries;
		}
		String prefix = name + "."; //$NON-NLS-1$
		for (File file : sorted(root.listFiles())) {
			String dataSetName = file.getName().toUpperCase(Locale.ENGLISH);
			if (isDataSet(file) && dataSetName.startsWith(prefix)) {
				entries.add(new DataEntry(dataSetName));
			}
		}
		if (entries.isEmpty()) {
			throw new ZOSFileNotFoundException("Data set not found: " + name); //$NON-NLS-1$
		}
		return entries;
	}

	@Override
	public List<HFSEntry> getChildren(HFSFolder folder, boolean includeHidden) throws FileNotFoundException, PermissionDeniedException,
			ConnectionException {
		File directory = zfsFile(checkConnected(), folder.getPath());
		if (!directory.isDirectory()) {
			throw new FileNotFoundException("No such directory: " + folder.getPath()); //$NON-NLS-1$
		}
		if (!directory.canRead()) {
			throw new PermissionDeniedException("Not allowed to read directory " + folder.getPath()); //$NON-NLS-1$
		}
		List<HFSEntry> children = new ArrayList<HFSEntry>();
		String parentPath = folder.getPath().endsWith("/") ? folder.getPath() : folder.getPath() + "/"; //$NON-NLS-1$ //$NON-NLS-2$
		for (File file : sorted(directory.listFiles())) {
			if (!includeHidden && file.getName().startsWith(".")) { //$NON-NLS-1$
				continue;
			}
			String childPath = parentPath + file.getName();
			children.add(file.isDirectory() ? new HFSFolder(this, childPath) : new HFSFile(this, childPath));
		}
		return children;
	}

	@Override
	public ByteArrayOutputStream getContents(HFSFile file, IZOSConstants.FileType fileType) throws FileNotFoundException,
			PermissionDeniedException, ConnectionException {
		File local = zfsFile(checkConnected(), file.getPath());
		if (!local.isFile()) {
			throw new FileNotFoundException("No such file: " + file.getPath()); //$NON-NLS-1$
		}
		if (!local.canRead()) {
			throw new PermissionDeniedException("Not allowed to read file " + file.getPath()); //$NON-NLS-1$
		}
		ByteArrayOutputStream contents = new ByteArrayOutputStream();
		try {
			contents.write(Files.readAllBytes(local.toPath()));
		} catch (IOException e) {
			throw new ConnectionException("Could not read " + file.getPath(), e); //$NON-NLS-1$
		}
		return contents;
	}

	private static File zfsFile(File root, String path) {
		File file = new File(root, ZFS_FOLDER);
		for (String part : path.split("/")) { //$NON-NLS-1$
			if (part.length() > 0 && !part.equals(".")) { //$NON-NLS-1$
				file = new File(file, part);
			}
		}
		return file;
	}

	private static File findDataSet(File root, String name) {
		File exact = new File(root, name);
		if (exact.exists() && isDataSet(exact)) {
			return exact;
		}
		File[] files = root.listFiles();
		if (files != null) {
			for (File file : files) {
				if (isDataSet(file) && file.getName().equalsIgnoreCase(name)) {
					return file;
				}
			}
		}
		return null;
	}

	private static boolean isDataSet(File file) {
		return !file.getName().equalsIgnoreCase(ZFS_FOLDER) && !file.getName().startsWith("."); //$NON-NLS-1$
	}

	private static String memberName(File file) {
		String name = file.getName();
		int dot = name.indexOf('.');
		if (dot > 0) {
			name = name.substring(0, dot);
		}
		return name.toUpperCase(Locale.ENGLISH);
	}

	private static List<File> sorted(File[] files) {
		List<File> list = files == null ? new ArrayList<File>() : new ArrayList<File>(Arrays.asList(files));
		list.sort(Comparator.comparing(File::getName, String.CASE_INSENSITIVE_ORDER));
		return list;
	}

	@Override
	public String toString() {
		File folder = getFolder();
		return "z/OS (stand-in folder " + (folder == null ? "not set" : folder.getPath()) + ")"; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
	}
}
