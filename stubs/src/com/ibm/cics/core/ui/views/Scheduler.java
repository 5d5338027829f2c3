/* Stand-in for com.ibm.cics.core.ui.views.Scheduler (product bundle com.ibm.cics.core.ui): runs a runnable
 * once in the UI thread after a delay; each new request restarts the delay. */
package com.ibm.cics.core.ui.views;

import org.eclipse.swt.widgets.Display;

public class Scheduler {

	private final Runnable runnable;
	private final int delayMillis;

	public Scheduler(Runnable runnable, int delayMillis) {
		this.runnable = runnable;
		this.delayMillis = delayMillis;
	}

	public void scheduleUpdate() {
		final Display display = Display.getDefault();
		display.asyncExec(new Runnable() {
			public void run() {
				display.timerExec(-1, runnable);
				display.timerExec(delayMillis, runnable);
			}
		});
	}
}
