/* Stand-in for com.ibm.cics.core.model.builders.RequestModelDefinitionBuilder (product bundle com.ibm.cics.core.model): a new
 * REQUESTMODEL definition to create. */
package com.ibm.cics.core.model.builders;

import com.ibm.cics.core.model.RequestModelDefinitionType;
import com.ibm.cics.model.IRequestModelDefinition;
import com.ibm.cics.sm.comm.SMConnectionRecord;

public class RequestModelDefinitionBuilder extends CICSDefinitionBuilder {

	public RequestModelDefinitionBuilder(String name, long version, String beanName, String interfaceName, String module, String operation, String transid) {
		super(RequestModelDefinitionType.getInstance(), name);
		setVersion(version);
		set(RequestModelDefinitionType.BEANNAME, beanName);
		set(RequestModelDefinitionType.INTERFACE, interfaceName);
		set(RequestModelDefinitionType.MODULE, module);
		set(RequestModelDefinitionType.OPERATION, operation);
		set(RequestModelDefinitionType.TRANSID, transid);
	}

	public RequestModelDefinitionBuilder(String name, long version, String beanName, String interfaceName, String module, String operation, String transid, IRequestModelDefinition seed) {
		super(RequestModelDefinitionType.getInstance(), name);
		setVersion(version);
		set(RequestModelDefinitionType.BEANNAME, beanName);
		set(RequestModelDefinitionType.INTERFACE, interfaceName);
		set(RequestModelDefinitionType.MODULE, module);
		set(RequestModelDefinitionType.OPERATION, operation);
		set(RequestModelDefinitionType.TRANSID, transid);
		copy(seed);
	}

	/** A definition holding the values of the record (e.g. of a definition file). */
	public RequestModelDefinitionBuilder(SMConnectionRecord values) {
		super(RequestModelDefinitionType.getInstance(), values);
	}

	public void setCorbaserver(String value) {
		set(RequestModelDefinitionType.CORBASERVER, value);
	}

}
