/* Stand-in for com.ibm.cics.zos.model.HFSFile (product bundle com.ibm.cics.zos.model): a file of the z/OS UNIX file system (zFS). */
package com.ibm.cics.zos.model;

public class HFSFile extends HFSEntry {

	public HFSFile(IZOSConnectable connectable, String path) {
		super(connectable, path);
	}
}
