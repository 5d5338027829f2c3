/*
 * Builds a bordered group that offers, behind a radio button, a z/OS connection widget, a path
 * text field and a Browse button bound through ZOSUtilities to that field. Selecting the radio,
 * pressing Browse, editing the path and a z/OS connect event all go through enable(). That method
 * selects the radio and enables the controls, turns Browse on only while the z/OS connectable
 * reports connected, then notifies enable listeners. disable() turns every control off, and
 * getLocation() wraps the current path text as a ZFS FileLocation. The connection listener is
 * registered once in the constructor and marked stale when the group is disposed.
 */
package com.ibm.cics.core.ui.editors.wizards.nodejs;

import com.ibm.cics.bundle.core.FileLocation;
import com.ibm.cics.core.connections.ConnectionServiceListener;
import com.ibm.cics.core.connections.ConnectionsPlugin;
import com.ibm.cics.zos.core.ui.ZOSUtilities;
import com.ibm.cics.zos.model.HFSFile;

import java.text.MessageFormat;

import org.eclipse.jface.layout.GridLayoutFactory;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.DisposeEvent;
import org.eclipse.swt.events.DisposeListener;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;

/**
 * The Section for the ZFS File option.
 * Provides a group containing a radio button to enable browsing controls, a zOS connection widget
 * used to determine whether the browse controls are available, and the browse controls
 * to add or update a ZFS path to a {@link FileLocation}.
 */
public class ZfsFileBrowseSection extends BrowseSection {

    /** Copyright statement */
    static final String COPYRIGHT =
            "Licensed Materials - Property of IBM " //$NON-NLS-1$
                    + "5655-Y04 " //$NON-NLS-1$
                    + "(c) Copyright IBM Corp. 2018 " //$NON-NLS-1$
                    + "All Rights Reserved. US Government Users Restricted Rights " //$NON-NLS-1$
                    + "- Use, duplication or disclosure restricted by GSA ADP Schedule " //$NON-NLS-1$
                    + "Contract with IBM Corp."; //$NON-NLS-1$

    /**
     * Outer group that holds all widgets of the section; its dispose event is what retires the
     * connection service listener.
     */
    private Group zfsGroup;

    private Text pathField;
    private Button zfsRadioButton;
    private Button browseZfsButton;
    /**
     * Widget from the connection UI service; it is enabled and disabled with the section, and its
     * Display is used to bring connect events onto the UI thread.
     */
    private Control connectionStatus;
    private Label chooseConnectionLabel;
    private Label connectionLabel;

    /**
     * Kept in a field so the group's dispose listener can mark the same instance stale.
     */
    private ConnectionServiceListener connectionServiceListener;

    /**
     * Widgets are created in grid order: the connection rows from createConnectionArea come before
     * the path row, so their position depends on this call order.
     */
    public ZfsFileBrowseSection(Composite container, String browseObjectName) {
        super(browseObjectName);

        zfsGroup = new Group(container, SWT.NONE);
        zfsGroup.setLayoutData(new GridData(SWT.FILL, SWT.TOP, true, false, 1, 1));
        zfsGroup.setLayout(GridLayoutFactory.fillDefaults().create());

        // Create radio button for ZFS section
        zfsRadioButton = new Button(zfsGroup, SWT.RADIO);
        // Choosing the radio enables this section, which also fires the enable listeners.
        zfsRadioButton.addSelectionListener(new SelectionAdapter() {
            @Override
            public void widgetSelected(SelectionEvent e) {
                enable();
            }
        });
        zfsRadioButton.setText(MessageFormat.format(Messages.ZfsFileBrowseSection_selectFromZfsButtonLabel, browseObjectName));

        // Create container in the ZFS group
        Composite groupControlsContainer = new Composite(zfsGroup, SWT.NONE);
        // Six columns with 20 pixel horizontal and 5 pixel vertical margins; each row below fills
        // all six: the choose label spans 6, the connection label and widget take 1 and 5, the
        // path field and Browse take 4 and 2.
        groupControlsContainer.setLayout(GridLayoutFactory.fillDefaults().numColumns(6).margins(20, 5).create());
        groupControlsContainer.setLayoutData(new GridData(SWT.FILL, SWT.TOP, true, false, 1, 1));

        // Create connection area
        createConnectionArea(groupControlsContainer);

        // Create path field and ZFS browse button
        pathField = new Text(groupControlsContainer, SWT.BORDER);
        pathField.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false, 4, 1));

        browseZfsButton = new Button(groupControlsContainer, SWT.NONE);
        browseZfsButton.setText(Messages.NewNodeJsAppProfilePage_browseButtonLabel);
        browseZfsButton.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, false, false, 2, 1));
        // Pressing Browse also calls enable(), so the radio becomes selected even if it was not
        // before.
        browseZfsButton.addSelectionListener(new SelectionAdapter() {
            @Override
            public void widgetSelected(SelectionEvent e) {
                enable();
            }
        });

        // Bind Browse Files dialog to ZFS browse button and path field
        ZOSUtilities.bindHFSBrowse(pathField, browseZfsButton, true, HFSFile.class);
        // Every edit, typed or set in code, re-enables the section before value listeners run, so
        // they see the section active when they read getLocation().
        pathField.addModifyListener(new ModifyListener() {
            @Override
            public void modifyText(ModifyEvent e) {
                enable();
                notifyValueListeners();
            }
        });

        // Registered last because its callback touches connectionStatus and calls enable(), which
        // need every widget to exist.
        addConnectionServiceListenerToEnableSection();
    }

    /* Adds connection widget to section */
    private void createConnectionArea(Composite container) {
        // Add connection label
        chooseConnectionLabel = new Label(container, SWT.NONE);
        // Spans all six columns so the hint sits on its own row.
        chooseConnectionLabel.setText(com.ibm.cics.core.ui.editors.wizards.Messages.getString("CreateDefinitionWithZosConnectionHelper.chooseConnectionToEnableBrowseBtn")); //$NON-NLS-1$
        chooseConnectionLabel.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, false, false, 6, 1));
        connectionLabel = new Label(container, SWT.NONE);
        connectionLabel.setText(com.ibm.cics.core.ui.editors.wizards.Messages.getString("CreateDefinitionWithZosConnectionHelper.connectionLabel")); //$NON-NLS-1$
        connectionLabel.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, false, false, 1, 1));

        // Add connection widget
        connectionStatus = ConnectionsPlugin.getDefault().getConnectionUserInterfaceService()
                .createConnectionWidget(container, "com.ibm.cics.zos.comm.connection", true); //$NON-NLS-1$
        // Takes the five columns left after connectionLabel, completing that row.
        connectionStatus.setLayoutData(new GridData(SWT.FILL, SWT.TOP, true, false, 5, 1));
    }

    /* Connection Service Listener calls enable() on connect */
    private void addConnectionServiceListenerToEnableSection() {
        // Only connect events for the z/OS connection category act; other categories and other
        // event kinds are ignored.
        connectionServiceListener = new ConnectionServiceListener() {
            public void event(ConnectionServiceListener.ConnectionServiceEvent event) {
                if ("com.ibm.cics.zos.comm.connection".equals(event.getConnectionCategoryId())) { //$NON-NLS-1$
                    if (event instanceof ConnectionServiceListener.ConnectedEvent) {
                        // syncExec runs enable() on the UI thread and blocks the notifying thread
                        // until it ends; widgets may only be touched from the display thread, and
                        // a connect event therefore also selects this section's radio.
                        connectionStatus.getDisplay().syncExec(new Runnable() {
                            public void run() {
                                enable();
                            }
                        });
                    }
                }
            }
        };
        // Ties the listener to the widgets' lifetime: once the group is disposed the listener is
        // marked stale through makeStale.
        zfsGroup.addDisposeListener(new DisposeListener() {
            @Override
            public void widgetDisposed(DisposeEvent e) {
                connectionServiceListener.makeStale();
            }
        });
        ConnectionsPlugin.getDefault().getConnectionService().addConnectionServiceListener(connectionServiceListener);
    }

    /**
     * Safe to call repeatedly; it runs on every keystroke in the path field as well as on radio,
     * Browse and connect events.
     */
    @Override
    protected void enable() {
        // Select radio button
        zfsRadioButton.setSelection(true);

        // Enable path field and connection widget
        pathField.setEnabled(true);
        chooseConnectionLabel.setEnabled(true);
        connectionLabel.setEnabled(true);
        connectionStatus.setEnabled(true);

        // Do not enable browse controls if not connected to zOS
        if(ConnectionsPlugin.getDefault().getConnectionService()
                .getConnectable("com.ibm.cics.zos.comm.connection").isConnected()) { //$NON-NLS-1$
            // Browse is only ever switched on here, never off: after disable() set it false, an
            // enable() while disconnected leaves it false until a later enable() finds a
            // connection.
            browseZfsButton.setEnabled(true);
        }
        // Fires on every call, including the repeated ones from each edit of the path.
        notifyEnableListeners();
    }

    /**
     * Unlike enable(), notifies no listeners.
     */
    @Override
    public void disable() {
        // Deselect radio button
        zfsRadioButton.setSelection(false);

        // Disable path field and connection widget
        pathField.setEnabled(false);
        chooseConnectionLabel.setEnabled(false);
        connectionLabel.setEnabled(false);
        connectionStatus.setEnabled(false);
        // Browse is turned off without checking the connection; the next enable() checks the
        // connection again.
        browseZfsButton.setEnabled(false);
    }

    @Override
    public FileLocation getLocation() {
        // Builds a new location from the raw text on each call without checking the radio state,
        // so an empty field gives an empty ZFS path.
        return new FileLocation(FileLocation.FileLocationType.ZFS, pathField.getText());
    }
}
