package com.ibm.cics.core.ui.editors;

import com.ibm.cics.core.model.BundleType;
import com.ibm.cics.core.model.CICSRegionGroupDefinitionType;
import com.ibm.cics.core.model.CICSSystemManagerException;
import com.ibm.cics.core.model.EqualityHelper;
import com.ibm.cics.core.model.FilteredContext;
import com.ibm.cics.core.model.ICPSM;
import com.ibm.cics.core.model.IContextProvider;
import com.ibm.cics.core.model.ICoreObject;
import com.ibm.cics.core.model.ManagedRegionType;
import com.ibm.cics.core.model.ManagementPartType;
import com.ibm.cics.core.model.ScopedContext;
import com.ibm.cics.core.ui.editors.ApplicationResourcesRegionContentProvider.HierarchyStyle;
import com.ibm.cics.model.IApplication;
import com.ibm.cics.model.IBundle;
import com.ibm.cics.model.ICICSAttribute;
import com.ibm.cics.model.ICICSObject;
import com.ibm.cics.model.ICICSRegionGroupDefinition;
import com.ibm.cics.model.ICICSType;
import com.ibm.cics.model.IManagedRegion;
import com.ibm.cics.model.IManagementPart;
import com.ibm.cics.sm.comm.IContext;
import com.ibm.cics.sm.comm.IPrimaryKey;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.jobs.ISchedulingRule;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.IElementComparer;
import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.ui.progress.IDeferredWorkbenchAdapter;
import org.eclipse.ui.progress.IElementCollector;

/**
 * Adaptor between a wrapped object and a model to present to the user 
 * within a TreeViewer.
 * This is a Wrapper design pattern that wraps objects of a specific type 
 * (T) and contributes behavior for pulling out children of related wrapper 
 * objects and for labelling, etc.
 *
 * The classes are declared as private to ensure the correct instantiation.
 * (Adaptor class mirrors the wrapped objects).
 *
 * @param <T> The type of the wrapped object.
 */
@SuppressWarnings("rawtypes")
public abstract class ApplicationAbstractResourcesWrapperAdapter<T> implements IDeferredWorkbenchAdapter {

	static final String COPYRIGHT = "Licensed Materials - Property of IBM 5655-Y04 (c) Copyright IBM Corp. 2013, 2014 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$

	static final Logger logger = Logger.getLogger(ApplicationAbstractResourcesWrapperAdapter.class.getPackage().getName());

	/**
	 * Wrapped object of type T.
	 */
	T wrappedObject;
	
	ILabelProvider delegateLabelProvider = new ApplicationResourcesLabelProvider();
	
	final IDeferredWorkbenchAdapter parent;
	
	final HierarchyStyle style;
	
	/**
	 * Constructor.
	 * 
	 * @param style type of hierarchy
	 * @param parent adapter of parent object
	 * @param wrappedObject object being wrapped
	 */
	public ApplicationAbstractResourcesWrapperAdapter(HierarchyStyle style, IDeferredWorkbenchAdapter parent, T wrappedObject) {
		this.style = style;
		this.wrappedObject = wrappedObject;
		this.parent = parent;
	}
	
	/**
	 * @return wrapped object
	 */
	public T getWrappedObject() {
		return wrappedObject;
	}
	
	@Override
	public ImageDescriptor getImageDescriptor(Object object) {
		// A new descriptor is created from the label provider's image on every call.
		return ImageDescriptor.createFromImage(delegateLabelProvider.getImage(object));
	}

	@Override
	public String getLabel(Object o) {
		return delegateLabelProvider.getText(o);
	}

	@Override
	public Object getParent(Object o) {
		// Only this adapter, or a null argument, is known to have the stored parent; any other
		// element yields null.
		if (o == this || o == null) {
			return parent;
		}
		return null;
	}

	@Override
	public void fetchDeferredChildren(Object object, IElementCollector collector, IProgressMonitor monitor) {
		// collector.done() runs even when the job is cancelled, so the deferred tree always leaves
		// its pending state.
		if (!monitor.isCanceled()) {
			Object[] children = getChildren(object);
			collector.add(children, monitor);
		}
		collector.done();
	}

	@Override
	public boolean isContainer() {
		// Reports true by default so the viewer shows an expand control; leaf subclasses override
		// this.
		return true;
	}

	@Override
	public ISchedulingRule getRule(Object object) {
		// A null rule lets deferred fetches run without a scheduling constraint.
		return null;
	}
	
	/**
	 * Get the CPSM object for the wrapper adapter.
	 * 
	 * @return the CPSM object; or null if there is none
	 */
	protected ICPSM getCPSM() {

		ICPSM cpsm = null;
		// Try and get the CPSM object from this wrapper if it exists
		if (wrappedObject instanceof ICoreObject) {
			ICoreObject object = (ICoreObject) wrappedObject;
			cpsm = object.getCPSM();
		}
		
		return cpsm;
	}
	/**
	 * Generic method for the collecting of children from a tree and returning
	 * an object containing the array.
	 * 
	 * @param o object being wrapped
	 * @return array of child objects
	 */
	@Override
	public Object[] getChildren(Object o) {
		
		// Only wrapped objects that are core objects supply a CPSM, so any other wrapped type
		// always has no children.
		ICPSM cpsm = getCPSM();

		if(cpsm != null) {
			return doGetChildren(cpsm);
		}

		return new Object[0];
	}
	
	/**
	 * Creates the wrappers for the cics objects.
	 * 
	 * @param objects cics objects
	 * @return wrappers for the cics objects
	 */
	protected IDeferredWorkbenchAdapter[] wrapObjects(ICICSObject[] objects) {
		// An element whose type createWrapperAdaptor does not support leaves a null entry in the
		// array at that position.
		IDeferredWorkbenchAdapter[] adapters = new IDeferredWorkbenchAdapter[objects.length];
		for(int i=0;i<objects.length;i++) {
			adapters[i] = createWrapperAdaptor(style, this, objects[i]);
		}
		return adapters;
	}
	
	/**
	 * Get the children objects for this adapter.
	 * 
	 * @param cpsm CICS Plex System Manager connection
	 * @return array of child objects
	 */
	protected abstract Object[] doGetChildren(ICPSM cpsm);
	
	 
	/**
	 * Creates the wrapper adaptor matching the type of the given object.
	 *
	 * @param style type of hierarchy
	 * @param parent adapter of parent object
	 * @param object object to be wrapped
	 * @param <T> The type of the wrapped object.
	 * @return the wrapper adaptor; or null if the type is not supported
	 */
	public static <T> ApplicationAbstractResourcesWrapperAdapter<T> createWrapperAdaptor(HierarchyStyle style, IDeferredWorkbenchAdapter parent, T object) {
		// Returns null for any type not listed below. The order of the checks matters when an
		// object implements more than one of these interfaces.
		@SuppressWarnings("unchecked")
		ApplicationAbstractResourcesWrapperAdapter<T> adapter = null;

		if (object instanceof IApplication) {
			adapter = (ApplicationAbstractResourcesWrapperAdapter<T>) new ApplicationWrapperAdapter(style, parent, (IApplication)object);
		}
		else if (object instanceof ICICSRegionGroupDefinition) {
			adapter = (ApplicationAbstractResourcesWrapperAdapter<T>) new CICSRegionGroupDefinitionWrapperAdapter(style, parent, (ICICSRegionGroupDefinition)object);
		}
		else if (object instanceof IManagedRegion) {
			adapter = (ApplicationAbstractResourcesWrapperAdapter<T>) new ManagedRegionWrapperAdapter(style, parent, (IManagedRegion)object);
		}
		else if (object instanceof IManagementPart) {
			adapter = (ApplicationAbstractResourcesWrapperAdapter<T>) new ManagementPartWrapperAdapter(style, parent, (IManagementPart)object);
		}
		else if (object instanceof IBundle) {
			adapter = (ApplicationAbstractResourcesWrapperAdapter<T>) new BundleWrapperAdapter(style, parent, (IBundle)object);
		}

		return adapter;
	}
	
	/**
	 * Wrapper adaptor for Bundle resources.
	 */
	private static final class BundleWrapperAdapter extends ApplicationAbstractResourcesWrapperAdapter<IBundle> {
		
		private BundleWrapperAdapter(HierarchyStyle style, IDeferredWorkbenchAdapter parent, IBundle wrappedObject) {
			super(style, parent, wrappedObject);
		}

		@Override
		protected Object[] doGetChildren(ICPSM cpsm) {
			// Bundles are leaves in this tree, so this returns an empty array and isContainer
			// reports false.
			return new ICICSObject[0];
		}
		
		@Override
		public boolean isContainer() {
			return false;
		}

	}
	
	/**
	 * Wrapper adaptor for Management Part resources.
	 */
	private static final class ManagementPartWrapperAdapter extends ApplicationAbstractResourcesWrapperAdapter<IManagementPart> {
		
		private ManagementPartWrapperAdapter(HierarchyStyle style, IDeferredWorkbenchAdapter parent, IManagementPart wrappedObject) {
			super(style, parent, wrappedObject);
		}

		@Override
		protected Object[] doGetChildren(ICPSM cpsm) {
			IManagementPart managementPart = wrappedObject;
			// This assumes the management part is a core object that can adapt to a primary key; a
			// null key would fail here.
			IPrimaryKey key = (IPrimaryKey)((ICoreObject)managementPart).getAdapter(IPrimaryKey.class);
			// Bundles are looked up in the context that holds the management part, filtered on its
			// name.
			IContext baseContext = key.getParentContext();
			
			try {
				ICICSObject[] bundles = cpsm.getDefinitions2(BundleType.getInstance(), createFilteredContext(managementPart, baseContext));
				
				return wrapObjects(bundles);
			} catch (CICSSystemManagerException e) {
				// Failures are logged at INFO level and produce an empty child list, so the tree
				// shows no error node.
				logger.log(Level.INFO, "Exception in ManagementPartWrapperAdapter.doGetChildren:", e); //$NON-NLS-1$
			}

			return new Object[0];
		}

		/**
		 * Create filtered context for the bundles of the management part.
		 * 
		 * @param managementPart The management part being wrapped
		 * @param baseContext The base context
		 * @return The filtered context
		 */
		private IContext createFilteredContext(IManagementPart managementPart,
				IContext baseContext) {
			
			FilteredContext filteredContext = new FilteredContext(baseContext);
			filteredContext.setAttributeValue(BundleType.MGMTPART, managementPart.getName());
		
			return filteredContext;
		}
	
	}
	
	/**
	 * Wrapper adaptor for Managed Region resources.
	 */
	private static final class ManagedRegionWrapperAdapter extends ApplicationAbstractResourcesWrapperAdapter<IManagedRegion> {
		
		private ManagedRegionWrapperAdapter(HierarchyStyle style, IDeferredWorkbenchAdapter parent, IManagedRegion wrappedObject) {
			super(style, parent, wrappedObject);
		}

		@Override
		protected Object[] doGetChildren(ICPSM cpsm) {
			// Managed regions are leaves in this tree, so this returns an empty array and
			// isContainer reports false.
			return new Object[0];
		}
		
		@Override
		public boolean isContainer() {
			return false;
		}

	}
	
	
	/**
	 * Wrapper adaptor for CICS Region Group Definition resources.
	 */
	private static final class CICSRegionGroupDefinitionWrapperAdapter extends ApplicationAbstractResourcesWrapperAdapter<ICICSRegionGroupDefinition> {

		private CICSRegionGroupDefinitionWrapperAdapter(HierarchyStyle style, IDeferredWorkbenchAdapter parent, ICICSRegionGroupDefinition wrappedObject) {
			super(style, parent, wrappedObject);
		}

		@Override
		protected Object[] doGetChildren(ICPSM cpsm) {
			// BUNDLE style lists the management parts of the parent application for this region
			// type, and REGION style lists the managed regions scoped to the group's name.
			switch (style) {
			case BUNDLE:
				return getBundleStyleChildren(cpsm);
			case REGION:
				return getRegionStyleChildren(cpsm);
			}
			// This fallback covers any style the switch does not handle, so an unexpected style
			// still lists managed regions.
			return getRegionStyleChildren(cpsm);
		}

		private Object[] getBundleStyleChildren(ICPSM cpsm) {
			ICICSRegionGroupDefinition group = wrappedObject;
			
			// Passing null makes getParent return this adapter's parent, so the bundle-style
			// children depend on being created under an application wrapper; with any other parent
			// the result is empty.
			Object parent = getParent(null);
			if (parent instanceof ApplicationAbstractResourcesWrapperAdapter) {
				Object parentObject = ((ApplicationAbstractResourcesWrapperAdapter)parent).wrappedObject;
				if (parentObject instanceof IApplication) {
					IApplication application = (IApplication)parentObject;
					
					IPrimaryKey key = (IPrimaryKey)((ICoreObject)application).getAdapter(IPrimaryKey.class);
					// The query runs in the context that holds the application, filtered on the
					// region type, the platform definition and the application definition names.
					IContext baseContext = key.getParentContext();
					try {
						ICICSObject[] managementParts = cpsm.getDefinitions2(ManagementPartType.getInstance(), createBundleFilteredContext(application, group, baseContext));
						
						return wrapObjects(managementParts);
					} catch (CICSSystemManagerException e) {
						logger.log(Level.INFO, "Exception in CICSRegionGroupDefinitionWrapperAdapter.getBundleStyleChildren:", e); //$NON-NLS-1$
					}
				}
				
			}
			
			return new Object[0];
		}

		/**
		 * Create filtered context based on application attributes.
		 * 
		 * @param application The application being wrapped
		 * @param group The region type being wrapped
		 * @param baseContext The base context
		 * @return The filtered context
		 */
		private IContext createBundleFilteredContext(IApplication application, ICICSRegionGroupDefinition group,
				IContext baseContext) {
			
			FilteredContext filteredContext = new FilteredContext(baseContext);
			filteredContext.setAttributeValue(ManagementPartType.REGION_TYPE, group.getRegiontype());
			filteredContext.setAttributeValue(ManagementPartType.PLATFORM_DEFINITION_NAME, application.getPlatformDefinitionName());
			filteredContext.setAttributeValue(ManagementPartType.APPLICATION_DEFINITION_NAME, application.getApplicationDefinitionName());
		
			return filteredContext;
		}
		
		private Object[] getRegionStyleChildren(ICPSM cpsm) {
			
			ICICSRegionGroupDefinition regionGroup = wrappedObject;
			// This assumes an adapter for IContextProvider is registered for region groups; if
			// none is, this returns null and the next line throws.
			IContextProvider contextProvider = (IContextProvider) Platform.getAdapterManager().getAdapter(regionGroup, IContextProvider.class.getName());

			IContext baseContext = contextProvider.getIContext();
	
			try {			
				ICICSObject[] managedRegions = cpsm.getDefinitions2(ManagedRegionType.getInstance(), new ScopedContext(baseContext, regionGroup.getName()));
				
				return wrapObjects(managedRegions);
			} catch (CICSSystemManagerException e) {
				logger.log(Level.INFO, "Exception in CICSRegionGroupDefinitionWrapperAdapter.getRegionStyleChildren:", e); //$NON-NLS-1$
			}
	
			return new Object[0];
		}


	}
	
	/**
	 * Wrapper adaptor for Application resources.
	 */
	private static final class ApplicationWrapperAdapter extends ApplicationAbstractResourcesWrapperAdapter<IApplication> {
		
		private ApplicationWrapperAdapter(HierarchyStyle style, IDeferredWorkbenchAdapter parent, IApplication wrappedObject) {
			super(style, parent, wrappedObject);
		}

		@Override
		protected Object[] doGetChildren(ICPSM cpsm) {

			IApplication application = wrappedObject;
			IPrimaryKey key = (IPrimaryKey)((ICoreObject)application).getAdapter(IPrimaryKey.class);
			IContext baseContext = key.getParentContext();
			
			try {
				// Children are the region group definitions of all the application's management
				// parts, without duplicates.
				ICICSObject[] systemGroups = getApplicationRegionTypes(application, baseContext);
				
				return wrapObjects(systemGroups);
			} catch (CICSSystemManagerException e) {
				logger.log(Level.INFO, "Exception in ApplicationWrapperAdapter.doGetChildren:", e); //$NON-NLS-1$
			}
			
			return new Object[0];
		}
		
		/**
		 * Get all of the region types for this application.
		 * Combination of the region types of all the management parts of this application, without duplicates.
		 * 
		 * @param application The IApplication being wrapped
		 * @param context the context
		 * @return the region types
		 * @throws CICSSystemManagerException on error
		 */
		private ICICSObject[] getApplicationRegionTypes(IApplication application, IContext context) throws CICSSystemManagerException {			
			
			List<ICICSRegionGroupDefinition> regionTypes = new ArrayList<ICICSRegionGroupDefinition>();
			
			// Need to only get region types for all the management parts
			List<IManagementPart> applicationManagementParts = getApplicationManagementParts(application, context);
			
			for (IManagementPart applicationManagementPart : applicationManagementParts) {
				// Each management part brings its own region type and platform definition filter,
				// so two parts that share both of these query the same definitions again, and the
				// name check below drops the repeats.
				FilteredContext filteredContext = getFilteredContextForAttribute(context, CICSRegionGroupDefinitionType.REGIONTYPE, applicationManagementPart.getRegionType());
				filteredContext.setAttributeValue(CICSRegionGroupDefinitionType.PLATDEF, applicationManagementPart.getPlatformDefinitionName());
				
				// This uses getCPSM() rather than the cpsm argument; both come from the wrapped
				// application.
				ICICSObject[] results = getCPSM().getDefinitions2(CICSRegionGroupDefinitionType.getInstance(), filteredContext);
				
				for (ICICSObject result : results) {
					
					ICICSRegionGroupDefinition regionType = (ICICSRegionGroupDefinition)result;
					// Only add if doesn't already exist
					boolean alreadyExists = false;
					for (ICICSRegionGroupDefinition listRegionType : regionTypes) {
						if (listRegionType.getName().equals(regionType.getName())) {
							alreadyExists = true;
							break;
						}
					}
					if (!alreadyExists) {
						regionTypes.add(regionType);
					}
				}
							
			}
			
			// The list is copied into an array of the wider element type, as wrapObjects requires.
			ICICSObject[] regionTypesArray = new ICICSObject[regionTypes.size()];
			for (int i = 0; i < regionTypes.size(); i++) {
				regionTypesArray[i] = regionTypes.get(i);
			}
			
			return regionTypesArray;
		}
		
		/**
		 * Get all of the management parts for this application.
		 * 
		 * @param application The IApplication being wrapped
		 * @param context the context
		 * @return the management parts
		 * @throws CICSSystemManagerException on error
		 */
		private List<IManagementPart> getApplicationManagementParts(IApplication application, IContext context) throws CICSSystemManagerException {
			FilteredContext filteredContext = getFilteredContextForAttribute(context, ManagementPartType.APPLICATION_DEFINITION_NAME, application.getApplicationDefinitionName());
			// Filtering on both the application name and the platform definition name keeps parts
			// of same-named applications on other platforms out of the results.
			filteredContext.setAttributeValue(ManagementPartType.PLATFORM_DEFINITION_NAME, application.getPlatformDefinitionName());
			
			List<IManagementPart> managementParts = new ArrayList<IManagementPart>();
			
			ICICSObject[] results = getCPSM().getDefinitions2(ManagementPartType.getInstance(), filteredContext);
			for (ICICSObject result : results) {
				
				managementParts.add((IManagementPart)result);
			}
			
			return managementParts;
		}
		
		private <T> FilteredContext getFilteredContextForAttribute(IContext context, ICICSAttribute<? super T> attribute, T value) {
			// The context is scoped with a null scope before it is filtered, so the query is not
			// narrowed to any scope.
			ScopedContext scopedContext = new ScopedContext(context, null);
			FilteredContext filteredContext = new FilteredContext(scopedContext);
			filteredContext.setAttributeValue(attribute, value);
			return filteredContext;
		}
		
	}
	
	/**
	 * Element comparer implementation for models.
	 */
	public static class ElementComparer implements IElementComparer {

		@Override
		public int hashCode(Object element) {
			if(element instanceof ApplicationAbstractResourcesWrapperAdapter){
				ApplicationAbstractResourcesWrapperAdapter<?> adapter = (ApplicationAbstractResourcesWrapperAdapter<?>) element;
				final int prime = 31;
				int result = 1;
				if(element instanceof ApplicationAbstractResourcesWrapperAdapter){
					ApplicationAbstractResourcesWrapperAdapter<?> adapter1 = (ApplicationAbstractResourcesWrapperAdapter<?>) element;
					Object wrappedObject1 = adapter1.wrappedObject;
					
					if(wrappedObject1 != null){
						
						if (wrappedObject1 instanceof ICICSObject){
							result = EqualityHelper.hashCode((ICICSObject)wrappedObject1);
						}else {
							result = wrappedObject1.hashCode();
						}
						
					}
				}
				// Multiplying by 31 keeps the hash in step with equals: wrapped objects that
				// compare equal give equal hashes, and an adapter wrapping null hashes to 31.
				result = prime * result;
				return result;
			}
			
			return element.hashCode();
		}

		@Override
		public boolean equals(Object obj1, Object obj2) {
			if (obj1 == obj2) {
				return true;
			}
			if (obj1 == null || obj2 == null) {
				return false;
			}
			
			// Adapters of different subclasses never match, even when they wrap equal objects, so
			// the same region group shown under two styles of node stays distinct as long as the
			// classes differ.
			if (obj1.getClass() != obj2.getClass()) {
				return false;
			}
			
			if (obj1 instanceof ApplicationAbstractResourcesWrapperAdapter){

				ApplicationAbstractResourcesWrapperAdapter<?> adapter1 = (ApplicationAbstractResourcesWrapperAdapter<?>) obj1;
				ApplicationAbstractResourcesWrapperAdapter<?> adapter2 = (ApplicationAbstractResourcesWrapperAdapter<?>) obj2;
				
				Object wrappedObject1 = adapter1.wrappedObject;
				Object wrappedObject2 = adapter2.wrappedObject;
				
				if (wrappedObject1 == null){
					if (wrappedObject2 != null) {
						return false;
					}
				} else {
					// When both wrapped objects are CICS objects, EqualityHelper decides the
					// result by itself, and that must agree with the EqualityHelper.hashCode used
					// above.
					if (wrappedObject1 instanceof ICICSObject && wrappedObject2 instanceof ICICSObject){
						ICICSObject cicsObject1 = (ICICSObject) wrappedObject1;
						ICICSObject cicsObject2 = (ICICSObject) wrappedObject2;
						return EqualityHelper.equals(cicsObject1, cicsObject2);
					}
					if (!wrappedObject1.equals(wrappedObject2)) {
						return false;
					}
				}
				return true;
			}	
			return obj1.equals(obj2);
		}
		
	}

}
