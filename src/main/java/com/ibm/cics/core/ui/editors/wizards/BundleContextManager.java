/*
 * Tracks whether the selection in a navigator names one bundle project or one Maven/Gradle
 * project, and turns the BUNDLE_CONTEXT_AVAILABLE context on or off to match, which
 * canCreateCICSDefinitionInBundle reports. The listeners are registered later on the UI thread,
 * and dispose removes only those that were registered. The static getBundleContext methods resolve
 * a ContainerBundleContext from a selection, then retry with the Project Explorer's selection, and
 * throw if neither works. For Maven/Gradle projects they target a bundle parts folder, creating it
 * if needed, or refuse some resource types with an information dialog.
 */
package com.ibm.cics.core.ui.editors.wizards;

import com.ibm.cics.bundle.core.BundleHelper;
import com.ibm.cics.bundle.ui.BundleUIMessages;
import com.ibm.cics.core.model.JVMServerDefinitionType;
import com.ibm.cics.core.model.PipelineDefinitionType;
import com.ibm.cics.core.model.WebServiceDefinitionType;
import com.ibm.cics.eclipse.common.AbstractContextManager;
import com.ibm.cics.model.ICICSType;
import com.ibm.cics.sm.comm.bundle.BundleContext;
import com.ibm.cics.sm.comm.bundle.ContainerBundleContext;

import org.eclipse.core.resources.IResource;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IPartListener2;
import org.eclipse.ui.IPartService;
import org.eclipse.ui.ISelectionListener;
import org.eclipse.ui.ISelectionService;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.IWorkbenchPartReference;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.navigator.CommonNavigator;

public class BundleContextManager extends AbstractContextManager {

	public static final String PROJECT_EXPLORER_ID = "org.eclipse.ui.navigator.ProjectExplorer"; //$NON-NLS-1$
	static final String COPYRIGHT = "PID @PID###@ Copyright Example Corp. 2012, 2024.";

	public static final String BUNDLE_CONTEXT_AVAILABLE = "com.ibm.cics.explorer.cancreatecicsdef.bundle.context"; //$NON-NLS-1$

	private ISelectionService selectionService;
	private ISelectionListener selectionListener;
	private IPartService partService;
	private IPartListener2 partListener;
	
	public BundleContextManager() {
		debug.event("BundleContextManager()<init>", ""); //$NON-NLS-1$ //$NON-NLS-2$

		// Asynchronously register the selection and part listeners
		PlatformUI.getWorkbench().getDisplay().asyncExec(new Runnable() {
			// Runs after the constructor has returned, so until then all four service and listener
			// fields stay null.
			public void run() {
				selectionService = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getSelectionService();
				selectionService.addSelectionListener(selectionListener = new ISelectionListener() {
					public void selectionChanged(IWorkbenchPart part, ISelection selection) {
						// Only structured selections from CommonNavigator parts change the
						// context; selections in other parts leave it as it was.
						if (selection instanceof IStructuredSelection && part instanceof CommonNavigator) {
							if (selectedOneBundle((IStructuredSelection) selection)) {
								activate(BUNDLE_CONTEXT_AVAILABLE);
							} else {
								deactivate(BUNDLE_CONTEXT_AVAILABLE);
							}
						}
					}

					private boolean selectedOneBundle(IStructuredSelection sel) {
						// Exactly one element must be selected, so selecting two bundle projects
						// turns the context off.
						if (sel.size() == 1) {
							Object obj = sel.getFirstElement();
							if (obj instanceof IResource) {
								IResource resource = (IResource) obj;
								// The resource itself is checked for bundle nature, but for
								// Maven/Gradle only its project's nature counts, so any file
								// inside such a project qualifies.
								if (BundleContext.hasBundleNature(resource) || BundleHelper.hasMavenOrGradleNature(resource.getProject())) {
									return true;
								}
							}
						}
						return false;
					}
				});

				partService = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getPartService();
				partService.addPartListener(partListener = new IPartListener2() {
					public void partVisible(IWorkbenchPartReference partRef) {
					}

					public void partOpened(IWorkbenchPartReference partRef) {
					}

					public void partInputChanged(IWorkbenchPartReference partRef) {
					}

					public void partHidden(IWorkbenchPartReference partRef) {
					}

					public void partDeactivated(IWorkbenchPartReference partRef) {
					}

					public void partClosed(IWorkbenchPartReference partRef) {
						// The context is cleared when the Project Explorer closes, since its
						// selection listener can no longer turn it off.
						if (partRef.getId().equals(PROJECT_EXPLORER_ID)) {
							deactivate(BUNDLE_CONTEXT_AVAILABLE);
						}
					}

					public void partBroughtToTop(IWorkbenchPartReference partRef) {
					}

					public void partActivated(IWorkbenchPartReference partRef) {
					}
				});
			}
		});

	}
	
	public boolean canCreateCICSDefinitionInBundle() {
		// Returns the state last set by the selection and part listeners, not a fresh check of the
		// selection.
		return isContextActive(BUNDLE_CONTEXT_AVAILABLE);
	}
	
	/**
	 * Get the bundle context based on the current selection. This may also depend on the current selection of the Project Explorer.
	 * Throws an exception if the context cannot be determined.
	 * @param selection
	 * @return the bundle context
	 */
	public static ContainerBundleContext getBundleContext(IStructuredSelection selection) {
		return getBundleContext(selection, null);
	}
	
	/**
	 * Get the bundle context based on the current selection. This may also depend on the current selection of the Project Explorer.
	 * Throws an exception if the context cannot be determined.
	 * @param selection
	 * @param type the type of the CICS resource
	 * @return the bundle context
	 */
	public static ContainerBundleContext getBundleContext(IStructuredSelection selection, ICICSType<?> type) {
		ContainerBundleContext context = getBundleContextImpl(selection, type);
		// A null result covers both cases: nothing matched, or the type was refused and the dialog
		// was shown. In either case the Project Explorer selection is tried with the same type.
		if (context == null) {
			// Try again using the Project Explorer as the selection
			IStructuredSelection projectExplorerSelection = (IStructuredSelection)PlatformUI.getWorkbench().getActiveWorkbenchWindow().getSelectionService().getSelection(PROJECT_EXPLORER_ID);
			context = getBundleContextImpl(projectExplorerSelection, type);
			if (context == null) {
				throw new IllegalStateException("Couldn't determine a BundleContext for " + selection + " or " + projectExplorerSelection);
			}
		}
		
		return context;
	}
	
	private static ContainerBundleContext getBundleContextImpl(IStructuredSelection selection, ICICSType<?> type) {
		// Only StructuredSelection instances are examined; any other IStructuredSelection,
		// including null, yields null.
		if (selection instanceof StructuredSelection) {
			Object firstElement = ((StructuredSelection) selection).getFirstElement();
			debug.event("getBundleContext", firstElement); //$NON-NLS-1$
			if (firstElement != null && firstElement instanceof IResource) {	
				// Bundle nature is tested first, so a project with both natures gets a context on
				// the project itself, not on the parts folder.
				if (BundleContext.hasBundleNature((IResource)firstElement)) {
					return new ContainerBundleContext(((IResource)firstElement).getProject());
				}
				else if(BundleHelper.hasMavenOrGradleNature(((IResource)firstElement).getProject())) {
					// Maven or Gradle project: use the bundle parts directory
					if(type != null && isBundlePartUnsupportedInMavenOrGradle(type) ) {
						// For a refused type the user is told why before null is returned, so
						// callers get no context.
						Shell shell = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell();
						MessageDialog.openInformation(shell,BundleUIMessages.CannotCompleteOperation, BundleUIMessages.ResourceDefinitionUnsupportedInMavenGradle);
						return null;
					} else {
						// The folder is created before the context is built on it, so the context
						// points to a folder that exists.
						BundleHelper.createBundlePartsDirectory(firstElement);
						return new ContainerBundleContext(((IResource)firstElement).getProject().getFolder(BundleHelper.BUNDLE_PARTS_DIRECTORY));
					}
				}	
			}
		}
		return null;
	}

	private static boolean isBundlePartUnsupportedInMavenOrGradle(ICICSType<?> type) {
		// Types are matched by resource table name, so pipeline, JVM server and web service
		// definitions are refused and every other type is accepted.
		if (type.getResourceTableName().equals(PipelineDefinitionType.getInstance().getResourceTableName())
				||type.getResourceTableName().equals(JVMServerDefinitionType.getInstance().getResourceTableName()) 
				|| type.getResourceTableName().equals(WebServiceDefinitionType.getInstance().getResourceTableName())) {
			return true;
			} 
		return false;
	}

	public void dispose() {
		// Both checks are needed because dispose may run before the asynchronous registration has
		// set these fields.
		if (selectionService != null && selectionListener != null) {
			selectionService.removeSelectionListener(selectionListener);
		}
		if (partService != null && partListener != null) {
			partService.removePartListener(partListener);
		}
	}
}
