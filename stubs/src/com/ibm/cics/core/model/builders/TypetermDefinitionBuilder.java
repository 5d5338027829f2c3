/* Stand-in for com.ibm.cics.core.model.builders.TypetermDefinitionBuilder (product bundle com.ibm.cics.core.model): a new
 * TERM definition to create. */
package com.ibm.cics.core.model.builders;

import com.ibm.cics.core.model.TypetermDefinitionType;
import com.ibm.cics.model.ITypetermDefinition;
import com.ibm.cics.sm.comm.SMConnectionRecord;

public class TypetermDefinitionBuilder extends CICSDefinitionBuilder {

	public TypetermDefinitionBuilder(String name, long version, String device, ITypetermDefinition.RoutedmsgsValue routedMessages) {
		super(TypetermDefinitionType.getInstance(), name);
		setVersion(version);
		set(TypetermDefinitionType.DEVICE, device);
		set(TypetermDefinitionType.ROUTEDMSGS, routedMessages);
	}

	public TypetermDefinitionBuilder(String name, long version, String device, ITypetermDefinition.RoutedmsgsValue routedMessages, ITypetermDefinition seed) {
		super(TypetermDefinitionType.getInstance(), name);
		setVersion(version);
		set(TypetermDefinitionType.DEVICE, device);
		set(TypetermDefinitionType.ROUTEDMSGS, routedMessages);
		copy(seed);
	}

	/** A definition holding the values of the record (e.g. of a definition file). */
	public TypetermDefinitionBuilder(SMConnectionRecord values) {
		super(TypetermDefinitionType.getInstance(), values);
	}

}
