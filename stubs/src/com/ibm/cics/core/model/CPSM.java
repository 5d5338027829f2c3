/* Stand-in for com.ibm.cics.core.model.CPSM (product bundle com.ibm.cics.core.model): the ICPSM over a
 * record-level ISystemManagerConnection. It turns records into model objects and model requests into
 * record requests; create and update work over any connection (the stand-in server or a bundle
 * project), the other requests need a server connection (IServerConnection). Every permission is
 * granted. */
package com.ibm.cics.core.model;

import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import com.ibm.cics.common.util.Debug;
import com.ibm.cics.core.comm.ConnectionException;
import com.ibm.cics.core.model.internal.CICSObject;
import com.ibm.cics.core.model.internal.IServerConnection;
import com.ibm.cics.core.model.internal.IServerConnection.ServerRecord;
import com.ibm.cics.core.model.internal.ModelContainer;
import com.ibm.cics.core.model.internal.ResourcesModel;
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
import com.ibm.cics.sm.comm.InstallException;
import com.ibm.cics.sm.comm.SMConnectionRecord;
import com.ibm.cics.sm.comm.SMConnectionResponse;
import com.ibm.cics.sm.comm.SMUpdateException;

public class CPSM implements ICPSM {

	private static final Debug debug = new Debug(CPSM.class);

	private ISystemManagerConnection connection;

	public CPSM() {
	}

	public CPSM(ISystemManagerConnection connection) {
		this.connection = connection;
	}

	public ISystemManagerConnection getConnection() {
		return connection;
	}

	public void setConnection(ISystemManagerConnection connection) {
		this.connection = connection;
	}

	public boolean isConnected() {
		return connection != null && connection.isConnected();
	}

	public boolean checkPermission(ICICSOperation operation, ICICSType<?> type) {
		return true;
	}

	public boolean checkPermission(ICICSOperation operation, ICICSType<?> type, IContext context) {
		return true;
	}

	public boolean checkPermission(ICICSOperation operation, ICICSObject object) {
		return true;
	}

	private IServerConnection server() throws CICSSystemManagerException {
		if (connection instanceof IServerConnection && connection.isConnected()) {
			return (IServerConnection) connection;
		}
		throw new CICSSystemManagerException(connection == null || !connection.isConnected() ? "Not connected to a system-management server" //$NON-NLS-1$
				: "The connection " + connection.getName() + " does not support this request"); //$NON-NLS-1$ //$NON-NLS-2$
	}

	private IServerConnection serverForRecords() throws ConnectionException {
		if (connection instanceof IServerConnection && connection.isConnected()) {
			return (IServerConnection) connection;
		}
		throw new ConnectionException("Not connected to a system-management server"); //$NON-NLS-1$
	}

	/** The exception for a failed request: its cause is what the server said. */
	private static CICSSystemManagerException failure(Exception e) {
		Throwable cause = e;
		if (e instanceof ConnectionException && (e.getCause() instanceof SMUpdateException || e.getCause() instanceof InstallException)) {
			cause = e.getCause();
		}
		return new CICSSystemManagerException(cause.getMessage(), cause);
	}

	/**
	 * The attributes that, besides its name, identify an object among those in its place: the CSD group
	 * or version of a definition, and the group, type and member named by a group entry.
	 */
	public static final String[] KEY_ATTRIBUTES = { "CSDGROUP", "DEFVER", "RESGROUP", "GROUP", "TOGROUP", "CICSNAME", "DEFTYPE" }; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$ //$NON-NLS-7$

	/** The primary key of an object the server holds. */
	public static IPrimaryKey keyFor(ICICSType<?> type, ServerRecord r) {
		IContext parent = r.region == null ? new Context(r.context) : new ScopedContext(r.context, r.region);
		return keyFor(type, r.record, parent);
	}

	public static IPrimaryKey keyFor(ICICSType<?> type, SMConnectionRecord record, IContext parent) {
		Map<String, String> key = new LinkedHashMap<String, String>();
		key.put(type.getNameAttribute(), record.get(type.getNameAttribute()));
		for (String extra : KEY_ATTRIBUTES) {
			if (!key.containsKey(extra) && record.contains(extra) && type.findAttributeByCicsName(extra) != null) {
				key.put(extra, record.get(extra));
			}
		}
		return new CICSObjectPrimaryKey(parent, key);
	}

	/** The model object for a record the server holds. */
	public ICICSObject toObject(ICICSType<?> type, ServerRecord r) {
		return CICSObject.create(this, type, r.record, keyFor(type, r), new ModelContainer(this, r.context, r.region));
	}

	private static IPrimaryKey keyOf(ICICSObject object) throws CICSSystemManagerException {
		IPrimaryKey key = object instanceof ICoreObject ? (IPrimaryKey) ((ICoreObject) object).getAdapter(IPrimaryKey.class) : null;
		if (key == null) {
			throw new CICSSystemManagerException("No primary key for " + object); //$NON-NLS-1$
		}
		return key;
	}

	public ICICSObject get(ICICSType<?> type, IPrimaryKey primaryKey) throws CICSSystemManagerException {
		ICICSObject object = get2(type, primaryKey);
		if (object == null) {
			throw new CICSSystemManagerException(type.getResourceTableName() + " " + primaryKey.getKeyValues().values() + " does not exist in " //$NON-NLS-1$ //$NON-NLS-2$
					+ primaryKey.getContext() + (primaryKey.getScope() == null ? "" : "/" + primaryKey.getScope())); //$NON-NLS-1$ //$NON-NLS-2$
		}
		return object;
	}

	public ICICSObject get2(ICICSType<?> type, IPrimaryKey primaryKey) throws CICSSystemManagerException {
		try {
			ServerRecord r = server().find(type.getResourceTableName(), primaryKey);
			return r == null ? null : toObject(type, r);
		} catch (ConnectionException e) {
			throw failure(e);
		}
	}

	public SMConnectionResponse get(String resourceTableName, IContext context) throws ConnectionException {
		return serverForRecords().get(resourceTableName, context);
	}

	public SMConnectionResponse fetch(SMConnectionResponse response, int start, int count) throws ConnectionException {
		return serverForRecords().fetch(response, start, count);
	}

	public void discard(String stub) {
		if (connection instanceof IServerConnection) {
			((IServerConnection) connection).discard(stub);
		}
	}

	public Object getModel(ICICSType<?> type, IContext context) {
		return new ResourcesModel(this, type, context);
	}

	@SuppressWarnings("unchecked")
	public <T extends ICICSObject> T[] getDefinitions(ICICSType<T> type, IContext context) {
		ICICSObject[] objects;
		try {
			objects = getDefinitions2(type, context);
		} catch (CICSSystemManagerException e) {
			debug.warning("getDefinitions", type, context, e); //$NON-NLS-1$
			objects = new ICICSObject[0];
		}
		T[] result = (T[]) Array.newInstance(type.getInterfaceType(), objects.length);
		for (int i = 0; i < objects.length; i++) {
			result[i] = (T) objects[i];
		}
		return result;
	}

	public ICICSObject[] getDefinitions2(ICICSType<?> type, IContext context) throws CICSSystemManagerException {
		try {
			List<ICICSObject> result = new ArrayList<ICICSObject>();
			for (ServerRecord r : server().query(type.getResourceTableName(), context)) {
				result.add(toObject(type, r));
			}
			return result.toArray(new ICICSObject[result.size()]);
		} catch (ConnectionException e) {
			throw failure(e);
		}
	}

	public ICICSplex[] getCICSplexes() {
		ICICSType<?> type = CICSTypesRegistry.loadType("CICSplexType"); //$NON-NLS-1$
		if (type == null) {
			return new ICICSplex[0];
		}
		List<ICICSplex> result = new ArrayList<ICICSplex>();
		for (ICICSObject o : getDefinitions(type, new Context(null))) {
			result.add((ICICSplex) o);
		}
		return result.toArray(new ICICSplex[result.size()]);
	}

	public IManagedRegion[] getManagedRegions(ICICSplex cicsplex) {
		ICICSType<?> type = CICSTypesRegistry.loadType("ManagedRegionType"); //$NON-NLS-1$
		if (type == null || cicsplex == null) {
			return new IManagedRegion[0];
		}
		List<IManagedRegion> result = new ArrayList<IManagedRegion>();
		for (ICICSObject o : getDefinitions(type, new Context(cicsplex.getName()))) {
			result.add((IManagedRegion) o);
		}
		return result.toArray(new IManagedRegion[result.size()]);
	}

	public ICICSObject create(IContext context, IDefinitionBuilder builder) throws CICSSystemManagerException {
		if (connection == null) {
			throw new CICSSystemManagerException("Not connected"); //$NON-NLS-1$
		}
		ICICSType<?> type = builder.getCICSType();
		try {
			SMConnectionRecord record = connection.create(type.getResourceTableName(), context, builder.getRecord());
			String region = record.get("CICSSYS"); //$NON-NLS-1$
			if (region == null && context instanceof IScopedContext) {
				region = ((IScopedContext) context).getScope();
			}
			ServerRecord r = new ServerRecord(record, context == null ? null : context.getContext(), connection instanceof IServerConnection ? region : null);
			return toObject(type, r);
		} catch (ConnectionException e) {
			throw failure(e);
		}
	}

	public ICICSObject update(IMutableCoreObject object) throws CICSSystemManagerException {
		if (connection == null) {
			throw new CICSSystemManagerException("Not connected"); //$NON-NLS-1$
		}
		IPrimaryKey key = keyOf(object);
		ICICSType<?> type = object.getObjectType();
		try {
			connection.update(type.getResourceTableName(), key, object.getRecord());
		} catch (ConnectionException e) {
			throw failure(e);
		} catch (SMUpdateException e) {
			throw failure(e);
		}
		// the caller edits on: it gets an editable copy of the object as it is now
		ICICSObject updated = get(type, key);
		CICSObject handler = CICSObject.getHandler(updated);
		return handler == null ? updated : handler.createMutable();
	}

	public void delete(ICICSObject object) throws CICSSystemManagerException {
		delete(object.getObjectType(), keyOf(object));
	}

	public void delete(ICICSType<?> type, IContext context) throws CICSSystemManagerException {
		try {
			server().delete(type.getResourceTableName(), context);
		} catch (ConnectionException e) {
			throw failure(e);
		} catch (SMUpdateException e) {
			throw failure(e);
		}
	}

	public void add(ICICSObject group, ICICSObject member) throws CICSSystemManagerException {
		try {
			server().add(group.getObjectType().getResourceTableName(), keyOf(group), member.getObjectType().getResourceTableName(), keyOf(member));
		} catch (ConnectionException e) {
			throw failure(e);
		} catch (SMUpdateException e) {
			throw failure(e);
		}
	}

	public void remove(ICICSObject group, ICICSObject member) throws CICSSystemManagerException {
		try {
			server().remove(group.getObjectType().getResourceTableName(), keyOf(group), member.getObjectType().getResourceTableName(), keyOf(member));
		} catch (ConnectionException e) {
			throw failure(e);
		} catch (SMUpdateException e) {
			throw failure(e);
		}
	}

	public void install(IDefinition definition, IScopedContext target) throws CICSSystemManagerException {
		try {
			server().install(definition.getObjectType().getResourceTableName(), keyOf(definition), target);
		} catch (ConnectionException e) {
			throw failure(e);
		}
	}

	public void discard(ICICSObject object) throws CICSSystemManagerException {
		try {
			server().discard(object.getObjectType().getResourceTableName(), keyOf(object));
		} catch (ConnectionException e) {
			throw failure(e);
		}
	}

	public void perform(ICICSObject[] objects, ICICSAction action) throws CICSSystemManagerException {
		try {
			for (ICICSObject object : objects) {
				server().perform(object.getObjectType().getResourceTableName(), keyOf(object), action);
			}
		} catch (ConnectionException e) {
			throw failure(e);
		} catch (SMUpdateException e) {
			throw failure(e);
		}
	}

	@Override
	public String toString() {
		return "CPSM[" + (connection == null ? "no connection" : connection.getName()) + "]"; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
	}
}
