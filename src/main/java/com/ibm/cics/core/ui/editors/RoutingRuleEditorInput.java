package com.ibm.cics.core.ui.editors;

import com.ibm.cics.core.ui.properties.ITypedObjectPropertySource;
import com.ibm.cics.model.ICICSObject;
import com.ibm.cics.model.ICPSMDefinitionReference;

/**
 * Editor input for the routing rules of a workload or of an active workload definition. Besides the
 * object it holds the scope its work is routed to (a region or a region group definition, or null
 * when that could not be worked out), the input of the transaction group the definition routes (or
 * null), and the page the editor opens at.
 */
public class RoutingRuleEditorInput extends TypedObjectExplorerEditorInput {


	/**
	 * Kept here so getObject returns the workload or active workload definition as an ICICSObject.
	 */
	private final ICICSObject cicsObject;
	/**
	 * May be null when the definition routes no transaction group.
	 */
	private final TypedObjectExplorerEditorInput transactionGroupInput;
	private final String openPage;
	/**
	 * Null when the scope could not be worked out, so callers of getTargetScope must allow for
	 * null.
	 */
	private final ICPSMDefinitionReference<?> targetScope;

	public RoutingRuleEditorInput(ITypedObjectPropertySource propertySource, ICICSObject cicsObject, IUpdateProvider updateProvider,
			IInputAccepter inputAccepter, TypedObjectExplorerEditorInput transactionGroupInput, String openPage,
			ICPSMDefinitionReference<?> targetScope) {
		super(propertySource, cicsObject, updateProvider, inputAccepter);
		this.cicsObject = cicsObject;
		this.transactionGroupInput = transactionGroupInput;
		this.openPage = openPage;
		this.targetScope = targetScope;
	}

	/**
	 * @return the workload or active workload definition edited
	 */
	@Override
	public ICICSObject getObject() {
		return cicsObject;
	}

	/**
	 * @return the region or region group definition the work is routed to, or null
	 */
	public ICPSMDefinitionReference<?> getTargetScope() {
		return targetScope;
	}

	/**
	 * @return the input of the transaction group the definition routes, or null
	 */
	public TypedObjectExplorerEditorInput getTransactionGroupInput() {
		return transactionGroupInput;
	}

	/**
	 * @return the id of the page to open at; with none the editor opens at its first page
	 */
	@Override
	public String getOpenPage() {
		// A null page falls back to the superclass's choice rather than being passed on.
		return openPage != null ? openPage : super.getOpenPage();
	}
}
