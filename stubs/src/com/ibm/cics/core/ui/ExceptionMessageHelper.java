/* Stand-in for com.ibm.cics.core.ui.ExceptionMessageHelper (product bundle com.ibm.cics.core.ui): turns failures of the system-management layer into statuses and messages, and names types and contexts in messages. */
package com.ibm.cics.core.ui;

import com.ibm.cics.core.model.ICoreObject;
import com.ibm.cics.model.ICICSAttribute;
import com.ibm.cics.model.ICICSObject;
import com.ibm.cics.model.ICICSType;
import com.ibm.cics.sm.comm.IContext;
import com.ibm.cics.sm.comm.IPrimaryKey;
import com.ibm.cics.sm.comm.IScopedContext;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.osgi.util.NLS;

public class ExceptionMessageHelper {

	public static final String PLUGIN_ID = "com.ibm.cics.core.ui"; //$NON-NLS-1$

	private ExceptionMessageHelper() {
	}

	/**
	 * @param exception the failure
	 * @param type the type of the object the failure concerns, or null
	 * @param severity an IStatus severity
	 * @return a status of that severity whose message is the failure's message, naming the type
	 */
	public static IStatus getStatus(Throwable exception, ICICSType<?> type, int severity) {
		String message = getMessage(exception);
		if (type != null) {
			message = NLS.bind("{0}: {1}", getTypeDescription(type), message); //$NON-NLS-1$
		}
		return new Status(severity, PLUGIN_ID, message, exception);
	}

	/**
	 * @return the first message found along the cause chain, else the exception's class name
	 */
	private static String getMessage(Throwable exception) {
		for (Throwable t = exception; t != null; t = t.getCause()) {
			if (t.getLocalizedMessage() != null && t.getLocalizedMessage().length() > 0) {
				return t.getLocalizedMessage();
			}
			if (t.getCause() == t) {
				break;
			}
		}
		return exception == null ? "" : exception.getClass().getName(); //$NON-NLS-1$
	}

	/**
	 * @return e.g. "Program Definition"
	 */
	public static String getTypeDescription(ICICSType<?> type) {
		return Messages.getTableDescription(type.getResourceTableName());
	}

	/**
	 * @return the description of the object's type
	 */
	public static String getObjectTypeDescription(ICICSObject object) {
		return getTypeDescription(object.getObjectType());
	}

	/**
	 * @return the scope of the context the object lives in, or else that context's name; empty when
	 *         the object has no primary key
	 */
	public static String getContextOrScopeNameFor(ICoreObject object) {
		Object key = object.getAdapter(IPrimaryKey.class);
		if (key instanceof IPrimaryKey) {
			IContext parent = ((IPrimaryKey) key).getParentContext();
			return getContextOrScopeNameFor(parent != null ? parent : (IPrimaryKey) key);
		}
		return ""; //$NON-NLS-1$
	}

	/**
	 * @return the scope of a scoped context that has one, or else the context's name
	 */
	public static String getContextOrScopeNameFor(IContext context) {
		if (context == null) {
			return ""; //$NON-NLS-1$
		}
		if (context instanceof IScopedContext) {
			String scope = ((IScopedContext) context).getScope();
			if (scope != null && scope.length() > 0) {
				return scope;
			}
		}
		return context.getContext() == null ? "" : context.getContext(); //$NON-NLS-1$
	}

	/**
	 * @return e.g. "EXEC CICS INSTALL failed: RESP=INVREQ RESP2=5"
	 */
	public static String getPerformErrorMessage(String functionName, String resp1Name, String resp2) {
		return NLS.bind("{0} failed: RESP={1} RESP2={2}", new Object[] { functionName, resp1Name, resp2 }); //$NON-NLS-1$
	}

	/**
	 * @return a message saying that the attribute's value was refused, with the reason
	 */
	public static String getAttributeErrorMessage(ICICSType<?> type, ICICSAttribute<?> attribute, String reason) {
		return NLS.bind("{0} {1}: {2}", new Object[] { getTypeDescription(type), attribute.getCicsName(), reason }); //$NON-NLS-1$
	}

	/**
	 * @return a message saying that the attribute's value was refused, with the reason and the
	 *         server's responses
	 */
	public static String getAttributeWithReasonErrorMessage(ICICSType<?> type, ICICSAttribute<?> attribute, String reason,
			Object resp, Object resp2, Object functionName) {
		return NLS.bind("{0} ({1} RESP={2} RESP2={3})", new Object[] { getAttributeErrorMessage(type, attribute, reason), //$NON-NLS-1$
				functionName, resp, resp2 });
	}
}
