/* Stand-in for com.ibm.cics.sm.comm.ICICSOperation (product bundle com.ibm.cics.sm.comm): an operation
 * a user may be permitted to do on a type (GET, CREATE, UPDATE, DELETE...) or an action (see
 * ICICSAction). */
package com.ibm.cics.sm.comm;

public interface ICICSOperation {

	ICICSOperation GET = new Operation("GET"); //$NON-NLS-1$
	ICICSOperation CREATE = new Operation("CREATE"); //$NON-NLS-1$
	ICICSOperation UPDATE = new Operation("UPDATE"); //$NON-NLS-1$
	ICICSOperation DELETE = new Operation("DELETE"); //$NON-NLS-1$
	ICICSOperation INSTALL = new Operation("INSTALL"); //$NON-NLS-1$
	ICICSOperation DISCARD = new Operation("DISCARD"); //$NON-NLS-1$
	ICICSOperation PERFORM = new Operation("PERFORM"); //$NON-NLS-1$

	/** The operation's name, e.g. GET, or the action's name, e.g. ENABLE. */
	String getOperationName();

	/** The same name, as the operation's type. */
	String getOperationType();

	final class Operation implements ICICSOperation {

		private final String name;

		private Operation(String name) {
			this.name = name;
		}

		public String getOperationName() {
			return name;
		}

		public String getOperationType() {
			return name;
		}

		@Override
		public String toString() {
			return name;
		}
	}
}
