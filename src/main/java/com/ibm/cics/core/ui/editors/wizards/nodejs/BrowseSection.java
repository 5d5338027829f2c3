package com.ibm.cics.core.ui.editors.wizards.nodejs;

import com.ibm.cics.bundle.core.FileLocation;

import java.util.ArrayList;
import java.util.List;

/**
 * An abstract superclass for controls that identify a file for a particular field. Use
 * {@link #addStateListener(SectionEnabledListener)} and {@link #addValueListener(ValueChangedListener)} to monitor
 * user interaction with the control and selected values.
 */
public abstract class BrowseSection {

	static final String COPYRIGHT = "Licensed Materials - Property of Acme Systems 5655-Y04 (c) Copyright Acme Systems 2018 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Systems."; //$NON-NLS-1$

	protected String browseObjectName;

	/**
	 * Listeners are kept in registration order and never removed; adding the same listener twice
	 * makes it fire twice.
	 */
	protected List<ValueChangedListener> valueListeners;
	protected List<SectionEnabledListener> enableListeners;

	/**
	 * @param browseObjectName the object name to use when building up composite labels or user interface elements
	 */
	public BrowseSection(String browseObjectName) {

		this.browseObjectName = browseObjectName;
		valueListeners = new ArrayList<>();
		enableListeners = new ArrayList<>();
	}

	/**
	 * Each listener receives the value returned by getLocation() at notification time, which may
	 * be null when nothing is selected.
	 */
	protected void notifyValueListeners() {
		for (ValueChangedListener listener : valueListeners) {
			listener.valueChanged(getLocation());
		}
	}

	/**
	 * Enables this section. Fires {@link SectionEnabledListener#sectionEnabled()} so listeners can disable other items.
	 * Implementations should make this method public.
	 */
	protected abstract void enable();

	/**
	 * Subclasses call this from enable() so that the owning page can switch off every competing
	 * section.
	 */
	protected void notifyEnableListeners() {
		for (SectionEnabledListener listener : enableListeners) {
			listener.sectionEnabled();
		}
	}

	/**
	 * Add a listener that will be notified when the section state changes from disabled to enabled.
	 * 
	 * @param listener the listener to add
	 */
	public void addStateListener(SectionEnabledListener listener) {
		enableListeners.add(listener);
	}

	/**
	 * Add a listener that will be notified when the value of this browser changes.
	 * 
	 * @param listener the listener to add
	 */
	public void addValueListener(ValueChangedListener listener) {
		valueListeners.add(listener);
	}

	/**
	 * Disables this section.
	 */
	public abstract void disable();

	/**
	 * @return the currently-selected file location, or <code>null</code> if no file location is selected
	 */
	public abstract FileLocation getLocation();

	/**
	 * Listener that can be notified when the browse state changes to enabled.
	 */
	public interface SectionEnabledListener {
		void sectionEnabled();
	}

	/**
	 * Listener that can be notified when a new value is selected for this field.
	 */
	public interface ValueChangedListener {
		void valueChanged(FileLocation newLocation);
	}
}
