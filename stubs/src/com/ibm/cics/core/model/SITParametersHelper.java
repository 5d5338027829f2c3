/* Stand-in for com.ibm.cics.core.model.SITParametersHelper (product bundle com.ibm.cics.core.model): reads
 * a region's system initialization parameters (SYSPARM records: KEYWORD, VALUE, SOURCE) as the source
 * asked for gives them; COMBINED gives each parameter from the source that wins (console over SYSIN
 * over JCL over the table). */
package com.ibm.cics.core.model;

import java.util.Arrays;
import java.util.List;

import com.ibm.cics.common.CICSRelease;
import com.ibm.cics.core.model.internal.CICSObject;
import com.ibm.cics.core.model.internal.CombinedSITParameters;
import com.ibm.cics.model.ICICSObject;
import com.ibm.cics.model.ICICSType;
import com.ibm.cics.model.ICombinedSITParameters;
import com.ibm.cics.model.ISystemParameter;
import com.ibm.cics.sm.comm.IScopedContext;

public final class SITParametersHelper {

	/** Sources in increasing order of precedence. */
	private static final List<ISystemParameter.SourceValue> PRECEDENCE = Arrays.asList(ISystemParameter.SourceValue.TABLE,
			ISystemParameter.SourceValue.JCL, ISystemParameter.SourceValue.SYSIN, ISystemParameter.SourceValue.CONSOLE);

	private SITParametersHelper() {
	}

	/** System parameters can be read from regions of CICS TS 4.2 on. */
	public static boolean isSupportedRelease(CICSRelease release) {
		return release != null && release.compareTo(CICSRelease.V4_2) >= 0;
	}

	public static ICombinedSITParameters getSITParameters(IScopedContext context, ISystemParameter.SourceValue source, ICPSM cpsm)
			throws CICSSystemManagerException {
		ICICSType<?> type = SystemParameterType.getInstance();
		CombinedSITParameters result = new CombinedSITParameters(context, source);
		for (ICICSObject o : cpsm.getDefinitions2(type, context)) {
			CICSObject h = CICSObject.getHandler(o);
			if (h == null) {
				continue;
			}
			String keyword = h.getText(type.getNameAttribute());
			String value = h.getText("VALUE"); //$NON-NLS-1$
			ISystemParameter.SourceValue from;
			try {
				from = ISystemParameter.SourceValue.valueOf(String.valueOf(h.getText("SOURCE"))); //$NON-NLS-1$
			} catch (IllegalArgumentException e) {
				from = ISystemParameter.SourceValue.TABLE;
			}
			if (keyword == null) {
				continue;
			}
			if (source == ISystemParameter.SourceValue.COMBINED) {
				SystemParameterValue current = result.getParameters().get(keyword);
				if (current == null || PRECEDENCE.indexOf(from) >= PRECEDENCE.indexOf(current.getSource())) {
					result.put(keyword, new SystemParameterValue(value, from));
				}
			} else if (from == source) {
				result.put(keyword, new SystemParameterValue(value, from));
			}
		}
		return result;
	}
}
