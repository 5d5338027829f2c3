/*
 * Delays a search until typing in a text widget pauses. Each edit cancels the pending timer task
 * and schedules a new one a second later, which hops to the UI thread and passes the current text
 * to a Requestor. Nothing is scheduled until setEnabled(true) is called, because enabled starts
 * false.
 */
package com.ibm.cics.core.ui.editors.wizards;

import com.ibm.cics.core.ui.UIHelper;

import java.util.Timer;
import java.util.TimerTask;

import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.widgets.Text;

public class SearchText {
	static final String COPYRIGHT = "Licensed Materials - Property of Example Corp 5655-Y04 (c) Copyright Example Corp. 2009, 2015 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$

	/**
	 * One daemon timer thread is shared by every instance, so it does not keep the JVM running.
	 */
	private static Timer timer = new Timer(true);
	
	private Text text;
	private Requestor requestor;
	private TimerTask searchTimerTask;
	private boolean enabled;
	
	public static SearchText createFor(Text aText, Requestor aRequestor) {
		return new SearchText(aText, aRequestor);
	}
	
	private SearchText(Text aText, final Requestor aRequestor) {
		this.text = aText;
		this.requestor = aRequestor;
		aText.addModifyListener(new ModifyListener() {

			public void modifyText(ModifyEvent e) {
				if (requestor != null && enabled) {
					// Restart the delay so a search only runs once typing pauses
					if (searchTimerTask != null) {
						searchTimerTask.cancel();
					}
					searchTimerTask = new TimerTask() {
						@Override
						public void run() {
							// This runs on the timer thread, so the widget's text is read only
							// inside asyncExec on the display thread. A widget already disposed at
							// this point is skipped.
							if (!text.isDisposed()) {
								text.getDisplay().asyncExec(new Runnable() {
									@Override
									public void run() {
										String searchText = text.getText();
										// When hasContent rejects the current text, no search is
										// requested.
										if (UIHelper.hasContent(searchText)) {
											requestor.searchRequested(text.getText());
										}
									}
								});
							}
						}
					};
					timer.schedule(searchTimerTask, 1000);
				}
			}
		});
	}
	
	/**
	 * This stops only a task still waiting on the timer; a runnable it has already posted to the
	 * display still runs.
	 */
	public void cancel() {
		if (searchTimerTask != null) {
			searchTimerTask.cancel();
		}
	}

	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
		if (!enabled) {
			cancel();
		}
	}

	public interface Requestor {
		public void searchRequested(String searchText);
	}
}
