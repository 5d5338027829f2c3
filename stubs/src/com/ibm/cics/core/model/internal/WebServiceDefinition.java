/* Stand-in for com.ibm.cics.core.model.internal.WebServiceDefinition (product bundle com.ibm.cics.core.model): the
 * implementation type of IWebServiceDefinition objects, as the type's getImplementationType() names it. The objects
 * themselves are made by CICSObject (as proxies answering IWebServiceDefinition). */
package com.ibm.cics.core.model.internal;

import com.ibm.cics.model.IWebServiceDefinition;

public abstract class WebServiceDefinition extends DelegatingObject implements IWebServiceDefinition {

	protected WebServiceDefinition(CICSObject handler) {
		super(handler);
	}
}
