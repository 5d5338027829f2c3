package com.ibm.cics.core.ui.editors.experimental;

import com.ibm.cics.core.ui.UIPlugin;
import com.ibm.cics.core.ui.editors.Messages;

import org.eclipse.jface.dialogs.PopupDialog;
import org.eclipse.jface.fieldassist.ControlDecoration;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.KeyAdapter;
import org.eclipse.swt.events.KeyEvent;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.Text;

/**
 * A popup window that is attached to a text field to provide the user 
 * with a set of contextual options.
 */
public abstract class CodeAssistPopupWindow extends PopupDialog {

	final static String COPYRIGHT =
		"Licensed Materials - Property of IBM " + //$NON-NLS-1$
		"5655-Y04 " + //$NON-NLS-1$
		"(c) Copyright IBM Corp. 2009, 2013" + //$NON-NLS-1$
		" All Rights Reserved. " + //$NON-NLS-1$
		"US Government Users Restricted Rights - " + //$NON-NLS-1$
		"Use, duplication or disclosure restricted by GSA ADP Schedule " + //$NON-NLS-1$
		"Contract with IBM Corp."; //$NON-NLS-1$
	
	/** The text field we are trying to provide contents assist for */
	protected Text text;
	
	/** Size of the popup, kept up to date when the shell is resized */
	private Point popupSize;

	/**
	 * Creates a popup window for a given text field.
	 * @param aText Text field to show the contents popup for 
	 * @param description Dialog description
	 */
	public CodeAssistPopupWindow(Text aText, String description) {
		// The style keeps focus in the text field while the popup is open, so typing can go on;
		// the text field must be non-null because its shell is read here.
		super(aText.getShell(), SWT.NO_FOCUS|SWT.ON_TOP|SWT.TOOL, true, true, true, true, true, description, null);
		text = aText;
	}
	
	/* (non-Javadoc)
	 * @see org.eclipse.jface.dialogs.PopupDialog#adjustBounds()
	 */
	@Override
	protected void adjustBounds() {

		// The location of the shell is the last thing to work out
		Point location = text.getDisplay().map(text.getParent(), null, text.getLocation());
		// Places the popup 3 pixels right of the field and 3 pixels below its bottom edge, in
		// display coordinates.
		int initialX = location.x + 3;
		int initialY = location.y + text.getSize().y + 3;

		// Initial size is the size of the text control
		popupSize = text.getSize();
		// This height is overwritten at once by the fixed height below.
		popupSize.y = getShell().getSize().y;
		
		// Override the initial height of the shell
		popupSize.y = 100;
		
		// With a 200-pixel-wide field and the default extras, the shell is 197 by 120 pixels:
		// width minus the 3-pixel offset, height 100 plus 20.
		getShell().setBounds(initialX, initialY, popupSize.x - 3 + getAdditionalWidth(), popupSize.y + getAdditionalHeight());
		// Each call adds another resize listener to the shell, so popupSize tracks whatever size
		// the user drags the popup to.
		getShell().addListener(SWT.Resize, new Listener() {
			public void handleEvent(Event e) {
				popupSize = getShell().getSize();
			}
		});
	}

	/**
	 * Additional amount of width to add to the size of the popup window
	 * @return Additional amount of width (zero by default)
	 */
	protected int getAdditionalWidth() {
		return 0;
	}

	/**
	 * Additional amount of height to add to the size of the popup window
	 * @return Additional amount of height (20 by default)
	 */
	protected int getAdditionalHeight() {
		return 20;
	}
	
	/* (non-Javadoc)
	 * @see org.eclipse.jface.dialogs.PopupDialog#createDialogArea(org.eclipse.swt.widgets.Composite)
	 */
	@Override
	protected Control createDialogArea(Composite parent) {
		// Subclasses fill the table through populateContents; the table is the only control in the
		// dialog area.
		Table table = new Table(parent, SWT.NONE);
		populateContents(table);
		return table;
	}

	/**
	 * Populates the available contents in the table
	 * @param table The table to populate
	 */
	protected abstract void populateContents(Table table);
	
	/**
	 * Attaches a controlAssist popup window to a given text box
	 * @param aWindow The popup window
	 * @param aControl The text box
	 */
	public static void attach(final CodeAssistPopupWindow aWindow, Control aControl) {
		// Only an exact Ctrl+Space opens the popup; with Shift or any other modifier added,
		// stateMask differs and nothing happens.
		aControl.addKeyListener(new KeyAdapter() {
			@Override
			public void keyPressed(KeyEvent e) {
				if (e.character == ' ' && e.stateMask == SWT.CTRL) {
					aWindow.open();
				}
			}
		});
	}
	
	/**
	 * Adds a small decoration to a control used for assisting with content,
	 * to indicate that content assist is available.
	 * @param aControl Control to decorate
	 */
	public static void decorate(Control aControl) {
		// The cue sits at the top left and shows only while the control has focus.
		ControlDecoration controlDecoration = new ControlDecoration(aControl, SWT.TOP|SWT.LEFT);
		controlDecoration.setShowHover(true);
		controlDecoration.setDescriptionText(Messages.getString("CodeAssistPopupWindow.contentAssistAvailable")); //$NON-NLS-1$
		controlDecoration.setImage(UIPlugin.getDefault().getImageRegistry().get(UIPlugin.CONTENT_ASSIST_CUE));
		controlDecoration.setShowOnlyOnFocus(true);
	}
}
