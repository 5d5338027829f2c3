/* Stand-in for com.ibm.cics.zos.comm.IZOSConstants (product bundle com.ibm.cics.zos.comm): constants of the z/OS connection. */
package com.ibm.cics.zos.comm;

public interface IZOSConstants {

	/**
	 * How a file is transferred: BINARY as stored, ASCII as text. (The stand-in system keeps files
	 * as local files, so both give the bytes as stored.)
	 */
	enum FileType {
		ASCII, BINARY
	}
}
