/*
 * Builds the page's control as a margin-free, one-column composite holding a tree viewer that
 * fills it. The viewer gets its structure from ObjectsSearchContentProvider and its text and icons
 * from the nested label provider. It opens fully expanded, and opening a node expands only that
 * node's children. The viewer is set as the site's selection provider, so the workbench selection
 * follows the tree.
 */
package com.ibm.cics.core.ui.editors.search.cloud.policy;

import com.ibm.cics.core.model.CICSRegionGroupDefinitionType;
import com.ibm.cics.core.model.PolicyRuleType;
import com.ibm.cics.core.ui.editors.search.cloud.ObjectsSearchContentProvider;
import com.ibm.cics.core.ui.editors.search.cloud.ObjectsSearchResultPage;
import com.ibm.cics.model.IPolicyRule;
import com.ibm.cics.model.ui.ModelUIPlugin;

import org.eclipse.jface.viewers.AbstractTreeViewer;
import org.eclipse.jface.viewers.IOpenListener;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.viewers.OpenEvent;
import org.eclipse.jface.viewers.TreeSelection;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.ISharedImages;
import org.eclipse.ui.PlatformUI;

/**
 * Shows the policy rules a {@link RulesSearchQuery} found as a tree: the region type (or region),
 * the kinds of rule, then the rules.
 */
public class RulesSearchResultPage extends ObjectsSearchResultPage {

	@Override
	public void createControl(Composite parent) {
		viewComposite = new Composite(parent, SWT.NONE);
		GridLayout viewCompositeLayout = new GridLayout(1, false);
		viewCompositeLayout.marginWidth = 0;
		viewCompositeLayout.marginHeight = 0;
		viewComposite.setLayout(viewCompositeLayout);

		createActions();

		treeViewer = new TreeViewer(viewComposite);
		treeViewer.getTree().setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));
		treeViewer.setLabelProvider(new RulesSearchLabelProvider());
		treeViewer.setContentProvider(new ObjectsSearchContentProvider());
		// Every new input is shown with all levels expanded at once.
		treeViewer.setAutoExpandLevel(AbstractTreeViewer.ALL_LEVELS);

		// Opening a node expands its children only
		treeViewer.addOpenListener(new IOpenListener() {
			public void open(OpenEvent event) {
				ISelection selection = event.getSelection();
				if (selection instanceof TreeSelection) {
					// Level 1 expands only the direct children of the first selected element, not
					// the whole subtree below it.
					treeViewer.expandToLevel(((TreeSelection) selection).getFirstElement(), 1);
				}
			}
		});

		viewComposite.layout();
		getSite().setSelectionProvider(treeViewer);
	}

	/**
	 * A rule shows its name and its policy; the other nodes show their own text.
	 */
	private static class RulesSearchLabelProvider extends LabelProvider {

		@Override
		public String getText(Object element) {
			if (element instanceof RulesMatchHitLocation) {
				Object item = ((RulesMatchHitLocation) element).getItem();
				if (item instanceof IPolicyRule) {
					IPolicyRule rule = (IPolicyRule) item;
					// A rule named R1 in a policy named P shows as "R1 (P)".
					return rule.getPolicyRule() + " (" + rule.getPolicyName() + ")"; //$NON-NLS-1$ //$NON-NLS-2$
				}
			}
			// Any other element, including a hit whose item is not a rule, shows its toString
			// text, or "null" for a null element.
			return String.valueOf(element);
		}

		@Override
		public Image getImage(Object element) {
			// Root nodes are tested before RulesMatchNode, so a root node gets the region type
			// icon even if it is also a RulesMatchNode.
			if (element instanceof RulesMatchHitLocation) {
				return ModelUIPlugin.getTypeImage(PolicyRuleType.getInstance());
			} else if (element instanceof RulesMatchRootNode) {
				return ModelUIPlugin.getTypeImage(CICSRegionGroupDefinitionType.getInstance());
			} else if (element instanceof RulesMatchNode) {
				return PlatformUI.getWorkbench().getSharedImages().getImage(ISharedImages.IMG_OBJ_FOLDER);
			}
			// Unknown elements are shown without an icon.
			return null;
		}
	}
}
