package com.ibm.cics.core.ui.editors;

/**
 * Class to allow validation, verification and changing of a modified property
 * value
 * 
 */
public interface IInputAccepter {

	/**
	 * Accept the change in attribute from oldValue to newValue
	 * 
	 * <p>
	 * A change could be verified, but this could incur extra overhead
	 * </p>
	 * 
	 * @param id
	 *            ID of the attribute changed
	 * @param value
	 *            the new value
	 * @throws AcceptFailedException
	 *             if the value is not accepted
	 */
	public void acceptChange(Object id, Object value) throws AcceptFailedException;

	/**
	 * Get the editable (user readable) version of the java object value
	 * 
	 * @param id
	 *            ID of the attribute
	 * @param value
	 *            the value to transform
	 * @throws AcceptFailedException
	 *             if the value could not be transformed
	 * @return editable (user readable) representation
	 */
	public String getEditableValue(Object id, Object value) throws AcceptFailedException;

	/**
	 * @param id
	 *            ID of the attribute
	 * @param value
	 *            the editable value to transform
	 * @return internal (java) representation {@link ICICSAttribute} value
	 * @throws AcceptFailedException
	 *             if the value could not be transformed
	 */
	public Object getInternalValue(Object id, String value) throws AcceptFailedException;

	/**
	 * Exception to indicate an error in the <code>IInputAccepter</code>
	 * 
	 */
	class AcceptFailedException extends Exception {
		/**
		 * Fixed value so the serialized form stays stable while the class is unchanged.
		 */
		private static final long serialVersionUID = 1L;

		/**
		 * @param message
		 *            the perceived error
		 */
		public AcceptFailedException(String message) {
			super(message);
		}
	}
}
