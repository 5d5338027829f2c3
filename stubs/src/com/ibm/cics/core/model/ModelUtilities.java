/* Stand-in for com.ibm.cics.core.model.ModelUtilities (product bundle com.ibm.cics.core.model). */
package com.ibm.cics.core.model;

import java.util.Map;
import java.util.TreeMap;

import com.ibm.cics.model.ICICSplex;

public final class ModelUtilities {

	private ModelUtilities() {
	}

	/** The CICSplexes of the connection by name, each once (a CICSplex managed by several CMASes is listed once per CMAS). */
	public static Map<String, ICICSplex> getUniqueCICSplexes(ICPSM cpsm) {
		Map<String, ICICSplex> result = new TreeMap<String, ICICSplex>();
		for (ICICSplex plex : cpsm.getCICSplexes()) {
			if (!result.containsKey(plex.getName())) {
				result.put(plex.getName(), plex);
			}
		}
		return result;
	}
}
