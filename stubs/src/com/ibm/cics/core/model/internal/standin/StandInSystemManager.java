/* Stand-in server (no product counterpart): an in-memory system-management server and the CICS systems
 * it commands, behind the connection com.ibm.cics.sm.connection. It holds CMAS, CICSplexes, managed
 * regions, region groups, CSDs (definitions with a CSD group, in a region), the data repository (BAS and
 * CICSPlex SM definitions) and installed resources, as records (attribute values in text form by CICS
 * name), loaded from the plain data file named by the system property com.ibm.cics.standin.data (see
 * StandInData) or put in by tests (load, reset). It gets, creates (refusing duplicate keys), updates
 * (refusing changes made since the read), deletes, installs, discards and performs actions for real, and
 * records every action performed; change listeners hear of each change. There is no sign-on: it is
 * connected once data is loaded. */
package com.ibm.cics.core.model.internal.standin;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.StringReader;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

import com.ibm.cics.common.util.Debug;
import com.ibm.cics.core.comm.ConnectionException;
import com.ibm.cics.core.connections.ConnectionsPlugin;
import com.ibm.cics.core.model.AbstractCICSType;
import com.ibm.cics.core.model.CICSTypesRegistry;
import com.ibm.cics.core.model.CPSM;
import com.ibm.cics.core.model.CSDResourceHelper;
import com.ibm.cics.core.model.internal.Enablement;
import com.ibm.cics.core.model.internal.IServerConnection;
import com.ibm.cics.model.FilterExpression;
import com.ibm.cics.model.ICICSAttribute;
import com.ibm.cics.model.ICICSType;
import com.ibm.cics.model.IllegalCICSAttributeException;
import com.ibm.cics.sm.comm.ComplexFilteredContext;
import com.ibm.cics.sm.comm.CreateException;
import com.ibm.cics.sm.comm.ICICSAction;
import com.ibm.cics.sm.comm.IContext;
import com.ibm.cics.sm.comm.IDefinitionContext;
import com.ibm.cics.sm.comm.IFilteredContext;
import com.ibm.cics.sm.comm.IPrimaryKey;
import com.ibm.cics.sm.comm.IScopedContext;
import com.ibm.cics.sm.comm.ISMUpdateException;
import com.ibm.cics.sm.comm.InstallError;
import com.ibm.cics.sm.comm.InstallException;
import com.ibm.cics.sm.comm.MutableSMConnectionRecord;
import com.ibm.cics.sm.comm.ParameterisedContext;
import com.ibm.cics.sm.comm.SMConnectionRecord;
import com.ibm.cics.sm.comm.SMConnectionResponse;
import com.ibm.cics.sm.comm.SMObjectAlreadyExistsException;
import com.ibm.cics.sm.comm.SMUpdateConflictException;
import com.ibm.cics.sm.comm.SMUpdateException;
import com.ibm.cics.sm.comm.context.IAssociationContext;
import com.ibm.cics.sm.comm.context.IGroupContext;

public class StandInSystemManager implements IServerConnection {

	/** The system property naming the data file loaded at first use. */
	public static final String DATA_PROPERTY = "com.ibm.cics.standin.data"; //$NON-NLS-1$

	/** The connection category the server is the connection of. */
	public static final String CATEGORY = "com.ibm.cics.sm.connection"; //$NON-NLS-1$

	private static final Debug debug = new Debug(StandInSystemManager.class);

	private static StandInSystemManager defaultServer;

	private String cmasName = "CMAS"; //$NON-NLS-1$
	private String connectionName;
	private boolean loaded;
	private final List<StoredObject> objects = new ArrayList<StoredObject>();
	private final Map<String, List<SMConnectionRecord>> resultSets = new HashMap<String, List<SMConnectionRecord>>();
	private final List<PerformedAction> performedActions = new ArrayList<PerformedAction>();
	private int nextStub = 1;
	private final List<Runnable> changeListeners = new CopyOnWriteArrayList<Runnable>();

	/** The server of the workbench, loaded from the file the system property names at first use. */
	public static synchronized StandInSystemManager getDefault() {
		if (defaultServer == null) {
			defaultServer = new StandInSystemManager();
			String file = System.getProperty(DATA_PROPERTY);
			if (file != null && file.length() > 0) {
				try (Reader reader = new InputStreamReader(new FileInputStream(file), StandardCharsets.UTF_8)) {
					defaultServer.load(reader);
				} catch (IOException e) {
					debug.error("getDefault", "Can't load " + file, e); //$NON-NLS-1$ //$NON-NLS-2$
				}
			}
		}
		return defaultServer;
	}

	// ---------------------------------------------------------------- state

	/** Replaces the server's state by the data (see StandInData); the server is connected afterwards. */
	public void load(Reader reader) throws IOException {
		StandInData data = StandInData.read(reader, "CMAS"); //$NON-NLS-1$
		synchronized (this) {
			objects.clear();
			resultSets.clear();
			performedActions.clear();
			objects.addAll(data.objects);
			cmasName = data.cmasName;
			connectionName = data.connectionName;
			loaded = true;
		}
		fireConnectionChanged(true);
		fireChanged();
	}

	public void load(String data) throws IOException {
		load(new StringReader(data));
	}

	/** Empties the server; it is not connected until data is loaded again. */
	public void reset() {
		synchronized (this) {
			objects.clear();
			resultSets.clear();
			performedActions.clear();
			loaded = false;
		}
		fireConnectionChanged(false);
		fireChanged();
	}

	/** The listener runs, in the thread that made it, after each change of the objects or of the record of performed actions. */
	public void addChangeListener(Runnable listener) {
		changeListeners.add(listener);
	}

	public void removeChangeListener(Runnable listener) {
		changeListeners.remove(listener);
	}

	private void fireChanged() {
		for (Runnable listener : changeListeners) {
			listener.run();
		}
	}

	private void fireConnectionChanged(boolean connected) {
		try {
			ConnectionsPlugin.getDefault().getConnectionService().fireConnectionChanged(CATEGORY, connected);
		} catch (RuntimeException e) {
			debug.warning("fireConnectionChanged", e); //$NON-NLS-1$
		}
	}

	/** The actions performed so far, in order. */
	public synchronized List<PerformedAction> getPerformedActions() {
		return new ArrayList<PerformedAction>(performedActions);
	}

	public synchronized void clearPerformedActions() {
		performedActions.clear();
		fireChanged();
	}

	/** Every object of the table the server holds (all contexts). */
	public synchronized List<StoredObject> getObjects(String resourceTableName) {
		List<StoredObject> result = new ArrayList<StoredObject>();
		for (StoredObject o : objects) {
			if (o.table.equals(resourceTableName)) {
				result.add(o);
			}
		}
		return result;
	}

	/** The resource table names of the objects the server holds. */
	public synchronized Set<String> getTables() {
		Set<String> tables = new LinkedHashSet<String>();
		for (StoredObject o : objects) {
			tables.add(o.table);
		}
		return tables;
	}

	public synchronized String getCMASName() {
		return cmasName;
	}

	public synchronized String getName() {
		return connectionName != null ? connectionName : "Stand-in system management server (" + cmasName + ")"; //$NON-NLS-1$ //$NON-NLS-2$
	}

	public synchronized boolean isConnected() {
		return loaded;
	}

	@Override
	public String toString() {
		return getName();
	}

	// ---------------------------------------------------------------- types and attributes

	private static ICICSType<?> type(String table) {
		return CICSTypesRegistry.findForResourceTableName(table);
	}

	private static String interfaceName(String table) {
		ICICSType<?> t = type(table);
		return t == null ? "" : t.getInterfaceType().getSimpleName(); //$NON-NLS-1$
	}

	private static String nameAttribute(String table) {
		ICICSType<?> t = type(table);
		return t == null ? "NAME" : t.getNameAttribute(); //$NON-NLS-1$
	}

	/** The table of the type whose model interface has this simple name, or null. */
	private static String tableOf(String interfaceSimpleName) {
		for (ICICSType<?> t : CICSTypesRegistry.getTypes()) {
			if (t.getInterfaceType().getSimpleName().equals(interfaceSimpleName)) {
				return t.getResourceTableName();
			}
		}
		return null;
	}

	/** The CICS name of the table's attribute with this property id, or else the name as a CICS name. */
	private static String cicsName(String table, String propertyId) {
		ICICSType<?> t = type(table);
		if (t instanceof AbstractCICSType<?>) {
			ICICSAttribute<?> a = ((AbstractCICSType<?>) t).findAttributeByID(propertyId);
			if (a != null) {
				return a.getCicsName();
			}
		}
		// records may hold attributes their type does not declare
		return propertyId.toUpperCase(Locale.ENGLISH);
	}

	private static String value(StoredObject o, String propertyId) {
		String cicsName = cicsName(o.table, propertyId);
		return cicsName == null ? null : o.values.get(cicsName);
	}

	private String nameOf(StoredObject o) {
		return o.values.get(nameAttribute(o.table));
	}

	private static String now() {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH).format(new Date()); //$NON-NLS-1$
	}

	// ---------------------------------------------------------------- contexts and scopes

	/** A request context taken apart: context, scope, filters and parameters. */
	private final class Request {
		String context;
		String scope;
		final Map<String, String> filters = new LinkedHashMap<String, String>();
		final List<FilterExpression> expressions = new ArrayList<FilterExpression>();
		final Map<String, String> parameters = new LinkedHashMap<String, String>();
		String resourceGroup;
		String csdGroup;
		/** The object whose members are asked for (an association context), by table and key. */
		String parentType;
		IPrimaryKey parentKey;

		Request(IContext c) {
			unwrap(c);
		}

		private void unwrap(IContext c) {
			if (c == null) {
				return;
			}
			if (c instanceof IPrimaryKey) {
				filters.putAll(((IPrimaryKey) c).getKeyValues());
				IContext parent = ((IPrimaryKey) c).getParentContext();
				if (parent != null) {
					unwrap(parent);
				}
			} else if (c instanceof IFilteredContext) {
				filters.putAll(((IFilteredContext) c).getAttributeValues());
				unwrap(((IFilteredContext) c).getBaseContext());
			} else if (c instanceof ComplexFilteredContext) {
				expressions.add(((ComplexFilteredContext) c).getFilterExpression());
				unwrap(((ComplexFilteredContext) c).getBaseContext());
			} else if (c instanceof ParameterisedContext) {
				parameters.putAll(((ParameterisedContext) c).getParameters());
				unwrap(((ParameterisedContext) c).getBaseContext());
			} else if (c instanceof IGroupContext) {
				csdGroup = ((IGroupContext) c).getResourceGroup();
				unwrap(((IGroupContext) c).getParentContext());
			} else if (c instanceof IDefinitionContext) {
				resourceGroup = ((IDefinitionContext) c).getResourceGroup();
			} else if (c instanceof IAssociationContext) {
				parentType = ((IAssociationContext) c).getParentType();
				parentKey = ((IAssociationContext) c).getParentKey();
			}
			if (context == null) {
				context = c.getContext();
			}
			if (scope == null && c instanceof IScopedContext) {
				scope = ((IScopedContext) c).getScope();
			}
		}

		String contextOrCmas() {
			return context == null || context.length() == 0 ? cmasName : context;
		}
	}

	private boolean inContext(StoredObject o, String context) {
		return context == null || context.length() == 0 || context.equals(o.context)
				// CMAS objects answer any CICSplex context the CMAS manages
				|| o.context.equals(cmasName);
	}

	/** The regions a scope names: a managed region, or the regions of a region group (nested groups too). */
	private Set<String> regionsOf(String context, String scope) {
		Set<String> regions = new LinkedHashSet<String>();
		collectRegions(context, scope, regions, new LinkedHashSet<String>());
		return regions;
	}

	private void collectRegions(String context, String scope, Set<String> regions, Set<String> groupsSeen) {
		String managedRegion = tableOf("IManagedRegion"); //$NON-NLS-1$
		String regionDefinition = tableOf("ICICSRegionDefinition"); //$NON-NLS-1$
		for (StoredObject o : objects) {
			if ((o.table.equals(managedRegion) || o.table.equals(regionDefinition)) && o.context.equals(context) && scope.equals(nameOf(o))) {
				regions.add(scope);
			}
		}
		if (!groupsSeen.add(scope)) {
			return;
		}
		String systemEntry = tableOf("ISystemSystemGroupEntry"); //$NON-NLS-1$
		String groupEntry = tableOf("IGroupSystemGroupEntry"); //$NON-NLS-1$
		for (StoredObject o : objects) {
			if (!o.context.equals(context)) {
				continue;
			}
			if (o.table.equals(systemEntry) && scope.equals(value(o, "GROUP"))) { //$NON-NLS-1$
				String system = value(o, "CICSNAME"); //$NON-NLS-1$
				if (system != null) {
					regions.add(system);
				}
			} else if (o.table.equals(groupEntry) && scope.equals(value(o, "TOGROUP"))) { //$NON-NLS-1$
				String member = value(o, "GROUP"); //$NON-NLS-1$
				if (member != null) {
					collectRegions(context, member, regions, groupsSeen);
				}
			}
		}
	}

	private boolean inScope(StoredObject o, String context, String scope) {
		// a managed region is in the scopes that name it or a group holding it
		String region = o.region == null && o.table.equals(tableOf("IManagedRegion")) ? nameOf(o) : o.region; //$NON-NLS-1$
		if (scope == null || scope.length() == 0 || region == null || scope.equals(context) || scope.equals(o.context)) {
			return true;
		}
		return scope.equals(region) || regionsOf(o.context, scope).contains(region);
	}

	private static boolean matchesFilters(StoredObject o, Map<String, String> filters) {
		for (Map.Entry<String, String> f : filters.entrySet()) {
			String actual = o.values.get(f.getKey());
			String expected = f.getValue();
			if (!Objects.equals(normal(actual), normal(expected)) && !wildcardMatch(expected, actual)) {
				return false;
			}
		}
		return true;
	}

	private static String normal(String s) {
		return s == null ? "" : s; //$NON-NLS-1$
	}

	/** CICSPlex SM filters allow * (any characters) and + (one character). */
	private static boolean wildcardMatch(String pattern, String actual) {
		if (pattern == null || actual == null || (pattern.indexOf('*') < 0 && pattern.indexOf('+') < 0)) {
			return false;
		}
		String regex = pattern.replace("\\", "\\\\").replace(".", "\\.").replace("*", ".*").replace("+", "."); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$ //$NON-NLS-7$ //$NON-NLS-8$
		return actual.matches(regex);
	}

	@SuppressWarnings({ "unchecked", "rawtypes" })
	private static boolean matchesExpression(StoredObject o, FilterExpression e) {
		if (e == null || e == FilterExpression.NULL) {
			return true;
		}
		if (e.getAttribute() != null) {
			String actual = normal(o.values.get(e.getAttribute().getCicsName()));
			String expected = normal(((ICICSAttribute) e.getAttribute()).internalToExternal(e.getValue()));
			if (actual.equals(expected) != e.isEqual()) {
				return false;
			}
		}
		for (FilterExpression other : e.getOthers()) {
			if (!matchesExpression(o, other)) {
				return false;
			}
		}
		return true;
	}

	/**
	 * The objects of a table: those held, and for the CSD group entry table one entry (DEFNAME, DEFTYPE,
	 * CSDGROUP) for each definition in a CSD group.
	 */
	private List<StoredObject> objectsOf(String table) {
		if (!"ICSDResourceDefinition".equals(interfaceName(table))) { //$NON-NLS-1$
			return objects;
		}
		List<StoredObject> entries = new ArrayList<StoredObject>(objects);
		for (StoredObject o : objects) {
			String group = o.values.get("CSDGROUP"); //$NON-NLS-1$
			ICICSType<?> t = type(o.table);
			String csdType = t == null ? null : CSDResourceHelper.getCSDType(t);
			if (group != null && o.region != null && csdType != null) {
				Map<String, String> entry = new LinkedHashMap<String, String>();
				entry.put("DEFNAME", nameOf(o)); //$NON-NLS-1$
				entry.put("DEFTYPE", csdType); //$NON-NLS-1$
				entry.put("CSDGROUP", group); //$NON-NLS-1$
				entries.add(new StoredObject(table, o.context, o.region, entry));
			}
		}
		return entries;
	}

	/**
	 * The objects of the table the request asks for. A resource group in the context (a definition
	 * context) keeps only its members; an association context keeps only the members of the object it
	 * names, i.e. those its GROUPS attribute names (the groups of a CSD list or resource description).
	 */
	private List<StoredObject> select(String table, Request request) {
		List<StoredObject> result = new ArrayList<StoredObject>();
		StoredObject parent = null;
		if (request.parentType != null) {
			List<StoredObject> parents = request.parentKey == null ? Collections.<StoredObject>emptyList() : select(request.parentType, new Request(request.parentKey));
			if (parents.isEmpty()) {
				return result;
			}
			parent = parents.get(0);
		}
		boolean inResourceGroup = request.resourceGroup != null && request.resourceGroup.length() > 0;
		for (StoredObject o : objectsOf(table)) {
			if (!o.table.equals(table) || !inContext(o, request.context) || !inScope(o, request.context, request.scope)
					|| !matchesFilters(o, request.filters)) {
				continue;
			}
			boolean ok = true;
			for (FilterExpression e : request.expressions) {
				ok &= matchesExpression(o, e);
			}
			// a parameter naming an attribute of the objects filters on it (e.g. PLATFORM)
			for (Map.Entry<String, String> p : request.parameters.entrySet()) {
				if (p.getValue() != null && o.values.containsKey(p.getKey())) {
					ok &= p.getValue().equals(o.values.get(p.getKey()));
				}
			}
			if (ok && inResourceGroup) {
				ok = isInResourceGroup(o, request.resourceGroup);
			}
			if (ok && parent != null) {
				ok = Objects.equals(o.region, parent.region) && listGroups(parent).contains(nameOf(o));
			}
			if (ok) {
				result.add(o);
			}
		}
		return result;
	}

	/** Whether a resource group entry puts the data repository definition in the resource group. */
	private boolean isInResourceGroup(StoredObject definition, String group) {
		String entryTable = tableOf("IResourceGroupEntry"); //$NON-NLS-1$
		if (definition.region != null || entryTable == null) {
			return false;
		}
		for (StoredObject e : objects) {
			if (e.table.equals(entryTable) && e.context.equals(definition.context) && group.equals(value(e, "RESGROUP")) //$NON-NLS-1$
					&& definition.table.equals(value(e, "DEFTYPE")) && Objects.equals(nameOf(definition), value(e, "DEFNAME"))) { //$NON-NLS-1$ //$NON-NLS-2$
				return true;
			}
		}
		return false;
	}

	private StoredObject findObject(String table, IContext key) throws ConnectionException {
		List<StoredObject> found = select(table, new Request(key));
		return found.isEmpty() ? null : found.get(0);
	}

	private StoredObject require(String table, IContext key) throws ConnectionException {
		StoredObject o = findObject(table, key);
		if (o == null) {
			throw new ConnectionException(new SMUpdateException(table + " " + describe(key) + " does not exist")); //$NON-NLS-1$ //$NON-NLS-2$
		}
		return o;
	}

	private static String describe(IContext key) {
		if (key instanceof IPrimaryKey) {
			return ((IPrimaryKey) key).getKeyValues().values() + " in " + key.getContext() //$NON-NLS-1$
					+ (((IPrimaryKey) key).getScope() == null ? "" : "/" + ((IPrimaryKey) key).getScope()); //$NON-NLS-1$ //$NON-NLS-2$
		}
		return String.valueOf(key == null ? null : key.getContext());
	}

	private static ServerRecord toServerRecord(StoredObject o) {
		return new ServerRecord(o.toRecord(), o.context, o.region);
	}

	// ---------------------------------------------------------------- reading

	public synchronized List<ServerRecord> query(String resourceTableName, IContext context) throws ConnectionException {
		checkConnected();
		List<ServerRecord> result = new ArrayList<ServerRecord>();
		for (StoredObject o : select(resourceTableName, new Request(context))) {
			result.add(toServerRecord(o));
		}
		return result;
	}

	public synchronized ServerRecord find(String resourceTableName, IPrimaryKey key) throws ConnectionException {
		checkConnected();
		StoredObject o = findObject(resourceTableName, key);
		return o == null ? null : toServerRecord(o);
	}

	public synchronized SMConnectionResponse get(String resourceTableName, IContext context) throws ConnectionException {
		checkConnected();
		List<SMConnectionRecord> records = new ArrayList<SMConnectionRecord>();
		for (StoredObject o : select(resourceTableName, new Request(context))) {
			records.add(o.toRecord());
		}
		String stub = "STUB" + nextStub++; //$NON-NLS-1$
		resultSets.put(stub, records);
		return new SMConnectionResponse(stub, resourceTableName, records.size(), null);
	}

	public synchronized SMConnectionResponse fetch(SMConnectionResponse response, int start, int count) throws ConnectionException {
		checkConnected();
		List<SMConnectionRecord> records = resultSets.get(response.getStub());
		if (records == null) {
			throw new ConnectionException("No result set " + response.getStub()); //$NON-NLS-1$
		}
		int from = Math.max(0, start - 1);
		int to = Math.min(records.size(), from + Math.max(0, count));
		List<SMConnectionRecord> part = from < to ? records.subList(from, to) : Collections.<SMConnectionRecord>emptyList();
		return new SMConnectionResponse(response.getStub(), response.getResourceTableName(), records.size(), part);
	}

	public synchronized void discard(String stub) {
		resultSets.remove(stub);
	}

	private void checkConnected() throws ConnectionException {
		if (!loaded) {
			throw new ConnectionException("The stand-in system management server has no data (not connected)"); //$NON-NLS-1$
		}
	}

	// ---------------------------------------------------------------- create, update, delete

	/** The key values that identify an object of the table among those in its place. */
	private List<String> keyAttributes(String table, Map<String, String> values) {
		List<String> key = new ArrayList<String>();
		key.add(nameAttribute(table));
		for (String extra : CPSM.KEY_ATTRIBUTES) {
			if (values.containsKey(extra) && !key.contains(extra)) {
				key.add(extra);
			}
		}
		return key;
	}

	private StoredObject findSame(String table, String context, String region, Map<String, String> values) {
		List<String> key = keyAttributes(table, values);
		for (StoredObject o : objects) {
			if (o.table.equals(table) && o.context.equals(context) && Objects.equals(o.region, region)) {
				boolean same = true;
				for (String k : key) {
					same &= Objects.equals(normal(o.values.get(k)), normal(values.get(k)));
				}
				if (same) {
					return o;
				}
			}
		}
		return null;
	}

	/** Checks text values against the type's attributes; the errors name the attributes in error. */
	@SuppressWarnings({ "unchecked", "rawtypes" })
	private static List<ISMUpdateException.IError> validate(String table, Map<String, String> values) {
		List<ISMUpdateException.IError> errors = new ArrayList<ISMUpdateException.IError>();
		ICICSType<?> t = type(table);
		if (t == null) {
			return errors;
		}
		for (Map.Entry<String, String> v : values.entrySet()) {
			ICICSAttribute attribute = t.findAttributeByCicsName(v.getKey());
			if (attribute == null) {
				continue;
			}
			try {
				attribute.validate(attribute.externalToInternal(v.getValue()));
			} catch (IllegalCICSAttributeException e) {
				errors.add(new SMUpdateException.Error(table + "_INV_" + v.getKey() + ": " + e.getMessage(), table, //$NON-NLS-1$ //$NON-NLS-2$
						Collections.singletonList(v.getKey())));
			}
		}
		return errors;
	}

	public synchronized SMConnectionRecord create(String resourceTableName, IContext context, SMConnectionRecord attributes) throws ConnectionException {
		checkConnected();
		Request request = new Request(context);
		ICICSType<?> t = type(resourceTableName);
		Map<String, String> values = new LinkedHashMap<String, String>();
		for (String name : attributes) {
			values.put(name, attributes.get(name));
		}
		String name = values.get(nameAttribute(resourceTableName));
		if (name == null || name.trim().length() == 0) {
			throw new CreateException(resourceTableName + "_INV_NAME", Collections.singletonList(new SMUpdateException.Error( //$NON-NLS-1$
					resourceTableName + "_INV_NAME", resourceTableName, Collections.singletonList(nameAttribute(resourceTableName)))), "INVREQ", "0", "CREATE"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
		}
		String region = null;
		if (request.csdGroup != null) {
			// a definition in a CSD group: in the CSD of the region the parent context is scoped to
			values.put("CSDGROUP", request.csdGroup); //$NON-NLS-1$
			region = request.scope;
		} else if (values.containsKey("CSDGROUP") && request.scope != null) { //$NON-NLS-1$
			region = request.scope;
		} else if (request.scope != null && ("ICSDGroupDefinition".equals(interfaceName(resourceTableName)) //$NON-NLS-1$
				|| "ICSDListDefinition".equals(interfaceName(resourceTableName)))) { //$NON-NLS-1$
			// a CSD group or list: in the CSD of the region the context is scoped to
			region = request.scope;
		}
		List<ISMUpdateException.IError> errors = validate(resourceTableName, values);
		if (!errors.isEmpty()) {
			throw new CreateException("The definition has attributes in error", errors, "INVREQ", "0", "CREATE"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
		}
		if (t instanceof AbstractCICSType<?>) {
			for (ICICSAttribute<?> a : ((AbstractCICSType<?>) t).getAttributes()) {
				if (!values.containsKey(a.getCicsName()) && a.getDefaultValue() != null && !"CSDGROUP".equals(a.getCicsName())) { //$NON-NLS-1$
					values.put(a.getCicsName(), text(a, a.getDefaultValue()));
				}
			}
			if (t.findAttributeByCicsName("CREATETIME") != null) { //$NON-NLS-1$
				values.put("CREATETIME", now()); //$NON-NLS-1$
			}
			if (t.findAttributeByCicsName("CHANGETIME") != null) { //$NON-NLS-1$
				values.put("CHANGETIME", now()); //$NON-NLS-1$
			}
		}
		if (region != null) {
			// a definition in a CSD has no version, whatever the builder sends
			values.remove("DEFVER"); //$NON-NLS-1$
		}
		String contextName = request.contextOrCmas();
		if (findSame(resourceTableName, contextName, region, values) != null) {
			throw new SMObjectAlreadyExistsException(resourceTableName + " " + name + " already exists in " + contextName + (region == null ? "" : "/" + region)); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
		}
		StoredObject created = new StoredObject(resourceTableName, contextName, region, values);
		boolean inResourceGroup = request.resourceGroup != null && request.resourceGroup.length() > 0;
		if (inResourceGroup) {
			checkResourceGroup(contextName, request.resourceGroup, created);
		}
		objects.add(created);
		if (inResourceGroup) {
			addToResourceGroup(contextName, request.resourceGroup, created);
		}
		if (request.csdGroup != null && region != null) {
			ensureCSDGroup(contextName, region, request.csdGroup);
		}
		fireChanged();
		return created.toRecord();
	}

	@SuppressWarnings({ "unchecked", "rawtypes" })
	private static String text(ICICSAttribute a, Object value) {
		return a.internalToExternal(value);
	}

	public synchronized void update(String resourceTableName, IContext context, SMConnectionRecord attributes) throws ConnectionException {
		checkConnected();
		StoredObject o = require(resourceTableName, context);
		if (attributes instanceof MutableSMConnectionRecord && ((MutableSMConnectionRecord) attributes).getOriginal() != null) {
			SMConnectionRecord original = ((MutableSMConnectionRecord) attributes).getOriginal();
			for (String name : original) {
				if (!Objects.equals(normal(original.get(name)), normal(o.values.get(name)))) {
					throw new SMUpdateConflictException(resourceTableName + " " + nameOf(o) + " was changed since it was read (" + name + ")"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
				}
			}
		}
		Map<String, String> changes = new LinkedHashMap<String, String>();
		for (String name : attributes) {
			changes.put(name, attributes.get(name));
		}
		List<ISMUpdateException.IError> errors = validate(resourceTableName, changes);
		if (!errors.isEmpty()) {
			throw new SMUpdateException("The update has attributes in error", errors); //$NON-NLS-1$
		}
		if (changes.containsKey(nameAttribute(resourceTableName)) && !Objects.equals(changes.get(nameAttribute(resourceTableName)), nameOf(o))) {
			throw new SMUpdateException("The name of " + resourceTableName + " " + nameOf(o) + " can't be changed", Collections.singletonList( //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
					new SMUpdateException.Error(resourceTableName + "_INV_NAME", resourceTableName, Collections.singletonList(nameAttribute(resourceTableName))))); //$NON-NLS-1$
		}
		o.values.putAll(changes);
		ICICSType<?> t = type(resourceTableName);
		if (t != null && t.findAttributeByCicsName("CHANGETIME") != null) { //$NON-NLS-1$
			o.values.put("CHANGETIME", now()); //$NON-NLS-1$
		}
		fireChanged();
	}

	public synchronized void delete(String resourceTableName, IContext key) throws ConnectionException {
		checkConnected();
		Request request = new Request(key);
		StoredObject o = require(resourceTableName, key);
		objects.remove(o);
		String name = nameOf(o);
		String face = interfaceName(resourceTableName);
		if ("ICSDGroupDefinition".equals(face)) { //$NON-NLS-1$
			// the group's definitions go with it; with LISTREMOVE it leaves its lists too
			for (Iterator<StoredObject> it = objects.iterator(); it.hasNext();) {
				StoredObject d = it.next();
				if (d.context.equals(o.context) && Objects.equals(d.region, o.region) && name.equals(d.values.get("CSDGROUP")) //$NON-NLS-1$
						&& !"ICSDListDefinition".equals(interfaceName(d.table))) { //$NON-NLS-1$
					it.remove();
				}
			}
			if (request.parameters.containsKey("LISTREMOVE")) { //$NON-NLS-1$
				removeGroupFromLists(o, name);
			}
		} else {
			removeEntriesNaming(o);
		}
		fireChanged();
	}

	/** Removes the entries of groups (resource group entries, region group entries) that name the object. */
	private void removeEntriesNaming(StoredObject member) {
		String name = nameOf(member);
		String face = interfaceName(member.table);
		String resourceEntry = tableOf("IResourceGroupEntry"); //$NON-NLS-1$
		String systemEntry = tableOf("ISystemSystemGroupEntry"); //$NON-NLS-1$
		String groupEntry = tableOf("IGroupSystemGroupEntry"); //$NON-NLS-1$
		for (Iterator<StoredObject> it = objects.iterator(); it.hasNext();) {
			StoredObject e = it.next();
			if (!e.context.equals(member.context)) {
				continue;
			}
			if (e.table.equals(resourceEntry) && name.equals(value(e, "DEFNAME")) && member.table.equals(value(e, "DEFTYPE"))) { //$NON-NLS-1$ //$NON-NLS-2$
				it.remove();
			} else if (e.table.equals(resourceEntry) && "IResourceGroupDefinition".equals(face) && name.equals(value(e, "RESGROUP"))) { //$NON-NLS-1$ //$NON-NLS-2$
				it.remove();
			} else if (e.table.equals(systemEntry) && ("ICICSRegionDefinition".equals(face) && name.equals(value(e, "CICSNAME")) //$NON-NLS-1$ //$NON-NLS-2$
					|| "ICICSRegionGroupDefinition".equals(face) && name.equals(value(e, "GROUP")))) { //$NON-NLS-1$ //$NON-NLS-2$
				it.remove();
			} else if (e.table.equals(groupEntry) && "ICICSRegionGroupDefinition".equals(face) //$NON-NLS-1$
					&& (name.equals(value(e, "GROUP")) || name.equals(value(e, "TOGROUP")))) { //$NON-NLS-1$ //$NON-NLS-2$
				it.remove();
			}
		}
	}

	// ---------------------------------------------------------------- groups and lists

	/** A CSD group exists as soon as a definition is put in it. */
	private void ensureCSDGroup(String context, String region, String group) {
		String groupTable = tableOf("ICSDGroupDefinition"); //$NON-NLS-1$
		if (groupTable == null) {
			return;
		}
		Map<String, String> values = new LinkedHashMap<String, String>();
		values.put(nameAttribute(groupTable), group);
		if (findSame(groupTable, context, region, values) == null) {
			objects.add(new StoredObject(groupTable, context, region, values));
		}
	}

	private void checkResourceGroup(String context, String group, StoredObject definition) throws ConnectionException {
		String groupTable = tableOf("IResourceGroupDefinition"); //$NON-NLS-1$
		if (tableOf("IResourceGroupEntry") == null || groupTable == null) { //$NON-NLS-1$
			throw new ConnectionException("Resource groups are not known"); //$NON-NLS-1$
		}
		Map<String, String> groupKey = new LinkedHashMap<String, String>();
		groupKey.put(nameAttribute(groupTable), group);
		if (findSame(groupTable, context, null, groupKey) == null) {
			throw new SMUpdateException("Resource group " + group + " does not exist in " + context, Collections.singletonList( //$NON-NLS-1$ //$NON-NLS-2$
					new SMUpdateException.Error(definition.table + "_INV_RESGROUP", definition.table, Collections.singletonList("RESGROUP")))); //$NON-NLS-1$ //$NON-NLS-2$
		}
	}

	private void addToResourceGroup(String context, String group, StoredObject definition) throws ConnectionException {
		checkResourceGroup(context, group, definition);
		String entryTable = tableOf("IResourceGroupEntry"); //$NON-NLS-1$
		Map<String, String> entry = new LinkedHashMap<String, String>();
		put(entry, entryTable, "RESGROUP", group); //$NON-NLS-1$
		put(entry, entryTable, "DEFNAME", nameOf(definition)); //$NON-NLS-1$
		put(entry, entryTable, "DEFTYPE", definition.table); //$NON-NLS-1$
		put(entry, entryTable, "DEFVER", definition.values.get("DEFVER")); //$NON-NLS-1$ //$NON-NLS-2$
		if (!entry.containsKey(nameAttribute(entryTable))) {
			entry.put(nameAttribute(entryTable), nameOf(definition));
		}
		for (StoredObject o : objects) {
			if (o.table.equals(entryTable) && o.context.equals(context) && group.equals(value(o, "RESGROUP")) //$NON-NLS-1$
					&& nameOf(definition).equals(value(o, "DEFNAME")) && definition.table.equals(value(o, "DEFTYPE"))) { //$NON-NLS-1$ //$NON-NLS-2$
				throw new SMObjectAlreadyExistsException(definition.table + " " + nameOf(definition) + " is already in resource group " + group); //$NON-NLS-1$ //$NON-NLS-2$
			}
		}
		objects.add(new StoredObject(entryTable, context, null, entry));
	}

	private static void put(Map<String, String> values, String table, String propertyId, String value) {
		String cicsName = cicsName(table, propertyId);
		if (cicsName != null && value != null) {
			values.put(cicsName, value);
		}
	}

	private void addGroupToList(StoredObject group, String list) throws ConnectionException {
		String listTable = tableOf("ICSDListDefinition"); //$NON-NLS-1$
		StoredObject listObject = null;
		for (StoredObject o : objects) {
			if (o.table.equals(listTable) && o.context.equals(group.context) && Objects.equals(o.region, group.region) && list.equals(nameOf(o))) {
				listObject = o;
			}
		}
		if (listObject == null) {
			// CSDADD creates the list when it does not exist
			Map<String, String> values = new LinkedHashMap<String, String>();
			values.put(nameAttribute(listTable), list);
			listObject = new StoredObject(listTable, group.context, group.region, values);
			objects.add(listObject);
		}
		List<String> groups = listGroups(listObject);
		if (!groups.contains(nameOf(group))) {
			groups.add(nameOf(group));
			setListGroups(listObject, groups);
		}
	}

	/** The groups of a CSD list, kept in its GROUPS attribute as a blank-separated list. */
	private static List<String> listGroups(StoredObject list) {
		List<String> groups = new ArrayList<String>();
		String text = list.values.get("GROUPS"); //$NON-NLS-1$
		if (text != null) {
			for (String g : text.trim().split("\\s+")) { //$NON-NLS-1$
				if (g.length() > 0) {
					groups.add(g);
				}
			}
		}
		return groups;
	}

	private static void setListGroups(StoredObject list, List<String> groups) {
		list.values.put("GROUPS", String.join(" ", groups)); //$NON-NLS-1$ //$NON-NLS-2$
	}

	private void removeGroupFromLists(StoredObject group, String name) {
		String listTable = tableOf("ICSDListDefinition"); //$NON-NLS-1$
		for (StoredObject o : objects) {
			if (o.table.equals(listTable) && o.context.equals(group.context) && Objects.equals(o.region, group.region)) {
				List<String> groups = listGroups(o);
				if (groups.remove(name)) {
					setListGroups(o, groups);
				}
			}
		}
	}

	public synchronized void add(String groupTable, IPrimaryKey groupKey, String memberTable, IPrimaryKey memberKey) throws ConnectionException {
		checkConnected();
		StoredObject group = require(groupTable, groupKey);
		StoredObject member = require(memberTable, memberKey);
		String face = interfaceName(groupTable);
		if ("IResourceGroupDefinition".equals(face)) { //$NON-NLS-1$
			addToResourceGroup(group.context, nameOf(group), member);
		} else if ("ICSDGroupDefinition".equals(face)) { //$NON-NLS-1$
			copyToCSDGroup(member, nameOf(group), group.region);
		} else if ("ICICSRegionGroupDefinition".equals(face)) { //$NON-NLS-1$
			addToRegionGroup(group, member);
		} else if ("ICSDListDefinition".equals(face)) { //$NON-NLS-1$
			addGroupToList(member, nameOf(group));
		} else {
			throw new ConnectionException(new SMUpdateException(groupTable + " is not a group")); //$NON-NLS-1$
		}
		fireChanged();
	}

	private void copyToCSDGroup(StoredObject definition, String group, String region) {
		Map<String, String> values = new LinkedHashMap<String, String>(definition.values);
		values.put("CSDGROUP", group); //$NON-NLS-1$
		values.remove("CICSSYS"); //$NON-NLS-1$
		values.remove("DEFVER"); //$NON-NLS-1$
		String targetRegion = region != null ? region : definition.region;
		if (findSame(definition.table, definition.context, targetRegion, values) != null) {
			throw new SMObjectAlreadyExistsException(definition.table + " " + nameOf(definition) + " is already in CSD group " + group); //$NON-NLS-1$ //$NON-NLS-2$
		}
		objects.add(new StoredObject(definition.table, definition.context, targetRegion, values));
	}

	private void addToRegionGroup(StoredObject group, StoredObject member) throws ConnectionException {
		String face = interfaceName(member.table);
		String groupName = nameOf(group);
		Map<String, String> entry = new LinkedHashMap<String, String>();
		String entryTable;
		if ("ICICSRegionGroupDefinition".equals(face)) { //$NON-NLS-1$
			if (regionsGroupsContaining(group.context, groupName).contains(nameOf(member)) || groupName.equals(nameOf(member))) {
				throw new ConnectionException(new SMUpdateException("Adding " + nameOf(member) + " to " + groupName + " would make a loop")); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
			}
			entryTable = tableOf("IGroupSystemGroupEntry"); //$NON-NLS-1$
			put(entry, entryTable, "TOGROUP", groupName); //$NON-NLS-1$
			put(entry, entryTable, "GROUP", nameOf(member)); //$NON-NLS-1$
		} else {
			entryTable = tableOf("ISystemSystemGroupEntry"); //$NON-NLS-1$
			put(entry, entryTable, "GROUP", groupName); //$NON-NLS-1$
			put(entry, entryTable, "CICSNAME", nameOf(member)); //$NON-NLS-1$
		}
		if (entryTable == null) {
			throw new ConnectionException("Region group entries are not known"); //$NON-NLS-1$
		}
		if (!entry.containsKey(nameAttribute(entryTable))) {
			entry.put(nameAttribute(entryTable), nameOf(member));
		}
		for (StoredObject o : objects) {
			if (o.table.equals(entryTable) && o.context.equals(group.context) && o.values.equals(entry)) {
				throw new SMObjectAlreadyExistsException(nameOf(member) + " is already in " + groupName); //$NON-NLS-1$
			}
		}
		objects.add(new StoredObject(entryTable, group.context, null, entry));
	}

	/** The groups the group is (directly or not) a member of. */
	private Set<String> regionsGroupsContaining(String context, String groupName) {
		Set<String> result = new LinkedHashSet<String>();
		String groupEntry = tableOf("IGroupSystemGroupEntry"); //$NON-NLS-1$
		List<String> todo = new ArrayList<String>(Collections.singletonList(groupName));
		while (!todo.isEmpty()) {
			String g = todo.remove(0);
			for (StoredObject o : objects) {
				if (o.table.equals(groupEntry) && o.context.equals(context) && g.equals(value(o, "GROUP"))) { //$NON-NLS-1$
					String parent = value(o, "TOGROUP"); //$NON-NLS-1$
					if (parent != null && result.add(parent)) {
						todo.add(parent);
					}
				}
			}
		}
		return result;
	}

	public synchronized void remove(String groupTable, IPrimaryKey groupKey, String memberTable, IPrimaryKey memberKey) throws ConnectionException {
		checkConnected();
		StoredObject group = require(groupTable, groupKey);
		StoredObject member = findObject(memberTable, memberKey);
		String groupName = nameOf(group);
		String memberName = member != null ? nameOf(member) : memberKey.getKeyValues().get(nameAttribute(memberTable));
		String face = interfaceName(groupTable);
		boolean removed = false;
		if ("IResourceGroupDefinition".equals(face)) { //$NON-NLS-1$
			String entryTable = tableOf("IResourceGroupEntry"); //$NON-NLS-1$
			for (Iterator<StoredObject> it = objects.iterator(); it.hasNext();) {
				StoredObject e = it.next();
				if (e.table.equals(entryTable) && e.context.equals(group.context) && groupName.equals(value(e, "RESGROUP")) //$NON-NLS-1$
						&& memberName.equals(value(e, "DEFNAME")) && memberTable.equals(value(e, "DEFTYPE"))) { //$NON-NLS-1$ //$NON-NLS-2$
					it.remove();
					removed = true;
				}
			}
		} else if ("ICICSRegionGroupDefinition".equals(face)) { //$NON-NLS-1$
			boolean memberIsGroup = "ICICSRegionGroupDefinition".equals(interfaceName(memberTable)); //$NON-NLS-1$
			String entryTable = tableOf(memberIsGroup ? "IGroupSystemGroupEntry" : "ISystemSystemGroupEntry"); //$NON-NLS-1$ //$NON-NLS-2$
			for (Iterator<StoredObject> it = objects.iterator(); it.hasNext();) {
				StoredObject e = it.next();
				if (!e.table.equals(entryTable) || !e.context.equals(group.context)) {
					continue;
				}
				if (memberIsGroup ? groupName.equals(value(e, "TOGROUP")) && memberName.equals(value(e, "GROUP")) //$NON-NLS-1$ //$NON-NLS-2$
						: groupName.equals(value(e, "GROUP")) && memberName.equals(value(e, "CICSNAME"))) { //$NON-NLS-1$ //$NON-NLS-2$
					it.remove();
					removed = true;
				}
			}
		} else if ("ICSDListDefinition".equals(face)) { //$NON-NLS-1$
			List<String> groups = listGroups(group);
			removed = groups.remove(memberName);
			setListGroups(group, groups);
		} else if ("ICSDGroupDefinition".equals(face) && member != null && groupName.equals(member.values.get("CSDGROUP"))) { //$NON-NLS-1$ //$NON-NLS-2$
			removed = objects.remove(member);
		}
		if (!removed) {
			throw new ConnectionException(new SMUpdateException(memberName + " is not in " + groupName)); //$NON-NLS-1$
		}
		fireChanged();
	}

	// ---------------------------------------------------------------- install and discard

	/** The table of the resources a definition of the table installs (XDefinition installs X or LocalX). */
	private static String installedTable(String definitionTable) {
		String face = interfaceName(definitionTable);
		if (!face.endsWith("Definition")) { //$NON-NLS-1$
			return null;
		}
		String base = face.substring(1, face.length() - "Definition".length()); //$NON-NLS-1$
		for (String candidate : new String[] { "I" + base, "ILocal" + base }) { //$NON-NLS-1$ //$NON-NLS-2$
			String table = tableOf(candidate);
			if (table != null && !table.equals(definitionTable)) {
				return table;
			}
		}
		return null;
	}

	public synchronized void install(String resourceTableName, IPrimaryKey definitionKey, IScopedContext target) throws ConnectionException {
		checkConnected();
		StoredObject definition = require(resourceTableName, definitionKey);
		String context = target.getContext() == null ? definition.context : target.getContext();
		String scope = target.getScope();
		List<StoredObject> definitions = new ArrayList<StoredObject>();
		String face = interfaceName(resourceTableName);
		if ("ICSDGroupDefinition".equals(face)) { //$NON-NLS-1$
			for (StoredObject o : objects) {
				if (o.context.equals(definition.context) && Objects.equals(o.region, definition.region) && nameOf(definition).equals(o.values.get("CSDGROUP")) //$NON-NLS-1$
						&& installedTable(o.table) != null) {
					definitions.add(o);
				}
			}
		} else if ("IResourceGroupDefinition".equals(face)) { //$NON-NLS-1$
			definitions.addAll(resourceGroupMembers(definition));
		} else {
			definitions.add(definition);
		}
		List<InstallError> errors = new ArrayList<InstallError>();
		Set<String> regions = scope == null || scope.length() == 0 || scope.equals(context) ? allRegions(context) : regionsOf(context, scope);
		if (regions.isEmpty()) {
			errors.add(new InstallError(scope, null, null, null, "INVALID_SCOPE")); //$NON-NLS-1$
		}
		for (String region : regions) {
			if (!isActive(context, region)) {
				errors.add(new InstallError(region, "CREATE", "SYSNOTACT", "0", "REGION_NOT_ACTIVE")); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
				continue;
			}
			for (StoredObject d : definitions) {
				String table = installedTable(d.table);
				if (table == null) {
					errors.add(new InstallError(region, null, null, null, "NOT_INSTALLABLE_" + d.table)); //$NON-NLS-1$
					continue;
				}
				installOne(d, table, context, region, definition);
			}
		}
		Map<String, String> installParameters = new LinkedHashMap<String, String>();
		installParameters.put("SCOPE", scope == null ? context : scope); //$NON-NLS-1$
		performedActions.add(new PerformedAction("INSTALL", installParameters, definition, nameOf(definition))); //$NON-NLS-1$
		fireChanged();
		if (!errors.isEmpty()) {
			throw new ConnectionException(new InstallException("Install of " + nameOf(definition) + " failed in " + errors.size() + " place(s)", errors)); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		}
	}

	private List<StoredObject> resourceGroupMembers(StoredObject group) {
		List<StoredObject> result = new ArrayList<StoredObject>();
		String entryTable = tableOf("IResourceGroupEntry"); //$NON-NLS-1$
		for (StoredObject e : objects) {
			if (e.table.equals(entryTable) && e.context.equals(group.context) && nameOf(group).equals(value(e, "RESGROUP"))) { //$NON-NLS-1$
				String table = value(e, "DEFTYPE"); //$NON-NLS-1$
				String name = value(e, "DEFNAME"); //$NON-NLS-1$
				for (StoredObject d : objects) {
					if (d.table.equals(table) && d.context.equals(group.context) && d.region == null && name != null && name.equals(nameOf(d))) {
						result.add(d);
						break;
					}
				}
			}
		}
		return result;
	}

	private Set<String> allRegions(String context) {
		Set<String> regions = new LinkedHashSet<String>();
		String managedRegion = tableOf("IManagedRegion"); //$NON-NLS-1$
		for (StoredObject o : objects) {
			if (o.table.equals(managedRegion) && o.context.equals(context)) {
				regions.add(nameOf(o));
			}
		}
		return regions;
	}

	/** A region is active unless its managed region's STATE says INACTIVE. */
	private boolean isActive(String context, String region) {
		String managedRegion = tableOf("IManagedRegion"); //$NON-NLS-1$
		for (StoredObject o : objects) {
			if (o.table.equals(managedRegion) && o.context.equals(context) && region.equals(nameOf(o))) {
				String state = value(o, "STATE"); //$NON-NLS-1$
				return state == null || !"INACTIVE".equalsIgnoreCase(state); //$NON-NLS-1$
			}
		}
		return false;
	}

	private void installOne(StoredObject definition, String table, String context, String region, StoredObject installedFrom) {
		ICICSType<?> t = type(table);
		Map<String, String> values = new LinkedHashMap<String, String>();
		for (Map.Entry<String, String> v : definition.values.entrySet()) {
			if (t != null && t.findAttributeByCicsName(v.getKey()) != null && !"CSDGROUP".equals(v.getKey())) { //$NON-NLS-1$
				values.put(v.getKey(), v.getValue());
			}
		}
		values.put(nameAttribute(table), nameOf(definition));
		String definitionStatus = definition.values.get("STATUS"); //$NON-NLS-1$
		ICICSAttribute<?> status = t == null ? null : Enablement.findStatusAttribute(t);
		if (status != null || definitionStatus != null) {
			// the resource starts as its definition says (ENABLED unless it says DISABLED)
			values.put(status != null ? status.getCicsName() : "ENABLESTATUS", "DISABLED".equals(definitionStatus) ? "DISABLED" : "ENABLED"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
			if (status != null && !"STATUS".equals(status.getCicsName())) { //$NON-NLS-1$
				values.remove("STATUS"); //$NON-NLS-1$
			}
		}
		putIfKnown(t, values, "INSTALLAGENT", definition.region != null ? "CSDAPI" : "BAS"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		putIfKnown(t, values, "DEFINESOURCE", definition.region != null ? definition.values.get("CSDGROUP") : nameOf(installedFrom)); //$NON-NLS-1$ //$NON-NLS-2$
		putIfKnown(t, values, "INSTALLTIME", now()); //$NON-NLS-1$
		values.put("CICSSYS", region); //$NON-NLS-1$
		// installing again replaces the resource
		for (Iterator<StoredObject> it = objects.iterator(); it.hasNext();) {
			StoredObject o = it.next();
			if (o.table.equals(table) && o.context.equals(context) && region.equals(o.region) && nameOf(definition).equals(nameOf(o))) {
				it.remove();
			}
		}
		objects.add(new StoredObject(table, context, region, values));
	}

	private static void putIfKnown(ICICSType<?> t, Map<String, String> values, String cicsName, String value) {
		if (t != null && value != null && t.findAttributeByCicsName(cicsName) != null) {
			values.put(cicsName, value);
		}
	}

	/** Types whose resources must be disabled before they can be discarded. */
	private static final Set<String> DISABLE_BEFORE_DISCARD = new LinkedHashSet<String>(java.util.Arrays.asList("IBundle", "IJVMServer", "IURIMap", //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
			"IPipeline", "IWebService", "IAtomService", "IEventBinding", "IEPAdapter", "IEPAdapterSet")); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$

	public synchronized void discard(String resourceTableName, IPrimaryKey key) throws ConnectionException {
		checkConnected();
		StoredObject o = require(resourceTableName, key);
		String status = Enablement.findStatusName(type(resourceTableName), o.values);
		if (status != null && DISABLE_BEFORE_DISCARD.contains(interfaceName(resourceTableName)) && "ENABLED".equals(o.values.get(status))) { //$NON-NLS-1$
			throw new ConnectionException(new SMUpdateException(resourceTableName + " " + nameOf(o) + " must be disabled before it is discarded", //$NON-NLS-1$ //$NON-NLS-2$
					Collections.singletonList(new SMUpdateException.Error(resourceTableName + "_NOT_DISABLED", resourceTableName, //$NON-NLS-1$
							Collections.singletonList(status)))));
		}
		objects.remove(o);
		performedActions.add(new PerformedAction("DISCARD", Collections.<String, String>emptyMap(), o, nameOf(o))); //$NON-NLS-1$
		fireChanged();
	}

	// ---------------------------------------------------------------- actions

	public synchronized void perform(String resourceTableName, IPrimaryKey key, ICICSAction action) throws ConnectionException {
		checkConnected();
		StoredObject o = require(resourceTableName, key);
		Map<String, String> parameters = new LinkedHashMap<String, String>();
		for (String name : action.getParameterNames()) {
			parameters.put(name, action.getParameterValue(name));
		}
		String name = action.getActionName();
		switch (name) {
		case "ENABLE": //$NON-NLS-1$
		case "DISABLE": //$NON-NLS-1$
			setStatus(o, "ENABLE".equals(name) ? "ENABLED" : "DISABLED"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
			break;
		case "CSDADD": //$NON-NLS-1$
			addGroupToList(o, required(parameters, "TO_CSDLIST")); //$NON-NLS-1$
			break;
		case "CSDAPPEND": //$NON-NLS-1$
			for (String group : listGroups(o)) {
				Map<String, String> g = new LinkedHashMap<String, String>();
				g.put(nameAttribute(o.table), group);
				addGroupToList(new StoredObject(o.table, o.context, o.region, g), required(parameters, "TO_CSDLIST")); //$NON-NLS-1$
			}
			break;
		case "CSDCOPY": //$NON-NLS-1$
			copyToCSDGroup(o, required(parameters, "TO_CSDGROUP"), o.region); //$NON-NLS-1$
			break;
		case "ADDTORESDESC": //$NON-NLS-1$
			addToResourceDescription(o, required(parameters, "RESDESC")); //$NON-NLS-1$
			break;
		case "ADDTOGRP": //$NON-NLS-1$
			addToNamedRegionGroup(o, required(parameters, "TOGROUP")); //$NON-NLS-1$
			break;
		case "SHUTDOWN": //$NON-NLS-1$
			// Only the managed region's STATE is set to INACTIVE here. The region's installed
			// resources stay in the objects, and query and get go on returning them. In CICSPlex
			// SM, a region that has shut down gives no data for its resources.
			setRegionState(o, "INACTIVE"); //$NON-NLS-1$
			break;
		case "FLUSH": //$NON-NLS-1$
		case "RESET": //$NON-NLS-1$
		case "NEWCOPY": //$NON-NLS-1$
		case "PHASEIN": //$NON-NLS-1$
		case "PHASEOUT": //$NON-NLS-1$
		case "SNAP": //$NON-NLS-1$
		case "DUMP": //$NON-NLS-1$
		case "STATISTICS": //$NON-NLS-1$
		// These actions change nothing here but the record of performed actions, whereas in CICS
		// they act on the resource: NEWCOPY and PHASEIN, for example, load a new copy of a
		// program, and SNAP and DUMP take a dump.
		default:
			// accepted and recorded
			break;
		}
		performedActions.add(new PerformedAction(name, parameters, o, nameOf(o)));
		fireChanged();
	}

	private static String required(Map<String, String> parameters, String name) throws ConnectionException {
		String value = parameters.get(name);
		if (value == null || value.trim().length() == 0) {
			throw new ConnectionException(new SMUpdateException("The action needs the parameter " + name)); //$NON-NLS-1$
		}
		return value.trim();
	}

	private void setStatus(StoredObject o, String value) throws ConnectionException {
		String status = Enablement.findStatusName(type(o.table), o.values);
		if (status == null) {
			throw new ConnectionException(new SMUpdateException(o.table + " " + nameOf(o) + " can't be enabled or disabled")); //$NON-NLS-1$ //$NON-NLS-2$
		}
		o.values.put(status, value);
	}

	private void setRegionState(StoredObject region, String state) {
		String managedRegion = tableOf("IManagedRegion"); //$NON-NLS-1$
		String name = nameOf(region);
		for (StoredObject o : objects) {
			if (o.table.equals(managedRegion) && o.context.equals(region.context) && name.equals(nameOf(o))) {
				String cicsName = cicsName(o.table, "STATE"); //$NON-NLS-1$
				if (cicsName != null) {
					o.values.put(cicsName, state);
				}
			}
		}
	}

	private void addToResourceDescription(StoredObject group, String description) throws ConnectionException {
		String descriptionTable = tableOf("IResourceDescriptionDefinition"); //$NON-NLS-1$
		StoredObject target = null;
		for (StoredObject o : objects) {
			if (o.table.equals(descriptionTable) && o.context.equals(group.context) && description.equals(nameOf(o))) {
				target = o;
			}
		}
		if (target == null) {
			throw new ConnectionException(new SMUpdateException("Resource description " + description + " does not exist")); //$NON-NLS-1$ //$NON-NLS-2$
		}
		List<String> groups = listGroups(target);
		if (!groups.contains(nameOf(group))) {
			groups.add(nameOf(group));
			setListGroups(target, groups);
		}
	}

	private void addToNamedRegionGroup(StoredObject member, String groupName) throws ConnectionException {
		String groupTable = tableOf("ICICSRegionGroupDefinition"); //$NON-NLS-1$
		for (StoredObject o : objects) {
			if (o.table.equals(groupTable) && o.context.equals(member.context) && groupName.equals(nameOf(o))) {
				addToRegionGroup(o, member);
				return;
			}
		}
		throw new ConnectionException(new SMUpdateException("Region group " + groupName + " does not exist in " + member.context)); //$NON-NLS-1$ //$NON-NLS-2$
	}
}
