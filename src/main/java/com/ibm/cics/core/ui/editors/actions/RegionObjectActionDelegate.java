/*
 * Builds a cascading context menu for a selected region that offers Open and a set of CICS actions
 * on one related object type. setActivePart installs this object as the menu creator.
 * getMenu(Menu) makes a child menu that the subclass's fillChildMenu empties and refills each time
 * it is shown. Each item carries its action under a data key, and one shared listener sends
 * ICICSAction items to perform and every other item to open. Both paths build a scoped context
 * from the plex and the stored region, fetch the related object through the CPSM, and then either
 * open an editor on it or hand it to an action delegate.
 */
package com.ibm.cics.core.ui.editors.actions;

import com.ibm.cics.core.model.CICSSystemManagerException;
import com.ibm.cics.core.model.ICPSM;
import com.ibm.cics.core.model.ICoreObject;
import com.ibm.cics.core.model.RegionType;
import com.ibm.cics.core.model.ScopedContext;
import com.ibm.cics.core.ui.UIPlugin;
import com.ibm.cics.core.ui.actions.AbstractPerformOperationActionDelegate;
import com.ibm.cics.core.ui.actions.ActionToCommandHelper;
import com.ibm.cics.model.ICICSObject;
import com.ibm.cics.model.ICICSType;
import com.ibm.cics.model.IManagedRegion;
import com.ibm.cics.model.IRegion;
import com.ibm.cics.sm.comm.ICICSAction;
import com.ibm.cics.sm.comm.ICICSOperation;
import com.ibm.cics.sm.comm.IContext;
import com.ibm.cics.sm.comm.IPrimaryKey;
import com.ibm.cics.sm.comm.IScopedContext;

import java.util.logging.Level;
import java.util.logging.Logger;

import org.eclipse.core.commands.ExecutionEvent;
import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.commands.IHandler;
import org.eclipse.core.commands.IHandlerListener;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.action.IMenuCreator;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.osgi.util.NLS;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.MenuEvent;
import org.eclipse.swt.events.MenuListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.MenuItem;
import org.eclipse.ui.IObjectActionDelegate;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.handlers.HandlerUtil;

/**
 * Constructs a menu to be displayed for particular CICS object types that will contain 'Open' and 'Actions' items.
 * Subclasses should implement methods to construct menu items for the resource types managed by class subclass.
 */
public abstract class RegionObjectActionDelegate implements IObjectActionDelegate, IMenuCreator, IHandler {
	static final String COPYRIGHT = "Licensed Materials - Property of IBM 5655-Y04 (c) Copyright IBM Corp. 2009, 2015 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract " + //$NON-NLS-1$
			"with IBM Corp."; //$NON-NLS-1$
	
	/**
	 * Recreated on every getMenu(Menu) call; the previous menu is disposed first.
	 */
	protected Menu childMenu;
	/**
	 * Data key on each menu item. Its value is either the OPEN marker or an ICICSAction, and the
	 * listener treats anything that is not an ICICSAction as Open.
	 */
	private static final String ACTION="ACTION"; //$NON-NLS-1$
	private static final String OPEN="OPEN"; //$NON-NLS-1$
	/**
	 * A region selection sets at most one of managedRegion and cicsRegion, because
	 * selectionChanged clears the other one.
	 */
	protected IManagedRegion managedRegion;
	protected IRegion cicsRegion;
	
	private SelectionListener selectionListener = new SelectionAdapter() {

		// The plex is read when the item is clicked, so it reflects the region stored by the
		// latest selectionChanged call.
		public void widgetSelected(SelectionEvent e) {
			MenuItem menuItem = (MenuItem)e.getSource();
			Object actionToPerform = menuItem.getData(ACTION);
			String plexName = getPlexName();
			if (actionToPerform instanceof ICICSAction) {
				ICICSAction cicsAction = (ICICSAction)actionToPerform;
				AbstractPerformOperationActionDelegate<?> actionDelegate = createActionDelegate(cicsAction);
				perform(menuItem.getText(), actionDelegate, plexName);
			} else {
				open(plexName);
			}
			
		}
		
	};
	
	/**
	 * Checks update permission on managedRegion only; cicsRegion is not consulted, so a managed
	 * region must have been selected.
	 */
	protected boolean canUpdate(){
		ICICSObject object;
		object = managedRegion;

		ICPSM cpsm = ((ICoreObject) object).getCPSM();
		return cpsm.checkPermission(ICICSOperation.UPDATE, object);
	}

	/**
	 * Prefers the managed region's CPSM and falls back to the plain region; one of the two must be
	 * set.
	 */
	ICPSM getCPSM(){
		ICICSObject object = managedRegion != null ? managedRegion : cicsRegion;
		return ((ICoreObject) object).getCPSM();
	}
	
	
	/**
	 * Looks up the related object by the plex name and the selected region's name; a null plex name
	 * is passed through to ScopedContext as it is.
	 */
	protected void open(String plexName) {
		IScopedContext scopedContext = new ScopedContext(plexName, getRegionName());

		IPrimaryKey regionPrimaryKey = RegionType.getPrimaryKey(scopedContext);
		
		try {
			// The related object is fetched by the subclass's CICS type and the region's primary
			// key in the plex. A CICSSystemManagerException is logged as a warning and not
			// rethrown.
			ICICSObject cicsObject = getCPSM().get2(getCICSType(), regionPrimaryKey);
			EditCICSObjectHelper.openEditor(cicsObject, true);
		} catch (PartInitException exception) {
			logger.log(Level.SEVERE, "Unable to open an editor on related "+getCICSType().toString()+" for region "+getRegionName(), exception); //$NON-NLS-1$ //$NON-NLS-2$
		} catch (CICSSystemManagerException exception) {
			UIPlugin.logWarning(NLS.bind(com.ibm.cics.core.ui.editors.Messages.getString("RegionObjectActionDelegate.unableToOpenRelated"), //$NON-NLS-1$
							new Object[] {getCICSType().getResourceTableName(), getRegionName(), exception.getMessage()}), exception);
		}
	}

	/**
	 * Fetches the related object the same way as open, then drives the given delegate as if the
	 * user had selected only that object. Lookup failures are logged as warnings that name the
	 * action.
	 */
	protected void perform(String actionName, AbstractPerformOperationActionDelegate<?> action, String plexName) {
		IScopedContext scopedContext = new ScopedContext(plexName, getRegionName());

		IPrimaryKey regionPrimaryKey = RegionType.getPrimaryKey(scopedContext);
		
		try {
			ICICSObject cicsObject = getCPSM().get2(getCICSType(), regionPrimaryKey);
			StructuredSelection selection = new StructuredSelection(new Object[] {cicsObject});
			// Called before run so that the delegate receives this object as its selection.
			action.selectionChanged(null, selection);
			action.run(null);
		} catch (CICSSystemManagerException exception) {
			UIPlugin.logWarning(NLS.bind(com.ibm.cics.core.ui.editors.Messages.getString("RegionObjectActionDelegate.unableToPerformActionOnRelated"), //$NON-NLS-1$
							new Object[] {actionName, getCICSType().getResourceTableName(), getRegionName(), exception.getMessage()}), exception);
		}
		
		
	}
	
	/**
	 * The Open item stores the OPEN marker rather than an ICICSAction, which makes the listener
	 * call open.
	 */
	protected MenuItem createOpenMenuItem() {
		MenuItem result = new MenuItem(childMenu, SWT.PUSH);
		result.setText(com.ibm.cics.core.ui.editors.Messages.getString("RegionObjectActionDelegate.open")); 
		result.setData(ACTION, OPEN);
		result.addSelectionListener(selectionListener);
		return result;
	}
	
	protected MenuItem createSeparator() {
		return new MenuItem(childMenu, SWT.SEPARATOR);
	}
	
	
	/**
	 * The text is both the label shown and the action name that perform puts into its warnings.
	 */
	protected MenuItem createMenuItem(String text, ICICSAction aCICSAction) {
		MenuItem result = new MenuItem(childMenu, SWT.PUSH);
		result.setText(text);
		result.setData(ACTION, aCICSAction);
		result.addSelectionListener(selectionListener);
		return result;
	}

	protected String getRegionName(){
		// An IRegion selection takes precedence for naming; the lookups in open and perform
		// use this name.
		return cicsRegion!=null?cicsRegion.getName():managedRegion.getName();
	}
	
	protected abstract ICICSType<?> getCICSType();

	/**
	 * Only registers this object as the menu creator, so the action appears as a cascading menu
	 * built by getMenu(Menu).
	 */
	@Override
	public void setActivePart(IAction action, IWorkbenchPart targetPart) {
		action.setMenuCreator(this);
	}

	/**
	 * Empty: all work happens through the child menu items.
	 */
	@Override
	public void run(IAction action) {
	}

	@Override
	public void selectionChanged(IAction action, ISelection selection) {
		// With the default areAllChildMenuitemsDisabled this branch never runs. The action is only
		// disabled here, never re-enabled.
		if (areAllChildMenuitemsDisabled()) {
			action.setEnabled(false);
		}
		
		// A selected object that is neither kind of region leaves the previously stored region in
		// place.
		if (selection != null && !selection.isEmpty()) {
			// The selection must be a StructuredSelection, and only its first element is used.
			Object selectedObject = ((StructuredSelection)selection).getFirstElement();
			if (selectedObject instanceof IManagedRegion) {
				managedRegion = (IManagedRegion)selectedObject;
				cicsRegion = null;
			} else if (selectedObject instanceof IRegion) {
				cicsRegion = (IRegion)selectedObject;
				managedRegion = null;
			}
		}
	}

	/**
	 * No menu is offered when the delegate is hosted in a control rather than a menu.
	 */
	@Override
	public Menu getMenu(Control parent) {
		return null;
	}

	@Override
	public void dispose() {
		// Guarded so that a missing or already disposed menu is ignored.
		if (childMenu != null && !childMenu.isDisposed()) {
			childMenu.dispose();
		}
	}

	@Override
	public Menu getMenu(Menu parent) {
		// Disposes the previous child menu so this delegate keeps only one alive.
		dispose();
		childMenu = new Menu(parent);
		childMenu.addMenuListener(new MenuListener() {
			
			@Override
			public void menuShown(MenuEvent e) {
				// Old items are removed before refilling, so the menu matches the current region
				// and items do not pile up across showings.
				for (MenuItem item : childMenu.getItems()) {
					item.dispose();
				}
				
				fillChildMenu();
				
			}
			
			@Override
			public void menuHidden(MenuEvent e) {
				
			}
		});
		return childMenu;
	}
	
	/**
	 * Consulted in selectionChanged. The default false means the action is never disabled for this
	 * reason.
	 */
	protected boolean areAllChildMenuitemsDisabled() {
		// In special case where all 'child' menu items are disabled, ensure 
		// the menu itself is also disabled
		return false;
	}

	/**
	 * Recreates the contents of this menu, this is called every time the menu is shown.
	 */
	protected abstract void fillChildMenu();
	
	/**
	 * 
	 * @param cicsAction
	 * @return an action delegate to perform the given CICS action on the associated CICS object
	 */
	protected abstract AbstractPerformOperationActionDelegate<?> createActionDelegate(ICICSAction cicsAction);

	@Override
	public void addHandlerListener(IHandlerListener handlerListener) {
		
	}

	@Override
	public void removeHandlerListener(IHandlerListener handlerListener) {
		
	}

	/**
	 * Handler entry point: it records the active menu selection as the region, then calls run.
	 * Because run is empty in this class, unless a subclass overrides run this only updates the
	 * stored region.
	 */
	@Override
	public Object execute(ExecutionEvent event) throws ExecutionException {
		ISelection selection = HandlerUtil.getActiveMenuSelection(event);
		//This is done to make sure object is set as expected in this HandlerDelegate
		selectionChanged(null, selection);
		run(null);
		return null; 
	}

	/**
	 * Handler enablement depends only on the selection holding one item, not on
	 * areAllChildMenuitemsDisabled.
	 */
	@Override
	public boolean isEnabled() {
		return ActionToCommandHelper.isSelectionOneItemOnly();
	}

	@Override
	public boolean isHandled() {
		return true;
	}
	
	
	/**
	 * Used by open to log editor failures at SEVERE level.
	 */
	private static Logger logger = Logger.getLogger(RegionObjectActionDelegate.class.getPackage().getName());

	/**
	 * Takes the context of the stored region's primary key as the plex name. It returns null when
	 * no region is stored or the adapter yields null.
	 */
	protected String getPlexName() {
		String plexName = null;
		IContext context = null;
		if (managedRegion!=null) {
			context = (IPrimaryKey) ((ICoreObject) managedRegion).getAdapter(IPrimaryKey.class);
		} else if (cicsRegion!=null) {
			context = (IPrimaryKey) ((ICoreObject) cicsRegion).getAdapter(IPrimaryKey.class);
		}
		if (context!=null) {
			plexName = context.getContext();
		}
		return plexName;
	}

}
