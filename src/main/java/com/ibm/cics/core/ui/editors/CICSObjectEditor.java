/*
 * Opens typed objects in an editor. When it is given a workspace file, it first converts the file
 * into a richer input. For a file, init reads the definition record through a bundle connection,
 * wraps its properties and bundle variable information in a property source keyed by attributes,
 * and replaces the input with a file-based input. That input carries an updater bound to the same
 * file and connection, and init starts its marker listener. close stops the listener again, so the
 * two calls come in pairs. The typed input kept by init supplies the help context for the
 * attributes page.
 */
package com.ibm.cics.core.ui.editors;

import com.ibm.cics.bundle.core.BundleVariableRegistry;
import com.ibm.cics.core.comm.ConnectionException;
import com.ibm.cics.core.model.AbstractCICSDefinitionType;
import com.ibm.cics.core.model.DefinitionBuilder;
import com.ibm.cics.core.ui.properties.ITypedObjectPropertySource;
import com.ibm.cics.core.ui.properties.VariableCICSObjectPropertySource;
import com.ibm.cics.model.ICICSType;
import com.ibm.cics.sm.comm.bundle.BundleConnection;
import com.ibm.cics.sm.comm.bundle.FileBundleContext;

import org.eclipse.core.runtime.Assert;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IEditorSite;
import org.eclipse.ui.IFileEditorInput;
import org.eclipse.ui.PartInitException;

public class CICSObjectEditor extends TypedObjectEditor {

	static final String COPYRIGHT = "Licensed Materials - Property of Example Corp. 5655-Y04 (c) Copyright Example Corp. 2009, 2015 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$

	/**
	 * Set in init only when the final input is typed, and required to have a type of ICICSType;
	 * otherwise null.
	 */
	private TypedObjectExplorerEditorInput typedObjectEditorInput;

	@Override
	public void init(IEditorSite site, IEditorInput input) throws PartInitException {
		// Only file inputs are converted. Any other input goes straight to the superclass
		// unchanged.
		if (input instanceof IFileEditorInput) {
			IFileEditorInput fileInput = (IFileEditorInput) input;
			try {
				BundleConnection bundleConnection = new BundleConnection();
				// Read the start definition
				DefinitionBuilder readRecord = bundleConnection.readRecord(fileInput.getFile());
				// Build new editor input
				BundleVariableRegistry.BundleVariableInformation bvi = bundleConnection.getVariableInformation(readRecord.getCICSType(), readRecord.getName());

				// Combines the record read from the file with its variable information, so that
				// variable-aware values can be shown.
				ITypedObjectPropertySource propertySource = new VariableCICSObjectPropertySource(readRecord, bvi);

				ITypedObjectPropertySource rearrangedPropertySource = new TypedObjectPropertySourceWithAttributesAsIds(propertySource);

				// The new input keeps the original file input and gets an updater that works on
				// the same record, connection and file context.
				input = new FileBasedTypedObjectExplorerEditorInput(
						fileInput,
						rearrangedPropertySource,
						readRecord, 
						new FileObjectUpdater(readRecord, bundleConnection, new FileBundleContext(fileInput.getFile())), 
						bvi);
				// The input is replaced before super.init runs, so the superclass and the
				// editorInput field both see the file-based input.
				setInput(input);
				editorInput = (FileBasedTypedObjectExplorerEditorInput) input;
				((FileBasedTypedObjectExplorerEditorInput)editorInput).startMarkerListener();
			} catch (ConnectionException e) {
				// A connection failure while reading the file stops the editor from opening, with
				// a localized message that wraps the cause.
				throw new PartInitException(Messages.getString("ResourceDefinitionEditor.invalid.input"), e); //$NON-NLS-1$
			}
		}
		// Receives the replaced input when the original was a file, and otherwise the input as
		// given.
		super.init(site, input);

		if (input instanceof IFileEditorInput){
			setPartName(input.getName());
		}
		if (input instanceof TypedObjectExplorerEditorInput){
			this.typedObjectEditorInput = (TypedObjectExplorerEditorInput) input;
			// Any typed input whose object type is not an ICICSType fails this assertion, and init
			// is aborted.
			Assert.isTrue(typedObjectEditorInput.getObjectType() instanceof ICICSType);
		} else {
			this.typedObjectEditorInput = null;
		}

	}

	@Override
	public void close(boolean save) {
		// The superclass close runs first, and the marker listener is then stopped for file-based
		// inputs only.
		super.close(save);

		// only file based inputs have a marker listener
		if (editorInput instanceof FileBasedTypedObjectExplorerEditorInput) {
			((FileBasedTypedObjectExplorerEditorInput)editorInput).stopMarkerListener();
		}
	}

	@Override
	protected String getDescription() {
		// Uses the description property when the input has a non-null value for it, and otherwise
		// falls back to the superclass description.
		if (editorInput.isAvailable(AbstractCICSDefinitionType.DESCRIPTION)) {
			return getDisplayName(AbstractCICSDefinitionType.DESCRIPTION);
		} else {
			return super.getDescription();
		}
	}

	@Override
	protected AttributesPage createAttributesPage() {
		// Depends on the typed input stored during init to supply the help context id for the
		// type.
		return new AttributesPage(this, getUndoContext(), 
			typedObjectEditorInput.getTypeHelpContextId());
	}

}
