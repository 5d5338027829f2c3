/*
 * Writes an edited definition to a file-based bundle through a BundleConnection, reads it back and
 * returns a filtered property source carrying variable information. An update goes ahead only when
 * the builder's record has entries; an empty record returns null. Connection failures are wrapped
 * in CICSSystemManagerException and then turned into an UpdateConflictException or an
 * UpdateException with per-attribute errors. matches treats two updaters as the same when they
 * have the same object type and an equal bundle context.
 */
package com.ibm.cics.core.ui.editors;

import com.ibm.cics.core.comm.ConnectionException;
import com.ibm.cics.core.model.CICSSystemManagerException;
import com.ibm.cics.core.model.IDefinitionBuilder;
import com.ibm.cics.core.ui.ExceptionMessageHelper;
import com.ibm.cics.core.ui.editors.internal.FilteredPropertySource;
import com.ibm.cics.core.ui.properties.ITypedObjectPropertySource;
import com.ibm.cics.core.ui.properties.VariableCICSObjectPropertySource;
import com.ibm.cics.model.ICICSAttribute;
import com.ibm.cics.model.ICICSType;
import com.ibm.cics.model.mutable.IMutableCICSDefinition;
import com.ibm.cics.sm.comm.ISMUpdateException;
import com.ibm.cics.sm.comm.SMConnectionRecord;
import com.ibm.cics.sm.comm.SMUpdateConflictException;
import com.ibm.cics.sm.comm.bundle.BundleConnection;
import com.ibm.cics.sm.comm.bundle.FileBundleContext;

import java.util.Set;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.ui.views.properties.IPropertySource;

/**
 * Updater for file based objects
 * 
 * 
 */
public class FileObjectUpdater extends CICSObjectUpdater {

	/**
	 * Says where the definition is written and read back; it is also what matches compares.
	 */
	private FileBundleContext context;
	private BundleConnection connection;

	/**
	 * Creates an updater based on an {@link IDefinitionBuilder}.
	 * 
	 * @param cicsObject
	 *            the definition to update
	 * @param connection
	 *            connection to update the object on
	 * @param context
	 *            the {@link FileBundleContext} describing where to write the object
	 */
	public FileObjectUpdater(IDefinitionBuilder cicsObject, BundleConnection connection, FileBundleContext context) {
		super(cicsObject, true);
		this.connection = connection;
		this.context = context;
	}

	@Override
	public boolean isUpdateable() {

		// Updateable if the superclass allows it, or failing that if the object is an
		// IMutableCICSDefinition.
		if (!super.isUpdateable()) {
			if (!(cicsObject instanceof IMutableCICSDefinition))
				return false;
		}
		return true;
	}

	@SuppressWarnings("unchecked")
	@Override
	public IPropertySource update() throws UpdateException {
		if (!isUpdateable()) {
			throw new UnsupportedOperationException();
		}

		IDefinitionBuilder builder = (IDefinitionBuilder) cicsObject;
		SMConnectionRecord connectionRecord = builder.getRecord();
		// A record with no entries has no fields to write, so the file is left untouched and null
		// is returned.
		if (connectionRecord.iterator().hasNext()) {
			try {
				try {
					context.setAllowOverwrite(true);
					connection.update(cicsObject.getObjectType().getResourceTableName(), context, connectionRecord);
					// cicsObject is replaced by the record read back, so the returned property
					// source shows what was actually stored.
					cicsObject = connection.readRecord(context);
				} catch (ConnectionException e) {
					// Wrapping ConnectionException lets the single handler below map both failure
					// kinds onto update exceptions.
					throw new CICSSystemManagerException(e);
				}
				ITypedObjectPropertySource filteredPropertySource = new FilteredPropertySource(
						new VariableCICSObjectPropertySource(cicsObject, connection.getVariableInformation(cicsObject.getObjectType(), cicsObject.getName())));
				return new TypedObjectPropertySourceWithAttributesAsIds(filteredPropertySource);
			} catch (CICSSystemManagerException ex) {

				// The cause decides the exception type, but the status is built from the wrapping
				// exception.
				Throwable e = ex.getCause();
				IStatus status = ExceptionMessageHelper.getStatus(ex, cicsObject.getObjectType(), IStatus.ERROR);

				if (e instanceof SMUpdateConflictException) {
					throw new UpdateConflictException(status);
				} else {
					UpdateException updateEx = new UpdateException(status);
					if (e instanceof ISMUpdateException) {
						ISMUpdateException smUpdateException = (ISMUpdateException) e;
						if (smUpdateException.hasErrors()) {
							// Each server error is tied to the attributes it names through
							// attributesInError, so the editor can flag those attributes with the
							// server response.
							for (ISMUpdateException.IError error : smUpdateException.getErrors()) {
								Set<ICICSAttribute<?>> attributesInError = attributesInError(error);
								updateEx.addPropertyError(error.getServerResponse(), attributesInError);
							}
						}
					}
					throw updateEx;
				}
			}
		} else {
			return null;
		}
	}

	/**
	 * Matches another updater of the same class with the same object type and bundle context.
	 */
	@Override
	public boolean matches(IUpdateProvider updateProvider) {
		// Requires the exact same class; a subclass instance never matches.
		if (updateProvider.getClass().equals(getClass())) {
			FileObjectUpdater thatUpdateProvider = (FileObjectUpdater) updateProvider;

			ICICSType<?> thisType = cicsObject.getObjectType();
			ICICSType<?> otherType = thatUpdateProvider.cicsObject.getObjectType();
			// Types are compared by identity before the contexts are compared with equals.
			if (thisType != otherType) {
				return false;
			}
			return context.equals(thatUpdateProvider.context);
		}
		return false;
	}


	

}
