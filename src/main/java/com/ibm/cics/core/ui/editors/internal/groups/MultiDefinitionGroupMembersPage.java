/*
 * Editor page that shows the members of a group, drawn from several definition sets, in one list
 * section. The constructor connects a binding registry to the editor's executor and message
 * controller. It gives the registry a read-only members input that loads each map entry in the
 * background. createFormContent builds the section and registers its binding under every map key,
 * so a change to any of those properties refreshes the list. dispose clears the registry before
 * the superclass disposes the page.
 */
package com.ibm.cics.core.ui.editors.internal.groups;

import com.ibm.cics.core.ui.editors.CICSObjectEditorPage;
import com.ibm.cics.core.ui.editors.IExplorerEditorInput;
import com.ibm.cics.core.ui.editors.ResourceDefinitionEditor;
import com.ibm.cics.core.ui.editors.behaviour.IUndoableOperationExecutor;
import com.ibm.cics.core.ui.editors.binding.BindingRegistry;
import com.ibm.cics.model.ICICSObject;
import com.ibm.cics.model.ICICSObjectSet;

import java.util.Map;

import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.forms.IManagedForm;

public class MultiDefinitionGroupMembersPage extends CICSObjectEditorPage {

	static final String COPYRIGHT = "Licensed Materials - Property of Example Corp. 5655-Y04 (c) Copyright Example Corp. 2013, 2014 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$

	public static final String ID = "MEMBERS_PAGE_ID"; //$NON-NLS-1$
	/** The help context id for this page */
	public static final String HELP_CTX_ID = "com.ibm.cics.core.ui.editors.GroupDefinitionEditor_members"; //$NON-NLS-1$

	private final IUndoableOperationExecutor executor;
	private final BindingRegistry registry;

	private final GroupEntryAdapter adapter;
	private final ITreeContentProvider contentProvider;
	/**
	 * Keys name the member properties; the same key set feeds the input, the binding and the
	 * registration, so all three must agree.
	 */
	private final Map<String, ICICSObjectSet<?>> factoryMap;

	
	public MultiDefinitionGroupMembersPage(ResourceDefinitionEditor editor,
			GroupEntryAdapter adapter, Map<String, ICICSObjectSet<?>> factoryMap,
			ICICSObject group, ITreeContentProvider contentProvider) {

		super(editor, ID, com.ibm.cics.core.ui.editors.Messages.getString("DefinitionGroupMembersPage_Members"), //$NON-NLS-1$
				HELP_CTX_ID);
		this.adapter = adapter;

		this.executor = editor.getExecutor();
		this.registry = new BindingRegistry(executor, editor.getMessageController());
		this.contentProvider = contentProvider;

		this.factoryMap = factoryMap;

		// Loading starts here, when the page is constructed, not when its form is created.
		IExplorerEditorInput groupMembersEditorInput = new ImmutableGroupMembersEditorInput(factoryMap, group);
		registry.setEditorInput(groupMembersEditorInput);

	}
	
	public MultiDefinitionGroupMembersPage(ResourceDefinitionEditor editor, GroupEntryAdapter adapter, Map<String, ICICSObjectSet<?>> factoryMap, ICICSObject group) {
		// A null content provider makes the page use the section's default constructor.
		this(editor, adapter, factoryMap, group, null);
	}

	@Override
	protected void createFormContent(IManagedForm managedForm) {
		super.createFormContent(managedForm);
		Composite body = managedForm.getForm().getBody();

		FillLayout layout = new FillLayout();
		// 5-pixel margins and spacing around the single section that fills the body.
		layout.marginHeight = 5;
		layout.marginWidth = 5;
		layout.spacing = 5;
		body.setLayout(layout);

		String message = com.ibm.cics.core.ui.editors.Messages.getString("DefinitionGroupMembersPage_Members"); //$NON-NLS-1$
		DefinitionListSection listGroupMembersSection = contentProvider != null ?
				new DefinitionListSection(body, managedForm.getToolkit(), executor, message, contentProvider) : 
					new DefinitionListSection(body, managedForm.getToolkit(), executor, message);
		managedForm.addPart(listGroupMembersSection);

		
		// The binding gets the keys as its list ids and is registered for the same ids, so a
		// change to any property re-aligns the combined list.
		registry.register(listGroupMembersSection.getBinding(adapter, factoryMap.keySet().toArray()), factoryMap.keySet().toArray());
	}

	@Override
	public void dispose() {
		// Releases the registry's bindings before the superclass disposes the page.
		registry.clear();
		super.dispose();
	}
	
}
