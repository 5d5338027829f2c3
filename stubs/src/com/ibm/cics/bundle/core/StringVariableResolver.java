/* Stand-in for com.ibm.cics.bundle.core.StringVariableResolver (product bundle com.ibm.cics.bundle.core):
 * resolves the variables of a value to text. */
package com.ibm.cics.bundle.core;

public class StringVariableResolver extends VariableResolver<String> {

	@Override
	protected String convert(String resolvedText) {
		return resolvedText;
	}
}
