/* Stand-in for com.ibm.cics.zos.model.IZOSConnectable (product bundle com.ibm.cics.zos.model): the z/OS connection: data sets and z/OS UNIX (zFS) files. */
package com.ibm.cics.zos.model;

import com.ibm.cics.core.comm.ConnectionException;
import com.ibm.cics.core.comm.IConnectable;
import com.ibm.cics.zos.comm.IZOSConstants;

import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;
import java.util.List;

public interface IZOSConnectable extends IConnectable {

	/**
	 * Lists a data set: the members of a partitioned data set; for a sequential data set, the data
	 * set itself; for the first qualifiers of names, the data sets whose names start with them.
	 *
	 * @throws com.ibm.cics.zos.comm.ZOSFileNotFoundException when no data set has that name or start
	 * @throws ConnectionException when not connected
	 */
	List<DataEntry> getDataSetEntries(DataPath path) throws PermissionDeniedException, ConnectionException;

	/**
	 * Lists a zFS directory, sorted by name: folders as HFSFolder, files as HFSFile.
	 *
	 * @param includeHidden whether entries whose names start with a dot are listed
	 * @throws FileNotFoundException when the directory does not exist
	 */
	List<HFSEntry> getChildren(HFSFolder folder, boolean includeHidden) throws FileNotFoundException, PermissionDeniedException,
			ConnectionException;

	/**
	 * Reads a zFS file.
	 *
	 * @throws FileNotFoundException when the file does not exist
	 */
	ByteArrayOutputStream getContents(HFSFile file, IZOSConstants.FileType fileType) throws FileNotFoundException,
			PermissionDeniedException, ConnectionException;
}
