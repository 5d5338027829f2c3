/* Stand-in for the resources models of the product bundle com.ibm.cics.core.model: the objects of one
 * type in a context, read from the server: activate() reads how many there are, maybeFetch reads them
 * and tells the listeners. A model holds at most LIMIT objects (status LIMITED beyond that). */
package com.ibm.cics.core.model.internal;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import com.ibm.cics.core.model.CICSSystemManagerException;
import com.ibm.cics.core.model.ICPSM;
import com.ibm.cics.core.model.IResourcesModel;
import com.ibm.cics.core.model.IResourcesModelListener;
import com.ibm.cics.core.model.ModelStatus;
import com.ibm.cics.model.ICICSObject;
import com.ibm.cics.model.ICICSType;
import com.ibm.cics.sm.comm.IContext;

public class ResourcesModel implements IResourcesModel {

	public static final int LIMIT = 1000;

	private final ICPSM cpsm;
	private final ICICSType<?> type;
	private final IContext context;
	private final List<IResourcesModelListener> listeners = new CopyOnWriteArrayList<IResourcesModelListener>();
	private ModelStatus status = ModelStatus.INACTIVE;
	private ICICSObject[] all = new ICICSObject[0];
	private boolean[] fetched = new boolean[0];

	public ResourcesModel(ICPSM cpsm, ICICSType<?> type, IContext context) {
		this.cpsm = cpsm;
		this.type = type;
		this.context = context;
	}

	public ICPSM getCPSM() {
		return cpsm;
	}

	public ICICSType<?> getType() {
		return type;
	}

	public IContext getContext() {
		return context;
	}

	/** Whether the model keeps an object; a subclass may filter. */
	protected boolean accept(ICICSObject object) {
		return true;
	}

	public void activate() {
		ModelStatus newStatus;
		try {
			List<ICICSObject> accepted = new ArrayList<ICICSObject>();
			for (ICICSObject object : cpsm.getDefinitions2(type, context)) {
				if (accept(object)) {
					accepted.add(object);
				}
			}
			newStatus = accepted.size() > LIMIT ? ModelStatus.LIMITED : ModelStatus.OK;
			synchronized (this) {
				all = accepted.subList(0, Math.min(LIMIT, accepted.size())).toArray(new ICICSObject[0]);
				fetched = new boolean[all.length];
			}
		} catch (CICSSystemManagerException e) {
			newStatus = ModelStatus.ERROR;
			synchronized (this) {
				all = new ICICSObject[0];
				fetched = new boolean[0];
			}
		}
		setStatus(newStatus);
		for (IResourcesModelListener listener : listeners) {
			listener.sizeChanged(size());
		}
	}

	public void deactivate() {
		synchronized (this) {
			all = new ICICSObject[0];
			fetched = new boolean[0];
		}
		setStatus(ModelStatus.INACTIVE);
	}

	private void setStatus(ModelStatus newStatus) {
		status = newStatus;
		for (IResourcesModelListener listener : listeners) {
			listener.statusChanged(newStatus);
		}
	}

	public ModelStatus getStatus() {
		return status;
	}

	public synchronized int size() {
		return all.length;
	}

	public synchronized ICICSObject get(int index) {
		return index >= 0 && index < all.length && fetched[index] ? all[index] : null;
	}

	public void maybeFetch(int start, int count) {
		ICICSObject[] objects;
		int from;
		synchronized (this) {
			from = Math.max(0, start);
			int to = Math.min(all.length, start + count);
			while (from < to && fetched[from]) {
				from++;
			}
			if (from >= to) {
				return;
			}
			for (int i = from; i < to; i++) {
				fetched[i] = true;
			}
			objects = Arrays.copyOfRange(all, from, to);
		}
		for (IResourcesModelListener listener : listeners) {
			listener.fetched(from, objects);
		}
	}

	public void addListener(IResourcesModelListener listener) {
		listeners.add(listener);
	}

	public void removeListener(IResourcesModelListener listener) {
		listeners.remove(listener);
	}
}
