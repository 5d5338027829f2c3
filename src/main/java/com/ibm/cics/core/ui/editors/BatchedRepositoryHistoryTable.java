/*
 * Lazily created singleton that keeps key/value history in a DialogSettings backed by an XML file
 * in the plugin's state location. Values are loaded once when the instance is built; store and
 * update change only memory until saveSettings writes the file. update keeps, per key, a list with
 * the most recent value last and at most MAX_SIZE entries, and getReversedArray returns it newest
 * first.
 */
package com.ibm.cics.core.ui.editors;

import com.ibm.cics.common.util.Debug;
import com.ibm.cics.core.ui.ops.delegates.CICSSubmitBatchRepDelegate;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.core.runtime.IPath;
import org.eclipse.jface.dialogs.DialogSettings;

public class BatchedRepositoryHistoryTable {

	static final String COPYRIGHT = 
			"Licensed Materials - Property of IBM 5655-Y04 " + //$NON-NLS-1$
					"(c) Copyright IBM Corp. 2019 All Rights Reserved. " + //$NON-NLS-1$
					"US Government Users Restricted Rights - Use, duplication or disclosure " + //$NON-NLS-1$
					"restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$

	private static final Debug DEBUG = new Debug(CICSSubmitBatchRepDelegate.class);

	public static final String BATCHED_REPOSITORY_HISTORY_NAME = "Batched_Repository_History.xml"; //$NON-NLS-1$
	public static final int MODEL_VERSION = 1;
	public static final int MAX_SIZE = 10;

	/**
	 * clearInstance resets this so the next getInstance builds a new instance and reloads from the
	 * file.
	 */
	private static BatchedRepositoryHistoryTable instance = null;
	private DialogSettings settings;
	private String fileName;

	private BatchedRepositoryHistoryTable() {
		loadStoredValues();
	}

	public static BatchedRepositoryHistoryTable getInstance() {
		if (instance == null) {
			instance = new BatchedRepositoryHistoryTable();
		}
		return instance;
	}

	static void clearInstance() throws NullPointerException {
		instance = null;
	}

	private void loadStoredValues() {
		try {
			IPath path = EditorsActivator.getDefault().getStateLocation();
			fileName = path.append(BATCHED_REPOSITORY_HISTORY_NAME).toOSString();
			settings = new DialogSettings("Data_Set_History"); //$NON-NLS-1$
			File f = new File(fileName);
			// Makes sure the file exists before load reads it; when it already exists nothing
			// changes.
			f.createNewFile();
			settings.load(fileName);
			// The model version is written into the settings on every load and saved with them.
			settings.put("MODEL_VERSION", MODEL_VERSION); //$NON-NLS-1$
		} catch (IOException e) {
			DEBUG.error("loadStoredValeus", e); //$NON-NLS-1$
		}
	}

	public void store(String objectName, String date) {
		settings.put(objectName, date);
	}

	public void store(String key, Boolean val) {
		settings.put(key, val.booleanValue());
	}

	/**
	 * Moves or appends the value to the end; e.g. with [a,b,c], update b gives [a,c,b], and adding
	 * an 11th new value drops the oldest entry at index 0.
	 */
	public void update(String key, String value) {
		String[] values = settings.getArray(key);
		List<String> list;
		if (values != null) {
			list = new ArrayList<String>(Arrays.asList(values));
		} else {
			list = new ArrayList<String>();
		}
		if (!list.contains(value)) {
			list.add(value);
		} else {
			list.remove(value);
			list.add(value);
		}
		if (list.size() > MAX_SIZE) {
			list.remove(0);
		}
		settings.put(key, Arrays.copyOf(list.toArray(), list.size(), String[].class));
	}

	public void saveSettings() {
		try {
			settings.save(fileName);
		} catch (IOException e) {
			DEBUG.error("saveSettings", e); //$NON-NLS-1$
		}
	}

	public Boolean getBoolean(String key) {
		return settings.getBoolean(key);
	}

	public String get(String key, String def) {
		String str = get(key);
		// A stored empty string is also replaced by def, because get turns a missing key into "".
		return str.isEmpty() ? def : str;
	}

	public String get(String key) {
		return settings.get(key) == null ? "" : settings.get(key); //$NON-NLS-1$
	}

	public String[] getArray(String key) {
		// A missing key yields a one-element array holding "", not an empty array, so callers
		// always get at least one entry.
		return settings.getArray(key) == null ? new String[] { "" } : settings.getArray(key); //$NON-NLS-1$
	}

	/**
	 * Reverses the stored order so the most recently updated value comes first.
	 */
	public String[] getReversedArray(String key) {
		String[] array = getArray(key);
		List<String> list = new ArrayList<String>(Arrays.asList(array));
		Collections.reverse(list);
		return list.toArray(new String[0]);
	}
}
