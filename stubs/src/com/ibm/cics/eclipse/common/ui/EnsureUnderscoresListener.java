/* Stand-in for com.ibm.cics.eclipse.common.ui.EnsureUnderscoresListener (product bundle com.ibm.cics.eclipse.common): turns spaces typed or pasted into a name field into underscores. */
package com.ibm.cics.eclipse.common.ui;

import org.eclipse.swt.events.VerifyEvent;
import org.eclipse.swt.events.VerifyListener;
import org.eclipse.swt.widgets.Text;

public class EnsureUnderscoresListener implements VerifyListener {

	@Override
	public void verifyText(VerifyEvent e) {
		if (e.text != null) {
			e.text = e.text.replace(' ', '_');
		}
	}

	public static void attach(Text text) {
		text.addVerifyListener(new EnsureUnderscoresListener());
	}
}
