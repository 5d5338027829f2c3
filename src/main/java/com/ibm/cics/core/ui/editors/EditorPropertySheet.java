/*
 * Shows the properties of an editor input as a two-level tree: categories, then property
 * descriptors, with a name column, a CICS name column and an editable value column. Nothing is
 * shown until setInput stores the input, because the content provider, label providers and actions
 * all read that stored input. Editing the value column opens the descriptor's own cell editor. A
 * changed value is applied as an undoable operation through the workbench operation history, in
 * the shared undo context. Validation errors and status-line text go through small adapter
 * interfaces, chosen by whichever public constructor was used. Marker messages from file-based
 * inputs are mirrored into an observable map, which drives error icons and tooltips in the name
 * column, and the context menus offer copy, edit and bundle-variable refactoring actions.
 */
package com.ibm.cics.core.ui.editors;

import com.ibm.cics.bundle.core.VariableResolver;
import com.ibm.cics.common.util.Debug;
import com.ibm.cics.common.util.StringUtil;
import com.ibm.cics.core.model.IDefinitionBuilder;
import com.ibm.cics.core.ui.UIPlugin;
import com.ibm.cics.core.ui.editors.SelectionFacadeFactory.ITextSelectionProvider;
import com.ibm.cics.core.ui.editors.UpdateException.PropertyError;
import com.ibm.cics.core.ui.editors.internal.AttributePropertyDescriptorWithAttributeAsId;
import com.ibm.cics.core.ui.editors.refactoring.BundleVariableRefactoring;
import com.ibm.cics.core.ui.editors.refactoring.BundleVariableRefactoringParameters;
import com.ibm.cics.core.ui.editors.refactoring.BundleVariableRefactoringWizard;
import com.ibm.cics.core.ui.flhsupport.FLHSupport;
import com.ibm.cics.core.ui.properties.IAttributePropertyDescriptor;
import com.ibm.cics.core.ui.properties.IContentProposalEnabledEditor;
import com.ibm.cics.eclipse.common.Activator;
import com.ibm.cics.eclipse.common.editor.EditorMessageManagerAdapter;
import com.ibm.cics.eclipse.common.editor.FormEditorConstants;
import com.ibm.cics.eclipse.common.editor.IError;
import com.ibm.cics.eclipse.common.editor.IMessageController;
import com.ibm.cics.eclipse.common.editor.SevereError;
import com.ibm.cics.explorer.tables.ui.HyperlinkMouseManager;
import com.ibm.cics.explorer.tables.ui.ResourcesLabelProvider;
import com.ibm.cics.model.ICICSAttribute;
import com.ibm.cics.model.meta.IAttribute;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.eclipse.core.commands.ExecutionEvent;
import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.commands.operations.IUndoContext;
import org.eclipse.core.commands.operations.IUndoableOperation;
import org.eclipse.core.databinding.observable.map.IMapChangeListener;
import org.eclipse.core.databinding.observable.map.MapChangeEvent;
import org.eclipse.core.databinding.observable.map.MapDiff;
import org.eclipse.core.databinding.observable.map.WritableMap;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.ActionContributionItem;
import org.eclipse.jface.action.IMenuListener;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.IStatusLineManager;
import org.eclipse.jface.action.MenuManager;
import org.eclipse.jface.action.Separator;
import org.eclipse.jface.layout.GridDataFactory;
import org.eclipse.jface.layout.GridLayoutFactory;
import org.eclipse.jface.layout.TreeColumnLayout;
import org.eclipse.jface.resource.JFaceColors;
import org.eclipse.jface.viewers.CellEditor;
import org.eclipse.jface.viewers.CellLabelProvider;
import org.eclipse.jface.viewers.ColumnPixelData;
import org.eclipse.jface.viewers.ColumnViewer;
import org.eclipse.jface.viewers.ColumnViewerEditor;
import org.eclipse.jface.viewers.ColumnViewerEditorActivationEvent;
import org.eclipse.jface.viewers.ColumnViewerEditorActivationStrategy;
import org.eclipse.jface.viewers.ColumnViewerToolTipSupport;
import org.eclipse.jface.viewers.ColumnWeightData;
import org.eclipse.jface.viewers.ComboBoxViewerCellEditor;
import org.eclipse.jface.viewers.EditingSupport;
import org.eclipse.jface.viewers.ICellEditorListener;
import org.eclipse.jface.viewers.IContentProvider;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.ITreeViewerListener;
import org.eclipse.jface.viewers.LabelProviderChangedEvent;
import org.eclipse.jface.viewers.StyledCellLabelProvider;
import org.eclipse.jface.viewers.TextCellEditor;
import org.eclipse.jface.viewers.TreeExpansionEvent;
import org.eclipse.jface.viewers.TreeSelection;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.jface.viewers.TreeViewerColumn;
import org.eclipse.jface.viewers.TreeViewerEditor;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerCell;
import org.eclipse.jface.viewers.ViewerColumn;
import org.eclipse.ltk.ui.refactoring.RefactoringWizardOpenOperation;
import org.eclipse.swt.SWT;
import org.eclipse.swt.accessibility.ACC;
import org.eclipse.swt.accessibility.AccessibleAdapter;
import org.eclipse.swt.accessibility.AccessibleEvent;
import org.eclipse.swt.custom.StyleRange;
import org.eclipse.swt.dnd.Clipboard;
import org.eclipse.swt.dnd.TextTransfer;
import org.eclipse.swt.dnd.Transfer;
import org.eclipse.swt.events.DisposeEvent;
import org.eclipse.swt.events.DisposeListener;
import org.eclipse.swt.events.HelpEvent;
import org.eclipse.swt.events.HelpListener;
import org.eclipse.swt.events.KeyAdapter;
import org.eclipse.swt.events.KeyEvent;
import org.eclipse.swt.events.KeyListener;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.MouseEvent;
import org.eclipse.swt.events.MouseListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.events.TraverseEvent;
import org.eclipse.swt.events.TraverseListener;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.graphics.FontData;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.Text;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.swt.widgets.TreeColumn;
import org.eclipse.swt.widgets.TreeItem;
import org.eclipse.swt.widgets.Widget;
import org.eclipse.ui.IEditorActionBarContributor;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.actions.ActionFactory;
import org.eclipse.ui.handlers.IHandlerService;
import org.eclipse.ui.menus.CommandContributionItem;
import org.eclipse.ui.menus.CommandContributionItemParameter;
import org.eclipse.ui.part.EditorActionBarContributor;
import org.eclipse.ui.views.properties.IPropertyDescriptor;

/**
 * A property sheet for displaying information about the resource being edited in a
 * editor
 */
public class EditorPropertySheet implements FormEditorConstants {
	static final String COPYRIGHT = "Licensed Materials - Property of IBM " + //$NON-NLS-1$
		"5655-Y04 " + //$NON-NLS-1$
		"(c) Copyright IBM Corp. 2009, 2017"+ //$NON-NLS-1$
		" All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted " + //$NON-NLS-1$
		"by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$

	/**
	 * Fixed pixel width given to the name column through its ColumnPixelData in createTree.
	 */
	private static final int NAME_COLUMN_WIDTH = 180;

	/**
	 * Extra pixels added to the packed width of the value column when it is resized, and also the
	 * horizontal shift of value-column tooltips.
	 */
	private static final int VALUE_COLUMN_WIDTH_PADDING = 10;

	/**
	 * Key under which a TreeItem's data may hold a list of PropertyError; the PaintItem listener
	 * in createTree reads this list to decide whether to draw the conflict image.
	 */
	private static final String UPDATE_ERRORS = "UPDATE_ERRORS"; //$NON-NLS-1$
	
	/**
	 * Labels the name column. Rows whose CICS name has a marker message get an error image, rows
	 * whose value differs from the original are bold with a ">" prefix, and read-only rows are
	 * grey. The constructor listens on errorAttributes so that any marker change relabels every
	 * row, posted to the tree's display with asyncExec and skipped once the tree is disposed.
	 */
	class EditorPropertySheetNameColumnLabelProvider extends CellLabelProvider {
		public EditorPropertySheetNameColumnLabelProvider() {
			errorAttributes.addMapChangeListener(new IMapChangeListener() {			
				@Override
				public void handleMapChange(MapChangeEvent event) {
					if (!getTree().isDisposed()) {
						getTree().getDisplay().asyncExec(new Runnable() {
							@Override
							public void run() {
								// A null element in the event tells the viewer to refresh the
								// labels of all elements, not just one row.
								EditorPropertySheetNameColumnLabelProvider.this.fireLabelProviderChanged(new LabelProviderChangedEvent(EditorPropertySheetNameColumnLabelProvider.this, null));								
							}
						});
					}
				}
			});

		}
		
		
			
		/**
		 * Besides setting text, image, font and colour, this records the row's TreeItem in
		 * idsToPropertySheetTreeItems. As a result, handleUpdateErrors can only find rows that
		 * have been rendered at least once.
		 */
		public void update(ViewerCell cell) {
			TreeItem item = (TreeItem) cell.getViewerRow().getItem();		
			Object element = cell.getElement();		
			addElementToItemMap(element, item);
			// Fallback text for elements that are neither a descriptor nor a category; normally
			// the content provider returns only those two kinds.
			String text = "UNKNOWN";			
			if (element instanceof IPropertyDescriptor) {
				IPropertyDescriptor descriptor = (IPropertyDescriptor) element;
				String cicsName = getCICSName(descriptor);
				// The marker lookup key comes from getCICSName, which uses the descriptor id; rows
				// whose id is not an ICICSAttribute never get the error image.
				Image cellImage = errorAttributes.containsKey(cicsName) ? UIPlugin.getImage(UIPlugin.IMGD_ERROR) : null;
				cell.setImage(cellImage);
				String propertyName = descriptor.getDisplayName();
				if (!editorInput.isMutable(descriptor.getId())) {
					cell.setForeground(READ_ONLY);
				}
				// For example, an unchanged "Description" row reads "Description" in the normal
				// font, while after an edit it reads ">Description" in bold.
				if (editorInput.isOriginalValue(descriptor.getId())) {
					text = propertyName;
					cell.setFont(NORMAL_FONT);
				} else {
					cell.setFont(BOLD_FONT);						
					text = new StringBuilder(">").append(propertyName).toString(); //$NON-NLS-1$
				}
					
			} else if (element instanceof TreeCategory) {
				text = ((TreeCategory)element).getCategory();						
			}				
			cell.setText(text);
		}
		
		/**
		 * A marker message for the row's CICS name takes precedence over the descriptor's
		 * description. Here the key comes from the descriptor's attribute rather than its id, and
		 * category rows get no tooltip.
		 */
		@Override
		public String getToolTipText(Object element) {
			if (element instanceof IPropertyDescriptor) {
				String cicsName = getCICSNameForDescriptor((IPropertyDescriptor) element);
				if (cicsName != null && errorAttributes.containsKey(cicsName)) {
					return (String) errorAttributes.get(cicsName);
				}
				return ((IPropertyDescriptor)element).getDescription();
			}
			return null;
		}

		
	}

	
	
	/**
	 * Tracing helper used for enter, exit and event records in this class.
	 */
	private static Debug DEBUG = new Debug (EditorPropertySheet.class);
	/**
	 * Last known visible width of the CICS name column; it is saved from the live column before
	 * hiding and restored when showCICSName(true) is called.
	 */
	private int cicsNameColumnWidth = 130;
	/**
	 * Grey system colour set in initializeFonts; it is applied as the foreground of rows whose
	 * property is not mutable.
	 */
	protected Color READ_ONLY;
	/**
	 * The tree's own font, used for rows whose value is still the original.
	 */
	private Font NORMAL_FONT;
	
	/**
	 * Created in initializeFonts from the tree font and disposed by a dispose listener on the
	 * tree; used for rows with changed values.
	 */
	private Font BOLD_FONT;
	/**
	 * Null until setInput is called, so no provider, listener or action may run against the tree
	 * before then.
	 */
	protected IExplorerEditorInput editorInput;
	private final ErrorNotifier errorNotifier;
	private final StatusMethod statusMethod;
	/**
	 * Categories currently expanded, maintained by the tree listener added in setInput and
	 * reapplied by repopulateTree. This keeps expansion state across filtering and rebuilds, since
	 * setInput on the viewer recreates all items.
	 */
	private List<Object> expandedCategories = new ArrayList<Object>();	
	/**
	 * Maps an attribute to the TreeItem last rendered for it; filled lazily by the name column
	 * label provider and read by handleUpdateErrors.
	 */
	protected Map<Object, TreeItem> idsToPropertySheetTreeItems = new HashMap<Object, TreeItem>();

	/**
	 * Undo context given to every PropertySheetUndoableOperation and to the refactoring
	 * parameters, so these edits share one undo history.
	 */
	private final IUndoContext undoContext;

	/**
	 * When true, filterDescriptors drops every descriptor whose property is not mutable.
	 */
	protected boolean showOnlyEditableAttributes;
	/**
	 * Also decides whether the text filter matches on the CICS name.
	 */
	private boolean showCICSName = true;
	/**
	 * Gate for showInStatusLine; set from outside through setActive.
	 */
	private boolean isActive = false;
	/**
	 * Column index used for reading value text, opening editors and copying. The default 2 matches
	 * the name, CICS name, value order built in createTree.
	 */
	protected int valueColumnNumber = 2;
	
	protected TreeViewerColumn valueColumnViewer;

	/**
	 * Maps a CICS name to its marker message. It is observable so that the name column can relabel
	 * when entries change.
	 */
	private WritableMap errorAttributes = new WritableMap();

	
	

	
	protected TreeViewer treeViewer;
	private TreeColumn valueColumn;
	private TreeColumnLayout treeLayout;
	TreeColumn cicsNameColumn;
	/**
	 * Created only when showFilter is true; it stays null otherwise, which is why isFilterActive
	 * checks it.
	 */
	Text filterText;
	private boolean showFilter = true;
	/**
	 * Listener attached to the most recently activated cell editor.
	 */
	private CellEditorListener currentCellEditorlistener;	
	/**
	 * Source of the service locator used for the Copy handler and for every command contribution
	 * item in the context menus.
	 */
	private EditorActionBarContributor actionBarContributor;
	
	/**
	 * Renders the value column through each descriptor's label provider. Values that
	 * ResourcesLabelProvider accepts as links are drawn underlined in a hyperlink colour, and a
	 * HyperlinkMouseManager is wired in to handle the mouse over them.
	 */
	private final class ValueColumnLabelProvider extends StyledCellLabelProvider {
		private HyperlinkMouseManager hyperlinkMouseManager;
		
		@Override
		public void initialize(ColumnViewer viewer, ViewerColumn column) {		
			super.initialize(viewer, column);
			// The manager gets values and descriptors back through these callbacks, which read the
			// current editor input, so links follow edited values.
			hyperlinkMouseManager = new HyperlinkMouseManager(new HyperlinkMouseManager.ValueProvider() {					
				@Override
				public Object getValue(ViewerCell cell, IAttributePropertyDescriptor pd) {
					return editorInput.getPropertyValue(pd.getId());
				}
				@Override
				public IAttributePropertyDescriptor getPropertyDescriptor(ViewerCell cell) {
					Object element = cell.getElement();
					if (element instanceof IAttributePropertyDescriptor) {
						return (IAttributePropertyDescriptor) element;
					}					
					return null;
				}
				@Override
				public Object getValue(ViewerCell cell, ICICSAttribute<?> attribute) {
					return editorInput.getPropertyValue(attribute);
				}
			}, viewer);
		}
		
		/**
		 * Text is whatever the descriptor's label provider makes of the current property value, so
		 * it matches what the text filter searches.
		 */
		private String getValueText(IPropertyDescriptor pd) {
			return pd.getLabelProvider().getText(editorInput.getPropertyValue(pd.getId()));
		}

		@Override
		public void update(ViewerCell cell) {	
			Object element = cell.getElement();
			if (element instanceof IPropertyDescriptor) {
				IPropertyDescriptor pd = (IPropertyDescriptor) element;
				String valueText = getValueText(pd);
				cell.setText(valueText);

				// The style spans the whole text, for example 0 to 8 for an eight-character value;
				// read-only links use the manager's read-only colour instead of the hyperlink
				// colour.
				if (ResourcesLabelProvider.isValidLink(pd, valueText)) {
					hyperlinkMouseManager.setColumnIndex(cell.getColumnIndex());
					StyleRange style;
					if (!editorInput.isMutable(pd.getId())) {
						style = new StyleRange(0, valueText.length(), hyperlinkMouseManager.getReadOnlyColor(), null);
					} else {
						style = new StyleRange(0, valueText.length(), 
								JFaceColors.getHyperlinkText(Display.getCurrent()), null);
					}
					style.underline=true;
					StyleRange[] styleRanges = {style};					
					cell.setStyleRanges(styleRanges);
				} else {				
					if (!editorInput.isMutable(pd.getId())) {
						cell.setForeground(READ_ONLY);
					}
					// Clearing the style ranges stops a reused item from keeping underline styling
					// from a link it showed before.
					cell.setStyleRanges(null);
				}

			}
			// StyledCellLabelProvider needs its own update to apply the text and style ranges set
			// above.
			super.update(cell);
		}


		@Override		
		public String getToolTipText(Object element) {	
			String tooltip = null;
			if (element instanceof IPropertyDescriptor) {
				IPropertyDescriptor pd = (IPropertyDescriptor) element;			
				
				if (editorInput instanceof FileBasedTypedObjectExplorerEditorInput) {
					tooltip = ((FileBasedTypedObjectExplorerEditorInput)editorInput).getVariableAnnotation(pd.getId());
				}
				
				if (tooltip == null) {
					tooltip = getValueText(pd);				
					if (tooltip == null || tooltip.isEmpty()) {
						tooltip =  null;
					}
				}
				
			}						
			return tooltip;
		}
		@Override
		public Point getToolTipShift(Object object) {
			return new Point(VALUE_COLUMN_WIDTH_PADDING, 20);
		}
	}


	/**
	 * Routes error recording to an EditorMessageManagerAdapter; used by the constructor that takes
	 * a status line manager.
	 */
	private static class MessageManagerErrorAdapter implements ErrorNotifier {

		private final EditorMessageManagerAdapter adapter;

		public MessageManagerErrorAdapter(EditorMessageManagerAdapter adapter) {
			this.adapter = adapter;
		}

		public void recordError(IError error) {
			adapter.recordError(error);
		}

		public void clearError(IError error) {
			adapter.clearError(error);
		}
	}

	/**
	 * Routes error recording to an IMessageController.
	 */
	private static class MessageControllerErrorAdapter implements ErrorNotifier {

		private final IMessageController controller;

		public MessageControllerErrorAdapter(IMessageController controller) {
			this.controller = controller;
		}

		public void recordError(IError error) {
			controller.recordError(error);
		}

		public void clearError(IError error) {
			controller.clearError(error);
		}
	}


	/**
	 * Sends status text to the same IMessageController that receives errors.
	 */
	private static class MessageControllerStatusAdapter implements StatusMethod {

		private final IMessageController controller;

		public MessageControllerStatusAdapter(IMessageController controller) {
			this.controller = controller;
		}

		public void setMessage(String message) {
			controller.setStatusMessage(message);
		}
	}


	/**
	 * Sends status text to a workbench status line manager.
	 */
	private static class StatusLineManagerStatusAdapter implements StatusMethod {

		private final IStatusLineManager statusLineManager;

		public StatusLineManagerStatusAdapter(IStatusLineManager statusLineManager) {
			this.statusLineManager = statusLineManager;
		}

		public void setMessage(String message) {
			statusLineManager.setMessage(message);
		}
	}


	/**
	 * Errors and status messages both go to the one controller, and the caller chooses whether the
	 * filter box is shown.
	 */
	public EditorPropertySheet(Composite container, IMessageController controller, IUndoContext undoContext, boolean showFilter, IEditorActionBarContributor actionBarContributor) {
		this(container, new MessageControllerErrorAdapter(controller),
				undoContext,
				new MessageControllerStatusAdapter(controller), showFilter, actionBarContributor);
	}


	/**
	 * This variant always shows the filter box.
	 */
	public EditorPropertySheet(Composite container,
			EditorMessageManagerAdapter messageManager,
			IUndoContext undoContext,
			IStatusLineManager statusLineManager, IEditorActionBarContributor actionBarContributor) {
		this(container, new MessageManagerErrorAdapter(messageManager),
				undoContext,
				new StatusLineManagerStatusAdapter(statusLineManager), true, actionBarContributor);
	}

	/**
	 * True only while the filter box exists and holds text; the text filter is skipped otherwise.
	 */
	private boolean isFilterActive() {
		if (showFilter && filterText != null && StringUtil.hasContent(filterText.getText())) {
			return true;
		}
		return false;
	}


	/**
	 * Order matters here. The filter box is created first so it sits above the tree. createTree
	 * must run before addTreeListeners and addTreeMenu, which call getTree, and initializeFonts
	 * comes last because it reads the tree's font. The tree stays empty until setInput.
	 */
	private EditorPropertySheet(Composite container,
			ErrorNotifier errorManager,
			IUndoContext undoContext,
			StatusMethod statusMethod, boolean showFilter, IEditorActionBarContributor actionBarContributor) {

		this.showFilter = showFilter;
		this.errorNotifier = errorManager;
		this.undoContext = undoContext;
		this.statusMethod = statusMethod;

		// The contributor must be an EditorActionBarContributor, or this cast throws
		// ClassCastException.
		this.actionBarContributor = (EditorActionBarContributor) actionBarContributor;

		// A single-column grid with no spacing keeps the filter box flush against the tree.
		container.setLayout(GridLayoutFactory.fillDefaults().spacing(0, 0).create());
		if (showFilter) {
			filterText = new Text(container, SWT.BORDER | SWT.SEARCH | SWT.ICON_CANCEL | SWT.SINGLE);
			filterText.setMessage(Messages.getString("EditorPropertySheet.filterbox_message")); //$NON-NLS-1$				
			filterText.addModifyListener(new ModifyListener() {		
				@Override
				public void modifyText(ModifyEvent e) {
					// Every edit of the filter text rebuilds the whole tree through
					// repopulateTree.
					repopulateTree();					
				}
			});

			filterText.setLayoutData(GridDataFactory.fillDefaults().grab(true, false).create());		

			filterText.addSelectionListener(new SelectionAdapter() {
				public void widgetDefaultSelected(SelectionEvent e) {
					// A CANCEL detail comes from clicking the search box's cancel icon, which
					// clears the text, so the tree is rebuilt unfiltered.
					if (e.detail == SWT.CANCEL) {
						repopulateTree();
					}
				};
			});
		}

		// TreeColumnLayout must be the layout of a composite whose only child is the tree, so the
		// tree gets its own composite; createTree installs the layout on it.
		Composite inner = new Composite(container, SWT.NONE);
		inner.setLayoutData(GridDataFactory.fillDefaults().grab(true, true).create());
		createTree(inner);

		addTreeListeners();
		addTreeMenu((EditorActionBarContributor) actionBarContributor);

		initializeFonts();
	}

	/**
	 * Builds the tree's context menu and a Copy command handler that is active while the tree has
	 * focus.
	 */
	private void addTreeMenu(EditorActionBarContributor actionBarContributor) {
		MenuManager menuManager = new MenuManager();
		Menu menu = menuManager.createContextMenu(getTree());
		getTree().setMenu(menu);

		// With removeAllWhenShown, the listener below refills the menu each time it opens, so new
		// action instances are created and enablement is worked out fresh.
		menuManager.setRemoveAllWhenShown(true);
		final CopyAllAction copyAllAction = new CopyAllAction();

		// Handler to activate when the properties tree is in the focus
		IHandlerService hs = (IHandlerService) actionBarContributor.getActionBars().getServiceLocator().getService(
				IHandlerService.class);
		// Copy copies only the value column text of the selected row as plain text; an empty value
		// leaves the clipboard untouched.
		new ControlFocusHandler(hs, getTree(), ActionFactory.COPY.getCommandId()) {
			@Override
			public Object execute(ExecutionEvent event) throws ExecutionException {
				TreeItem[] selection = getTree().getSelection();			
				String value = selection[0].getText(valueColumnNumber);
				if (value.length() > 0) {
					Clipboard clipboard = new Clipboard(Display.getDefault());
					clipboard.setContents(new Object[] { value }, new Transfer[] { TextTransfer.getInstance() });
					// An SWT Clipboard holds native resources and must be disposed after use.
					clipboard.dispose();
				}
				return null;
			}
			@Override
			public boolean isEnabled() {
				TreeItem[] selection = getTree().getSelection();
				if (selection.length > 0 ) {
					Object lastProperty = selection[0].getData();
					return lastProperty instanceof IPropertyDescriptor;
				}
				return false;
			}
		};

		menuManager.addMenuListener(new IMenuListener() {		
			public void menuAboutToShow(IMenuManager manager) {
				manager.add(new TreeExtractValueAction());
				manager.add(new TreeInsertVariableAction());
				manager.add(new Separator());
				// Copy All casts the input to TypedObjectExplorerEditorInput, so it is offered
				// only for that input type.
				if (editorInput instanceof TypedObjectExplorerEditorInput)
					manager.add(new ActionContributionItem(copyAllAction));
				manager.add(new CommandContributionItem(new CommandContributionItemParameter(actionBarContributor.getActionBars().getServiceLocator(), null, ActionFactory.COPY.getCommandId(), CommandContributionItem.STYLE_PUSH)));

				// Edit is enabled only for a single mutable property row; running it opens the
				// value editor through the same EditingSupport path as double-click.
				manager.add(new Action(Messages.getString("EditorPropertySheet.edit")) {					 //$NON-NLS-1$
					public boolean isEnabled() {
						TreeItem[] selection = getTree().getSelection();						
						if (selection.length == 1) {
							Object itemData = selection[0].getData();
							if (itemData instanceof IPropertyDescriptor) {
								IPropertyDescriptor pd = (IPropertyDescriptor) itemData;
								return editorInput.isMutable(pd.getId());
							}
						}
						return false;												
					};

					public void run() {
						TreeItem[] selection = getTree().getSelection();
						if (selection.length == 1) {
							Object itemData = selection[0].getData();
							if (itemData instanceof IPropertyDescriptor) {
								treeViewer.editElement(itemData, valueColumnNumber);
							}
						}
					};
				});

			}
		});
	}
	/**
	 * Only descriptors of type AttributePropertyDescriptorWithAttributeAsId are recorded, keyed by
	 * their attribute. This lets handleUpdateErrors map the ids carried by a PropertyError back to
	 * rows. Any existing entry for this attribute is removed and put again, so the attribute ends
	 * up mapped to the item passed in.
	 */
	private void addElementToItemMap(Object element, TreeItem item) {
		if (element instanceof AttributePropertyDescriptorWithAttributeAsId) {
			IAttribute<?> attribute = ((AttributePropertyDescriptorWithAttributeAsId) element).getAttribute();
			Object toReplace = null;
			for (Map.Entry<Object, TreeItem> entry : idsToPropertySheetTreeItems.entrySet()) {
				if (entry.getValue().equals(item)) {
					toReplace = attribute;
					break;								
				}								
			}
			if (toReplace != null) {
				idsToPropertySheetTreeItems.remove(toReplace);
			}
			idsToPropertySheetTreeItems.put(attribute, item);
		}		
	}

	/**
	 * Creates the viewer, three columns plus any added by the hook, value editing support, and a
	 * paint hook for update-error icons; the column widths are handled by a TreeColumnLayout on
	 * the container.
	 */
	private void createTree(Composite container) {
		treeViewer = new TreeViewer(
				container,
				SWT.V_SCROLL | SWT.SINGLE | SWT.H_SCROLL | SWT.FULL_SELECTION | SWT.HIDE_SELECTION);

		treeViewer.setContentProvider(getContentProvider());

		ColumnViewerToolTipSupport.enableFor(treeViewer);
		
		// Editors open only on keyboard traversal, double-click or a programmatic editElement call
		// (Enter key, Edit menu), not on a single click.
		ColumnViewerEditorActivationStrategy actSupport  = new ColumnViewerEditorActivationStrategy(treeViewer) {
			protected boolean isEditorActivationEvent(ColumnViewerEditorActivationEvent event) {
				return (event.eventType == ColumnViewerEditorActivationEvent.TRAVERSAL)
						|| (event.eventType == ColumnViewerEditorActivationEvent.MOUSE_DOUBLE_CLICK_SELECTION)
						|| (event.eventType == ColumnViewerEditorActivationEvent.PROGRAMMATIC);
			}
		};
		
		TreeViewerEditor.create(treeViewer, actSupport, ColumnViewerEditor.DEFAULT);
		
		Tree tree = treeViewer.getTree();
		tree.setLinesVisible(true);
		tree.setHeaderVisible(true);			
		
		// Column sizes are set through column data on this layout rather than directly on the
		// columns, except where showCICSName also sets the width.
		treeLayout = new TreeColumnLayout();
		container.setLayout(treeLayout);
		
		TreeColumn nameColumn = new TreeColumn(tree, 0);		
		TreeViewerColumn nameColumnViewer = new TreeViewerColumn(treeViewer, nameColumn);		
		nameColumnViewer.setLabelProvider(getNameColumnLabelProvider());
		nameColumn.setText(Messages.getString("EditorPropertySheet.nameColumn_heading")); //$NON-NLS-1$
		treeLayout.setColumnData(nameColumn, new ColumnPixelData(NAME_COLUMN_WIDTH));
		cicsNameColumn = new TreeColumn(tree, 0);
		TreeViewerColumn cicsNameColumnViewer = new TreeViewerColumn(treeViewer, cicsNameColumn);
		cicsNameColumnViewer.setLabelProvider(getCicsNameColumnLabelProvider());
		cicsNameColumn.setText(Messages.getString("EditorPropertySheet.cicsNameColumn_heading")); //$NON-NLS-1$
		treeLayout.setColumnData(cicsNameColumn, new ColumnPixelData(cicsNameColumnWidth));

		// Hook for subclasses; it runs after the CICS name column and before the value column, so
		// added columns take indices between them.
		initializeAnyColumnsBetweenNameAndValue(treeLayout);
		
		valueColumn = new TreeColumn(tree, SWT.NONE);
		valueColumnViewer = new TreeViewerColumn(treeViewer, valueColumn);
		valueColumnViewer.setEditingSupport(new EditingSupport(treeViewer) {																				
			@Override
			protected void setValue(Object element, Object newValue) {
				IPropertyDescriptor pd = (IPropertyDescriptor) element;
				Object oldValue = editorInput.getPropertyValue(pd.getId());
				if ((editorInput instanceof TypedObjectExplorerEditorInput &&
						((TypedObjectExplorerEditorInput)editorInput).getObject() instanceof IDefinitionBuilder || oldValue != null && newValue != null)
						&& oldValue != newValue
						&& (!(oldValue != null && oldValue.equals(newValue)))
						&& (!(newValue != null && newValue.equals(oldValue)))) {
					try {
						// Executing through the workbench operation history registers the change
						// under undoContext, so it can be undone and redone.
						IUndoableOperation undoableOperation = new PropertySheetUndoableOperation(
								pd, newValue, undoContext, editorInput);
						PlatformUI.getWorkbench().getOperationSupport()
							.getOperationHistory().execute(undoableOperation, null, null);
					} catch (ExecutionException e) {					
						// On failure the error is only logged and the property keeps its old
						// value.
						EditorsActivator.getDefault()
							.logError("Unable to update Attribute", e); //$NON-NLS-1$
					}
				}
				
			}

			@Override
			protected Object getValue(Object element) {
				if (element instanceof IPropertyDescriptor) {
					IPropertyDescriptor pd = (IPropertyDescriptor) element;
					return editorInput.getPropertyValue(pd.getId());				
				}
				return null;
			}

			@Override
			protected CellEditor getCellEditor(Object element) {
				// activateEditor returns null for read-only or non-property rows, and in that case
				// no editor opens.
				return activateEditor(element);
			}

			@Override
			protected boolean canEdit(Object element) {
				if (element instanceof IPropertyDescriptor) {
					IPropertyDescriptor pd = (IPropertyDescriptor) element;
					return editorInput.isMutable(pd.getId());
				}
				return false;
			}
		});

		valueColumnViewer.setLabelProvider(getValueColumnLabelProvider());
		
		valueColumn.setText(Messages
				.getString("EditorPropertySheet.value")); //$NON-NLS-1$
		treeLayout.setColumnData(valueColumn, new ColumnPixelData(200));

		// Draws the conflict image just left of the item's paint origin, centred vertically. For
		// example, with an item height of 20 and an image height of 16, the image is drawn 2
		// pixels below event.y.
		tree.addListener(SWT.PaintItem, new Listener() {
			@SuppressWarnings("unchecked")
			@Override
			public void handleEvent(Event event) {
				TreeItem item = (TreeItem)event.item;

				List<PropertyError> errors = (List<PropertyError>) item.getData(UPDATE_ERRORS);
				if (errors != null && !errors.isEmpty()) {
					Image image = Activator.getImage("REMOTE_CONFLICT"); //$NON-NLS-1$
					int x = event.x - image.getBounds().width;
					int itemHeight = tree.getItemHeight();
					int imageHeight = image.getBounds().height;
					int y = event.y + (itemHeight - imageHeight) / 2;
					event.gc.drawImage(image, x, y);
				}
			}
		});

	}


	/**
	 * Shows getCICSName for property rows, greyed when read-only; category rows get no text in
	 * this column. It is protected so subclasses can replace it.
	 */
	protected CellLabelProvider getCicsNameColumnLabelProvider() {
		return new CellLabelProvider() {					
			public void update(ViewerCell cell) {
				Object element = cell.getElement();
				if (element instanceof IPropertyDescriptor) {
					IPropertyDescriptor pd = (IPropertyDescriptor) element;
					cell.setText(getCICSName(pd));								
					if (!editorInput.isMutable(pd.getId())) {
						cell.setForeground(READ_ONLY);
					}
				}
			}					
		};
	}
	


	/**
	 * Returns null unless the descriptor carries an attribute that is an ICICSAttribute; unlike
	 * getCICSName, this reads the attribute rather than the id.
	 */
	private String getCICSNameForDescriptor(IPropertyDescriptor pd) {
		if (pd instanceof IAttributePropertyDescriptor) {
			IAttribute<?> a = ((IAttributePropertyDescriptor) pd).getAttribute();
			if (a instanceof ICICSAttribute) {
				return ((ICICSAttribute<?>)a).getCicsName();
			}
		}
		return null;
	}



	/**
	 * Factory for the name column labeller; subclasses may override it to change how names are
	 * shown.
	 */
	protected CellLabelProvider getNameColumnLabelProvider() {
		return new EditorPropertySheetNameColumnLabelProvider();
	}	


	/**
	 * Factory for the content provider; subclasses may override it to change tree structure.
	 */
	protected IContentProvider getContentProvider() {
		return new EditorPropertySheetContentProvider();
	}

	
	/**
	 * Factory for the value column labeller. Note that the accessibility listener calls it to get
	 * tooltips, so a new instance is created on each call.
	 */
	protected CellLabelProvider getValueColumnLabelProvider() {
		return new ValueColumnLabelProvider();
	}

	/**
	 * Wires keyboard, help, selection and accessibility behaviour onto the tree.
	 */
	private void addTreeListeners() {
		getTree().addKeyListener(new KeyAdapter() {
			public void keyPressed(KeyEvent e) {
				// Enter opens the value editor on the single selected row; on a category row
				// canEdit refuses, so nothing opens.
				if (e.keyCode == SWT.CR) {
					if (getTree().getSelectionCount() == 1) {
						treeViewer.editElement(((TreeSelection)treeViewer.getSelection()).getFirstElement(), valueColumnNumber);
					}
				}
			}
		});

		getTree().addHelpListener(new HelpListener() {
			public void helpRequested(HelpEvent e) {
				// Help shows the selected property's context first and falls back to the input
				// type's context.
				String contextId = getCurrentSelectionHelpContextId();
				if (contextId == null) {
					contextId = getCurrentTypeHelpContextId();
				}
				if (contextId != null) {
					FLHSupport.showHelp(contextId);
				}
			}
		});

		// Keeps an open help view in step with the selected property.
		getTree().addSelectionListener(new SelectionListener() {
			public void widgetDefaultSelected(SelectionEvent e) {			
			}

			public void widgetSelected(SelectionEvent e) {
				String contextId = getCurrentSelectionHelpContextId();
				if (contextId != null) {
					FLHSupport.requestSynchronizeShownHelp(contextId);
				}
			}
		});			

		// Shows the selected property in the status line, or clears it for category rows; default
		// selection takes the same path.
		getTree().addSelectionListener(new SelectionAdapter() {
			public void widgetDefaultSelected(SelectionEvent e) {
				widgetSelected(e);
			}

			public void widgetSelected(SelectionEvent e) {
				Object element = ((TreeSelection)treeViewer.getSelection()).getFirstElement();
				DEBUG.event("widgetSelected", element); //$NON-NLS-1$
				if (element instanceof IPropertyDescriptor) {
					showInStatusLine((IPropertyDescriptor)element);
				} else {
					clearStatusLine();
				}

			}
		});

		// Builds the screen reader name from column 0 and column 1 text, then the value tooltip
		// when it differs from column 2 text, then an editable hint for mutable properties. These
		// are fixed indices, not valueColumnNumber.
		getTree().getAccessible().addAccessibleListener(
				new AccessibleAdapter() {
					public void getName(AccessibleEvent e) {
						if (e.childID != ACC.CHILDID_SELF) {						
							TreeItem[] selection = getTree().getSelection();
							if (selection.length == 1) {							
								TreeItem item = selection[0];								
								StringBuffer buffer = new StringBuffer();
								buffer.append(item.getText(0));

								String attributeValue = item.getText(1);
								if (attributeValue != null) {
									buffer.append(" "); //$NON-NLS-1$
									buffer.append(attributeValue);

									Object element = ((TreeSelection)treeViewer.getSelection()).getFirstElement();
									if (element instanceof IPropertyDescriptor) {															
										IPropertyDescriptor pd = (IPropertyDescriptor) element;
										String valueTooltip = getValueColumnLabelProvider().getToolTipText(element);
										if (valueTooltip != null && !valueTooltip.equals(item.getText(2))) {
											buffer.append(" "); //$NON-NLS-1$
											buffer.append(Messages.getString("EditorPropertySheet.valueTooltipIs")); //$NON-NLS-1$
											buffer.append(" "); //$NON-NLS-1$
											buffer.append(valueTooltip);
										}
										if (editorInput.isMutable(pd.getId())) {
											buffer.append(" "); //$NON-NLS-1$
											buffer.append(Messages.getString("EditorPropertySheet.editable"));								 //$NON-NLS-1$
											buffer.append(" "); //$NON-NLS-1$
											buffer.append(Messages.getString("EditorPropertySheet.toChangePress"));								 //$NON-NLS-1$
										}

									}

								}
								e.result = buffer.toString();
							}						
						}					
					}

				});
	}

	/**
	 * Sets up the grey colour and the normal and bold fonts that the label providers use.
	 */
	private void initializeFonts() {
		NORMAL_FONT = getTree().getFont();
		READ_ONLY = getTree().getDisplay().getSystemColor(SWT.COLOR_DARK_GRAY);

		// The bold font copies the name, height and style of the first FontData of the tree font
		// and adds SWT.BOLD.
		FontData fontData = getTree().getFont().getFontData()[0];
		BOLD_FONT =  new Font(Display.getCurrent(), fontData.getName(), fontData.getHeight(), fontData.getStyle() | SWT.BOLD);

		// Make sure the bold font is disposed when the tree itself is disposed
		getTree().addDisposeListener(new DisposeListener() {

			@Override
			public void widgetDisposed(DisposeEvent e) {
				if (!BOLD_FONT.isDisposed()) {
					BOLD_FONT.dispose();
				}				
			}

		});
	}

	/**
	 * Stores the input and, for file-based inputs, copies its marker map into errorAttributes. It
	 * then keeps errorAttributes in step by applying each later diff to it. After that it builds
	 * the tree, expands everything, records the expanded categories and starts tracking expand and
	 * collapse.
	 */
	public void setInput(IExplorerEditorInput input) {
		this.editorInput = input;
		
		if (input instanceof FileBasedTypedObjectExplorerEditorInput) {
			errorAttributes.clear();
			Set<?> entrySet = ((FileBasedTypedObjectExplorerEditorInput)input).getAttributesWithMarkers().entrySet();
			for (Object entryObj : entrySet) {
				@SuppressWarnings("unchecked")
				Map.Entry<String, String> entry = (Map.Entry<String, String>) entryObj;
				errorAttributes.put(entry.getKey(), entry.getValue());
			}
			((FileBasedTypedObjectExplorerEditorInput)input).getAttributesWithMarkers().addMapChangeListener(new IMapChangeListener() {
				@Override
				public void handleMapChange(MapChangeEvent event) {
					MapDiff differences = event.diff;
					// Applying the diff repeats additions, removals and changes onto
					// errorAttributes, whose own listener then relabels the name column.
					differences.applyTo(errorAttributes);					
				}
			});
		}

		repopulateTree();
		
		// The first display shows all categories expanded; recording them lets repopulateTree keep
		// that state after filtering.
		treeViewer.expandAll();
		expandedCategories.clear();
		expandedCategories.addAll(Arrays.asList(treeViewer.getExpandedElements()));
		treeViewer.addTreeListener(new ITreeViewerListener() {

			public void treeExpanded(TreeExpansionEvent event) {
				expandedCategories.add(event.getElement());
			}

			public void treeCollapsed(TreeExpansionEvent event) {
				expandedCategories.remove(event.getElement());
			}

		});
	}

	/**
	 * Returns the help context of the first selected row when it is a property, and null for
	 * category rows or an empty selection.
	 */
	private String getCurrentSelectionHelpContextId() {
		TreeItem[] selectedItems = getTree().getSelection();
		if (selectedItems != null && selectedItems.length > 0) {
			Object firstSelectedItemsDescriptor = selectedItems[0].getData();
			if (firstSelectedItemsDescriptor instanceof IPropertyDescriptor) {
				return (String) ((IPropertyDescriptor)firstSelectedItemsDescriptor).getHelpContextIds();
			}
		}
		return null;
	}

	private String getCurrentTypeHelpContextId() {
		return editorInput.getTypeHelpContextId();
	}



	/**
	 * Builds a two-level tree. The input yields categories grouped by DescriptorsByCategory, and
	 * each category yields its descriptors after filtering. Categories left with no descriptors
	 * after filtering are left out, and getParent is always null. Filtering runs again on every
	 * getChildren and hasChildren call.
	 */
	class EditorPropertySheetContentProvider implements ITreeContentProvider {

		public void dispose() {
		}

		public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
		}

		public Object[] getElements(Object inputElement) {
			return getChildren(inputElement);
		}

		public Object[] getChildren(Object parentElement) {
			if (parentElement instanceof IExplorerEditorInput) {					
				// Reads the editorInput field rather than parentElement; repopulateTree always
				// passes that same field as the viewer input.
				DescriptorsByCategory descriptorsByCategory = new DescriptorsByCategory(editorInput.getPropertyDescriptors());
				List<TreeCategory> categories = new ArrayList<TreeCategory>();
				for (Map.Entry<String, Collection<IPropertyDescriptor>> entry : descriptorsByCategory) {
					TreeCategory category = new TreeCategory(entry
							.getKey(), entry
							.getValue());
					if (hasChildren(category)) {
						categories.add(category);
					}
				}
				return categories.toArray();
			}
			if (parentElement instanceof TreeCategory) {
				return filterDescriptors(((TreeCategory)parentElement).getDescriptors())
				.toArray();
			}
			// Descriptors have no children.
			return null;
		}

		public Object getParent(Object element) {
			return null;
		}

		public boolean hasChildren(Object element) {
			if (element instanceof TreeCategory
					&& getChildren(element).length > 0) {
				return true;
			}
			return false;
		}

	}

	/**
	 * Rebuilds every item from the current input, reapplies the saved expansion and refits the
	 * value column; call it after anything that changes filtering.
	 */
	protected void repopulateTree() {
		treeViewer.setInput(editorInput);	
		treeViewer.setExpandedElements(expandedCategories.toArray());
		updateValuecolumnMinimumWidthToPackedWidth();
	}

	/**
	 * For example, if packing gives 150 pixels, the layout gets 160 pixels of column data.
	 */
	private void updateValuecolumnMinimumWidthToPackedWidth() {
		// Pack the value column and use its packed width plus padding as the column data
		valueColumn.pack();
		treeLayout.setColumnData(valueColumn, new ColumnPixelData(valueColumn.getWidth() + VALUE_COLUMN_WIDTH_PADDING));
	}

	/**
	 * Keeps descriptors that pass both the editable-only filter and the text filter, in their
	 * original order.
	 */
	private Collection<IPropertyDescriptor> filterDescriptors(
			Collection<IPropertyDescriptor> descriptors) {
		List<IPropertyDescriptor> filtered = new ArrayList<IPropertyDescriptor>();
		for (IPropertyDescriptor pd : descriptors) {
			if (isEditableFilterMatch(pd)) {
				if (isTextFilterMatch(pd)) {
					filtered.add(pd);
				}

			}
		}		
		return filtered;
	}
	
	


	private boolean isEditableFilterMatch(IPropertyDescriptor pd) {
		if (showOnlyEditableAttributes && (!editorInput.isMutable(pd.getId()))) {
			return false;
		}			
		return true;
	}

	/**
	 * Matches case-insensitively as a substring against the display name, the CICS name (only
	 * while that column is shown), the category and the displayed value. For example, the filter
	 * "tran" matches a display name "Transaction ID".
	 */
	private boolean isTextFilterMatch(IPropertyDescriptor pd) {
		if (isFilterActive()) {
			String filterString = filterText.getText().toLowerCase();
			
			String displayName = pd.getDisplayName();
			if (displayName != null && displayName.toLowerCase().contains(filterString)) {
				return true;
			}

			String cicsName = getCICSName(pd);
			if (showCICSName) {
				if (cicsName != null && cicsName.toLowerCase().contains(filterString)) {
					return true;
				}
			}

			String category = pd.getCategory();
			if (category != null && category.toLowerCase().contains(filterString)) {
				return true;
			}

			String value = pd.getLabelProvider().getText(editorInput.getPropertyValue(pd.getId()));
			if (value != null && value.toLowerCase().contains(filterString)) {
				return true;
			}
			return false;
		}
		return true;
	}


	/**
	 * Returns the CICS name when the descriptor id is an ICICSAttribute, and an empty string
	 * otherwise.
	 */
	protected String getCICSName(IPropertyDescriptor pd) {
		String cicsName = ""; //$NON-NLS-1$
		Object id = pd.getId();
		if (id instanceof ICICSAttribute) {
			cicsName += ((ICICSAttribute<?>)id).getCicsName();
		}
		return cicsName;
	}

	/**
	 * Does nothing unless setActive(true) was called. Otherwise it shows "Display name (CICS
	 * name)" for CICS attribute ids, or the descriptor description for other ids.
	 */
	protected void showInStatusLine(IPropertyDescriptor pd) {
		if (isActive) {
			String description;
			String displayName = pd.getDisplayName();
			Object id = pd.getId();
			if (id instanceof ICICSAttribute) {
				String cicsName = ((ICICSAttribute<?>)id).getCicsName();
				description = MessageFormat.format("{0} ({1})", displayName, cicsName); //$NON-NLS-1$
			} else {
				description = pd.getDescription();
			}
			statusMethod.setMessage(description);
		}
	}

	/**
	 * A null message clears the status text.
	 */
	private void clearStatusLine() {
		statusMethod.setMessage(null);
	}



	/**
	 * Creates the descriptor's cell editor on the tree, or returns null for non-property or
	 * read-only rows. If the editor has no control, it is deactivated and disposed and null is
	 * returned. Otherwise the descriptor is stored on the control under "DESCRIPTOR" for
	 * applyEditorValue, Tab traversal is blocked, focus moves in, the text is all selected, and a
	 * context menu and content assist are added.
	 */
	CellEditor activateEditor(Object element) {
		DEBUG.enter("activateEditor", element); //$NON-NLS-1$
		if (!(element instanceof IPropertyDescriptor)) {
			return null;
		}
		IPropertyDescriptor pd = (IPropertyDescriptor)element;

		if (pd == null) {
			return null;
		}

		if (!editorInput.isMutable(pd.getId())) {
			return null;
		}

		CellEditor propertyEditor = pd.createPropertyEditor(getTree());
		propertyEditor.activate();
		Control propertyEditorControl = propertyEditor.getControl();
		if (propertyEditorControl == null) {			
			propertyEditor.deactivate();
			propertyEditor.dispose();
			return null;
		} else {
			propertyEditorControl.setData("DESCRIPTOR", pd); //$NON-NLS-1$
			// take out tab traversal
			propertyEditorControl.addTraverseListener(new TraverseListener() {

				public void keyTraversed(TraverseEvent e) {
					// Cancelling traversal for either Tab direction keeps Tab from moving focus
					// out of the open editor.
					if ((e.detail & (SWT.TRAVERSE_TAB_NEXT | SWT.TRAVERSE_TAB_PREVIOUS)) !=0 ) {
						e.doit = false;
					}

				}

			});
			// Each editor gets its own listener, which holds the error it recorded so it can clear
			// that error later.
			currentCellEditorlistener = new CellEditorListener(propertyEditor);

			propertyEditor.addListener(currentCellEditorlistener);
			propertyEditorControl.setFocus();

			// Selecting all existing text means the first keystroke replaces the value; combos are
			// selected the same way.
			if (propertyEditorControl instanceof Text) {
				Text propertyEditorTextControl = (Text)propertyEditorControl;
				propertyEditorTextControl.setSelection(0, propertyEditorTextControl.getText().length());
			} else if (propertyEditorControl instanceof Combo) {
				((Combo)propertyEditorControl).setSelection(new Point(0, ((Combo)propertyEditorControl).getText().length()));
			}

			createEditorContextMenu(propertyEditor);

			enableContentAssist(propertyEditor, editorInput);

			DEBUG.exit("activateEditor"); //$NON-NLS-1$
			return propertyEditor;
		}
	}

	/**
	 * Content assist is added only for file-based inputs, only to editors that accept a proposal
	 * provider, and only when the provider has proposals.
	 */
	private void enableContentAssist(CellEditor propertyEditor, IExplorerEditorInput edIp) {
		if (edIp instanceof FileBasedTypedObjectExplorerEditorInput) {
			if (propertyEditor instanceof IContentProposalEnabledEditor) {
				EditorContentProposalProvider provider = new EditorContentProposalProvider((FileBasedTypedObjectExplorerEditorInput)edIp);
				
				if (provider.hasProposals()) {					
					((IContentProposalEnabledEditor)propertyEditor).setContentProposalProvider(provider);
				}
			}
		}
		
	}

	/**
	 * The editor's context menu holds the two variable refactoring actions and then the standard
	 * cut, copy, paste, delete and select-all commands, bound through the action bars' service
	 * locator.
	 */
	private void createEditorContextMenu(CellEditor propertyEditor) {
		MenuManager menuManager = new MenuManager();
		
		menuManager.add(new CellEditorExtractValueAction(propertyEditor));
		menuManager.add(new CellEditorInsertVariableAction(propertyEditor));		
		menuManager.add(new Separator());
		menuManager.add(new CommandContributionItem(new CommandContributionItemParameter(actionBarContributor.getActionBars().getServiceLocator(), null, ActionFactory.CUT.getCommandId(), CommandContributionItem.STYLE_PUSH)));
		menuManager.add(new CommandContributionItem(new CommandContributionItemParameter(actionBarContributor.getActionBars().getServiceLocator(), null, ActionFactory.COPY.getCommandId(), CommandContributionItem.STYLE_PUSH)));
		menuManager.add(new CommandContributionItem(new CommandContributionItemParameter(actionBarContributor.getActionBars().getServiceLocator(), null, ActionFactory.PASTE.getCommandId(), CommandContributionItem.STYLE_PUSH)));
		menuManager.add(new CommandContributionItem(new CommandContributionItemParameter(actionBarContributor.getActionBars().getServiceLocator(), null, ActionFactory.DELETE.getCommandId(), CommandContributionItem.STYLE_PUSH)));
		menuManager.add(new Separator());
		menuManager.add(new CommandContributionItem(new CommandContributionItemParameter(actionBarContributor.getActionBars().getServiceLocator(), null, ActionFactory.SELECT_ALL.getCommandId(), CommandContributionItem.STYLE_PUSH)));
		
		Control propertyEditorControl = propertyEditor.getControl();
		Menu ctxMenu = menuManager.createContextMenu(propertyEditorControl);
		propertyEditorControl.setMenu(ctxMenu);		

	}

	/**
	 * Applies, cancels or validates one cell editor's value and records or clears its validation
	 * error through the error notifier.
	 */
	class CellEditorListener implements ICellEditorListener {

		private final CellEditor editor;
		private SevereError error;

		public CellEditorListener(CellEditor editor) {
			this.editor = editor;
		}

		public void applyEditorValue() {
			DEBUG.enter("applyEditorValue", editor); //$NON-NLS-1$
			// An invalid value is not applied, but the error is still cleared and the column
			// refitted below.
			if (editor.isValueValid()) {					
				Object value = editor.getValue();
				// The descriptor is read back from the editor control, where activateEditor stored
				// it.
				IPropertyDescriptor pd = (IPropertyDescriptor)editor.getControl().getData("DESCRIPTOR"); //$NON-NLS-1$
				Object oldValue = editorInput.getPropertyValue(pd.getId());
				// Skips when the input is not an IDefinitionBuilder and either value is null, and
				// also when the values are the same or equal. For example, old "X" and new null on
				// an ordinary input is ignored, while on a builder input it is applied.
				if (!(editorInput instanceof TypedObjectExplorerEditorInput && ((TypedObjectExplorerEditorInput)editorInput).getObject() instanceof IDefinitionBuilder)
						&& (oldValue == null || value == null)) {
					// Do nothing
				} else if (oldValue == value) {
					// explicitly do nothing
				} else if (oldValue != null && oldValue.equals(value)) {
					// do nothing
				} else if (value != null && value.equals(oldValue)) {
					// do nothing
				} else {
					try {
						// When the operation reports a changed attribute, the whole tree is
						// refreshed from the input, including labels.
						IPropertyValueChangeListener propertyValueChangeListener = new IPropertyValueChangeListener() {							
							@Override
							public void attributeValueChanged(
									IExplorerEditorInput source, Object key, Object oldValue,
									Object newValue) {
								treeViewer.refresh(source, true);								
							}
						};						
						PropertySheetUndoableOperation undoableOperation = new PropertySheetUndoableOperation(pd,
								value, undoContext, editorInput);
						undoableOperation.addPropertyChangedListener(propertyValueChangeListener);
						PlatformUI.getWorkbench().getOperationSupport()
								.getOperationHistory().execute(undoableOperation, null, null);
					} catch (ExecutionException e) {									
						EditorsActivator.getDefault().logError("Unable to update Attribute", e); //$NON-NLS-1$
					}
					
					// Relabels the edited row so the bold ">" marker and the new value show at
					// once.
					treeViewer.update(pd, null);
				}					
			}
			// Runs whether or not anything was applied, so a stale error from this editor never
			// remains.
			clearErrorStatus();	
			updateValuecolumnMinimumWidthToPackedWidth();
			DEBUG.exit("applyEditorValue"); //$NON-NLS-1$			
		}



		public void cancelEditor() {
			DEBUG.enter("cancelEditor"); //$NON-NLS-1$
			clearErrorStatus();
			DEBUG.exit("cancelEditor"); //$NON-NLS-1$
		}

		/**
		 * Clears any earlier error, then, if the new state is invalid, records a SevereError with
		 * the editor's message tied to its control. The selected property's display name is stored
		 * on the control under "ERROR_NAME".
		 */
		public void editorValueChanged(boolean oldValidState,
				boolean newValidState) {
			DEBUG.enter("editorValueChanged"); //$NON-NLS-1$
			clearErrorStatus();
			if (!newValidState) {
				String message = editor.getErrorMessage();
				Control control = editor.getControl();	
				Object selection = ((TreeSelection)treeViewer.getSelection()).getFirstElement();
				if (selection instanceof IPropertyDescriptor) {
					control.setData("ERROR_NAME", ((IPropertyDescriptor)selection).getDisplayName()); //$NON-NLS-1$
				}
				error = new SevereError(message, new Widget[] { editor.getControl() });
				errorNotifier.recordError(error);					
			}
			DEBUG.exit("editorValueChanged"); //$NON-NLS-1$
		}

		/**
		 * The error field is not reset after clearing, so later calls pass the same error to
		 * clearError again.
		 */
		private void clearErrorStatus() {
			if (error != null) {
				errorNotifier.clearError(error);
			}
		}
	}

	

	/**
	 * Maps each id in each PropertyError to its recorded, undisposed TreeItem. Ids never rendered
	 * are skipped, repeated ids yield repeated items, and a null list yields an empty list.
	 */
	public List<TreeItem> handleUpdateErrors(List<PropertyError> updateErrors) {
		List<TreeItem> errorItems = new ArrayList<TreeItem>();
		if (updateErrors != null) {

			for (PropertyError error : updateErrors) {
				for (Object idInError : error.getIds()) {
					TreeItem treeItem = idsToPropertySheetTreeItems.get(idInError);
					if (treeItem != null && !treeItem.isDisposed()) {
						errorItems.add(treeItem);
					}
				}
			}
			return errorItems;
		}
		return errorItems;
	}

	/**
	 * Takes effect at once by rebuilding the tree.
	 */
	public void showOnlyEditableAttributes(boolean checked) {
		showOnlyEditableAttributes = checked;
		repopulateTree();
	}

	/**
	 * Before hiding, the current visible width is saved so that showing the column again restores
	 * it. For example, a column widened to 160 reappears at 160. Hiding uses zero weight and zero
	 * width, and the rebuild also changes whether the text filter searches CICS names.
	 */
	public void showCICSName(boolean checked) {
		if (showCICSName && cicsNameColumn.getWidth() > 0) {
			cicsNameColumnWidth  = cicsNameColumn.getWidth();
		}
		showCICSName = checked;
		if (!showCICSName) {
			treeLayout.setColumnData(cicsNameColumn, new ColumnWeightData(0, 0));
			cicsNameColumn.setWidth(0);			
		} else {			
			treeLayout.setColumnData(cicsNameColumn, new ColumnPixelData(cicsNameColumnWidth));
			cicsNameColumn.setWidth(cicsNameColumnWidth);							
		}
		repopulateTree();
	}

	/**
	 * Controls whether selection changes write to the status line.
	 */
	public void setActive(boolean b) {
		isActive = b;			
	}


	protected Tree getTree() {
		return treeViewer.getTree();
	}

	protected TreeViewer getViewer() {
		return treeViewer;
	}
	
	/**
	 * Empty by default; it runs inside createTree after the CICS name column and before the value
	 * column.
	 */
	protected void initializeAnyColumnsBetweenNameAndValue(TreeColumnLayout treeLayout) {
		// Can be overridden to configure additional columns between Name and Value.
	}


	
	/**
	 * Copies the whole object of the input to the clipboard; it casts the input, so it is added to
	 * the menu only for TypedObjectExplorerEditorInput.
	 */
	private class CopyAllAction extends Action{
		
		protected CopyAllAction() {
			super(Messages.getString("EditorPropertySheet.copyAll")); //$NON-NLS-1$
		}
		
		@Override
		public void run() {
			DEBUG.enter("run"); //$NON-NLS-1$		
			DEBUG.event("set clipboard", editorInput); //$NON-NLS-1$
			CICSObjectEditorPage.copyCICSObject((TypedObjectExplorerEditorInput)editorInput);
			
			DEBUG.exit("run"); //$NON-NLS-1$
		}
	}
	
	/**
	 * Base for actions that open the bundle variable refactoring wizard on the selected property.
	 * Subclasses supply the original text and the range to replace. The suggested variable name
	 * joins the input name and the display name with whitespace turned into underscores, for
	 * example "MYDEF.Program_name". The input is cast to the file-based type, and the active
	 * editor to ResourceDefinitionEditor.
	 */
	private abstract class VariableRefactoringAction extends Action {
		protected VariableRefactoringAction(String title) {
			super(title);
		}
		
		public void run() {	
			BundleVariableRefactoringParameters parms = new BundleVariableRefactoringParameters();
			parms.setEditorInput((FileBasedTypedObjectExplorerEditorInput)editorInput);
			parms.setUndoContext(undoContext);
			IPropertyDescriptor pd = (IPropertyDescriptor) ((IStructuredSelection)treeViewer.getSelection()).getFirstElement();
			if (pd != null) {
				parms.setPropertyDescriptor(pd);
				parms.setVariableName(editorInput.getName() + "." + pd.getDisplayName().replaceAll("\\s","_")); //$NON-NLS-1$ //$NON-NLS-2$
			}
			parms.setOriginalValue(getOriginalValue());
			parms.setOriginalValueLength(getOriginalValueLength());
			parms.setOriginalValueOffset(getOriginalValueOffset());
			parms.setEditor((ResourceDefinitionEditor) PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage().getActiveEditor());				
			BundleVariableRefactoring refactoring = new BundleVariableRefactoring(parms);
			BundleVariableRefactoringWizard wizard = new BundleVariableRefactoringWizard(refactoring, parms);
			RefactoringWizardOpenOperation op = new RefactoringWizardOpenOperation(wizard);
	        try {
	            op.run(getTree().getShell(), Messages.getString("EditorPropertySheet.createVariable")); //$NON-NLS-1$
	        } catch (InterruptedException e) {
	        	DEBUG.warning("run", e); //$NON-NLS-1$
	        }
	        // Relabels the property row after the wizard closes, so any replaced value shows.
	        treeViewer.update(pd, null);
		}
		
		/**
		 * Start of the replaced range within getOriginalValue.
		 */
		protected abstract int getOriginalValueOffset();

		/**
		 * Number of characters replaced, starting at getOriginalValueOffset.
		 */
		protected abstract int getOriginalValueLength();

		/**
		 * Full text the refactoring works on.
		 */
		protected abstract String getOriginalValue();
		
	}

	/**
	 * Extracts the whole displayed value of the selected row into a variable. It is enabled only
	 * for file-based inputs when the value is non-empty and contains no variable yet; the range
	 * covers the full value from offset 0.
	 */
	private class TreeExtractValueAction extends VariableRefactoringAction {

		protected TreeExtractValueAction() {
			super(com.ibm.cics.core.ui.editors.refactoring.Messages.BundleVariableRefactoringWizardPage_extractValueTitle);
			getTree().addMouseListener(new MouseListener() {			
				public void mouseUp(MouseEvent e) {
					// Enablement is worked out again on each mouse release in the tree, as
					// selection may have changed.
					setEnabled(isEnabled());
				}
				
				public void mouseDown(MouseEvent e) {
				}
				
				public void mouseDoubleClick(MouseEvent e) {
				}
			});
		}

		public boolean isEnabled() {
			if (editorInput instanceof FileBasedTypedObjectExplorerEditorInput && 
					getTree().getSelection().length > 0 && 
					getTree().getSelection()[0].getText(valueColumnNumber).length() > 0 && 
					!VariableResolver.containsVariable(getTree().getSelection()[0].getText(valueColumnNumber))) {
				return true;
			} else {
				return false;
			}
		}
		
		protected String getOriginalValue() {
			return getTree().getSelection()[0].getText(valueColumnNumber);
		}

		protected int getOriginalValueLength() {			
			return getOriginalValue().length();
		}

		protected int getOriginalValueOffset() {			
			return 0;
		}
	}
	


	/**
	 * Inserts a variable into an empty value; it is enabled only for file-based inputs when the
	 * selected row's value text is empty, so the range is 0 to 0.
	 */
	private class TreeInsertVariableAction extends VariableRefactoringAction {

		protected TreeInsertVariableAction() {
			super(com.ibm.cics.core.ui.editors.refactoring.Messages.BundleVariableRefactoringWizardPage_insertVariableTitle);			
		}

		public boolean isEnabled() {
			if (editorInput instanceof FileBasedTypedObjectExplorerEditorInput && 
					getTree().getSelection().length > 0 && 
					getTree().getSelection()[0].getText(valueColumnNumber).length() == 0) {
				return true;
			} else {
				return false;
			}
		}
		
		protected String getOriginalValue() {
			return getTree().getSelection()[0].getText(valueColumnNumber);
		}

		protected int getOriginalValueLength() {			
			return getOriginalValue().length();
		}

		protected int getOriginalValueOffset() {			
			return 0;
		}
	}

	/**
	 * Works on the text inside an open text or combo cell editor, using the selection facade for
	 * the full text and the current selection. It is enabled only for file-based inputs when the
	 * selected range holds no variable. Enablement is worked out again after each mouse release
	 * and key release in the editor.
	 */
	private abstract class CellEditorVariableRefactoringAction extends VariableRefactoringAction {
	
		protected CellEditor cellEditor;
		protected ITextSelectionProvider textSelection;
	
		protected CellEditorVariableRefactoringAction(CellEditor propertyEditor, String title) {
			super(title);
			this.cellEditor = propertyEditor;
			textSelection = SelectionFacadeFactory.getSelectionFacade(propertyEditor);
			propertyEditor.getControl().addMouseListener(new MouseListener() {			
				public void mouseUp(MouseEvent e) {
					setEnabled(isEnabled());
				}
				
				public void mouseDoubleClick(MouseEvent e) {
				}

				public void mouseDown(MouseEvent e) {
				}
			});
			propertyEditor.getControl().addKeyListener(new KeyListener() {			
				
				public void keyReleased(KeyEvent e) {
					setEnabled(isEnabled());
				}
				
				public void keyPressed(KeyEvent e) {				
				}
			});
		}
	
		public boolean isEnabled() {						
			if (editorInput instanceof FileBasedTypedObjectExplorerEditorInput &&
					((cellEditor instanceof TextCellEditor) || (cellEditor instanceof ComboBoxViewerCellEditor)) && 
					!VariableResolver.substringContainsVariable(textSelection.getFullText(), textSelection.getOriginalSelectionStart(), textSelection.getOriginalSelectionStart()+textSelection.getSelectionCount())) {
				return true;
			} else {
				return false;
			}
		}
		
		protected String getOriginalValue() {
			return textSelection.getFullText();
		}
	
		protected int getOriginalValueLength() {			
			return textSelection.getSelectionCount();
		}
	
		protected int getOriginalValueOffset() {			
			return textSelection.getOriginalSelectionStart();
		}
	}

	/**
	 * Extracting needs a non-empty selection inside the editor text.
	 */
	private class CellEditorExtractValueAction extends CellEditorVariableRefactoringAction {
		
		protected CellEditorExtractValueAction(CellEditor propertyEditor) {
			super(propertyEditor, com.ibm.cics.core.ui.editors.refactoring.Messages.BundleVariableRefactoringWizardPage_extractValueTitle);
		}

		@Override
		public boolean isEnabled() {
			if (super.isEnabled() &&
					textSelection.getSelectionCount() != 0
					) {
				return true;
			} else {
				return false;
			}
		}
	}

	/**
	 * Inserting needs an empty selection, so the variable goes in at the caret.
	 */
	private class CellEditorInsertVariableAction extends CellEditorVariableRefactoringAction {
		
		protected CellEditorInsertVariableAction(CellEditor propertyEditor) {
			super(propertyEditor, com.ibm.cics.core.ui.editors.refactoring.Messages.BundleVariableRefactoringWizardPage_insertVariableTitle);
		}

		@Override
		public boolean isEnabled() {
			if (super.isEnabled() &&
					textSelection.getSelectionCount() == 0
					) {
				return true;
			} else {
				return false;
			}
		}
	}
	
	/**
	 * Destination for validation errors from cell editors; the constructors provide two adapters
	 * for it.
	 */
	private interface ErrorNotifier {
		public void recordError(IError error);
		public void clearError(IError error);
	}


	/**
	 * Destination for status-line text about the selected property; the constructors provide two
	 * adapters for it.
	 */
	private interface StatusMethod {
		public void setMessage(String msg);
	}
}
