/*
 * Wraps a workspace file as the input of a typed-object editor and hands file identity, storage,
 * persistence, path and URI questions to a FileEditorInput. While the marker listener runs, each
 * workspace resource change rescans the file's problem markers. Markers that carry a
 * "cicsAttribute" attribute are mirrored into an observable map of attribute name to marker
 * message, which is changed on that map's realm. The class also builds an annotation for a
 * property whose value contains bundle variables, resolving it once per variable scope in
 * ScopeComparator order. startMarkerListener fills the map and stopMarkerListener detaches it
 * again.
 */
package com.ibm.cics.core.ui.editors;

import com.ibm.cics.bundle.core.BundleVariableRegistry.BundleVariableInformation;
import com.ibm.cics.bundle.core.IVariableScope;
import com.ibm.cics.bundle.core.ResolutionResult;
import com.ibm.cics.bundle.core.StringVariableResolver;
import com.ibm.cics.bundle.core.VariableResolutionMultiException;
import com.ibm.cics.bundle.core.VariableResolver;
import com.ibm.cics.bundle.core.Variables;
import com.ibm.cics.common.util.Debug;
import com.ibm.cics.core.ui.properties.ITypedObjectPropertySource;
import com.ibm.cics.model.meta.ITypedObject;

import java.net.URI;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.eclipse.core.databinding.observable.map.ObservableMap;
import org.eclipse.core.databinding.observable.map.WritableMap;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IMarker;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IResourceChangeEvent;
import org.eclipse.core.resources.IResourceChangeListener;
import org.eclipse.core.resources.IStorage;
import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Platform;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.ui.IFileEditorInput;
import org.eclipse.ui.IMemento;
import org.eclipse.ui.IPathEditorInput;
import org.eclipse.ui.IPersistableElement;
import org.eclipse.ui.IURIEditorInput;
import org.eclipse.ui.model.IWorkbenchAdapter;
import org.eclipse.ui.part.FileEditorInput;
import org.eclipse.ui.part.FileEditorInputFactory;

/**
 * Typed object editor input backed by a file in the workspace
 */
@SuppressWarnings("restriction")
public class FileBasedTypedObjectExplorerEditorInput extends TypedObjectExplorerEditorInput implements IFileEditorInput, IPersistableElement, IPathEditorInput, IURIEditorInput {

	private static final Debug debug = new Debug(FileBasedTypedObjectExplorerEditorInput.class);
	
	/**
	 * Always a FileEditorInput: the constructors wrap any other IFileEditorInput around its IFile,
	 * so equals, persistence and the factory id all follow FileEditorInput behaviour.
	 */
	private final FileEditorInput fileInput;
	
	/**
	 * Supplies the Variables that getVariableAnnotation resolves against; it is dereferenced
	 * without a null check once a property value contains a variable.
	 */
	private BundleVariableInformation bundleVariableInformation;

	// Listener for marker changes on the file
	IResourceChangeListener listener = null;

	/**
	 * Passes the input accepter to the superclass; the second constructor is the same without one.
	 */
	public FileBasedTypedObjectExplorerEditorInput(IFileEditorInput fileInput, ITypedObjectPropertySource typedObjectPropertySource, ITypedObject object, IUpdateProvider updateProvider, IInputAccepter inputAccepter, BundleVariableInformation bundleVariableInformation) {
		super(typedObjectPropertySource, object, updateProvider, inputAccepter);
		this.bundleVariableInformation = bundleVariableInformation;
		if (fileInput instanceof FileEditorInput) {
			this.fileInput = (FileEditorInput) fileInput;
		} else {
			this.fileInput = new FileEditorInput(fileInput.getFile());
		}
	}

	public FileBasedTypedObjectExplorerEditorInput(IFileEditorInput fileInput, ITypedObjectPropertySource propertySource, ITypedObject object, IUpdateProvider updateProvider, BundleVariableInformation bundleVariableInformation) {
		super(propertySource, object, updateProvider);
		this.bundleVariableInformation = bundleVariableInformation;
		if (fileInput instanceof FileEditorInput) {
			this.fileInput = (FileEditorInput) fileInput;
		} else {
			this.fileInput = new FileEditorInput(fileInput.getFile());
		}
	}
	
	/**
	 * Maps attribute name to marker message, with "" where the marker has no message; after
	 * construction it is changed only by the runnable posted in updateMarkersForFile.
	 */
	private WritableMap attributesWithMarkers = new WritableMap();
	public ObservableMap getAttributesWithMarkers(){

		return attributesWithMarkers;
	}
	
	/**
	 * Markers without a cicsAttribute are skipped; if several markers name the same attribute, the
	 * later one in the array overwrites the earlier message, which may be null.
	 */
	private Map<String,String> findAttributesWithMarkers(IMarker[] markers) throws CoreException
	{
		Map<String,String> attributes = new HashMap<String,String>();
		for (IMarker marker : markers)
		{
			String message = (String) marker.getAttribute(IMarker.MESSAGE);
			String attribute = (String) marker.getAttribute("cicsAttribute");
			
			if(attribute != null){
				attributes.put(attribute, message);
			}
			
		}
		return attributes;
	}

	// Update the validation error states
	private void updateMarkersForFile(final IFile fileInput)
	{
		try {
			// Starting from an empty array means a file that no longer exists yields no marked
			// attributes, so the posted runnable removes every entry.
			IMarker[] markers = new IMarker[0];
			if(fileInput.exists())
			{
				// Reads PROBLEM markers, including their subtypes, at infinite depth.
				markers = fileInput.findMarkers(IMarker.PROBLEM, true, IResource.DEPTH_INFINITE);
			}
			final Map<String, String> markerMap = findAttributesWithMarkers(markers);
			final Set<String> markedAttributes = markerMap.keySet();
			
			// The diff is posted to the map's realm, because resource change events can arrive on
			// any thread and observable collections must be touched from their realm.
			attributesWithMarkers.getRealm().asyncExec(new Runnable()
			{
				public void run()
				{
					//The attributes with markers map is being kept up to date
					//It needs to contain only attributes with markers
					
					for(String att : markedAttributes){
						// Only additions and removals are applied: an attribute already in the map
						// keeps its earlier message. For example, {A:"x"} with markers {A:"y",
						// B:"z"} becomes {A:"x", B:"z"}.
						if(!attributesWithMarkers.containsKey(att)){
							// A null marker message is stored as "".
							String error = markerMap.get(att) != null ? markerMap.get(att) : "";
							attributesWithMarkers.put(att, error);
						}
					}
					
					// Removals are collected first so the key set is not modified while it is
					// being iterated.
					List<String> unmarkedAttributes = new ArrayList<String>();
					for(Object att : attributesWithMarkers.keySet()){
						if(!markedAttributes.contains(att)){
							unmarkedAttributes.add((String) att);
						}
					}
					
					for(String attToRemove : unmarkedAttributes){
						attributesWithMarkers.remove(attToRemove);
					}
				}
			});
			
		} catch (CoreException e) {
			// A CoreException from findMarkers or getAttribute is logged and the map is left as it
			// was.
			debug.error("updateMarkersForFile", e);
		}
	}
	
	/**
	 * Start listening for marker changes on the file
	 */
	public void startMarkerListener()
	{
		IWorkspace workspace = ResourcesPlugin.getWorkspace();
		// Removing the old listener keeps repeated start calls from registering two listeners that
		// would both rescan the file.
		if (listener != null)
		{
			// Remove any previous listener
			workspace.removeResourceChangeListener(listener);
		}
		listener = new IResourceChangeListener() {
			
			public void resourceChanged(IResourceChangeEvent event) {
				// Any change anywhere in the workspace triggers a full rescan of this one file,
				// not just changes to the file itself.
				updateMarkersForFile(fileInput.getFile());
			}
			
		};
		workspace.addResourceChangeListener(listener);
		//Pick up the markers already present on the file
		updateMarkersForFile(fileInput.getFile());
	}

	/**
	 * Stop listening for marker changes
	 */
	public void stopMarkerListener() {
		IWorkspace workspace = ResourcesPlugin.getWorkspace();
		// After stopping, the map keeps its last contents until the listener is started again.
		workspace.removeResourceChangeListener(listener);
		listener = null;
	}
	
	
	public BundleVariableInformation getBundleVariableInformation() {
		return bundleVariableInformation;
	}

	public IStorage getStorage() throws CoreException {
		return fileInput.getStorage();
	}

	public IFile getFile() {
		return fileInput.getFile();
	}

	@Override
	public String getName() {
		// The editor name is the bare file name, not the one from the superclass.
		return getFile().getName();
	}

	public IPersistableElement getPersistable() {
		return fileInput.getPersistable();
	}

	/**
	 * Get the variable annotation for a given property
	 * 
	 * @param id
	 *            The property to get the annotation for
	 * @return The annotation to be applied to the editor
	 */
	public String getVariableAnnotation(Object id) {
		// The annotation lists the property's value as resolved in every variable scope; a null
		// value or one without variables gives null.
		Object propertyValue = getPropertyValue(id);
		if (propertyValue != null) {
			StringVariableResolver resolver = new StringVariableResolver();
			if (VariableResolver.containsVariable(propertyValue.toString())) {
				Variables vars = this.bundleVariableInformation.getVariables();
				
				StringBuffer sb = new StringBuffer();
				// Scopes are copied into a new list before sorting, so the Variables collection
				// itself is never reordered.
				List<IVariableScope> scopes = new ArrayList<IVariableScope>(vars.getScopes());
				Collections.sort(scopes, new ScopeComparator());
				for (IVariableScope scope : scopes) {
					sb.append(resolveToString(resolver, propertyValue.toString(), vars, scope));
					// Each scope adds its resolved value followed by "\n\t<precedence>
					// <project>\n". Two scopes give "v1\n\tP1 proj1\nv2\n\tP2 proj2\n" before the
					// trim below.
					sb.append(MessageFormat.format("\n\t{0} {1}\n", scope.getPrecedence(), scope.getProject()));
				}
				if (sb.length() > 0) {
					// Drops the final newline so the annotation does not end in a blank line.
					sb.setLength(sb.length() - 1);
				}
				// With no scopes the buffer stays empty and null is returned.
				return sb.length() > 0 ? sb.toString() : null;
			}
		}
		return null;
	}

	/**
	 * Resolve the given variable and return the resolved string value.
	 * 
	 * @param resolver
	 *            The variable resolver to use
	 * @param input
	 *            The string to resolve
	 * @param vars
	 *            The variables being used
	 * @param scope
	 *            The scope to use
	 * @return String the resolved value
	 */
	private String resolveToString(VariableResolver<String> resolver, String input, Variables vars, IVariableScope scope) {
		try {
			ResolutionResult<String> resolved = resolver.resolve(input, vars, scope);
			return resolved.getResolvedValue();
		} catch (VariableResolutionMultiException e) {
			// A resolution failure shows the exception message in place of the value, so one bad
			// scope does not stop the annotation for the others.
			return e.getMessage();
		}
	}
	
	@SuppressWarnings("rawtypes")
	@Override
	public Object getAdapter(Class adapter) {
		// Shows this input in workbench views: it has no children, its label is the file name and
		// its parent is the file's container.
		if (IWorkbenchAdapter.class.equals(adapter))
		{
			return new IWorkbenchAdapter(){
				public Object[] getChildren(Object o) {
					return new Object[0];
				}

				@Override
				public ImageDescriptor getImageDescriptor(Object object) {
					return FileBasedTypedObjectExplorerEditorInput.this.getImageDescriptor();
				}

				public String getLabel(Object o) {
					return FileBasedTypedObjectExplorerEditorInput.this.getName();
				}

				public Object getParent(Object o) {
					return FileBasedTypedObjectExplorerEditorInput.this.getFile().getParent();
				}};
		}
		Object platformAdapter;
		// Lookup order is the workbench adapter above, then the platform adapter manager, then the
		// superclass.
		if ((platformAdapter = Platform.getAdapterManager().getAdapter(this, adapter)) != null) {
			return platformAdapter;
		}
		return super.getAdapter(adapter);
	}

	public String getToolTipText() {
		return fileInput.getToolTipText();
	}

	public boolean exists() {
		return fileInput.exists();
	}

	public void saveState(IMemento memento) {
		// Writes the file's state with FileEditorInputFactory; getFactoryId returns the wrapped
		// input's factory id, which pairs the restore step with that same factory.
		FileEditorInputFactory.saveState(memento, fileInput);
	}

	@Override
	public URI getURI() {
		return fileInput.getFile().getLocationURI();
	}

	public IPath getPath() {
		return fileInput.getPath();
	}

	public String getFactoryId() {
		return fileInput.getFactoryId();
	}

	@Override
	public boolean equals(Object obj) {
		// True for this object or for anything the wrapped FileEditorInput calls equal, which is
		// any IFileEditorInput on the same file.
		if (this == obj)
			return true;
		if (fileInput.equals(obj)) {
			return true;
		}
		return false;
	}
	

}
