/* Stand-in for com.ibm.cics.core.ui.actions.GetExecutionDelegate (product bundle com.ibm.cics.core.ui): reads the object of a type that a primary key names, as it is now on the system-management connection. */
package com.ibm.cics.core.ui.actions;

import com.ibm.cics.core.model.CICSSystemManagerException;
import com.ibm.cics.core.model.ICPSM;
import com.ibm.cics.core.ui.ExceptionMessageHelper;
import com.ibm.cics.eclipse.common.ops.ExecutionFailedException;
import com.ibm.cics.eclipse.common.ops.IOperationExecutionDelegate;
import com.ibm.cics.model.ICICSObject;
import com.ibm.cics.model.ICICSType;
import com.ibm.cics.sm.comm.ICICSOperation;
import com.ibm.cics.sm.comm.IPrimaryKey;

import java.util.Map;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.osgi.util.NLS;

/**
 * After {@link #execute(IPrimaryKey)}, {@link #getCICSObject()} gives the object read.
 */
public class GetExecutionDelegate implements IOperationExecutionDelegate<IPrimaryKey> {

	private final ICICSType<?> type;
	private final ICPSM cpsm;
	private final boolean failIfMissing;
	private ICICSObject cicsObject;

	/**
	 * A delegate that fails when there is no object with the key.
	 */
	public GetExecutionDelegate(ICICSType<?> type, ICPSM cpsm) {
		this(type, cpsm, true);
	}

	/**
	 * @param failIfMissing true to fail when there is no object with the key; false to leave
	 *            {@link #getCICSObject()} null then
	 */
	public GetExecutionDelegate(ICICSType<?> type, ICPSM cpsm, boolean failIfMissing) {
		this.type = type;
		this.cpsm = cpsm;
		this.failIfMissing = failIfMissing;
	}

	@Override
	public void execute(IPrimaryKey key) throws ExecutionFailedException {
		cicsObject = null;
		try {
			cicsObject = cpsm.get2(type, key);
		} catch (CICSSystemManagerException e) {
			throw new ExecutionFailedException(ExceptionMessageHelper.getStatus(e, type, IStatus.ERROR));
		}
		if (cicsObject == null && failIfMissing) {
			throw new ExecutionFailedException(new Status(IStatus.ERROR, ExceptionMessageHelper.PLUGIN_ID, getMissingMessage(type, key)));
		}
	}

	/**
	 * @return the object the last execute read; null before, or when it found none
	 */
	public ICICSObject getCICSObject() {
		return cicsObject;
	}

	/**
	 * @return a message saying that there is no object of the type with the key
	 */
	public static String getMissingMessage(ICICSType<?> type, IPrimaryKey key) {
		return NLS.bind("{0} {1} does not exist in {2}.", new Object[] { ExceptionMessageHelper.getTypeDescription(type), //$NON-NLS-1$
				getName(type, key), ExceptionMessageHelper.getContextOrScopeNameFor(key) });
	}

	private static String getName(ICICSType<?> type, IPrimaryKey key) {
		Map<String, String> values = key.getKeyValues();
		if (values == null || values.isEmpty()) {
			return ""; //$NON-NLS-1$
		}
		String name = type.getNameAttribute() != null ? values.get(type.getNameAttribute()) : null;
		return name != null ? name : String.join(",", values.values()); //$NON-NLS-1$
	}

	@Override
	public String getOperationDescription(IPrimaryKey key) {
		return NLS.bind("Get {0} {1} in {2}", new Object[] { ExceptionMessageHelper.getTypeDescription(type), getName(type, key), //$NON-NLS-1$
				ExceptionMessageHelper.getContextOrScopeNameFor(key) });
	}

	@Override
	public String getOperationName() {
		return ICICSOperation.GET.getOperationName();
	}

	@Override
	public int getID() {
		return 607;
	}
}
