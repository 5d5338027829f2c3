/* Stand-in for com.ibm.cics.core.ui.breadcrumb.EditorBreadcrumbContentProvider (product bundle com.ibm.cics.core.ui): the trail from an edited object's CICSplex, through its scope (a region or group), to the object. */
package com.ibm.cics.core.ui.breadcrumb;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.Viewer;

import com.ibm.cics.core.model.ICoreObject;
import com.ibm.cics.sm.comm.IContext;
import com.ibm.cics.sm.comm.IPrimaryKey;
import com.ibm.cics.sm.comm.IScopedContext;

/**
 * The input is the object; the elements are, in order, a {@link Crumb} for its CICSplex (the context
 * of its key), one for its scope when it has one of its own, and the object itself.
 */
public class EditorBreadcrumbContentProvider implements IStructuredContentProvider {

	/**
	 * A step of the trail that is not a model object: a CICSplex or a scope, by name.
	 */
	public static final class Crumb {
		public enum Kind {
			CICSPLEX, SCOPE
		}

		private final Kind kind;
		private final String name;

		public Crumb(Kind kind, String name) {
			this.kind = kind;
			this.name = name;
		}

		public Kind getKind() {
			return kind;
		}

		public String getName() {
			return name;
		}

		@Override
		public boolean equals(Object obj) {
			return obj instanceof Crumb && ((Crumb) obj).kind == kind && ((Crumb) obj).name.equals(name);
		}

		@Override
		public int hashCode() {
			return kind.hashCode() * 31 + name.hashCode();
		}

		@Override
		public String toString() {
			return name;
		}
	}

	public Object[] getElements(Object inputElement) {
		List<Object> trail = new ArrayList<Object>();
		if (inputElement instanceof ICoreObject) {
			IPrimaryKey key = (IPrimaryKey) ((ICoreObject) inputElement).getAdapter(IPrimaryKey.class);
			if (key != null) {
				String plex = key.getContext();
				if (plex != null) {
					trail.add(new Crumb(Crumb.Kind.CICSPLEX, plex));
				}
				IContext parent = key.getParentContext();
				if (parent instanceof IScopedContext) {
					String scope = ((IScopedContext) parent).getScope();
					if (scope != null && !scope.equals(plex)) {
						trail.add(new Crumb(Crumb.Kind.SCOPE, scope));
					}
				}
			}
		}
		if (inputElement != null) {
			trail.add(inputElement);
		}
		return trail.toArray();
	}

	public void dispose() {
	}

	public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
	}
}
