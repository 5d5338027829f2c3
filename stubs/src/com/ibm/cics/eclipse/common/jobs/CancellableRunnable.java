/* Stand-in for com.ibm.cics.eclipse.common.jobs.CancellableRunnable (product bundle com.ibm.cics.eclipse.common): runs a long call that cannot watch a progress monitor, so that cancelling the monitor stops the wait. */
package com.ibm.cics.eclipse.common.jobs;

import org.eclipse.core.runtime.IProgressMonitor;

/**
 * {@link #run(IProgressMonitor)} runs {@link #performLongWork()} in a thread of its own and waits for
 * it, looking at the monitor meanwhile: when the monitor is cancelled the wait ends with an
 * InterruptedException (the work's thread is interrupted and left to finish on its own).
 */
public abstract class CancellableRunnable {

	private static final long POLL_MILLIS = 100;

	protected abstract Object performLongWork() throws Exception;

	/**
	 * @return what performLongWork returned
	 * @throws InterruptedException when the monitor was cancelled first
	 * @throws Exception what performLongWork threw
	 */
	public Object run(IProgressMonitor monitor) throws InterruptedException, Exception {
		final Object[] result = new Object[1];
		final Throwable[] failure = new Throwable[1];
		Thread worker = new Thread(getClass().getName()) {
			@Override
			public void run() {
				try {
					result[0] = performLongWork();
				} catch (Throwable t) {
					failure[0] = t;
				}
			}
		};
		worker.setDaemon(true);
		worker.start();
		while (worker.isAlive()) {
			if (monitor != null && monitor.isCanceled()) {
				worker.interrupt();
				throw new InterruptedException();
			}
			worker.join(POLL_MILLIS);
		}
		if (failure[0] instanceof Exception) {
			throw (Exception) failure[0];
		}
		if (failure[0] instanceof Error) {
			throw (Error) failure[0];
		}
		return result[0];
	}
}
