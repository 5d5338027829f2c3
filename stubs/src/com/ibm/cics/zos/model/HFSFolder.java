/* Stand-in for com.ibm.cics.zos.model.HFSFolder (product bundle com.ibm.cics.zos.model): a directory of the z/OS UNIX file system (zFS). */
package com.ibm.cics.zos.model;

public class HFSFolder extends HFSEntry {

	public HFSFolder(IZOSConnectable connectable, String path) {
		super(connectable, path);
	}
}
