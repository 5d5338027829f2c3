package com.ibm.cics.core.ui.editors;

import org.eclipse.core.commands.AbstractHandler;
import org.eclipse.core.expressions.EvaluationResult;
import org.eclipse.core.expressions.Expression;
import org.eclipse.core.expressions.IEvaluationContext;
import org.eclipse.swt.events.DisposeEvent;
import org.eclipse.swt.events.DisposeListener;
import org.eclipse.swt.events.FocusEvent;
import org.eclipse.swt.events.FocusListener;
import org.eclipse.swt.widgets.Control;
import org.eclipse.ui.handlers.IHandlerActivation;
import org.eclipse.ui.handlers.IHandlerService;

/**
 * A handler that takes a control and commandId and - while that control has
 * focus - activates itself for the commandId with the given
 * {@link IHandlerService}.
 * 
 *
 */
public abstract class ControlFocusHandler extends AbstractHandler {

	static final String COPYRIGHT =
		"Licensed Materials - Property of Examplesoft " +
		"5655-Y04 " + //$NON-NLS-1$
		"(c) Copyright Examplesoft 2014, 2015 " + //$NON-NLS-1$
		"All Rights Reserved. " +
		"US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Examplesoft."; //$NON-NLS-1$

	private IHandlerActivation handlerActivation;
	private final IHandlerService handlerService;
	private final String commandId;
	private final Control control;

	/**
	 * Create a new handler
	 * 
	 * @param handlerService the handler service to use
	 * @param control the control whose focus is tracked
	 * @param commandId the command for which the handler should be activated
	 */
	public ControlFocusHandler(IHandlerService handlerService, Control control, String commandId) {
		this.handlerService = handlerService;
		this.control = control;
		this.commandId = commandId;
		// Listeners are attached at construction, so the handler follows focus changes without any
		// further setup by the caller.
		control.addFocusListener(focusListener);
		control.addDisposeListener(disposeListener);
	}

	/**
	 * Deactivate the handler
	 */
	private void deactivateHandler() {
		// Guarded so that repeated focus loss or a dispose after focus loss does nothing more.
		if (handlerActivation != null) {
			handlerService.deactivateHandler(handlerActivation);
			handlerActivation = null;
		}
	}

	/**
	 * Activate the handler
	 */
	private IHandlerActivation activateHandler() {
		// The activation is stored so that losing focus or disposal can withdraw exactly this
		// activation.
		// The handler service may be shared by several editors (their action bars): the activation only
		// counts while the control has the focus, so a control that lost it unnoticed (its editor
		// hidden) does not conflict with the control that has it now.
		return (handlerActivation = handlerService.activateHandler(commandId, this, new Expression() {
			@Override
			public EvaluationResult evaluate(IEvaluationContext context) {
				return EvaluationResult.valueOf(!control.isDisposed() && control.isFocusControl());
			}
		}));
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.core.commands.AbstractHandler#dispose()
	 */
	public void dispose() {
		// Listeners are removed before deactivating so that no focus event can re-activate the
		// handler during teardown.
		control.removeFocusListener(focusListener);
		control.removeDisposeListener(disposeListener);
		deactivateHandler();
		super.dispose();
	}

	private final FocusListener focusListener = new FocusListener() {

		public void focusLost(FocusEvent e) {
			deactivateHandler();
		}

		public void focusGained(FocusEvent e) {
			deactivateHandler();
			activateHandler();
		}
	};

	private final DisposeListener disposeListener = new DisposeListener() {

		public void widgetDisposed(DisposeEvent e) {
			// Disposing the control disposes the handler, so the activation never outlives the
			// widget it depends on.
			dispose();
		}
	};

}
