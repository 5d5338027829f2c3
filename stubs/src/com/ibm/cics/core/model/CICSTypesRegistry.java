/* Stand-in for com.ibm.cics.core.model.CICSTypesRegistry (product bundle com.ibm.cics.core.model): finds
 * a type by its resource table name. Types register themselves when created; a type class not loaded
 * yet is found by the naming of the type classes (the model interface IX has the type class XType in
 * this package). */
package com.ibm.cics.core.model;

import java.net.URL;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Enumeration;

import org.osgi.framework.Bundle;
import org.osgi.framework.FrameworkUtil;

import com.ibm.cics.model.ICICSObject;
import com.ibm.cics.model.ICICSType;

public final class CICSTypesRegistry {

	private static final Map<String, ICICSType<?>> TYPES = new LinkedHashMap<String, ICICSType<?>>();

	private CICSTypesRegistry() {
	}

	static synchronized void register(ICICSType<?> type) {
		if (!TYPES.containsKey(type.getResourceTableName())) {
			TYPES.put(type.getResourceTableName(), type);
		}
	}

	/** Loads a type class by its simple name (e.g. ProgramDefinitionType), so that it registers. */
	public static ICICSType<?> loadType(String typeClassSimpleName) {
		try {
			Class<?> c = Class.forName(CICSTypesRegistry.class.getPackage().getName() + "." + typeClassSimpleName, true, CICSTypesRegistry.class.getClassLoader()); //$NON-NLS-1$
			return (ICICSType<?>) c.getMethod("getInstance").invoke(null); //$NON-NLS-1$
		} catch (Exception e) {
			return null;
		}
	}

	private static boolean allLoaded;

	/** Loads every type class of this package (XType with getInstance()), so that all are registered. */
	public static synchronized void loadAllTypes() {
		if (allLoaded) {
			return;
		}
		allLoaded = true;
		Bundle bundle = FrameworkUtil.getBundle(CICSTypesRegistry.class);
		if (bundle == null) {
			return;
		}
		String path = CICSTypesRegistry.class.getPackage().getName().replace('.', '/');
		Enumeration<URL> entries = bundle.findEntries(path, "*Type.class", false); //$NON-NLS-1$
		while (entries != null && entries.hasMoreElements()) {
			String file = entries.nextElement().getPath();
			String simpleName = file.substring(file.lastIndexOf('/') + 1, file.length() - ".class".length()); //$NON-NLS-1$
			loadType(simpleName);
		}
	}

	@SuppressWarnings("unchecked")
	public static synchronized <T extends ICICSObject> ICICSType<T> findForResourceTableName(String resourceTableName) {
		ICICSType<?> type = TYPES.get(resourceTableName);
		if (type == null && !allLoaded) {
			loadAllTypes();
			type = TYPES.get(resourceTableName);
		}
		return (ICICSType<T>) type;
	}

	public static synchronized Collection<ICICSType<?>> getTypes() {
		loadAllTypes();
		return Collections.unmodifiableCollection(new java.util.ArrayList<ICICSType<?>>(TYPES.values()));
	}
}
