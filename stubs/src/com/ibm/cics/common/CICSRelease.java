/* Stand-in for com.ibm.cics.common.CICSRelease (product bundle com.ibm.cics.common): the CICS TS releases, found from a region's CICS TS level. */
package com.ibm.cics.common;

/**
 * The CICS TS releases, oldest first (so {@link #compareTo(Enum)} orders them).
 */
public enum CICSRelease {

	V3_1(3, 1), V3_2(3, 2), V4_1(4, 1), V4_2(4, 2), V5_1(5, 1), V5_2(5, 2), V5_3(5, 3), V5_4(5, 4), V5_5(5, 5), V5_6(5, 6), V6_1(6, 1), V6_2(6, 2), V6_3(6, 3);

	private final int version;
	private final int release;

	private CICSRelease(int version, int release) {
		this.version = version;
		this.release = release;
	}

	/**
	 * @param level a CICS TS level: "VVRRMM" (e.g. "050600"), "VVRR" (e.g. "0506") or dotted
	 *            ("5.6", "5.6.0")
	 * @return the release, or null when the level is not one of them
	 */
	public static CICSRelease fromVersion(String level) {
		if (level == null) {
			return null;
		}
		String trimmed = level.trim();
		int version;
		int release;
		try {
			if (trimmed.contains(".")) { //$NON-NLS-1$
				String[] parts = trimmed.split("\\."); //$NON-NLS-1$
				if (parts.length < 2) {
					return null;
				}
				version = Integer.parseInt(parts[0]);
				release = Integer.parseInt(parts[1]);
			} else if (trimmed.matches("[0-9]{4}([0-9]{2})?")) { //$NON-NLS-1$
				version = Integer.parseInt(trimmed.substring(0, 2));
				release = Integer.parseInt(trimmed.substring(2, 4));
			} else {
				return null;
			}
		} catch (NumberFormatException e) {
			return null;
		}
		for (CICSRelease each : values()) {
			if (each.version == version && each.release == release) {
				return each;
			}
		}
		return null;
	}

	@Override
	public String toString() {
		return version + "." + release; //$NON-NLS-1$
	}
}
