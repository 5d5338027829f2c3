package com.ibm.cics.core.ui.editors;

import com.ibm.cics.core.model.IResourcesModel;
import com.ibm.cics.core.model.IResourcesModelListener;
import com.ibm.cics.core.model.ModelStatus;
import com.ibm.cics.model.ICICSObject;

import java.util.List;

import org.eclipse.core.databinding.observable.list.IObservableList;

/**
 * Copies what a resources model fetches into an observable list, as the entries a viewer shows:
 * each batch of fetched objects is turned into entries by {@link #createViewerInputEntries} and added
 * to the list in the list's realm (the listener is called on the thread that fetches).
 *
 * @param <T> the type of the entries
 */
public abstract class AbstractObservableListModelListener<T> implements IResourcesModelListener {


	private final IResourcesModel model;

	@SuppressWarnings("rawtypes")
	private final IObservableList list;

	/**
	 * @param model the model listened to
	 * @param list the list the entries are added to
	 */
	@SuppressWarnings("rawtypes")
	public AbstractObservableListModelListener(IResourcesModel model, IObservableList list) {
		this.model = model;
		this.list = list;
	}

	/**
	 * @return the entries that show the objects (possibly none, or several for one object)
	 */
	protected abstract List<T> createViewerInputEntries(ICICSObject... objects);

	public IResourcesModel getModel() {
		return model;
	}

	@Override
	public void fetched(int start, ICICSObject... objects) {
		// An empty batch creates no entries and makes no call into the realm.
		if (objects == null || objects.length == 0) {
			return;
		}
		final List<T> entries = createViewerInputEntries(objects);
		if (entries == null || entries.isEmpty()) {
			return;
		}
		// The list may only be changed in its realm. From another thread the add runs later, so
		// entries are appended in the order they arrive and start is not used.
		list.getRealm().exec(new Runnable() {
			@SuppressWarnings("unchecked")
			public void run() {
				list.addAll(entries);
			}
		});
	}

	@Override
	public void sizeChanged(int size) {
		// The entries arrive through fetched; the size alone adds nothing to show.
	}

	@Override
	public void statusChanged(ModelStatus status) {
		// A model that stops holding its objects takes its entries out of the list.
		if (status == ModelStatus.INACTIVE || status == ModelStatus.ERROR) {
			list.getRealm().exec(new Runnable() {
				public void run() {
					list.clear();
				}
			});
		}
	}
}
