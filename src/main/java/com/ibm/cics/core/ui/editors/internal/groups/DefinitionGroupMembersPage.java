package com.ibm.cics.core.ui.editors.internal.groups;

import com.ibm.cics.core.ui.editors.CICSObjectEditorPage;
import com.ibm.cics.core.ui.editors.IExplorerEditorInput;
import com.ibm.cics.core.ui.editors.ListMembersPropertySource;
import com.ibm.cics.core.ui.editors.ResourceDefinitionEditor;
import com.ibm.cics.core.ui.editors.behaviour.IUndoableOperationExecutor;
import com.ibm.cics.core.ui.editors.binding.BindingRegistry;
import com.ibm.cics.model.ICICSObject;
import com.ibm.cics.model.ICICSObjectSet;

import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.forms.IManagedForm;

/**
 * Group members editor page, providing a list of members of the group
 */
public class DefinitionGroupMembersPage extends CICSObjectEditorPage {

	static final String COPYRIGHT = 
		"Licensed Materials - Property of Sample Vendor 5655-Y04 (c) Copyright Sample Vendor Ltd. 2009, 2014 All Rights Reserved. US Government Users Restricted Rights - Use,"
		+ " duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor Ltd."; //$NON-NLS-1$

	public static final String ID = "MEMBERS_PAGE_ID"; //$NON-NLS-1$
	
	public static final String HELP_CTX_ID = "com.ibm.cics.core.ui.editors.GroupDefinitionEditor_members"; //$NON-NLS-1$
	private final IUndoableOperationExecutor executor;
	private final BindingRegistry registry;
	private final GroupEntryAdapter adapter;

	private final CICSObjectReferenceTreeContentProvider contentProvider;

	/**
	 * Create an editor page that displays group members
	 * 
	 * @param editor the editor that will host this page
	 * @param adapter the adapter to use to convert underlying model objects into their cics object referencers
	 * @param entriesFactory the set of group entries
	 * @param group the {@link ICICSObject} associated with the group
	 * @param contentProvider the tree content provider to use, or null for the default one
	 */
	public DefinitionGroupMembersPage(final ResourceDefinitionEditor editor, GroupEntryAdapter adapter, 
			final ICICSObjectSet<?> entriesFactory, ICICSObject group, CICSObjectReferenceTreeContentProvider contentProvider) {
		// The page title and the list section heading use the same message key.
		super(editor, ID, com.ibm.cics.core.ui.editors.Messages.getString("DefinitionGroupMembersPage_Members"), HELP_CTX_ID); //$NON-NLS-1$
		this.adapter = adapter;
		// Bindings share the editor's executor, so changes made on this page join the editor's
		// undo history.
		executor = editor.getExecutor();
		registry = new BindingRegistry(executor, editor.getMessageController());
		this.contentProvider = contentProvider;
		
		// The group members are presented as an immutable editor input and bound through the
		// registry.
		IExplorerEditorInput groupMembersEditorInput = new ImmutableGroupMembersEditorInput(entriesFactory, group);
		registry.setEditorInput(groupMembersEditorInput);
	}

	/**
	 * @see #DefinitionGroupMembersPage(ResourceDefinitionEditor, GroupEntryAdapter, ICICSObjectSet, ICICSObject, CICSObjectReferenceTreeContentProvider)
	 */
	public DefinitionGroupMembersPage(final ResourceDefinitionEditor editor, GroupEntryAdapter adapter, 
			final ICICSObjectSet<?> entries, ICICSObject group) {
		// Passing null selects the default tree content provider in createFormContent.
		this(editor, adapter, entries, group, null);
	}
	
	@Override
	protected void createFormContent(IManagedForm managedForm) {
		super.createFormContent(managedForm);
		Composite body = managedForm.getForm().getBody();

		FillLayout layout =  new FillLayout();
		layout.marginHeight = 5;
		layout.marginWidth = 5;
		layout.spacing = 5;
		body.setLayout(layout);
		
		String message = com.ibm.cics.core.ui.editors.Messages.getString("DefinitionGroupMembersPage_Members");  //$NON-NLS-1$
		DefinitionListSection listGroupMembersSection;
		// A null content provider falls back to the DefinitionListSection constructor that uses
		// GroupEntryTreeContentProvider.
		if (contentProvider != null) {
			listGroupMembersSection = new DefinitionListSection(body, managedForm.getToolkit(), executor, message, contentProvider); 
		} else {
			listGroupMembersSection = new DefinitionListSection(body, managedForm.getToolkit(), executor, message);
		}
		managedForm.addPart(listGroupMembersSection);

		// The section binding must be created after addPart, because its behaviour is built when
		// the section is initialized.
		registry.register(listGroupMembersSection.getBinding(adapter, ListMembersPropertySource.INCLUDED_GROUPS_ID), ListMembersPropertySource.INCLUDED_GROUPS_ID);
	}
	
	@Override
	public void dispose() {
		// Clearing the registry before super.dispose() releases bindings while the widgets they
		// reference still exist.
		registry.clear();
		super.dispose();
	}
	
}
