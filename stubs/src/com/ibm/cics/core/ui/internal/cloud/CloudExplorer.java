/* Stand-in for com.ibm.cics.core.ui.internal.cloud.CloudExplorer (product bundle com.ibm.cics.core.ui): the
 * host's cloud view, here the plain resources view (platforms, applications, ...) of one CICSplex. */
package com.ibm.cics.core.ui.internal.cloud;

import com.ibm.cics.core.model.Context;
import com.ibm.cics.core.ui.views.ResourcesView;
import com.ibm.cics.sm.comm.IContext;

public class CloudExplorer extends ResourcesView {

	/** The CICSplex the view shows objects of. */
	public IContext getCICSplexContext() {
		IContext context = getContext();
		return context == null ? null : new Context(context.getContext());
	}
}
