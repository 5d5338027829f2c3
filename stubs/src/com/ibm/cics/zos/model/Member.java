/* Stand-in for com.ibm.cics.zos.model.Member (product bundle com.ibm.cics.zos.model): a member of a partitioned data set. */
package com.ibm.cics.zos.model;

public class Member extends DataEntry {

	private final String dataSetName;

	public Member(String dataSetName, String name) {
		super(name);
		this.dataSetName = dataSetName;
	}

	@Override
	public String toString() {
		return dataSetName + "(" + getName() + ")"; //$NON-NLS-1$ //$NON-NLS-2$
	}
}
