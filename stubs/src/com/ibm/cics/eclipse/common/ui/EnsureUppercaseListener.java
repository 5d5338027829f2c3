/* Stand-in for com.ibm.cics.eclipse.common.ui.EnsureUppercaseListener (product bundle com.ibm.cics.eclipse.common): turns what is typed or pasted into a field into upper case. */
package com.ibm.cics.eclipse.common.ui;

import java.util.Locale;

import org.eclipse.swt.events.VerifyEvent;
import org.eclipse.swt.events.VerifyListener;
import org.eclipse.swt.widgets.Text;

public class EnsureUppercaseListener implements VerifyListener {

	@Override
	public void verifyText(VerifyEvent e) {
		if (e.text != null) {
			e.text = e.text.toUpperCase(Locale.ENGLISH);
		}
	}

	public static void attach(Text text) {
		text.addVerifyListener(new EnsureUppercaseListener());
	}

	public static void attach(TextInput textInput) {
		attach(textInput.text);
	}
}
