/*
 * Base for progress-monitored jobs that create definitions from a list of builders. Subclasses
 * implement start and completedWithoutErrors and fill newDefinitions and exception. run records
 * progress in the public status field: RUNNING while start executes, then COMPLETED_WITHOUT_ERRORS
 * unless start has already set COMPLETED_WITH_ERRORS.
 */
package com.ibm.cics.core.ui.editors.wizards;

import com.ibm.cics.core.model.CICSSystemManagerException;
import com.ibm.cics.core.model.IDefinitionBuilder;
import com.ibm.cics.model.IDefinition;

import java.lang.reflect.InvocationTargetException;
import java.util.List;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jface.operation.IRunnableWithProgress;

abstract public class CreateDefinitionRunnable implements IRunnableWithProgress {
		static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor 5655-Y04 (c) Copyright Example Vendor 2009, 2013 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";

		protected boolean shouldOpenEditor;
		protected List<IDefinitionBuilder> definitionBuilders;
		protected List<IDefinition> newDefinitions;
		protected CICSSystemManagerException exception;
		/**
		 * These are plain static ints, not final; status is 0 before run, and this class never
		 * sets CANCELLED.
		 */
		public static int RUNNING = 1, COMPLETED_WITHOUT_ERRORS = 2, COMPLETED_WITH_ERRORS = 3, CANCELLED = 4;
		/**
		 * Subclasses set COMPLETED_WITH_ERRORS inside start for it to survive the finally block.
		 */
		public int status = 0;
		
		public CreateDefinitionRunnable(boolean openEditor, List<IDefinitionBuilder> defBuilders) {
			shouldOpenEditor = openEditor;
			definitionBuilders = defBuilders;
		}

		public final void run(IProgressMonitor monitor) throws InvocationTargetException,
				InterruptedException {
			status = RUNNING;
			try {
				start(monitor);
			} finally {
				// Runs even when start throws, so an exception still leaves status 2. Any value
				// but 3 is replaced too: if start sets CANCELLED (4), status ends as 2.
				if (status != COMPLETED_WITH_ERRORS)
					status = COMPLETED_WITHOUT_ERRORS;
			}
		}

		abstract protected void start(IProgressMonitor monitor)
			throws InvocationTargetException, InterruptedException;

		abstract public boolean completedWithoutErrors();

		public CICSSystemManagerException getException() {
			return exception;
		}

		/**
		 * True only from run's first line until its finally block.
		 */
		public boolean isActive() {
			if (status == RUNNING) {
				return true;
			} else {
				return false;
			}
		}

	}
