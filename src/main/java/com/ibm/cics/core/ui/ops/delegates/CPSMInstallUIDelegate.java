/*
 * Drives the install dialog for CICSPlex SM definitions: the user picks a CICSplex, then picks
 * install targets from a tree. loadTargets starts a background thread that fetches the plexes,
 * then fills the plex combo on the UI thread and preselects the plex owning the first definition.
 * A TargetRoot for the chosen plex supplies the tree's top level: region group definitions plus
 * managed regions. The tree's deferred loading passes every child through a filter that hides
 * inactive regions, targets any definition may not be installed to, and top-level items that do
 * not match the filter text. Selected tree items become installTargets, which drive isComplete,
 * getInstallTargets and the execution delegate.
 */
package com.ibm.cics.core.ui.ops.delegates;

import com.ibm.cics.core.model.CICSRegionGroupDefinitionType;
import com.ibm.cics.core.model.CICSplexDefinitionType;
import com.ibm.cics.core.model.ICPSM;
import com.ibm.cics.core.model.IContextProvider;
import com.ibm.cics.core.model.ICoreObject;
import com.ibm.cics.core.model.IInstallTargetRoot;
import com.ibm.cics.core.model.ModelUtilities;
import com.ibm.cics.core.ui.ExceptionMessageHelper;
import com.ibm.cics.core.ui.UIPlugin;
import com.ibm.cics.core.ui.decorators.CICSObjectLabelProvider;
import com.ibm.cics.core.ui.editors.Messages;
import com.ibm.cics.core.ui.editors.actions.DefinitionAndTarget;
import com.ibm.cics.core.ui.viewers.CICSObjectTreeViewer;
import com.ibm.cics.eclipse.common.ops.IOperationExecutionDelegate;
import com.ibm.cics.model.ICICSObject;
import com.ibm.cics.model.ICICSObjectContainer;
import com.ibm.cics.model.ICICSObjectReference;
import com.ibm.cics.model.ICICSRegionDefinition;
import com.ibm.cics.model.ICICSRegionGroupDefinition;
import com.ibm.cics.model.ICICSType;
import com.ibm.cics.model.ICICSplex;
import com.ibm.cics.model.IDefinition;
import com.ibm.cics.model.IManagedRegion;
import com.ibm.cics.model.meta.IAttribute;
import com.ibm.cics.model.ui.ModelUIPlugin;
import com.ibm.cics.sm.comm.IContext;
import com.ibm.cics.sm.comm.IPrimaryKey;
import com.ibm.cics.sm.comm.IScopedContext;
import com.ibm.cics.sm.comm.SystemManagerActions;
import com.ibm.cics.sm.comm.actions.InstallAction;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.jobs.ISchedulingRule;
import org.eclipse.jface.layout.GridLayoutFactory;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.IBaseLabelProvider;
import org.eclipse.jface.viewers.ICheckStateListener;
import org.eclipse.jface.viewers.IFilter;
import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.progress.IDeferredWorkbenchAdapter;
import org.eclipse.ui.progress.IElementCollector;
import org.eclipse.ui.progress.PendingUpdateAdapter;

public class CPSMInstallUIDelegate extends InstallUIDelegate {

	static final String COPYRIGHT = "PID @PID###@ Copyright Example Corp. 2009, 2024."; //$NON-NLS-1$
	/**
	 * Taken from the first definition in the constructor and shared by the tree root, the
	 * permission checks and plex loading.
	 */
	ICPSM cpsm;

	/**
	 * Acts as an invisible root for the target tree. Only getCPSM and getTargets carry data; the
	 * other accessors return null.
	 */
	private final class TargetRoot implements IInstallTargetRoot {
		private final ICICSplex cicsPlex;

		public TargetRoot(ICICSplex cicsPlex) {
			this.cicsPlex = cicsPlex;
		}

		@Override
		public ICICSObjectReference<?> getCICSObjectReference() {
			return null;
		}

		@Override
		public ICPSM getCPSM() {
			return cpsm;
		}

		@Override
		public ICICSType<?> getObjectType() {
			return null;
		}

		@Override
		@Deprecated
		public ICICSType<?> getCICSType() {
			return getObjectType();
		}

		@Override
		public Object getAdapter(Class adapter) {
			return null;
		}

		@Override
		public String getName() {
			return null;
		}

		@Override
		public ICICSObject[] getTargets() {
			// Region group definitions, read in the plex's own context, come first and managed
			// regions follow. For example, 2 groups and 3 regions give an array of 5 with the
			// groups at indexes 0 and 1.
			List<ICICSObject> targets = new LinkedList<ICICSObject>();
			ICICSRegionGroupDefinition[] regionGroupDefinitions = cpsm.getDefinitions(
					CICSRegionGroupDefinitionType.getInstance(), ((IContextProvider)cicsPlex).getIContext());
			targets.addAll(Arrays.asList(regionGroupDefinitions));
			IManagedRegion[] managedRegions = cpsm.getManagedRegions(cicsPlex);
			targets.addAll(Arrays.asList(managedRegions));
			return targets.toArray(new ICICSObject[targets.size()]);
		}

		@Override
		public <T> T getAttributeValue(IAttribute<T> attribute) {
			return null;
		}

		@Override
		public ICICSObjectContainer<? extends ICICSObject> getCICSContainer() {
			return null;
		}
	}

	Object lock = new Object();
	private Thread loadPlexesThread;
	// The object we are operating on
	List<? extends IDefinition> definitions;
	private ICICSplex[] cicsPlexes;
	/**
	 * Chosen by the caller; when false, the wait checkbox is never built and waitForEnable keeps
	 * its default of false.
	 */
	private boolean showEnableCheckbox;
	/**
	 * Written both from the stored preference and from the checkbox, and read by
	 * getExecutionDelegate to choose between plain install and install-and-enable.
	 */
	private boolean waitForEnable;

	private static String WAIT_FOR_ENABLE_AFTER_INSTALL = "WAIT_FOR_ENABLE_AFTER_INSTALL"; //$NON-NLS-1$

	public CPSMInstallUIDelegate(List<? extends IDefinition> definitions, boolean showEnableCheckbox) {
		this.showEnableCheckbox = showEnableCheckbox;
		// The manager is taken from the first definition only, so the list must hold at least one
		// item. All definitions are assumed to share that manager.
		cpsm = ((ICoreObject) definitions.get(0)).getCPSM();
		this.definitions = definitions;
	}

	@Override
	public List<IScopedContext> getInstallTargets() {
		List<IScopedContext> targetContexts = new ArrayList<IScopedContext>();
		// Only selections that provide a context become install targets; any other selected object
		// is skipped.
		for (Object installTarget : installTargets) {
			if (installTarget instanceof IContextProvider) {
				IScopedContext targetContext = (IScopedContext) ((IContextProvider)installTarget).getIContext();
				targetContexts.add(targetContext);
			}
		}
		return targetContexts;
	}

	@Override
	public ILabelProvider getLabelProvider() {
		return new DefinitionAndTargetLabelProvider();
	}

	/**
	 * Labels each definition and target pair with the definition's own image and text. When a
	 * target is present, its context or scope name is appended, for example "DEF1 -> REGIONA".
	 */
	public class DefinitionAndTargetLabelProvider extends CICSObjectLabelProvider {
		@Override
		public Image getImage(Object element) {
			DefinitionAndTarget definitionAndTarget = (DefinitionAndTarget) element;
			return super.getImage(definitionAndTarget.getDefinition());
		}

		@Override
		public String getText(Object element) {
			DefinitionAndTarget definitionAndTarget = (DefinitionAndTarget) element;
			String text = super.getText(definitionAndTarget.getDefinition());
			if (definitionAndTarget.getInstallTarget() != null) {
				text += " -> " + ExceptionMessageHelper.getContextOrScopeNameFor(definitionAndTarget.getInstallTarget()); //$NON-NLS-1$
			}
			return text;
		}
	}

	@Override
	public void createControls(Composite parent) {
		// The superclass builds the main controls first. The extra composite is then added to the
		// parent's parent, bottom-aligned and indented 5 pixels, so it appears below the standard
		// area.
		super.createControls(parent);
		info(Messages.getString("CPSMInstallUIDelegate.selectAnInstallTarget"));
		Composite composite = new Composite(parent.getParent(), SWT.NONE);
		composite.setLayout(GridLayoutFactory.fillDefaults().numColumns(1).equalWidth(true).create());
		GridData gridData = new GridData(SWT.FILL, SWT.BOTTOM, true, true);
		gridData.verticalIndent = 5;
		composite.setLayoutData(gridData);
		if (showEnableCheckbox) {
			final Button enableCheckbox = new Button(composite, SWT.CHECK);
			enableCheckbox.setText(Messages.getString("CPSMInstallUIDelegate.verifyEnabled")); //$NON-NLS-1$
			// Reading the preference also sets waitForEnable, so the checkbox and the execution
			// delegate start out agreeing before the user touches anything.
			enableCheckbox.setSelection(getEnabledPreference());
			enableCheckbox.addSelectionListener(new SelectionListener() {

				@Override
				public void widgetDefaultSelected(SelectionEvent e) {
					// do nothing
				}

				@Override
				public void widgetSelected(SelectionEvent e) {
					// Each toggle updates the flag and saves it, so the next install dialog opens
					// with the same choice.
					waitForEnable = enableCheckbox.getSelection();
					setEnabledPreference();
				}
			});
		}
	}

	void loadPlexes() {
		// The thread object is created only once and then started.
		if (loadPlexesThread == null) {
			loadPlexesThread = new Thread() {
				@Override
				public void run() {
					// This call runs off the UI thread, so no widget is touched here. Widget work
					// is posted through asyncExec below.
					Map<String, ICICSplex> allCICSplexes = ModelUtilities.getUniqueCICSplexes(cpsm);
					cicsPlexes = allCICSplexes.values().toArray(new ICICSplex[0]);
					if (cicsPlexes.length > 0) {
						Display.getDefault().asyncExec(new Runnable() {
							@Override
							public void run() {
								// The dialog may have closed while the plexes loaded; leaving here
								// avoids using a disposed combo.
								if (repoComboViewer.getCombo().isDisposed())
									return;
								repoComboViewer.setInput(cicsPlexes);
								repoComboViewer.getCombo().setEnabled(true);
								// We need to work out what plex our definition came from and set that as the current default
								// Have to find the original definition
								IPrimaryKey primaryKey = (IPrimaryKey) ((ICoreObject) definitions.get(0)).getAdapter(IPrimaryKey.class);
								IContext context = primaryKey.getParentContext();
								for (int i = 0; i < cicsPlexes.length; i++) {
									// Matches plex names against the context name from the first
									// definition's parent key and selects the first match. If
									// nothing matches, the combo stays filled but the tree stays
									// empty until the user picks a plex.
									if (cicsPlexes[i].getName().equals(context.getContext())) {
										repoComboViewer.getCombo().select(i);
										setTargetViewerRootPlex(cicsPlexes[i]);
										break;
									}
								}
							}
						});
					} else {
						logger.logp(Level.SEVERE, CPSMInstallUIDelegate.class.getName(), "loadPlexes",
								"No plexes were returned");
					}
				}
			};
		}
		loadPlexesThread.start();
	}

	@Override
	protected void loadTargets() {
		loadPlexes();
	}

	void setTargetViewerRootPlex(ICICSplex cicsPlex) {
		// Replacing the input rebuilds the tree from the new plex. stateChanged then lets the host
		// recheck completeness.
		targetViewer.setInput(new TargetRoot(cicsPlex));
		stateChanged();
	}

	private boolean getEnabledPreference() {
		// Preference key shared by getEnabledPreference and setEnabledPreference.
		waitForEnable = UIPlugin.getDefault().getPreferenceStore().getBoolean(WAIT_FOR_ENABLE_AFTER_INSTALL);
		return waitForEnable;
	}

	private void setEnabledPreference() {
		UIPlugin.getDefault().getPreferenceStore().setValue(WAIT_FOR_ENABLE_AFTER_INSTALL, waitForEnable);
	}

	@Override
	public IBaseLabelProvider getRepositoryLabelProvider() {
		return new CICSplexComboLabelProvider();
	}

	@Override
	public String getRepositoryLabelText() {
		return Messages.getString("CPSMInstallUIDelegate.cicsPlex");
	}

	@Override
	public SelectionListener getRepositorySelectionListener() {
		return new SelectionAdapter() {

			@Override
			public void widgetSelected(SelectionEvent e) {
				Object selection = ((IStructuredSelection) repoComboViewer.getSelection()).getFirstElement();
				if (selection instanceof ICICSplex) {
					// Clearing first stops targets chosen under the previous plex from carrying
					// over to the new one.
					installTargets.clear();
					setTargetViewerRootPlex((ICICSplex) selection);
				}
			}
		};
	}

	@Override
	public TreeViewer getTargetTreeViewer() {
		// SWT.VIRTUAL with deferred adapters loads children lazily. SWT.MULTI allows several
		// install targets to be picked at once.
		final TreeViewer viewer = new TreeViewer(targetComposite, SWT.MULTI | SWT.VIRTUAL | SWT.BORDER);
		new CICSObjectTreeViewer(viewer) {
			@Override
			protected IDeferredWorkbenchAdapter getAdapter(final Object element) {
				IDeferredWorkbenchAdapter adapter = super.getAdapter(element);
				// Wraps each element's adapter so children loaded lazily are filtered. Elements
				// without an adapter stay without one.
				return adapter == null ? null : new FilteredDeferredWorkbenchAdapter(adapter, new IFilter() {
					// Filter out regions that we cannot install this operation to
					@Override
					public boolean select(Object object) {
						// A managed region must be ACTIVE to be offered as a target.
						if (object instanceof IManagedRegion
								&& ((IManagedRegion) object).getState() != IManagedRegion.StateValue.ACTIVE) {
							return false;
						}
						
						if (object instanceof IContextProvider) {
							IContext context = ((IContextProvider) object).getIContext();
							if (context instanceof IScopedContext) {
								// A target is kept only if the install action in its scope is
								// permitted for every definition. One refusal hides it.
								InstallAction action = new InstallAction((IScopedContext) context);
								//Check to see if we can install all the definitions
								for (ICICSObject definition : definitions) {
									if (!cpsm.checkPermission(action, definition)) {
										return false;
									}
								}
							}
						}
						// Text filtering applies only to direct children of the TargetRoot, so
						// items deeper in the tree are not hidden by it. The match ignores case:
						// filter "prod" keeps "PRODGRP1".
						if (element instanceof TargetRoot && object instanceof ICICSObject) {
							IBaseLabelProvider labelProvider = viewer.getLabelProvider();
							if (labelProvider instanceof ILabelProvider) {
								String itemText = ((ILabelProvider)labelProvider).getText(object);
								return itemText.toUpperCase().contains(filterTextValue.toUpperCase());
							}
						}
						return true;
					}
				}) {
					@Override
					public boolean isContainer() {
						// Region definitions are shown as leaves, with no expand arrow.
						return element instanceof ICICSRegionDefinition ? false : super.isContainer();
					}
				};
			}
		};
		viewer.addSelectionChangedListener(new ISelectionChangedListener() {
			@Override
			public void selectionChanged(SelectionChangedEvent event) {
				// The whole selection replaces installTargets each time, so it always mirrors the
				// tree selection.
				installTargets.clear();
				installTargets.addAll(((IStructuredSelection)event.getSelection()).toList());
				stateChanged();
			}
		});
		return viewer;
	}

	@Override
	public ICheckStateListener getTargetCheckStateListener() {
		// Targets are chosen by tree selection, not by check state, so no check-state listener is
		// provided.
		throw new UnsupportedOperationException();
	}

	static class CICSplexComboLabelProvider extends LabelProvider {
		@Override
		public Image getImage(Object element) {
			// Only CICSplex elements get an image. Other elements get no image and are labelled by
			// toString.
			return element instanceof ICICSplex ? ModelUIPlugin.getTypeImage(CICSplexDefinitionType.getInstance())
					: null;
		}

		@Override
		public String getText(Object element) {
			return element instanceof ICICSplex ? ((ICICSplex)element).getName() : element.toString();
		}
	}

	@Override
	public IOperationExecutionDelegate<? super DefinitionAndTarget> getExecutionDelegate() {
		// Chooses the delegate from the flag as it stands when execution is requested.
		if (waitForEnable) {
			return new InstallAndEnableExecutionDelegate();
		} else {
			return new InstallExecutionDelegate();
		}
	}

	@Override
	public String getOperationName() {
		return SystemManagerActions.Install.getActionName();
	}

	@Override
	protected void customiseUI(Composite parent) {
		//nothing to customise
	}

	@Override
	public boolean isComplete() {
		for (Object installTarget : installTargets) {
			// PendingUpdateAdapter is the placeholder shown while deferred children load.
			// Selecting it keeps the operation incomplete until real items arrive.
			if (installTarget instanceof PendingUpdateAdapter) {
				return false;
			}
		}

		if (installTargets.size() > 0) {
			return true;
		}
		return false;
	}

	/**
	 * Passes every call through to the wrapped adapter except fetchDeferredChildren, where
	 * incoming children go through the filter. getChildren is passed through unfiltered.
	 */
	private static class FilteredDeferredWorkbenchAdapter implements IDeferredWorkbenchAdapter {

		private IDeferredWorkbenchAdapter delegate;
		private IFilter filter;

		public FilteredDeferredWorkbenchAdapter(IDeferredWorkbenchAdapter delegate, IFilter filter) {
			this.delegate = delegate;
			this.filter = filter;
		}

		@Override
		public Object[] getChildren(Object o) {
			return delegate.getChildren(o);
		}

		@Override
		public ImageDescriptor getImageDescriptor(Object object) {
			return delegate.getImageDescriptor(object);
		}

		@Override
		public String getLabel(Object o) {
			return delegate.getLabel(o);
		}

		@Override
		public Object getParent(Object o) {
			return delegate.getParent(o);
		}

		@Override
		public void fetchDeferredChildren(Object object, IElementCollector collector, IProgressMonitor monitor) {
			delegate.fetchDeferredChildren(object, new FilteredElementCollector(collector, filter), monitor);
		}

		@Override
		public ISchedulingRule getRule(Object object) {
			return delegate.getRule(object);
		}

		@Override
		public boolean isContainer() {
			return delegate.isContainer();
		}
	}

	/**
	 * Applies the filter to each element as it is collected. The array form routes each element
	 * through the single-element add, so none skip the filter.
	 */
	private static class FilteredElementCollector implements IElementCollector {

		private IElementCollector delegate;
		private IFilter filter;

		public FilteredElementCollector(IElementCollector delegate, IFilter filter) {
			this.delegate = delegate;
			this.filter = filter;
		}

		@Override
		public void add(Object object, IProgressMonitor monitor) {
			if (filter.select(object)) {
				delegate.add(object, monitor);
			}
		}

		@Override
		public void add(Object[] objects, IProgressMonitor monitor) {
			for (Object object : objects) {
				add(object, monitor);
			}
		}

		@Override
		public void done() {
			// Completion is passed on unchanged, even when every element was filtered out.
			delegate.done();
		}
	}
}
