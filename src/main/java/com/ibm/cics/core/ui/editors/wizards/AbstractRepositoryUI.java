package com.ibm.cics.core.ui.editors.wizards;

import com.ibm.cics.core.model.ICPSM;
import com.ibm.cics.model.ICICSType;
import com.ibm.cics.model.IDefinition;
import com.ibm.cics.sm.comm.IContext;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.eclipse.swt.widgets.Text;

/**
 * Base of the part of a create-definition wizard page where the user says where the definition is
 * created (a repository and its resource group, or a bundle). It tells its listeners when the
 * context that the fields make changes.
 */
public abstract class AbstractRepositoryUI extends AbstractWizardUI {

	/**
	 * The connection used to look up repositories; may be null
	 */
	protected ICPSM cpsm;

	/**
	 * The field holding the repository (or bundle) name; null if the part shows none
	 */
	protected Text repositoryText;

	/**
	 * Copy-on-write lets a listener add or remove listeners during a notification. The loop goes
	 * on over the list as it was when it started.
	 */
	private final List<IContextChangedListener> contextChangedListeners = new CopyOnWriteArrayList<IContextChangedListener>();

	protected AbstractRepositoryUI(ICICSType<?> aCICSType, IDefinition sourceObject, IValidatorListener newListener,
			List<IWizardUI> pageComponents, ICPSM aCpsm) {
		super(aCICSType, sourceObject, newListener, pageComponents);
		this.cpsm = aCpsm;
	}

	/**
	 * @param listener
	 *            told when the context changes; added once only
	 */
	public void addContextChangedListener(IContextChangedListener listener) {
		// Null and duplicates by equals are ignored, so a listener is never told twice.
		if (listener != null && !contextChangedListeners.contains(listener)) {
			contextChangedListeners.add(listener);
		}
	}

	/**
	 * Tells every listener about the new context.
	 *
	 * @param context
	 *            the new context, or null if there is no usable one
	 */
	protected void notifyContextChangedListeners(IContext context) {
		for (IContextChangedListener listener : contextChangedListeners) {
			// Listeners are called in the order they were added, on the caller's thread. An
			// exception from one stops the rest.
			listener.contextChanged(context);
		}
	}

	/**
	 * @return the repository name entered, trimmed, or null if this part has no repository field
	 */
	public String getRepository() {
		// A disposed field counts as no field, since reading the text of a disposed widget throws.
		if (repositoryText == null || repositoryText.isDisposed()) {
			return null;
		}
		// Trimmed, so "  REPO " gives "REPO". An empty field gives an empty string, not null.
		return repositoryText.getText().trim();
	}

	/**
	 * @param aCpsm
	 *            the connection to look up repositories with
	 */
	public void setCPSM(ICPSM aCpsm) {
		this.cpsm = aCpsm;
	}

	/**
	 * Put the focus in the first field of this part.
	 */
	public abstract void setFocusToFirstControl();

	/**
	 * Release what this part holds.
	 */
	public abstract void dispose();

	/**
	 * @return the resource group field, or null if the part has none
	 */
	abstract Text getResourceGroupText();

	/**
	 * Put the name in the resource group field, if there is one.
	 *
	 * @param name
	 *            the resource group name
	 */
	public abstract void setResourceGroupDefinitionName(String name);
}
