/* Stand-in for com.ibm.cics.core.model.ICPSM (product bundle com.ibm.cics.core.model): the model-level
 * face of a system-management connection: get, create, update, delete, install, discard and perform on
 * the objects of the CICSplexes it manages. The connection service hands it out for the connection
 * category com.ibm.cics.sm.connection. */
package com.ibm.cics.core.model;

import com.ibm.cics.core.comm.ConnectionException;
import com.ibm.cics.core.comm.IConnectable;
import com.ibm.cics.core.model.mutable.IMutableCoreObject;
import com.ibm.cics.model.ICICSObject;
import com.ibm.cics.model.ICICSType;
import com.ibm.cics.model.ICICSplex;
import com.ibm.cics.model.IDefinition;
import com.ibm.cics.model.IManagedRegion;
import com.ibm.cics.sm.comm.ICICSAction;
import com.ibm.cics.sm.comm.ICICSOperation;
import com.ibm.cics.sm.comm.IContext;
import com.ibm.cics.sm.comm.IPrimaryKey;
import com.ibm.cics.sm.comm.IScopedContext;
import com.ibm.cics.sm.comm.ISystemManagerConnection;
import com.ibm.cics.sm.comm.SMConnectionResponse;

public interface ICPSM extends IConnectable, IModelBasedConnectable {

	ISystemManagerConnection getConnection();

	void setConnection(ISystemManagerConnection connection);

	boolean checkPermission(ICICSOperation operation, ICICSType<?> type);

	boolean checkPermission(ICICSOperation operation, ICICSType<?> type, IContext context);

	boolean checkPermission(ICICSOperation operation, ICICSObject object);

	/** The object with the key; fails when there is none. */
	ICICSObject get(ICICSType<?> type, IPrimaryKey primaryKey) throws CICSSystemManagerException;

	/** The object with the key, or null when there is none. */
	ICICSObject get2(ICICSType<?> type, IPrimaryKey primaryKey) throws CICSSystemManagerException;

	/** Builds a result set of the table's records in the context on the server (fetch them next). */
	SMConnectionResponse get(String resourceTableName, IContext context) throws ConnectionException;

	/** Fetches count records of a result set, from the start'th (1 is the first). */
	SMConnectionResponse fetch(SMConnectionResponse response, int start, int count) throws ConnectionException;

	/** Releases a result set. */
	void discard(String stub);

	/** A live model of the objects of the type in the context (see IResourcesModel). */
	Object getModel(ICICSType<?> type, IContext context);

	/** The objects of the type in the context; none when they can't be read. */
	<T extends ICICSObject> T[] getDefinitions(ICICSType<T> type, IContext context);

	ICICSObject[] getDefinitions2(ICICSType<?> type, IContext context) throws CICSSystemManagerException;

	ICICSplex[] getCICSplexes();

	IManagedRegion[] getManagedRegions(ICICSplex cicsplex);

	ICICSObject create(IContext context, IDefinitionBuilder builder) throws CICSSystemManagerException;

	/** Sends the changed attributes of the object; gives an editable copy of the object as it is afterwards. */
	ICICSObject update(IMutableCoreObject object) throws CICSSystemManagerException;

	void delete(ICICSObject object) throws CICSSystemManagerException;

	/** Deletes the object of the type that the context (a primary key) names. */
	void delete(ICICSType<?> type, IContext context) throws CICSSystemManagerException;

	/** Adds a definition to a group (a CSD group, a resource group, a region group...). */
	void add(ICICSObject group, ICICSObject member) throws CICSSystemManagerException;

	/** Removes a definition or group from a group. */
	void remove(ICICSObject group, ICICSObject member) throws CICSSystemManagerException;

	void install(IDefinition definition, IScopedContext target) throws CICSSystemManagerException;

	void discard(ICICSObject object) throws CICSSystemManagerException;

	void perform(ICICSObject[] objects, ICICSAction action) throws CICSSystemManagerException;
}
