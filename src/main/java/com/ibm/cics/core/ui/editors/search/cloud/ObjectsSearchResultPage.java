/*
 * Provides the base of an Eclipse search result page that shows an explorer search result in a
 * tree viewer. Subclasses must build viewComposite and treeViewer in createControl, since
 * getControl, setFocus, setInput and the expand and collapse actions all use them. init stores the
 * page site, and createActions adds expand-all and collapse-all buttons to that site's toolbar, so
 * init must run before createActions. setInput binds the result to the tree and registers a
 * listener that refreshes the view part's label whenever the result changes. Saving state,
 * restoring state, action bars and dispose do nothing here.
 */
package com.ibm.cics.core.ui.editors.search.cloud;

import com.ibm.cics.common.util.Debug;
import com.ibm.cics.core.ui.editors.search.AbstractExplorerSearchResult;
import com.ibm.cics.eclipse.common.Activator;

import org.eclipse.core.runtime.Assert;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.search.ui.ISearchResult;
import org.eclipse.search.ui.ISearchResultListener;
import org.eclipse.search.ui.ISearchResultPage;
import org.eclipse.search.ui.ISearchResultViewPart;
import org.eclipse.search.ui.SearchResultEvent;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.IActionBars;
import org.eclipse.ui.IMemento;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.part.IPageSite;

public abstract class ObjectsSearchResultPage implements ISearchResultPage {

	static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor 5655-Y04 (c) Copyright Example Vendor 2012, 2015 All Rights Reserved. US Government "
			+ "Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";
	
	public static String ID = "com.ibm.cics.core.ui.editors.search.cloud.RulesSearchResultPageID"; //$NON-NLS-1$

	public static String RULES_SEARCH_RESULT_PAGE_MENU_ID = "com.ibm.cics.core.ui.editors.search.cloud.RulesSearchResultPage_menu"; //$NON-NLS-1$

	private static Debug DEBUG = new Debug(ObjectsSearchResultPage.class);

	private String fId;

	private AbstractExplorerSearchResult fResult;

	private IPageSite fSite;

	protected Composite viewComposite;

	protected TreeViewer treeViewer;
	
	private ISearchResultViewPart fPart;

	public void dispose() {
	}

	public abstract void createControl(Composite parent);

	public Control getControl() {
		return viewComposite;
	}

	public String getID() {
		return fId;
	}

	public String getLabel() {
		// With no result set yet, the label is the empty string instead of null.
		if (fResult != null)
			return fResult.getLabel();
		else
			return ""; //$NON-NLS-1$
	}

	public Object getUIState() {
		return null;
	}

	public void restoreState(IMemento memento) {
	}

	public void saveState(IMemento memento) {
	}

	public void setID(String id) {
		fId = id;
	}

	public void setInput(ISearchResult search, Object uiState) {
		DEBUG.enter("setInput", this, search, uiState); //$NON-NLS-1$
		// A null search passes this check; any object that is not an AbstractExplorerSearchResult
		// fails it before the cast.
		Assert.isTrue(search == null || search instanceof AbstractExplorerSearchResult);
		fResult = (AbstractExplorerSearchResult) search;
		
		if (search != null) {
			// The listener is registered only for a non-null result, and each such call adds a new
			// listener to that result.
			fResult.addListener(new ISearchResultListener() {
				/*
				 * @see org.eclipse.search.ui.ISearchResultListener#searchResultChanged(org.eclipse.search.ui.SearchResultEvent)
				 */
				public void searchResultChanged(SearchResultEvent e) {						
				    // asyncExec queues the refresh on the display's UI thread, so the result can
				    // fire events from any thread without touching widgets directly.
				    Display.getDefault().asyncExec(new Runnable() {
						public void run() {
							// fPart comes from setViewPart, so the view part must be set before
							// the first result change arrives.
							fPart.updateLabel();
						}
					});
				}			
			});
		}
		// treeViewer must already exist from createControl, and a null search here clears the
		// tree's input.
		treeViewer.setInput(fResult);
		
		DEBUG.exit("setInput", fResult); //$NON-NLS-1$
	}

	public void setViewPart(ISearchResultViewPart part) {
        fPart= part;
	}

	public IPageSite getSite() {
		return fSite;
	}

	public void init(IPageSite site) throws PartInitException {
		fSite = site;
	}

	public void setActionBars(IActionBars actionBars) {

	}

	/**
	 * This relies on createControl having built viewComposite.
	 */
	public void setFocus() {
		viewComposite.setFocus();
	}
	
	protected void createActions() {
		DEBUG.enter("createActions", this); //$NON-NLS-1$

		createActionAndToolTip(new ExpandAllAction(), ObjectsSearchMessages.Expand_All);
		createActionAndToolTip(new CollapseAllAction(), ObjectsSearchMessages.Collapse_All);

		DEBUG.exit("createActions"); //$NON-NLS-1$
	}
	    
    /** Create a tool tip and attach it to the action.
     * 
     * @param action
     * @param tooltip
     */
    private void createActionAndToolTip(Action action, String tooltip){
    	action.setToolTipText(tooltip);
    	// getSite() returns the site stored by init, which supplies the action bars and toolbar
    	// the button is added to.
    	getSite().getActionBars().getToolBarManager().add(action);
    }
    
	private class ExpandAllAction extends Action {

		public ImageDescriptor getImageDescriptor() {
			return Activator.IMGD_EXPAND_ALL;
		}

		public void run() {
			treeViewer.expandAll();
		}

	}

	private class CollapseAllAction extends Action {

		public ImageDescriptor getImageDescriptor() {
			return Activator.IMGD_COLLAPSE_ALL;
		}

		public void run() {
			treeViewer.collapseAll();
		}

	}

}
