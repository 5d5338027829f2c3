/* Stand-in for com.ibm.cics.core.model.internal.URIMapDefinition (product bundle
 * com.ibm.cics.core.model): the class of URI map definition objects (callers cast to it to read the
 * port and usage of a definition they copy). */
package com.ibm.cics.core.model.internal;

import com.ibm.cics.core.model.URIMapDefinitionType;
import com.ibm.cics.model.ICICSDefinition;
import com.ibm.cics.model.ICICSObject;
import com.ibm.cics.model.ICICSObjectContainer;
import com.ibm.cics.model.ICICSObjectReference;
import com.ibm.cics.model.ICICSType;
import com.ibm.cics.model.IDefinition;
import com.ibm.cics.model.IURIMapDefinition;

public class URIMapDefinition extends DelegatingObject implements IURIMapDefinition {

	public URIMapDefinition(CICSObject handler) {
		super(handler);
	}

	@SuppressWarnings("unchecked")
	public ICICSType<? extends IDefinition> getObjectType() {
		return (ICICSType<? extends IDefinition>) getHandler().getType();
	}

	@SuppressWarnings("rawtypes")
	public ICICSObjectReference getCICSObjectReference() {
		return getHandler().getReference();
	}

	public ICICSObjectContainer<? extends ICICSObject> getCICSContainer() {
		return getHandler().getContainer();
	}

	public Long getPort() {
		return getHandler().getValue(URIMapDefinitionType.PORT);
	}

	public IURIMapDefinition.UsageValue getUsage() {
		return getHandler().getValue(URIMapDefinitionType.USAGE);
	}

	public Long getVersion() {
		return (Long) call(ICICSDefinition.class, "getVersion", new Class<?>[0]); //$NON-NLS-1$
	}

	public String getCSDGroup() {
		return (String) call(ICICSDefinition.class, "getCSDGroup", new Class<?>[0]); //$NON-NLS-1$
	}
}
