package com.ibm.cics.core.ui.editors.commands;

import com.ibm.cics.common.util.Debug;
import com.ibm.cics.core.model.AbstractCICSType;
import com.ibm.cics.core.model.CICSSystemManagerException;
import com.ibm.cics.core.model.Context;
import com.ibm.cics.core.model.DefinitionBuilder;
import com.ibm.cics.core.model.FilteredContext;
import com.ibm.cics.core.model.ICPSM;
import com.ibm.cics.core.model.ICoreObject;
import com.ibm.cics.core.model.ResourceGroupDefinitionType;
import com.ibm.cics.core.model.ScopedContext;
import com.ibm.cics.core.ui.ExceptionMessageHelper;
import com.ibm.cics.core.ui.UIPlugin;
import com.ibm.cics.core.ui.editors.EditorsActivator;
import com.ibm.cics.explorer.tables.ui.CopyCICSObjectHelper;
import com.ibm.cics.model.ICICSAttribute;
import com.ibm.cics.model.ICICSDefinition;
import com.ibm.cics.model.ICICSObject;
import com.ibm.cics.model.ICICSType;
import com.ibm.cics.model.ICSDGroupDefinition;
import com.ibm.cics.model.ICSDListDefinition;
import com.ibm.cics.model.IManagedRegion;
import com.ibm.cics.sm.comm.IContext;
import com.ibm.cics.sm.comm.ISMUpdateException;
import com.ibm.cics.sm.comm.IDefinitionContext;
import com.ibm.cics.sm.comm.IPrimaryKey;
import com.ibm.cics.sm.comm.IScopedContext;
import com.ibm.cics.sm.comm.context.IGroupContext;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Objects;

import org.eclipse.core.commands.AbstractHandler;
import org.eclipse.core.commands.ExecutionEvent;
import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.expressions.IEvaluationContext;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.MultiStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.dialogs.ErrorDialog;
import org.eclipse.jface.dialogs.ProgressMonitorDialog;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.osgi.util.NLS;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.ISources;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.handlers.HandlerUtil;
import org.eclipse.ui.handlers.IHandlerService;

/**
 * Pastes the objects copied in the explorer (see {@link CopyCICSObjectHelper}) by creating copies
 * of them. Where the copies go comes from the one selected object, or else from the context of the
 * active table view; a subclass says which objects and contexts are places for what it pastes. The
 * copies are made in the background; what could not be pasted is reported when all is done.
 */
abstract class AbstractPasteHandler extends AbstractHandler {

	private static final Debug DEBUG = new Debug(AbstractPasteHandler.class);

	/**
	 * The evaluation variable holding the context of the active table view.
	 */
	private static final String TABLE_VIEW_CONTEXT = "com.ibm.cics.explorer.tables.ui.context"; //$NON-NLS-1$

	/**
	 * Attributes a copy does not take over: where the original lives and when and by whom it was
	 * changed. The version is decided by where the copy goes.
	 */
	private static final List<String> NOT_COPIED = List.of("CSDGROUP", "RESGROUP", "DEFVER", "CHANGEUSRID", "CHANGEAGENT", //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$
			"CHANGEAGREL"); //$NON-NLS-1$

	@Override
	public boolean isEnabled() {
		// Enabled only when the clipboard holds objects and there is somewhere to paste them.
		return !getCopiedObjects().isEmpty() && getTarget(getCurrentState()) != null;
	}

	@Override
	public Object execute(ExecutionEvent event) throws ExecutionException {
		Object applicationContext = event.getApplicationContext();
		// The event's context is used when it is an evaluation context; otherwise the handler
		// service's current state is.
		IEvaluationContext state = applicationContext instanceof IEvaluationContext ? (IEvaluationContext) applicationContext : getCurrentState();
		final List<?> copied = getCopiedObjects();
		final IContext target = getTarget(state);
		DEBUG.event("execute", copied, target); //$NON-NLS-1$
		if (copied.isEmpty() || target == null) {
			return null;
		}
		final ICPSM cpsm = UIPlugin.getCPSM();
		// Synchronized because it is filled on the dialog's background thread and read on the UI
		// thread afterwards.
		final List<IStatus> problems = Collections.synchronizedList(new ArrayList<IStatus>());
		IRunnableWithProgress paste = new IRunnableWithProgress() {
			public void run(IProgressMonitor monitor) {
				// One unit of work per copied object.
				monitor.beginTask(Messages.Paste_task, copied.size());
				for (Object object : copied) {
					// Cancelling stops before the next object. Objects already pasted are not
					// undone.
					if (monitor.isCanceled()) {
						break;
					}
					// The clipboard must hold only CICS objects. Any other object makes the cast
					// fail, and the dialog reports that as an InvocationTargetException.
					ICICSObject cicsObject = (ICICSObject) object;
					monitor.subTask(cicsObject.getName());
					try {
						paste(cpsm, cicsObject, target, problems);
					} catch (CICSSystemManagerException | ISMUpdateException e) {
						DEBUG.warning("execute", "Not pasted: " + cicsObject, e); //$NON-NLS-1$ //$NON-NLS-2$
						problems.add(getStatus(e, cicsObject.getObjectType(), cicsObject.getName()));
					}
					monitor.worked(1);
				}
				monitor.done();
			}
		};
		Shell shell = getShell(event);
		try {
			// Runs forked and cancelable, so the UI stays responsive while objects are created.
			new ProgressMonitorDialog(shell).run(true, true, paste);
		} catch (InvocationTargetException e) {
			throw new ExecutionException(Messages.Paste_failed, e.getCause());
		} catch (InterruptedException e) {
			// cancelled: what was pasted stays
		}
		// All problems are shown together in one dialog after the run, including those from a
		// cancelled run.
		if (!problems.isEmpty()) {
			MultiStatus status = new MultiStatus(EditorsActivator.ID, 0, problems.toArray(new IStatus[problems.size()]), Messages.Paste_failed, null);
			ErrorDialog.openError(shell, Messages.Paste_title, null, status);
		}
		return null;
	}

	/**
	 * Pastes one copied object.
	 *
	 * @param cpsm
	 *            the connection to create the copy with
	 * @param copied
	 *            the object that was copied
	 * @param target
	 *            where the copy goes, as {@link #getTargetOf(Object)} or
	 *            {@link #getTargetOfView(IContext)} gave it
	 * @param problems
	 *            gets what could not be pasted when the rest could
	 * @throws CICSSystemManagerException
	 *             if the object could not be pasted
	 */
	protected abstract void paste(ICPSM cpsm, ICICSObject copied, IContext target, List<IStatus> problems) throws CICSSystemManagerException;

	/**
	 * @param selected
	 *            the one selected object
	 * @return the place the selected object stands for, or null if it is none
	 */
	protected abstract IContext getTargetOf(Object selected);

	/**
	 * @param viewContext
	 *            the context of the active table view
	 * @return the place in that context, or null if it is none
	 */
	protected abstract IContext getTargetOfView(IContext viewContext);

	private static List<?> getCopiedObjects() {
		ISelection selection = CopyCICSObjectHelper.getClipboardSelection();
		if (selection instanceof IStructuredSelection) {
			return ((IStructuredSelection) selection).toList();
		}
		return Collections.emptyList();
	}

	private static IEvaluationContext getCurrentState() {
		if (!PlatformUI.isWorkbenchRunning()) {
			return null;
		}
		IHandlerService handlerService = PlatformUI.getWorkbench().getService(IHandlerService.class);
		return handlerService == null ? null : handlerService.getCurrentState();
	}

	private IContext getTarget(IEvaluationContext state) {
		if (state == null) {
			return null;
		}
		// A context-menu selection takes precedence over the current selection.
		Object selected = getSelectedObject(state.getVariable(ISources.ACTIVE_MENU_SELECTION_NAME));
		if (selected == null) {
			selected = getSelectedObject(state.getVariable(ISources.ACTIVE_CURRENT_SELECTION_NAME));
		}
		IContext target = selected == null ? null : getTargetOf(selected);
		// With no usable selected object, the active table view's context decides where the copies
		// go.
		if (target == null) {
			Object viewContext = state.getVariable(TABLE_VIEW_CONTEXT);
			if (viewContext instanceof IContext) {
				target = getTargetOfView((IContext) viewContext);
			}
		}
		return target;
	}

	private static Object getSelectedObject(Object selection) {
		// Only a selection of exactly one object counts. Empty or multiple selections give null,
		// so the view context is used instead.
		if (selection instanceof IStructuredSelection && ((IStructuredSelection) selection).size() == 1) {
			return ((IStructuredSelection) selection).getFirstElement();
		}
		return null;
	}

	private static Shell getShell(ExecutionEvent event) {
		Shell shell = HandlerUtil.getActiveShell(event);
		if (shell == null) {
			IWorkbenchWindow window = PlatformUI.getWorkbench().getActiveWorkbenchWindow();
			shell = window == null ? null : window.getShell();
		}
		return shell;
	}

	/**
	 * @return the key of the object, or null if it has none
	 */
	protected static IPrimaryKey getPrimaryKey(Object object) {
		if (object instanceof ICoreObject) {
			return (IPrimaryKey) ((ICoreObject) object).getAdapter(IPrimaryKey.class);
		}
		return null;
	}

	/**
	 * @return the context of the data repository the object lives in, or null
	 */
	protected static IContext getRepositoryOf(Object object) {
		IPrimaryKey key = getPrimaryKey(object);
		// Null when the object has no key or the key has no context.
		return key == null || key.getContext() == null ? null : new Context(key.getContext());
	}

	/**
	 * @return the context of the CSD (of the region) the object lives in, or null if it is not in one
	 */
	protected static IScopedContext getCSDOf(Object object) {
		IPrimaryKey key = getPrimaryKey(object);
		// Only objects whose key has a scope are in a CSD.
		return key == null || key.getScope() == null ? null : new ScopedContext(key.getContext(), key.getScope());
	}

	/**
	 * @return the CSD a context of a table view is in: its region's, or that of the CSD group it names;
	 *         null if it is in none
	 */
	protected static IScopedContext getCSDOfView(IContext viewContext) {
		// A CSD group's view is judged by its parent, the CSD's own context.
		IContext context = viewContext instanceof IGroupContext ? ((IGroupContext) viewContext).getParentContext() : viewContext;
		if (context instanceof IScopedContext) {
			IScopedContext scoped = (IScopedContext) context;
			// A scope equal to the context itself does not count as a region's CSD.
			if (scoped.getScope() != null && !scoped.getScope().equals(scoped.getContext())) {
				return new ScopedContext(scoped.getContext(), scoped.getScope());
			}
		}
		return null;
	}

	/**
	 * @return the CSD the selected object stands for: the one a CSD group, list or definition is in,
	 *         or the CSD of a selected region; null for any other object
	 */
	protected static IScopedContext getCSDTargetOf(Object selected) {
		if (selected instanceof ICSDGroupDefinition || selected instanceof ICSDListDefinition
				|| (selected instanceof ICICSDefinition && isInCSD((ICICSDefinition) selected))) {
			return getCSDOf(selected);
		}
		if (selected instanceof IManagedRegion) {
			IContext cicsplex = getRepositoryOf(selected);
			// The region's name becomes the scope within its CICSplex's context.
			return cicsplex == null ? null : new ScopedContext(cicsplex.getContext(), ((IManagedRegion) selected).getName());
		}
		return null;
	}

	/**
	 * @return whether the definition is one of a CSD (which has no version), not of a data repository
	 */
	protected static boolean isInCSD(ICICSDefinition definition) {
		// A definition with no version counts as one of a CSD, whatever else is true.
		return definition.getVersion() == null || CommandUtilities.isCSDDefinition(definition);
	}

	/**
	 * @return the context of the definitions in a group of a CSD
	 */
	protected static IGroupContext getCSDGroupContext(IScopedContext csd, String group) {
		return new CSDGroupContext(csd, group);
	}

	/**
	 * A builder for a new object of the copied object's type with its attribute values, apart from
	 * where it lives, its version and its changes.
	 */
	@SuppressWarnings({ "unchecked", "rawtypes" })
	protected static DefinitionBuilder copyOf(ICICSObject copied) {
		ICICSType<?> type = copied.getObjectType();
		DefinitionBuilder builder = new DefinitionBuilder(type);
		if (type instanceof AbstractCICSType<?>) {
			for (ICICSAttribute attribute : ((AbstractCICSType<?>) type).getAttributes()) {
				// Attributes in the list above and all date attributes are left to be set where
				// the copy is made.
				if (NOT_COPIED.contains(attribute.getCicsName()) || attribute.getType() == Date.class) {
					continue;
				}
				Object value = copied.getAttributeValue(attribute);
				// Null values and the attribute's unsupported-value marker (compared by identity)
				// are not set.
				if (value != null && value != attribute.getUnsupportedValue()) {
					builder.setAttributeValue(attribute, value);
				}
			}
		}
		// The name is set last and on its own, so a copy has it even when the type's attributes
		// could not be listed.
		ICICSAttribute name = type.findAttributeByCicsName(type.getNameAttribute());
		if (name != null) {
			builder.setAttributeValue(name, copied.getName());
		}
		return builder;
	}

	/**
	 * Pastes a definition: a copy goes in the CSD group or the data repository (and resource group)
	 * that the target names. A copy in a CSD has no version; a copy in a data repository keeps the
	 * version of a definition of a data repository, and a copy of a CSD definition gets version 1.
	 * When the target is a resource group whose repository already holds the definition (same
	 * name and version), that definition is added to the group.
	 */
	@SuppressWarnings({ "unchecked", "rawtypes" })
	protected static ICICSObject pasteDefinition(ICPSM cpsm, ICICSDefinition copied, IContext target) throws CICSSystemManagerException {
		DefinitionBuilder builder = copyOf(copied);
		// Copies into a CSD group get no version.
		if (!(target instanceof IGroupContext)) {
			// A CSD definition becomes version 1. A repository definition at version 3 stays at 3.
			Long version = isInCSD(copied) ? Long.valueOf(1) : copied.getVersion();
			ICICSAttribute versionAttribute = copied.getObjectType().findAttributeByCicsName("DEFVER"); //$NON-NLS-1$
			if (versionAttribute != null) {
				builder.setAttributeValue(versionAttribute, version);
			}
			if (target instanceof IDefinitionContext) {
				String group = ((IDefinitionContext) target).getResourceGroup();
				// Looks for a definition with the same name and version in the target's
				// repository.
				ICICSObject existing = find(cpsm, copied.getObjectType(), new Context(target.getContext()), copied.getName(), versionAttribute, version);
				// The resource group is only looked up when such a definition exists.
				ICICSObject resourceGroup = existing == null ? null
						: find(cpsm, ResourceGroupDefinitionType.getInstance(), new Context(target.getContext()), group, null, null);
				if (resourceGroup != null) {
					DEBUG.event("pasteDefinition", "add to group", existing, resourceGroup); //$NON-NLS-1$ //$NON-NLS-2$
					// The existing definition is added to the group instead of creating a second
					// one with the same name and version.
					cpsm.add(resourceGroup, existing);
					return existing;
				}
			}
		}
		DEBUG.event("pasteDefinition", "create", builder, target); //$NON-NLS-1$ //$NON-NLS-2$
		return cpsm.create(target, builder);
	}

	/**
	 * @return the object of the type with the name (and the value of the attribute) in the
	 *         context, or null if there is none
	 */
	@SuppressWarnings({ "unchecked", "rawtypes" })
	private static ICICSObject find(ICPSM cpsm, ICICSType<?> type, IContext context, String name, ICICSAttribute attribute, Object value)
			throws CICSSystemManagerException {
		FilteredContext filter = new FilteredContext(context);
		ICICSAttribute nameAttribute = type.findAttributeByCicsName(type.getNameAttribute());
		filter.setAttributeValue(nameAttribute, name);
		// The extra filter applies only when both the attribute and its value are given.
		if (attribute != null && value != null) {
			filter.setAttributeValue(attribute, value);
		}
		for (ICICSObject object : cpsm.getDefinitions2(type, filter)) {
			// The name is checked again on each result, and the first exact match is returned.
			if (Objects.equals(name, object.getName())) {
				return object;
			}
		}
		return null;
	}

	/**
	 * @return an error saying that the object was not pasted, and why
	 */
	protected static IStatus getStatus(Exception e, ICICSType<?> type, String name) {
		// The reason's message is placed in the per-object message, and the exception is kept as
		// the cause.
		IStatus reason = ExceptionMessageHelper.getStatus(e, type, IStatus.ERROR);
		return new Status(IStatus.ERROR, EditorsActivator.ID,
				NLS.bind(Messages.Paste_objectFailed, new Object[] { ExceptionMessageHelper.getTypeDescription(type), name, reason.getMessage() }), e);
	}

	/**
	 * @return the context of the definitions in a resource group of a data repository
	 */
	protected static IDefinitionContext getResourceGroupContext(String repository, String group) {
		return new ResourceGroupContext(repository, group);
	}

	/**
	 * The context of the definitions in a resource group of a data repository.
	 */
	private static final class ResourceGroupContext implements IDefinitionContext {

		private final String repository;
		private final String group;

		ResourceGroupContext(String repository, String group) {
			this.repository = repository;
			this.group = group;
		}

		public String getContext() {
			return repository;
		}

		public String getResourceGroup() {
			return group;
		}

		@Override
		public String toString() {
			return "ResourceGroupContext[" + repository + ", " + group + "]"; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		}
	}

	/**
	 * The context of the definitions in a group of a CSD: its parent is the CSD's (the region's)
	 * context.
	 */
	private static final class CSDGroupContext implements IGroupContext {

		private final IScopedContext csd;
		private final String group;

		CSDGroupContext(IScopedContext csd, String group) {
			this.csd = csd;
			this.group = group;
		}

		public String getContext() {
			return csd.getContext();
		}

		public IContext getParentContext() {
			return csd;
		}

		public String getResourceGroup() {
			return group;
		}

		@Override
		public String toString() {
			return "CSDGroupContext[" + csd + ", " + group + "]"; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		}
	}
}
