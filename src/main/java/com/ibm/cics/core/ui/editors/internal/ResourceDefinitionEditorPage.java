/*
 * A form page for a resource definition editor. When its content is created, it gives the form a
 * decorated heading with the page title, the editor's title image, a help toolbar action and a
 * help context. updateErrors, called with an ErrorStateManager, clears the form's messages. It
 * then shows either the most severe error in this page's body or the most severe error in the
 * whole editor, and sets or clears the page tab image to match. Subclasses call trackFocus on
 * composites so that focus changes reach controlGainedFocus and controlLostFocus through one
 * shared listener.
 */
package com.ibm.cics.core.ui.editors.internal;

import com.ibm.cics.common.util.Debug;
import com.ibm.cics.core.ui.editors.ResourceDefinitionEditor;
import com.ibm.cics.eclipse.common.editor.EditorControlFactory;
import com.ibm.cics.eclipse.common.editor.ErrorStateManager;
import com.ibm.cics.eclipse.common.editor.HelpAction;
import com.ibm.cics.eclipse.common.editor.IEditorMessageManagedPage;
import com.ibm.cics.eclipse.common.editor.IError;
import com.ibm.cics.eclipse.common.editor.SevereError;

import org.eclipse.core.runtime.ISafeRunnable;
import org.eclipse.core.runtime.SafeRunner;
import org.eclipse.jface.dialogs.IMessageProvider;
import org.eclipse.swt.events.FocusEvent;
import org.eclipse.swt.events.FocusListener;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Layout;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.forms.IManagedForm;
import org.eclipse.ui.forms.IMessageManager;
import org.eclipse.ui.forms.editor.FormPage;
import org.eclipse.ui.forms.widgets.Form;
import org.eclipse.ui.forms.widgets.ScrolledForm;
import org.eclipse.ui.forms.widgets.TableWrapLayout;

public class ResourceDefinitionEditorPage extends FormPage implements IEditorMessageManagedPage {
	final static String COPYRIGHT = "Licensed Materials - Property of IBM " +
			"5655-Y04 " +
			"(c) Copyright IBM Corp. 2009, 2013 " +
			"All Rights Reserved. " +
			"US Government Users Restricted Rights - Use, duplication or disclosure " +
			"restricted by GSA ADP Schedule Contract with IBM Corp.";
	private static final Debug debug = new Debug(ResourceDefinitionEditorPage.class);
	/**
	 * Pass focus changes of tracked {@link Control}s on to {@link #controlGainedFocus(Control)}
	 * and {@link #controlLostFocus(Control)}.
	 */
	private FocusListener focusStatusTracker = new FocusListener() {
		
		public void focusGained(final FocusEvent e) {
			// The hook runs under SafeRunner, so an exception thrown by a subclass is logged
			// instead of escaping into SWT event dispatch.
			SafeRunner.run(new ISafeRunnable() {
				
				public void handleException(Throwable exception) {
					debug.error("focusGained", "Focus tracker exception", exception);
				}
				
				public void run() throws Exception {
					// The cast holds because trackFocus only ever registers this listener on
					// controls.
					controlGainedFocus((Control) e.getSource());
				}
			});

		}
		
		public void focusLost(final FocusEvent e) {
			// Guarded in the same way as focusGained, but this one goes to the private
			// controlLostFocus hook.
			SafeRunner.run(new ISafeRunnable() {
				
				public void handleException(Throwable exception) {
					debug.error("focusLost", "Focus tracker exception", exception);
				}
				
				public void run() throws Exception {
					controlLostFocus((Control) e.getSource());
				}
			});

		}
	};

	private final String helpContextId;

	/**
	 * The factory is built on the owning editor's toolkit. It has package visibility, so other
	 * classes in this package can create controls through it.
	 */
	final EditorControlFactory controlFactory;

	public ResourceDefinitionEditorPage(ResourceDefinitionEditor editor,
			String pageId, String title, String helpContextId) {
		super(editor, pageId, title);
		this.helpContextId = helpContextId;
		controlFactory = new EditorControlFactory(editor.getToolkit(), 256);
	}
	
	public ResourceDefinitionEditor getEditor() {
		return (ResourceDefinitionEditor) super.getEditor();
	}
	
	/**
	 * Create the form content
	 */

	protected void createFormContent(IManagedForm managedForm) {
		// The base class builds the managed form first, and the heading, toolbar and help are then
		// added to the form it created.
		super.createFormContent(managedForm);
		final Form form = managedForm.getForm().getForm();
		form.setText(getTitle());
		form.setImage(getEditor().getTitleImage());
		managedForm.getToolkit().decorateFormHeading(form);
		
		HelpAction action = new HelpAction(helpContextId);
		form.getToolBarManager().add(action);
		// updateToolBar is needed for the added HelpAction to appear in the heading toolbar.
		form.updateToolBar();
		
		// The same help context id drives both the toolbar action and context help for the whole
		// form.
		PlatformUI.getWorkbench().getHelpSystem().setHelp(form, helpContextId);
	}

	/**
	 * Walks the control tree depth first, adding the listener to each composite and to each leaf
	 * control. Only children that exist at the time of the call are covered, so it must be called
	 * after the page content has been built.
	 */
	protected void trackFocus(Composite aComposite) {
		aComposite.addFocusListener(focusStatusTracker);
		for (Control aControl : aComposite.getChildren()) {
			if (aControl instanceof Composite) {
				trackFocus((Composite) aControl);
			} else {
				aControl.addFocusListener(focusStatusTracker);
			}
		}
	}
	
	public void updateErrors(ErrorStateManager errorStateManager) {
		ScrolledForm form = getManagedForm().getForm();
		// The page error is limited to controls in this form's body, while the editor error covers
		// every page.
		IError pageError = errorStateManager.getMostSevereErrorOnComposite(form.getBody());
		IError editorError = errorStateManager.getMostSevereError();
		
		IMessageManager messageManager = form.getMessageManager();
		// All earlier messages are removed first, so at most one message is on the form after each
		// update.
		messageManager.removeAllMessages();
		
		// A page error wins when its severity is equal to or greater than the editor's. For
		// example, page severity 2 against editor severity 3 shows the editor error and clears the
		// page image, even though the page has an error.
		if (showPageError(pageError, editorError)) {
			addErrorToMessageManager(messageManager, pageError);
			// pageError is non-null here, because showPageError returns false for null.
			setPageImage(pageError.getOverlayImage());
		} else {
			setPageImage(null);
			if (editorError != null) {
				addErrorToMessageManager(messageManager, editorError);
			}
		}
	}
	
	private boolean showPageError(IError pageError, IError editorError) {
		if (pageError != null && (editorError == null || pageError.getSeverity() >= editorError.getSeverity())) {
			return true;
		} else { 
			return false;
		}
	}
	
	private static void addErrorToMessageManager(IMessageManager messageManager, IError error) {
		if (error != null) {
			int messageManagerSeverity = getMessageManagerSeverity(error.getSeverity());
			// The error object itself is the message key, and no control is attached to the
			// message.
			messageManager.addMessage(error, error.getFullMessage(), null, messageManagerSeverity);
		}
	}
	
	private static int getMessageManagerSeverity(int errorseverity) {
		// Severities at or above SevereError.SEVERITY collapse to IMessageProvider.ERROR. Lower
		// values are passed on unchanged as message manager severities.
		return errorseverity >= SevereError.SEVERITY ? IMessageProvider.ERROR : errorseverity;
	}

	public void setPageImage(Image image) {
		// getIndex gives this page's tab position in the multi-page editor, and null removes the
		// image.
		getEditor().setPageImage(getIndex(), image);
	}
	
	/**
	 * Do nothing by default.
	 * 
	 * @param control control which received focus
	 */
	protected void controlGainedFocus(Control control) {
	}

	/**
	 * Do nothing by default.
	 * 
	 * @param source control which lost focus
	 */
	private void controlLostFocus(Control source) {
	}

	protected Layout createLayout() {
		// A new TableWrapLayout is returned on each call, so no layout instance is shared between
		// composites.
		return new TableWrapLayout();
	}

}
