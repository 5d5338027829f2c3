package com.ibm.cics.core.ui.editors.actions;

import com.ibm.cics.common.util.Debug;
import com.ibm.cics.core.model.ICoreObject;
import com.ibm.cics.core.model.mutable.IMutableCoreObject;
import com.ibm.cics.core.ui.UIPlugin;
import com.ibm.cics.core.ui.editors.CICSObjectInputAccepter;
import com.ibm.cics.core.ui.editors.CICSObjectUpdater;
import com.ibm.cics.core.ui.editors.EditorsActivator;
import com.ibm.cics.core.ui.editors.EditorsDebug;
import com.ibm.cics.core.ui.editors.TypedObjectExplorerEditorInput;
import com.ibm.cics.core.ui.editors.TypedObjectPropertySourceWithAttributesAsIds;
import com.ibm.cics.core.ui.editors.internal.FilteredPropertySource;
import com.ibm.cics.core.ui.editors.internal.groups.system.SystemGroupDefinitionEditor;
import com.ibm.cics.core.ui.properties.CICSObjectPropertySource;
import com.ibm.cics.core.ui.properties.ICICSObjectPropertySource;
import com.ibm.cics.core.ui.properties.ITypedObjectPropertySource;
import com.ibm.cics.core.ui.properties.MutableCICSObjectPropertySource;
import com.ibm.cics.model.ICICSObject;
import com.ibm.cics.model.ICICSRegionGroupDefinition;
import com.ibm.cics.model.meta.IType;
import com.ibm.cics.model.mutable.IMutableCICSDefinition;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.logging.Logger;

import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.Platform;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.forms.editor.FormEditor;

public class EditCICSObjectHelper {

	static final String COPYRIGHT = "Licensed Materials" + " - Property of Examplesoft 5655-Y04 (c) Copyright Examplesoft Corp. 2009, 2014" + " All Rights Reserved." + " US Government Users Restricted Rights - Use, duplication or" + " disclosure restricted by GSA ADP Schedule Contract" + " with Examplesoft Corp."; //$NON-NLS-1$

		
	final static Logger logger = Logger.getLogger(EditCICSObjectHelper.class.getPackage().getName());

	private static Map<Class<?>, String> specificEditors;

	/**
	 * Opens an editor of the appropriate type for an existing CICSobject
	 * @param cicsObject an object to edit
	 *  
	 * @return The editor part
	 * 
	 * @throws PartInitException
	 */
	public static IEditorPart openEditor(ICICSObject cicsObject, boolean mutable) throws PartInitException {
		TypedObjectExplorerEditorInput editorInput = createEditorInput(cicsObject, mutable);
		return openEditor(editorInput);
	}

	public static ICICSObjectPropertySource createPropertySource(ICICSObject cicsObject, boolean mutable) {
		if (mutable && (cicsObject instanceof IMutableCoreObject || cicsObject instanceof IMutableCICSDefinition)) {
			return new MutableCICSObjectPropertySource(cicsObject);
		}
		return new CICSObjectPropertySource(cicsObject);
	}

	public static TypedObjectExplorerEditorInput createEditorInput(ICICSObject cicsObject, boolean mutable) {
		// Region group definitions that are part of a platform are always opened read-only,
		// whatever the caller asked for.
		if (cicsObject instanceof ICICSRegionGroupDefinition && SystemGroupDefinitionEditor.isPartOfPlatform((ICICSRegionGroupDefinition)cicsObject)) {
			mutable = false;
		}
		// A mutable editor needs the mutable form of the object; if the object cannot adapt to
		// one, it stays as is and createPropertySource falls back to a read-only source.
		if (mutable && !(cicsObject instanceof IMutableCoreObject)) {
			IMutableCoreObject mutableCoreObject = (IMutableCoreObject) ((ICoreObject)cicsObject).getAdapter(IMutableCoreObject.class);
			if (mutableCoreObject != null) {
				cicsObject = (ICICSObject) mutableCoreObject;
			}
		}
		ICICSObjectPropertySource propertySource = createPropertySource(cicsObject, mutable);
		// The property source is first filtered, then rearranged so attributes are exposed as ids;
		// the editor input sees only the outer wrapper.
		ITypedObjectPropertySource filteredPropertySource = new FilteredPropertySource(propertySource);
		ITypedObjectPropertySource rearrangedPropertySource = new TypedObjectPropertySourceWithAttributesAsIds(filteredPropertySource);

		CICSObjectUpdater updateProvider = new CICSObjectUpdater(cicsObject, mutable);

		TypedObjectExplorerEditorInput editorInput = new TypedObjectExplorerEditorInput(rearrangedPropertySource, cicsObject, updateProvider, new CICSObjectInputAccepter());
		return editorInput;
	}
	
	/**
	 * @param editorInput the editor input to use when opening the new editor
	 *  
	 * @return the newly opened editor
	 * 
	 * @throws PartInitException if the editor cannot be opened
	 */
	public static IEditorPart openEditor(TypedObjectExplorerEditorInput editorInput) throws PartInitException {
		Debug.enter(logger, EditCICSObjectHelper.class.getName(), "openEditor", editorInput);		 //$NON-NLS-1$

		String editorID = getDefaultEditorId(editorInput.getObjectType());

		// Assumes an active workbench window and page, so this must run on the UI thread with a
		// window open.
		IWorkbenchPage page = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage();
		IEditorPart editorPart = page.openEditor(editorInput, editorID);
		// Only form editors have pages, so the requested start page is applied just to them.
		if (editorPart instanceof FormEditor) {
			Debug.event(logger, EditCICSObjectHelper.class.getName(), "openEditor", editorInput.getOpenPage()); //$NON-NLS-1$
			((FormEditor) editorPart).setActivePage(editorInput.getOpenPage());
		}

		Debug.exit(logger, EditCICSObjectHelper.class.getName(), "openEditor", editorPart); //$NON-NLS-1$
		return editorPart;
	}

	public static String getDefaultEditorId(IType type) {
		return getEditorID(type.getInterfaceType());
	}

	/**
	 * Returns the id of the first registered editor whose CICS type is
	 * assignable from the given type. Falls back to the generic CICS
	 * definition editor.
	 * 
	 * @param aClass
	 *            the CICS type being edited
	 * @return the id of the specific editor for this CICS type or default to
	 *         generic CICS definition editor.
	 */
	private static String getEditorID(Class<?> aClass) {
		// The map is a HashMap, so when several registered types match the first match found wins
		// and the order is not fixed; overlapping cicsType registrations can pick either editor.
		Iterator iterator = getSpecificEditors().entrySet().iterator();
		while (iterator.hasNext()) {
			Map.Entry<Class<?>, String> keyAndValue = (Map.Entry) iterator.next();
			Class<?> definitionClass = keyAndValue.getKey();
			if (definitionClass.isAssignableFrom(aClass)) {
				return keyAndValue.getValue();
			}
		}
		// Fallback editor id used when no registered cicsType matches.
		return "com.ibm.cics.core.ui.editors.definition"; //$NON-NLS-1$
	}

	private static Map<Class<?>, String> getSpecificEditors() {
		// Built lazily on first use and never rebuilt, so editors contributed later are not seen;
		// the unsynchronized check assumes UI-thread use.
		if (specificEditors == null) {
			specificEditors = createEditorTypeMap();
		}
		return specificEditors;
	}

	private static Map<Class<?>, String> createEditorTypeMap() {
		Map<Class<?>, String> editorTypeMap = new HashMap<Class<?>, String>();
		// Every editor contribution is scanned; only those declaring a cicsType attribute add
		// entries.
		IConfigurationElement[] editorConfigurations = Platform.getExtensionRegistry().getConfigurationElementsFor("org.eclipse.ui.editors"); //$NON-NLS-1$
		for (int i = 0; i < editorConfigurations.length; i++) {
			IConfigurationElement editorConfiguration = editorConfigurations[i];
			registerEditableClasses(editorTypeMap, editorConfiguration);
		}
		return editorTypeMap;
	}

	private static void registerEditableClasses(Map<Class<?>, String> editorTypeMap, IConfigurationElement editorConfiguration) {
		String editorID = editorConfiguration.getAttribute("id"); //$NON-NLS-1$
		String editedObjectClassNames = editorConfiguration.getAttribute("cicsType"); //$NON-NLS-1$
		List<Class<?>> editableObjectClasses = getEditableObjects(editedObjectClassNames);
		for (Class<?> editedObjectClass : editableObjectClasses) {
			// A type claimed by two editors maps to whichever was registered last.
			editorTypeMap.put(editedObjectClass, editorID);
			if (EditorsDebug.DEBUG_ACTIONS) {
				Debug.event(logger, EditCICSObjectHelper.class.getName(), "getSpecificEditors", "- Editor initialized - " + editedObjectClass + " - " + editorID); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
			}			
		}
	}

	/**
	 * Return a list of the declared CICS types which this editor is registered
	 * for. This allows us to work out the best editor for the most specific CICS
	 * type.
	 * 
	 * @param classNames
	 * @return a list of all the CICS types this editor knows how to edit.
	 */
	private static List<Class<?>> getEditableObjects(String classNames) {
		// A missing or empty cicsType attribute means the editor is not type-specific and
		// registers nothing.
		if (classNames == null || "".equals(classNames)) { //$NON-NLS-1$
			return Collections.emptyList();
		}
		return getClasses(classNames);
	}

	private static List<Class<?>> getClasses(String editedObjectClassNames) {
		List<Class<?>> editedClasses = new ArrayList<Class<?>>();
		// The attribute is a comma-separated list, for example "a.B,a.C" gives two classes; names
		// are not trimmed, so spaces after commas make the lookup fail.
		for (String className : editedObjectClassNames.split(",")) { //$NON-NLS-1$
			try {
				// A class that fails to load is logged and skipped, so the other classes in the
				// list still register.
				editedClasses.add(getClass(className));
			} catch (ClassNotFoundException e) {
				UIPlugin.logError("Unable to load editor class " + editedObjectClassNames + " using the classloader from " + EditorsActivator.getDefault().getBundle().getSymbolicName(), e); //$NON-NLS-1$ //$NON-NLS-2$
			}
		}
		return editedClasses;
	}


	private static Class<?> getClass(String className) throws ClassNotFoundException {
		// Classes load through the editors bundle, so cicsType names must be visible to that
		// bundle's classloader.
		return EditorsActivator.getDefault().getBundle().loadClass(className);
	}	
	

}
