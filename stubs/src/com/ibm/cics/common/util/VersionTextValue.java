/* Stand-in for com.ibm.cics.common.util.VersionTextValue (product bundle com.ibm.cics.common): a version "major.minor.micro" as a bean whose parts and whole text can be bound. */
package com.ibm.cics.common.util;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;

/**
 * Bean properties {@code major}, {@code minor}, {@code micro} (long) and {@code amalgamated} (the
 * text "major.minor.micro"). Setting a part changes the text; setting the text (one to three
 * dot-separated numbers, missing parts 0) changes the parts. Listeners hear of every change.
 */
public class VersionTextValue {

	private final PropertyChangeSupport changes = new PropertyChangeSupport(this);

	private long major;
	private long minor;
	private long micro;

	/**
	 * @return true if the text is one to three dot-separated parts that are each a number that fits
	 *         an int
	 */
	public static boolean isVersionParseable(String version) {
		return parse(version) != null;
	}

	private static long[] parse(String version) {
		if (version == null) {
			return null;
		}
		String[] parts = version.split("\\.", -1); //$NON-NLS-1$
		if (parts.length < 1 || parts.length > 3) {
			return null;
		}
		long[] values = new long[3];
		for (int i = 0; i < parts.length; i++) {
			if (!parts[i].matches("[0-9]+")) { //$NON-NLS-1$
				return null;
			}
			try {
				values[i] = Integer.parseInt(parts[i]);
			} catch (NumberFormatException e) {
				return null;
			}
		}
		return values;
	}

	public long getMajor() {
		return major;
	}

	public void setMajor(long major) {
		setParts(major, minor, micro);
	}

	public long getMinor() {
		return minor;
	}

	public void setMinor(long minor) {
		setParts(major, minor, micro);
	}

	public long getMicro() {
		return micro;
	}

	public void setMicro(long micro) {
		setParts(major, minor, micro);
	}

	public String getAmalgamated() {
		return major + "." + minor + "." + micro; //$NON-NLS-1$ //$NON-NLS-2$
	}

	/**
	 * Takes the parts from the text; text that does not parse is ignored.
	 */
	public void setAmalgamated(String amalgamated) {
		long[] values = parse(amalgamated);
		if (values != null) {
			setParts(values[0], values[1], values[2]);
		}
	}

	private void setParts(long newMajor, long newMinor, long newMicro) {
		String oldAmalgamated = getAmalgamated();
		long oldMajor = major;
		long oldMinor = minor;
		long oldMicro = micro;
		major = newMajor;
		minor = newMinor;
		micro = newMicro;
		changes.firePropertyChange("major", Long.valueOf(oldMajor), Long.valueOf(major)); //$NON-NLS-1$
		changes.firePropertyChange("minor", Long.valueOf(oldMinor), Long.valueOf(minor)); //$NON-NLS-1$
		changes.firePropertyChange("micro", Long.valueOf(oldMicro), Long.valueOf(micro)); //$NON-NLS-1$
		changes.firePropertyChange("amalgamated", oldAmalgamated, getAmalgamated()); //$NON-NLS-1$
	}

	public void addPropertyChangeListener(PropertyChangeListener listener) {
		changes.addPropertyChangeListener(listener);
	}

	public void removePropertyChangeListener(PropertyChangeListener listener) {
		changes.removePropertyChangeListener(listener);
	}

	public void addPropertyChangeListener(String propertyName, PropertyChangeListener listener) {
		changes.addPropertyChangeListener(propertyName, listener);
	}

	public void removePropertyChangeListener(String propertyName, PropertyChangeListener listener) {
		changes.removePropertyChangeListener(propertyName, listener);
	}
}
