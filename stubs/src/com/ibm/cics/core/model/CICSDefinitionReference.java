/* Stand-in for com.ibm.cics.core.model.CICSDefinitionReference (product bundle com.ibm.cics.core.model):
 * a reference to a CICS resource definition: in the data repository by name and version, or in a CSD by
 * name and CSD group. */
package com.ibm.cics.core.model;

import java.util.LinkedHashMap;
import java.util.Map;

import com.ibm.cics.core.model.internal.ModelContainer;
import com.ibm.cics.model.ICICSDefinition;
import com.ibm.cics.model.ICICSObjectContainer;
import com.ibm.cics.model.ICICSType;
import com.ibm.cics.sm.comm.IContext;
import com.ibm.cics.sm.comm.IPrimaryKey;

public class CICSDefinitionReference<T extends ICICSDefinition> extends CICSObjectReference<T> {

	public CICSDefinitionReference(ICICSType<T> type, ICICSObjectContainer<?> container, IPrimaryKey key) {
		super(type, container, key);
	}

	private static IContext contextOf(ICICSObjectContainer<?> container) {
		return container instanceof ModelContainer ? ((ModelContainer) container).getIContext() : new Context(null);
	}

	/** The reference to the definition of the name and version in the data repository. */
	@SuppressWarnings({ "unchecked", "rawtypes" })
	public static CICSDefinitionReference<?> create(ICICSType<?> type, ICICSObjectContainer<?> container, String name, Long version) {
		Map<String, String> key = new LinkedHashMap<String, String>();
		key.put(type.getNameAttribute(), name);
		if (version != null) {
			key.put(AbstractCICSDefinitionType.VERSION.getCicsName(), version.toString());
		}
		return new CICSDefinitionReference(type, container, new CICSObjectPrimaryKey(contextOf(container), key));
	}

	/** The reference to the definition of the name in the CSD group. */
	@SuppressWarnings({ "unchecked", "rawtypes" })
	public static CICSDefinitionReference<?> create(ICICSType<?> type, ICICSObjectContainer<?> container, String name, String csdGroup) {
		Map<String, String> key = new LinkedHashMap<String, String>();
		key.put(type.getNameAttribute(), name);
		if (csdGroup != null) {
			key.put(AbstractCICSDefinitionType.CSDGROUP.getCicsName(), csdGroup);
		}
		return new CICSDefinitionReference(type, container, new CICSObjectPrimaryKey(contextOf(container), key));
	}
}
