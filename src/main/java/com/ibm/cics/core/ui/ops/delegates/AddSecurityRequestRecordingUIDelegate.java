/*
 * Builds the input page for adding a security request recording and turns what the user enters
 * into an SRRADD action. createControls lays out two mandatory text boxes and a folder of nine
 * tabs. Each tab is a Group of sub-sections holding label and control pairs for a subset of origin
 * attributes. On every tab change, the old tab's values are cached by label text and copied into
 * matching fields of the new tab, and filtered is rebuilt to map the new tab's labels to its
 * controls. isComplete and getExecutionDelegate read optional values only through filtered, so
 * only the selected tab's fields are checked and sent.
 */
package com.ibm.cics.core.ui.ops.delegates;

import com.ibm.cics.common.util.LabelUtil;
import com.ibm.cics.common.util.SimpleValidationHelper;
import com.ibm.cics.core.ui.UIHelper;
import com.ibm.cics.core.ui.actions.AbstractOperationUIDelegate;
import com.ibm.cics.core.ui.decorators.CICSObjectLabelProvider;
import com.ibm.cics.core.ui.editors.Messages;
import com.ibm.cics.eclipse.common.ops.IOperationExecutionDelegate;
import com.ibm.cics.eclipse.common.ui.EnsureUppercaseListener;
import com.ibm.cics.eclipse.common.ui.Utilities;
import com.ibm.cics.model.ISecurityRequestRecording;
import com.ibm.cics.model.ISecurityRequestRecording.OriginFacilityTypeValue;
import com.ibm.cics.model.ISecurityRequestRecording.OriginIpFamilyValue;
import com.ibm.cics.sm.comm.SystemManagerActions.SecurityRequestRecordingAddAction;

import java.util.HashMap;

import org.eclipse.jface.layout.GridDataFactory;
import org.eclipse.jface.layout.GridLayoutFactory;
import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.swt.SWT;
import org.eclipse.swt.SWTException;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.TabFolder;
import org.eclipse.swt.widgets.TabItem;
import org.eclipse.swt.widgets.Text;

/**
 * UI delegate for adding a security request recording.
 */

public class AddSecurityRequestRecordingUIDelegate extends AbstractOperationUIDelegate<ISecurityRequestRecording> {

	static final String COPYRIGHT = "Licensed Materials - Property of Example Corp. 0000-000 (c) Copyright Example Corp. All Rights Reserved. Use, duplication or disclosure restricted by contract with Example Corp."; //$NON-NLS-1$

	// constants
	private static final int MAX_PORT = 65535;// max number for a port is 65535
	/**
	 * Empty first entry of both combos. getComboSelectionValue also returns it when nothing is
	 * selected, so a combo the user never touched yields the same value as choosing the blank
	 * entry.
	 */
	private final String BLANK_CHOICE = new String();

	// Various string constants..

	private String srrNameLabelText = Messages.getString("AddSecurityRequestRecordingUIDelegate.srrNameLabelText"); //$NON-NLS-1$

	private String srrMaximumLabelText = Messages.getString("AddSecurityRequestRecordingUIDelegate.srrMaximumLabelText"); //$NON-NLS-1$

	private String srrODADPTRIDLabelText = Messages.getString("AddSecurityRequestRecordingUIDelegate.srrODADPTRIDLabelText"); //$NON-NLS-1$

	private String srrODADPTRDATA1LabelText = Messages.getString("AddSecurityRequestRecordingUIDelegate.srrODADPTRDATA1LabelText"); //$NON-NLS-1$

	/**
	 * MQ variants of the three adapter data labels, used only on the MQ1 and MQ2 tabs. A label
	 * containing one of these texts is how the cache code tells an MQ field from the plain adapter
	 * data field. getExecutionDelegate uses them as filtered keys for the same purpose.
	 */
	private String srrODADPTRDATA1MQLabelText = Messages.getString("AddSecurityRequestRecordingUIDelegate.srrODADPTRDATA1MQLabelText"); //$NON-NLS-1$

	private String srrODADPTRDATA2LabelText = Messages.getString("AddSecurityRequestRecordingUIDelegate.srrODADPTRDATA2LabelText"); //$NON-NLS-1$

	private String srrODADPTRDATA2MQLabelText = Messages.getString("AddSecurityRequestRecordingUIDelegate.srrODADPTRDATA2MQLabelText"); //$NON-NLS-1$

	private String srrODADPTRDATA3LabelText = Messages.getString("AddSecurityRequestRecordingUIDelegate.srrODADPTRDATA3LabelText"); //$NON-NLS-1$

	private String srrODADPTRDATA3MQLabelText = Messages.getString("AddSecurityRequestRecordingUIDelegate.srrODADPTRDATA3MQLabelText"); //$NON-NLS-1$

	private String srrODAPPLIDLabelText = Messages.getString("AddSecurityRequestRecordingUIDelegate.srrODAPPLIDLabelText"); //$NON-NLS-1$

	private String srrODCLNTIPADDRLabelText = Messages.getString("AddSecurityRequestRecordingUIDelegate.srrODCLNTIPADDRLabelText"); //$NON-NLS-1$

	private String srrODCLNTPORTLabelText = Messages.getString("AddSecurityRequestRecordingUIDelegate.srrODCLNTPORTLabelText"); //$NON-NLS-1$

	private String srrODFACILNAMELabelText = Messages.getString("AddSecurityRequestRecordingUIDelegate.srrODFACILNAMELabelText"); //$NON-NLS-1$

	private String srrODFACILTYPELabelText = Messages.getString("AddSecurityRequestRecordingUIDelegate.srrODFACILTYPELabelText"); //$NON-NLS-1$

	private String srrODIPFAMILYLabelText = Messages.getString("AddSecurityRequestRecordingUIDelegate.srrODIPFAMILYLabelText"); //$NON-NLS-1$

	private String srrODLUNAMELabelText = Messages.getString("AddSecurityRequestRecordingUIDelegate.srrODLUNAMELabelText"); //$NON-NLS-1$

	private String srrODNETIDLabelText = Messages.getString("AddSecurityRequestRecordingUIDelegate.srrODNETIDLabelText"); //$NON-NLS-1$

	private String srrODNETWORKIDLabelText = Messages.getString("AddSecurityRequestRecordingUIDelegate.srrODNETWORKIDLabelText"); //$NON-NLS-1$

	private String srrODSERVERPORTLabelText = Messages.getString("AddSecurityRequestRecordingUIDelegate.srrODSERVERPORTLabelText"); //$NON-NLS-1$

	private String srrODTCPIPSLabelText = Messages.getString("AddSecurityRequestRecordingUIDelegate.srrODTCPIPSLabelText"); //$NON-NLS-1$

	private String srrODTRANSIDLabelText = Messages.getString("AddSecurityRequestRecordingUIDelegate.srrODTRANSIDLabelText"); //$NON-NLS-1$

	private String srrODUSERIDLabelText = Messages.getString("AddSecurityRequestRecordingUIDelegate.srrODUSERIDLabelText"); //$NON-NLS-1$

	private String srrInfoHelpText = Messages.getString("AddSecurityRequestRecordingUIDelegate.srrUIInfoText"); //$NON-NLS-1$

	private String srrInfoHelpText1 = Messages.getString("AddSecurityRequestRecordingUIDelegate.srrUIInfoText1"); //$NON-NLS-1$

	// String constants for tab categories
	private String srrAllTabText = Messages.getString("AddSecurityRequestRecordingUIDelegate.srrAllTab"); //$NON-NLS-1$

	/**
	 * Tab titles double as tab identity. srrMQ1TabText and srrMQ2TabText are compared with
	 * currentSelection in getExecutionDelegate to decide which MQ prefixes to add, so those two
	 * titles must stay distinct from each other and from the rest.
	 */
	private String srr3270TabText = Messages.getString("AddSecurityRequestRecordingUIDelegate.srr3270Tab"); //$NON-NLS-1$

	private String srrHttpTabText = Messages.getString("AddSecurityRequestRecordingUIDelegate.srrHttpTab"); //$NON-NLS-1$

	private String srrWebTabText = Messages.getString("AddSecurityRequestRecordingUIDelegate.srrWebTab"); //$NON-NLS-1$

	private String srrLibertyTabText = Messages.getString("AddSecurityRequestRecordingUIDelegate.srrLibertyTab"); //$NON-NLS-1$

	/**
	 * setupMq1Tab passes this text as both the title and the tooltip of its tab, and setupMq2Tab
	 * does the same with srrMQ2TabText.
	 */
	private String srrMQ1TabText = Messages.getString("AddSecurityRequestRecordingUIDelegate.srrMQ1Tab"); //$NON-NLS-1$

	private String srrMQ2TabText = Messages.getString("AddSecurityRequestRecordingUIDelegate.srrMQ2Tab"); //$NON-NLS-1$

	private String srrEXCITabText = Messages.getString("AddSecurityRequestRecordingUIDelegate.srrEXCITab"); //$NON-NLS-1$

	private String srrZCEETabText = Messages.getString("AddSecurityRequestRecordingUIDelegate.srrZCEETab"); //$NON-NLS-1$

	// String constants for category grouping..
	private String srrFacilInfoCatText = Messages.getString("AddSecurityRequestRecordingUIDelegate.srrFacilInfoCat"); //$NON-NLS-1$

	/**
	 * Heading used only by the ZCEE tab's network section; the other tabs use srrNetworkIpCatText
	 * for theirs.
	 */
	private String srrNetworkCatText = Messages.getString("AddSecurityRequestRecordingUIDelegate.srrNetworkCat"); //$NON-NLS-1$

	private String srrNetworkIpCatText = Messages.getString("AddSecurityRequestRecordingUIDelegate.srrNetworkIpCat"); //$NON-NLS-1$

	private String srrNetworkVtamCatText = Messages.getString("AddSecurityRequestRecordingUIDelegate.srrNetworkVtamCat"); //$NON-NLS-1$

	private String srrGeneralCatText = Messages.getString("AddSecurityRequestRecordingUIDelegate.srrGeneralCat"); //$NON-NLS-1$

	private String srrAdapterCatText = Messages.getString("AddSecurityRequestRecordingUIDelegate.srrAdapterCat"); //$NON-NLS-1$

	// String constants for tooltips...
	private String srrODAPPLIDTooltip = Messages.getString("AddSecurityRequestRecordingUIDelegate.srrODAPPLIDTooltip"); //$NON-NLS-1$

	private String srrODCLNTIPADDRTooltip = Messages.getString("AddSecurityRequestRecordingUIDelegate.srrODCLNTIPADDRTooltip"); //$NON-NLS-1$

	private String srrODCLNTPORTTooltip = Messages.getString("AddSecurityRequestRecordingUIDelegate.srrODCLNTPORTTooltip"); //$NON-NLS-1$

	private String srrODFACILNAMETooltip = Messages.getString("AddSecurityRequestRecordingUIDelegate.srrODFACILNAMETooltip"); //$NON-NLS-1$

	private String srrODLUNAMETooltip = Messages.getString("AddSecurityRequestRecordingUIDelegate.srrODLUNAMETooltip"); //$NON-NLS-1$

	private String srrODNETWORKIDTooltip = Messages.getString("AddSecurityRequestRecordingUIDelegate.srrODNETWORKIDTooltip"); //$NON-NLS-1$

	private String srrODSERVERPORTTooltip = Messages.getString("AddSecurityRequestRecordingUIDelegate.srrODSERVERPORTTooltip"); //$NON-NLS-1$

	private String srrTCPIPSTooltip = Messages.getString("AddSecurityRequestRecordingUIDelegate.srrTCPIPSTooltip"); //$NON-NLS-1$

	private String srrODADPTRIDTooltip = Messages.getString("AddSecurityRequestRecordingUIDelegate.srrODADPTRIDTooltip"); //$NON-NLS-1$

	private String srrODTRANSIDTooltip = Messages.getString("AddSecurityRequestRecordingUIDelegate.srrODTRANSIDTooltip"); //$NON-NLS-1$

	private String srrODADPTRDATA1Tooltip = Messages.getString("AddSecurityRequestRecordingUIDelegate.srrODADPTRDATA1Tooltip"); //$NON-NLS-1$

	private String srrODADPTRDATA2Tooltip = Messages.getString("AddSecurityRequestRecordingUIDelegate.srrODADPTRDATA2Tooltip"); //$NON-NLS-1$

	private String srrODADPTRDATA3Tooltip = Messages.getString("AddSecurityRequestRecordingUIDelegate.srrODADPTRDATA3Tooltip"); //$NON-NLS-1$

	private String srrODUSERIDTooltip = Messages.getString("AddSecurityRequestRecordingUIDelegate.srrODUSERIDTooltip"); //$NON-NLS-1$

	private String srrODNETIDTooltip = Messages.getString("AddSecurityRequestRecordingUIDelegate.srrODNETIDTooltip"); //$NON-NLS-1$

	private String srrODFACILTYPETooltip = Messages.getString("AddSecurityRequestRecordingUIDelegate.srrODFACILTYPETooltip"); //$NON-NLS-1$

	private String srrODIPFAMILYTooltip = Messages.getString("AddSecurityRequestRecordingUIDelegate.srrODIPFAMILYTooltip"); //$NON-NLS-1$

	private String srrNameTooltip = Messages.getString("AddSecurityRequestRecordingUIDelegate.srrNameTooltip"); //$NON-NLS-1$

	private String srrMaximumTooltip = Messages.getString("AddSecurityRequestRecordingUIDelegate.srrMaximumTooltip"); //$NON-NLS-1$

	// Strings for tab tooltips..
	private String srrAllTabTooltip = Messages.getString("AddSecurityRequestRecordingUIDelegate.srrAllTabTooltip"); //$NON-NLS-1$

	private String srr3270TabTooltip = Messages.getString("AddSecurityRequestRecordingUIDelegate.srr3270TabTooltip"); //$NON-NLS-1$

	private String srrHttpTabTooltip = Messages.getString("AddSecurityRequestRecordingUIDelegate.srrHttpTabTooltip"); //$NON-NLS-1$

	private String srrWebTabTooltip = Messages.getString("AddSecurityRequestRecordingUIDelegate.srrWebTabTooltip"); //$NON-NLS-1$

	private String srrLibertyTabTooltip = Messages.getString("AddSecurityRequestRecordingUIDelegate.srrLibertyTabTooltip"); //$NON-NLS-1$

	private String srrEXCITabTooltip = Messages.getString("AddSecurityRequestRecordingUIDelegate.srrEXCITabTooltip"); //$NON-NLS-1$

	private String srrZCEETabTooltip = Messages.getString("AddSecurityRequestRecordingUIDelegate.srrZCEETabTooltip"); //$NON-NLS-1$

	// instance variables for attributes, groups, etc..
	// mandatory attributes
	private Text srrName;

	/**
	 * Name and maximum live outside the tab folder. They are read directly rather than through
	 * filtered, and they keep their values across tab changes without the cache.
	 */
	private Text srrMaximum;

	// special values
	private Combo srrODFACILTYPE;

	/**
	 * addIpFamily runs for both the All and ZCEE tabs, so this field ends up referring to the ZCEE
	 * tab's combo. The value that is sent is read through filtered from whichever tab is selected.
	 */
	private Combo srrODIPFAMILY;

	// groups for each tab
	private Group zceeGroup;

	/**
	 * Like the other group fields, this is set from setupAttributeArea's return value and becomes
	 * the control of one TabItem. The cache and filter code cast each tab's control back to Group.
	 */
	private Group exciGroup;

	private Group mq2Group;

	private Group mq1Group;

	private Group libertyGroup;

	private Group webGroup;

	private Group httpGroup;

	private Group thirtyTwoSeventyGroup;

	private Group allGroup;

	// the tabbed folder itself
	private TabFolder tabFolder;

	/**
	 * Tab whose values are saved into the cache on the next selection event. It starts as the
	 * first (All) tab and moves to the new tab only after the new tab has been loaded.
	 */
	private TabItem lastTab;

	// used to hold the list of attributes that will be displayed within the
	// current tab selection
	private HashMap<String, Control> filtered = new HashMap<String, Control>();

	// used to hold a stored set of attribute values that the user may change
	// the state of
	private HashMap<String, String> cachedAttributeValues = new HashMap<String, String>();

	/**
	 * Title of the tab chosen by the last selection event. It stays empty until the user first
	 * changes tab, so no MQ prefixes are added while the first tab has never been left.
	 */
	private String currentSelection = ""; //$NON-NLS-1$

	/**
	 * Create and populate the controls
	 */
	public void createControls(Composite parent) {

		GridLayoutFactory.fillDefaults().numColumns(2).spacing(20, 5).margins(5, 5).applyTo(parent);

		// The two help texts are shown as one message, separated by a newline.
		info(srrInfoHelpText + "\n " + srrInfoHelpText1); //$NON-NLS-1$

		// mandComp takes the name and maximum boxes; optComp takes the tab folder, which fills and
		// grabs the remaining space.
		Composite mandComp = new Composite(parent, SWT.NONE);
		Composite optComp = new Composite(parent, SWT.NONE);

		// This single GridLayout instance is given to both composites, so any change to it affects
		// both of them.
		GridLayout mainSectionLayout = new GridLayout();
		GridData optLayout = GridDataFactory.fillDefaults().span(5, 1).grab(true, true).create();
		GridData mandLayout = new GridData();
		mainSectionLayout.numColumns = 2;
		mainSectionLayout.horizontalSpacing = 40;
		optLayout.grabExcessHorizontalSpace = true;
		optLayout.grabExcessVerticalSpace = false;
		mandComp.setLayout(mainSectionLayout);
		optComp.setLayout(mainSectionLayout);
		mandComp.setLayoutData(mandLayout);
		optComp.setLayoutData(optLayout);
		tabFolder = new TabFolder(optComp, SWT.NONE);
		GridData gd = new GridData(SWT.FILL, SWT.FILL, true, true);
		tabFolder.setLayoutData(gd);

		// The mandatory boxes come first. The tabs are then created in this order, which fixes
		// their indices: the All tab is index 0, which lastTab and setSelection(0) rely on.
		setupMandatoryValueInputs(mandComp);
		setupAllTab();
		setup3270Tab();
		setupHttpTab();
		setupWebTab();
		setupLibertyTab();
		setupMq1Tab();
		setupMq2Tab();
		setupExciTab();
		setupZceeTab();

		lastTab = tabFolder.getItem(0);
		// filtered is filled here for the first tab, matching lastTab. Without it, isComplete and
		// getExecutionDelegate would see an empty map and treat every optional attribute as absent
		// until the user changed tab.
		filtered = determineAttributesFiltered();
		addTabSelectionListener();
		tabFolder.setSelection(0);

		// Fixes the dialog size, then centres it using only the width and height of the enclosing
		// shell. For a 1600x900 enclosing shell the location is ((1600-1000)/2, (900-700)/2) =
		// (300, 100).
		parent.getShell().setSize(1000, 700);

		Rectangle parentShellSize = parent.getShell().getParent().getShell().getBounds();
		parent.getShell().setLocation((parentShellSize.width - parent.getShell().getBounds().width) / 2, (parentShellSize.height - parent.getShell().getBounds().height) / 2);
		parent.layout(true, true);
		parent.requestLayout();
		insertSeparator(parent);

	}

	/*
	 * The following method sets up all the attributes for the All tab.
	 */
	private void setupAllTab() {

		// The All tab is the only one with the facility type combo, the adapter id, and the plain
		// (non-MQ) adapter data labels. getExecutionDelegate passes the plain adapter data values
		// exactly as typed.
		allGroup = setupAttributeArea(allGroup);

		Composite facilitySub = createSubSection(srrFacilInfoCatText, allGroup);
		Composite generalSub = createSubSection(srrGeneralCatText, allGroup);
		Composite networkSub = createSubSection(srrNetworkIpCatText, allGroup);
		Composite networkVtam = createSubSection(srrNetworkVtamCatText, allGroup);
		Composite adapterData = createSubSection(srrAdapterCatText, allGroup);

		// BLANK_CHOICE as the default selects the empty first entry of the combo.
		addFacilityType(facilitySub, BLANK_CHOICE);
		addFacilityName(facilitySub);
		addTransactionId(generalSub);
		addUserId(generalSub);
		addIpFamily(networkSub);
		addClientIp(networkSub);
		addClientPort(networkSub);
		addTcpipService(networkSub);
		addServerPort(networkSub);
		addApplid(networkVtam);
		addNetworkId(networkVtam);
		addLUName(networkVtam);
		addNetId(networkVtam);
		addAdapterId(adapterData);
		// Passing false gives the plain labels, so these keys differ from the MQ tabs' labels and
		// no parameter-name prefix is added to these values.
		addAdapterData1(adapterData, false);
		addAdapterData2(adapterData, false);
		addAdapterData3(adapterData, false);
		createTabItem(tabFolder, srrAllTabText, srrAllTabTooltip, allGroup);

	}

	/*
	 * Setup all the attributes for the 3270 tab
	 */
	private void setup3270Tab() {
		thirtyTwoSeventyGroup = setupAttributeArea(thirtyTwoSeventyGroup);

		Composite generalSub = createSubSection(srrGeneralCatText, thirtyTwoSeventyGroup);
		Composite networkSub = createSubSection(srrNetworkIpCatText, thirtyTwoSeventyGroup);

		addTransactionId(generalSub);
		addUserId(generalSub);
		addFacilityName(generalSub);
		addClientIp(networkSub);
		addLUName(networkSub);

		createTabItem(tabFolder, srr3270TabText, srr3270TabTooltip, thirtyTwoSeventyGroup);
	}

	/*
	 * Setup all the attributes for the Http tab
	 */
	private void setupHttpTab() {
		httpGroup = setupAttributeArea(httpGroup);
		Composite generalSub = createSubSection(srrGeneralCatText, httpGroup);
		Composite networkSub = createSubSection(srrNetworkIpCatText, httpGroup);
		addTransactionId(generalSub);
		addUserId(generalSub);
		addFacilityName(generalSub);
		addTcpipService(networkSub);
		addClientIp(networkSub);
		addServerPort(networkSub);
		addNetId(networkSub);
		createTabItem(tabFolder, srrHttpTabText, srrHttpTabTooltip, httpGroup);
	}

	/*
	 * Setup all the attributes for the Web tab
	 */
	private void setupWebTab() {
		webGroup = setupAttributeArea(webGroup);
		Composite generalSub = createSubSection(srrGeneralCatText, webGroup);
		Composite networkSub = createSubSection(srrNetworkIpCatText, webGroup);
		addTransactionId(generalSub);
		addUserId(generalSub);
		addFacilityName(generalSub);
		addTcpipService(networkSub);
		addClientIp(networkSub);
		addServerPort(networkSub);
		createTabItem(tabFolder, srrWebTabText, srrWebTabTooltip, webGroup);
	}

	/*
	 * Setup all the attributes for the Liberty tab
	 */
	private void setupLibertyTab() {
		libertyGroup = setupAttributeArea(libertyGroup);
		Composite generalSub = createSubSection(srrGeneralCatText, libertyGroup);
		Composite networkSub = createSubSection(srrNetworkIpCatText, libertyGroup);
		addTransactionId(generalSub);
		addUserId(generalSub);
		addFacilityName(generalSub);
		addClientIp(networkSub);
		addServerPort(networkSub);
		createTabItem(tabFolder, srrLibertyTabText, srrLibertyTabTooltip, libertyGroup);
	}

	/*
	 * Setup all the attributes for the MQ1 tab
	 */
	private void setupMq1Tab() {
		mq1Group = setupAttributeArea(mq1Group);
		Composite generalSub = createSubSection(srrGeneralCatText, mq1Group);
		Composite adapterSub = createSubSection(srrAdapterCatText, mq1Group);
		addTransactionId(generalSub);
		addUserId(generalSub);
		addFacilityName(generalSub);
		// Passing true selects the MQ labels. MQ1 has no adapter data 2 field, so its initQueue
		// comes out empty in getExecutionDelegate.
		addAdapterData1(adapterSub, true);
		addAdapterData3(adapterSub, true);
		createTabItem(tabFolder, srrMQ1TabText, srrMQ1TabText, mq1Group);
	}

	/*
	 * Setup all the attributes for the MQ2 tab
	 */
	private void setupMq2Tab() {
		mq2Group = setupAttributeArea(mq2Group);
		Composite generalSub = createSubSection(srrGeneralCatText, mq2Group);
		Composite adapterSub = createSubSection(srrAdapterCatText, mq2Group);
		addTransactionId(generalSub);
		addUserId(generalSub);
		addFacilityName(generalSub);
		addAdapterData1(adapterSub, true);
		addAdapterData3(adapterSub, true);
		// Added after data 3, so in the four-column grid it starts a second row below data 1 and
		// data 3.
		addAdapterData2(adapterSub, true);
		createTabItem(tabFolder, srrMQ2TabText, srrMQ2TabText, mq2Group);
	}

	/*
	 * Setup all the attributes for the EXCI tab
	 */
	private void setupExciTab() {
		exciGroup = setupAttributeArea(exciGroup);
		Composite generalSub = createSubSection(srrGeneralCatText, exciGroup);
		addTransactionId(generalSub);
		addUserId(generalSub);
		addFacilityName(generalSub);
		createTabItem(tabFolder, srrEXCITabText, srrEXCITabTooltip, exciGroup);
	}

	/*
	 * Setup all the attributes for the ZCEE tab
	 */
	private void setupZceeTab() {
		zceeGroup = setupAttributeArea(zceeGroup);
		Composite generalSub = createSubSection(srrGeneralCatText, zceeGroup);
		// Uses srrNetworkCatText rather than the IP network heading that the other tabs use.
		Composite networkSub = createSubSection(srrNetworkCatText, zceeGroup);
		addApplid(generalSub);
		addTransactionId(generalSub);
		addClientIp(networkSub);
		addClientPort(networkSub);
		addIpFamily(networkSub);
		addNetworkId(networkSub);
		createTabItem(tabFolder, srrZCEETabText, srrZCEETabTooltip, zceeGroup);
	}

	/*
	 * Utility used to create a tab
	 */
	private void createTabItem(TabFolder tabFolder, String tabName, String tooltip, Group controlGroup) {
		// controlGroup was created with tabFolder as its parent, which SWT requires before a
		// control can be set on one of the folder's items.
		TabItem tabItem = new TabItem(tabFolder, SWT.NONE);
		tabItem.setText(tabName);
		tabItem.setToolTipText(tooltip);
		tabItem.setControl(controlGroup);
	}

	private void insertSeparator(Composite comp) {
		Label separator = new Label(comp, SWT.SEPARATOR | SWT.HORIZONTAL);
		separator.setLayoutData(GridDataFactory.fillDefaults().align(SWT.FILL, SWT.CENTER).grab(true, false).create());
	}

	/*
	 * Create and set layout for the group that will store the tab attributes.
	 */
	private Group setupAttributeArea(Group comp) {
		// The incoming argument is always replaced, so callers must store the returned group. The
		// parent must be tabFolder because createTabItem later makes the group a tab's control.
		comp = new Group(tabFolder, SWT.BORDER);
		GridLayout groupLayout = new GridLayout(4, false);
		groupLayout.horizontalSpacing = 40;
		comp.setLayout(groupLayout);
		comp.setLayoutData(GridDataFactory.fillDefaults().grab(true, true).span(5, 2).create());

		return comp;
	}

	/*
	 * Go through all the drop downs and labels and retrieve any saved cached values from the last time the new tab was selected for the attribute with the same name, and set the values of the attributes accordingly.
	 */
	private void loadCachedAttributeValues(TabItem tabItem) {
		if (cachedAttributeValues.isEmpty()) {
			// then just leave.
			return;
		}

		// Walks each sub-section Group and treats each Label as a cache key whose control is the
		// next child. This holds because every label is created immediately before its Text or
		// Combo, and no label is ever the last child.
		Group tabGroup = (Group) tabItem.getControl();
		for (int i = 0; i < tabGroup.getChildren().length; i++) {
			if (tabGroup.getChildren()[i] instanceof Composite) {
				Composite subCat = (Composite) tabGroup.getChildren()[i];

				for (int k = 0; k < subCat.getChildren().length; k++) {
					if (subCat.getChildren()[k] instanceof Label) {

						Label label = (Label) subCat.getChildren()[k];
						String key = label.getText();
						boolean mq = false;
						// mq tab labels are cached under the plain adapter
						// data label followed by :
						if (key.contains(srrODADPTRDATA1MQLabelText)) {
							mq = true;
							key = srrODADPTRDATA1LabelText + ":"; //$NON-NLS-1$
						}
						if (key.contains(srrODADPTRDATA2MQLabelText)) {
							mq = true;
							key = srrODADPTRDATA2LabelText + ":"; //$NON-NLS-1$
						}
						if (key.contains(srrODADPTRDATA3MQLabelText)) {
							mq = true;
							key = srrODADPTRDATA3LabelText + ":"; //$NON-NLS-1$
						}

						// Only attributes cached from an earlier tab are restored; any other field
						// keeps its current text.
						if (cachedAttributeValues.containsKey(key)) {
							Control control = subCat.getChildren()[k + 1];

							if (subCat.getChildren()[k + 1] instanceof Text) {
								Text txt = (Text) control;
								String value = cachedAttributeValues.get(key);
								// for MQ1 and MQ2, drop the parameter name and
								// show only the value itself.
								if (mq && value.contains("=")) { //$NON-NLS-1$
									// Splitting on '=' and taking piece 1 turns 'QMGR=QM1' into
									// 'QM1'. The MQ field therefore shows only the name, and
									// getExecutionDelegate adds the prefix back when the action is
									// built.
									value = value.split("=", -1)[1]; //$NON-NLS-1$
								}
								if (value != null) {
									txt.setText(value);
								}

							} else if (subCat.getChildren()[k + 1] instanceof Combo) {
								Combo cmbo = (Combo) control;
								String value = cachedAttributeValues.get(key);
								if (value != null) {
									// The cached value is the combo text saved from an earlier
									// tab; for example, the IP family chosen on the All tab is
									// restored on the ZCEE tab.
									cmbo.setText(value);
								}
							}
						}
					}
				}
			}
		}

	}

	private void addTabSelectionListener() {
		tabFolder.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				// filtered is rebuilt first, for the newly selected tab: at this point
				// getSelection already reports the new tab, while lastTab still holds the old one.
				filtered = determineAttributesFiltered();
				Group tabControl = (Group) lastTab.getControl();

				// add any existing text boxes/selections to the
				// cached attribute values
				for (Control composite : tabControl.getChildren()) {
					if (composite instanceof Composite) {
						Composite subCat = (Composite) composite;
						for (int j = 0; j < subCat.getChildren().length; j++) {
							if (subCat.getChildren()[j] instanceof Text) {
								Text txt = (Text) subCat.getChildren()[j];
								Label lbl = (Label) subCat.getChildren()[j - 1];
								String key = lbl.getText();
								String value = txt.getText();
								if (lbl.getText().contains(srrODADPTRDATA1MQLabelText)) {
									key = srrODADPTRDATA1LabelText + ":"; //$NON-NLS-1$
									// MQ fields are stored under the plain adapter data key with
									// their parameter name added. For example, 'QM1' typed on MQ1
									// is cached as 'QMGR=QM1' and appears that way on the All tab.
									// An empty field stays empty rather than becoming 'QMGR='.
									value = (txt.getText().isEmpty()) ? "" : "QMGR=" + txt.getText(); //$NON-NLS-1$ //$NON-NLS-2$
								} else if (lbl.getText().contains(srrODADPTRDATA2MQLabelText)) {
									key = srrODADPTRDATA2LabelText + ":"; //$NON-NLS-1$
									value = (txt.getText().isEmpty()) ? "" : "INITQ=" + txt.getText(); //$NON-NLS-1$ //$NON-NLS-2$
								} else if (lbl.getText().contains(srrODADPTRDATA3MQLabelText)) {
									key = srrODADPTRDATA3LabelText + ":"; //$NON-NLS-1$
									value = (txt.getText().isEmpty()) ? "" : "QNAME=" + txt.getText(); //$NON-NLS-1$ //$NON-NLS-2$
								}
								// Entries are overwritten but never removed. A value typed on one
								// tab therefore survives switches through tabs that lack that
								// field, and it reappears on the next tab that has it.
								cachedAttributeValues.put(key, value);
							} else if (subCat.getChildren()[j] instanceof Combo) {
								String key = ((Label) subCat.getChildren()[j - 1]).getText();
								// Combo values are stored under the full label text, just as plain
								// text fields are.
								cachedAttributeValues.put(key, ((Combo) subCat.getChildren()[j]).getText());
							}
						}

					}
				}
				// Loading happens after saving, so a field present on both tabs receives the value
				// just typed. lastTab and currentSelection then move to the new tab.
				loadCachedAttributeValues(tabFolder.getSelection()[0]);
				lastTab = tabFolder.getSelection()[0];
				currentSelection = lastTab.getText();
			}
		});
	}

	private void setupMandatoryValueInputs(Composite comp) {

		// Each field takes one label and text row in mandComp's two-column grid.
		srrName = createMandLabelAndTextBox(comp, srrNameLabelText, srrNameTooltip);
		srrMaximum = createMandLabelAndTextBox(comp, srrMaximumLabelText, srrMaximumTooltip);
	}

	private Composite createSubSection(String name, Group controlGroup) {
		// Sub-sections are Groups; these are the Composite children that the cache and filter
		// loops look for inside a tab's group.
		Group group = new Group(controlGroup, SWT.NONE);
		group.setText(name);
		// Four columns hold two label and control pairs per row.
		GridLayout groupLayout = new GridLayout(4, false);
		GridData gd = GridDataFactory.fillDefaults().grab(true, false).span(5, 2).create();
		groupLayout.horizontalSpacing = 20;
		group.setLayout(groupLayout);
		group.setLayoutData(gd);
		return group;
	}

	private void addApplid(Composite grp) {
		createLabelAndTextBox(grp, srrODAPPLIDLabelText, srrODAPPLIDTooltip, false);
	}

	private void addClientIp(Composite grp) {
		createLabelAndTextBox(grp, srrODCLNTIPADDRLabelText, srrODCLNTIPADDRTooltip, false);
	}

	private void addClientPort(Composite grp) {
		createLabelAndTextBox(grp, srrODCLNTPORTLabelText, srrODCLNTPORTTooltip, false);
	}

	private void addFacilityName(Composite grp) {
		createLabelAndTextBox(grp, srrODFACILNAMELabelText, srrODFACILNAMETooltip, false);
	}

	private void addLUName(Composite grp) {
		createLabelAndTextBox(grp, srrODLUNAMELabelText, srrODLUNAMETooltip, false);
	}

	private void addNetworkId(Composite grp) {
		createLabelAndTextBox(grp, srrODNETWORKIDLabelText, srrODNETWORKIDTooltip, false);
	}

	private void addServerPort(Composite grp) {
		createLabelAndTextBox(grp, srrODSERVERPORTLabelText, srrODSERVERPORTTooltip, false);
	}

	private void addTcpipService(Composite grp) {
		createLabelAndTextBox(grp, srrODTCPIPSLabelText, srrTCPIPSTooltip, false);
	}

	private void addAdapterId(Composite grp) {
		createLabelAndTextBox(grp, srrODADPTRIDLabelText, srrODADPTRIDTooltip, false);
	}

	private void addTransactionId(Composite grp) {
		createLabelAndTextBox(grp, srrODTRANSIDLabelText, srrODTRANSIDTooltip, false);
	}

	private void addAdapterData1(Composite grp, boolean mq) {
		// The mq flag changes only the label; both variants share the same tooltip.
		createLabelAndTextBox(grp, (mq) ? srrODADPTRDATA1MQLabelText : srrODADPTRDATA1LabelText, srrODADPTRDATA1Tooltip, false);
	}

	private void addUserId(Composite grp) {
		createLabelAndTextBox(grp, srrODUSERIDLabelText, srrODUSERIDTooltip, false);
	}

	private void addAdapterData2(Composite grp, boolean mq) {
		createLabelAndTextBox(grp, (mq) ? srrODADPTRDATA2MQLabelText : srrODADPTRDATA2LabelText, srrODADPTRDATA2Tooltip, false);
	}

	private void addNetId(Composite grp) {
		createLabelAndTextBox(grp, srrODNETIDLabelText, srrODNETIDTooltip, false);
	}

	private void addAdapterData3(Composite grp, boolean mq) {
		createLabelAndTextBox(grp, (mq) ? srrODADPTRDATA3MQLabelText : srrODADPTRDATA3LabelText, srrODADPTRDATA3Tooltip, false);
	}

	private void addFacilityType(Composite grp, String defaultSelection) {
		Label facilLabel = new Label(grp, SWT.NONE);
		facilLabel.setToolTipText(srrODFACILTYPETooltip);
		facilLabel.setText(LabelUtil.appendColon(srrODFACILTYPELabelText));
		GridData gridData = new GridData(SWT.FILL, SWT.CENTER, true, true);
		gridData.widthHint = 95;
		facilLabel.setLayoutData(gridData);

		// Read-only, so only the listed values or the blank first entry can be chosen.
		srrODFACILTYPE = new Combo(grp, SWT.READ_ONLY);
		srrODFACILTYPE.add(BLANK_CHOICE);
		srrODFACILTYPE.add(OriginFacilityTypeValue.APPC.toString());
		srrODFACILTYPE.add(OriginFacilityTypeValue.ASRUNTRAN.toString());
		srrODFACILTYPE.add(OriginFacilityTypeValue.BRIDGE.toString());
		srrODFACILTYPE.add(OriginFacilityTypeValue.EVENT.toString());
		srrODFACILTYPE.add(OriginFacilityTypeValue.IIOP.toString());
		srrODFACILTYPE.add(OriginFacilityTypeValue.IPIC.toString());
		srrODFACILTYPE.add(OriginFacilityTypeValue.IPECI.toString());
		srrODFACILTYPE.add(OriginFacilityTypeValue.JVMSERVER.toString());
		srrODFACILTYPE.add(OriginFacilityTypeValue.LU61.toString());
		srrODFACILTYPE.add(OriginFacilityTypeValue.NONE.toString());
		srrODFACILTYPE.add(OriginFacilityTypeValue.MRO.toString());
		srrODFACILTYPE.add(OriginFacilityTypeValue.NODEJSAPP.toString());
		srrODFACILTYPE.add(OriginFacilityTypeValue.RRSUR.toString());
		srrODFACILTYPE.add(OriginFacilityTypeValue.RZINSTOR.toString());
		srrODFACILTYPE.add(OriginFacilityTypeValue.SOCKET.toString());
		srrODFACILTYPE.add(OriginFacilityTypeValue.START.toString());
		srrODFACILTYPE.add(OriginFacilityTypeValue.STARTTERM.toString());
		srrODFACILTYPE.add(OriginFacilityTypeValue.SCHEDULER.toString());
		srrODFACILTYPE.add(OriginFacilityTypeValue.TERMINAL.toString());
		srrODFACILTYPE.add(OriginFacilityTypeValue.TRANDATA.toString());
		srrODFACILTYPE.add(OriginFacilityTypeValue.WEB.toString());
		srrODFACILTYPE.add(OriginFacilityTypeValue.XMRUNTRAN.toString());

		setComboLayoutAndSelectionListener(srrODFACILTYPE);

		// indexOf finds the blank entry at index 0. A default that is not in the list would give
		// -1, which leaves the combo with no selection.
		srrODFACILTYPE.select(srrODFACILTYPE.indexOf(defaultSelection));

		grp.requestLayout();
		grp.layout(true, true);
	}

	private void addIpFamily(Composite grp) {
		Label ipFamilyLabel = new Label(grp, SWT.NONE);
		ipFamilyLabel.setToolTipText(srrODIPFAMILYTooltip);
		ipFamilyLabel.setText(LabelUtil.appendColon(srrODIPFAMILYLabelText));
		GridData gd = new GridData(SWT.FILL, SWT.CENTER, true, true);
		gd.widthHint = 95;
		ipFamilyLabel.setLayoutData(gd);
		// No default is selected here, so until the user picks a value getComboSelectionValue
		// returns the blank choice.
		srrODIPFAMILY = new Combo(grp, SWT.READ_ONLY);
		srrODIPFAMILY.add(BLANK_CHOICE);
		srrODIPFAMILY.add(OriginIpFamilyValue.IPV4.toString());
		srrODIPFAMILY.add(OriginIpFamilyValue.IPV6.toString());
		setComboLayoutAndSelectionListener(srrODIPFAMILY);
		grp.requestLayout();
		grp.layout(true, true);
	}

	private void setComboLayoutAndSelectionListener(Combo combo) {
		int width = Utilities.computeTextWidth(combo, 10);
		// Widens the computed width by 10% and truncates it; for example, 85 becomes 93.
		width = (int) (width * 1.1);
		GridData gridData = new GridData(SWT.LEFT, SWT.CENTER, true, true);
		gridData.widthHint = width;
		combo.setLayoutData(gridData);
		// Choosing a value calls stateChanged, just as editing any of the text boxes does.
		combo.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				stateChanged();
			}
		});

	}

	/*
	 * Create label and a bounded text box under the name passed in
	 */
	private Text createMandLabelAndTextBox(Composite comp, String labelText, String toolTip) {

		Label lbl = new Label(comp, SWT.NONE);
		lbl.setText(LabelUtil.appendColon(labelText));
		lbl.setToolTipText(toolTip);
		GridData gd = new GridData(SWT.FILL, SWT.CENTER, true, true);
		lbl.setLayoutData(gd);

		// Unlike the optional boxes, this text box gets no width hint.
		Text txt = new Text(comp, SWT.BORDER);
		GridData gd1 = new GridData(SWT.LEFT, SWT.CENTER, true, true);
		txt.setLayoutData(gd1);
		txt.addModifyListener(new ModifyListener() {

			@Override
			public void modifyText(ModifyEvent e) {
				stateChanged();

			}

		});
		// Input is forced to upper case, as it is for every optional text box.
		EnsureUppercaseListener.attach(txt);
		comp.requestLayout();
		comp.layout(true, true);
		return txt;
	}

	private Text createLabelAndTextBox(Composite comp, String labelText, String toolTip, boolean required) {

		Label lbl = new Label(comp, SWT.NONE);
		lbl.setText(LabelUtil.appendColon(labelText));
		lbl.setToolTipText(toolTip);
		GridData gd = new GridData(SWT.FILL, SWT.CENTER, true, true);
		gd.widthHint = 95;
		lbl.setLayoutData(gd);
		// Every caller here passes false, so no required-field decoration is ever added.
		if (required) {
			UIHelper.addRequiredControlDecoration(lbl);
		}

		Text txt = new Text(comp, SWT.BORDER);
		int width = Utilities.computeTextWidth(txt, 10);
		width = (int) (width * 1.1);
		GridData gd1 = new GridData(SWT.LEFT, SWT.CENTER, true, true);
		txt.setLayoutData(gd1);
		// Setting widthHint after setLayoutData still takes effect because the text holds this
		// same GridData object.
		gd1.widthHint = width;
		txt.addModifyListener(new ModifyListener() {

			@Override
			public void modifyText(ModifyEvent e) {
				stateChanged();
			}

		});
		EnsureUppercaseListener.attach(txt);
		comp.requestLayout();
		comp.layout(true, true);
		return txt;

	}

	@Override
	public IOperationExecutionDelegate<? super ISecurityRequestRecording> getExecutionDelegate() {
		String queueManager = ""; //$NON-NLS-1$
		String initQueue = ""; //$NON-NLS-1$
		String queueName = ""; //$NON-NLS-1$

		// set the mq data fields
		if ((filtered.get(srrODADPTRDATA1LabelText) != null) && (filtered.get(srrODADPTRDATA2LabelText) != null) && (filtered.get(srrODADPTRDATA3LabelText) != null)) {

			Text odAdapterData1 = (Text) filtered.get(srrODADPTRDATA1LabelText);
			Text odAdapterData2 = (Text) filtered.get(srrODADPTRDATA2LabelText);
			Text odAdapterData3 = (Text) filtered.get(srrODADPTRDATA3LabelText);
			queueManager = odAdapterData1.getText();
			initQueue = odAdapterData2.getText();
			queueName = odAdapterData3.getText();
		}
		// The MQ labels are present only on MQ1 or MQ2. MQ1 has no data 2 field, so
		// getFilteredValue returns an empty initQueue there.
		if (filtered.get(srrODADPTRDATA1MQLabelText) != null) {
			queueManager = getFilteredValue(srrODADPTRDATA1MQLabelText);
			initQueue = getFilteredValue(srrODADPTRDATA2MQLabelText);
			queueName = getFilteredValue(srrODADPTRDATA3MQLabelText);
		}

		// Example on MQ2 with QM1, IQ1 and Q1 entered: the values become 'QMGR=QM1', 'INITQ=IQ1'
		// and 'QNAME=Q1'. On MQ1, initQueue stays empty and only the other two values get
		// prefixes.
		if (currentSelection.equals(srrMQ2TabText)) {
			initQueue = "INITQ=" + initQueue; //$NON-NLS-1$
		}

		// currentSelection holds the text of the tab last selected and is compared with the MQ
		// tab names.
		if (currentSelection.equals(srrMQ2TabText) || currentSelection.equals(srrMQ1TabText)) {
			queueManager = "QMGR=" + queueManager; //$NON-NLS-1$
			queueName = "QNAME=" + queueName; //$NON-NLS-1$
		}

		// Each optional argument comes from getFilteredValue, so any attribute absent from the
		// selected tab is sent as an empty string. The name and maximum are read directly from
		// their boxes.
		SecurityRequestRecordingAddAction action = new SecurityRequestRecordingAddAction(srrName.getText(), getFilteredValue(srrODADPTRIDLabelText), srrMaximum.getText(), queueManager, initQueue, queueName,
				getFilteredValue(srrODAPPLIDLabelText), getFilteredValue(srrODCLNTIPADDRLabelText), getFilteredValue(srrODCLNTPORTLabelText), getFilteredValue(srrODFACILNAMELabelText),
				getFilteredValue(srrODFACILTYPELabelText), getFilteredValue(srrODIPFAMILYLabelText), getFilteredValue(srrODLUNAMELabelText), getFilteredValue(srrODNETIDLabelText),
				getFilteredValue(srrODNETWORKIDLabelText), getFilteredValue(srrODSERVERPORTLabelText), getFilteredValue(srrODTCPIPSLabelText), getFilteredValue(srrODTRANSIDLabelText),
				getFilteredValue(srrODUSERIDLabelText));

		return new PerformExecutionDelegate(action);
	}

	/*
	 * This method returns the value of an attribute provided the attribute is in filtered hashmap.
	 */
	private String getFilteredValue(String labelText) {
		// Keys are label texts without the trailing colon, as determineAttributesFiltered stores
		// them. A missing key, or a control that is neither Text nor Combo, gives an empty string.
		if (filtered.get(labelText) != null) {
			if (filtered.get(labelText) instanceof Text) {
				Text text = (Text) filtered.get(labelText);
				return text.getText();
			} else if (filtered.get(labelText) instanceof Combo) {
				Combo combo = (Combo) filtered.get(labelText);
				return getComboSelectionValue(combo);
			}
		}
		return ""; //$NON-NLS-1$
	}

	/*
	 * Maps each label of the selected tab, without its trailing colon, to the control that follows it.
	 */
	private HashMap<String, Control> determineAttributesFiltered() {

		HashMap<String, Control> attributesFiltered = new HashMap<String, Control>();
		// Reads the folder's current selection, so the map describes the tab now shown, not
		// lastTab.
		TabItem tabSelected = tabFolder.getSelection()[0];
		Group tabControl = (Group) tabSelected.getControl();
		for (Control child : tabControl.getChildren()) {
			if (child instanceof Composite) {
				Composite subCat = (Composite) child;
				for (int j = 0; j < subCat.getChildren().length; j++) {
					// Each label is paired with the next child, which is its Text or Combo.
					if (subCat.getChildren()[j] instanceof Label) {
						Label label = (Label) subCat.getChildren()[j];
						String key = label.getText();
						Control value = subCat.getChildren()[j + 1];
						// Drops the label's last character, which is the one appendColon added.
						// Lookups by plain label text match only if appendColon added exactly one
						// character.
						attributesFiltered.put(key.substring(0, key.length() - 1), value);
					}

				}
			}
		}

		return attributesFiltered;

	}

	@Override
	public boolean isComplete() {
		String srrNameText = srrName.getText();
		// An empty name fails without an error message, so the page simply stays incomplete until
		// something is typed.
		if (srrNameText.length() < 1) {
			return false;
		}
		try {
			// The name may have at most 8 characters and no spaces. Any IllegalArgumentException
			// from the length helper is shown as the error by the catch below.
			SimpleValidationHelper.validateMaxLength(srrNameText, 8, srrNameLabelText);
			if (srrNameText.contains(" ")) { //$NON-NLS-1$
				error(Messages.getString("AddSecurityRequestRecordingUIDelegate.srrNameContainsSpace")); //$NON-NLS-1$
				return false;
			}
		} catch (IllegalArgumentException ex) {
			error(ex.getMessage());
			return false;
		}
		String srrMaximumText = srrMaximum.getText();
		if (srrMaximumText.length() < 1) {
			return false;
		}
		try {
			// The maximum must parse as an int: '12' passes, while '12a' or '3000000000' (above
			// Integer.MAX_VALUE) fails with the not-numeric message.
			Integer.parseInt(srrMaximumText);
		} catch (NumberFormatException ex) {
			error(Messages.getString("AddSecurityRequestRecordingUIDelegate.srrNotNum", srrMaximumLabelText)); //$NON-NLS-1$
			return false;
		}
		// Port checks run only when the selected tab has that port field, and an empty port
		// passes.
		if (filtered.get(srrODCLNTPORTLabelText) != null) {
			Text odClientPort = (Text) filtered.get(srrODCLNTPORTLabelText);
			if (!checkValidPortNumber(odClientPort.getText(), srrODCLNTPORTLabelText)) {
				return false;
			}
		}
		if (filtered.get(srrODSERVERPORTLabelText) != null) {
			Text odServerPort = (Text) filtered.get(srrODSERVERPORTLabelText);
			if (!checkValidPortNumber(odServerPort.getText(), srrODSERVERPORTLabelText)) {
				return false;
			}
		}
		// Length limits on the selected tab's fields: 4 for the transaction id, 39 for the client
		// IP address, 64 for the adapter id and data, and 8 for the others. On the MQ tabs the
		// adapter data labels differ, so those fields are not length-checked here.
		try {
			// checks attribute lengths; an SWTException from a control is
			// ignored and the page is treated as complete.
			if (filtered.get(srrODAPPLIDLabelText) != null) {
				Text odApplid = (Text) filtered.get(srrODAPPLIDLabelText);
				SimpleValidationHelper.validateMaxLength(odApplid.getText(), 8, srrODAPPLIDLabelText);
			}
			if (filtered.get(srrODLUNAMELabelText) != null) {
				Text odLuName = (Text) filtered.get(srrODLUNAMELabelText);
				SimpleValidationHelper.validateMaxLength(odLuName.getText(), 8, srrODLUNAMELabelText);
			}
			if (filtered.get(srrODCLNTIPADDRLabelText) != null) {
				Text odClientIp = (Text) filtered.get(srrODCLNTIPADDRLabelText);
				SimpleValidationHelper.validateMaxLength(odClientIp.getText(), 39, srrODCLNTIPADDRLabelText);
			}
			if (filtered.get(srrODFACILNAMELabelText) != null) {
				Text odFacilName = (Text) filtered.get(srrODFACILNAMELabelText);
				SimpleValidationHelper.validateMaxLength(odFacilName.getText(), 8, srrODFACILNAMELabelText);
			}
			if (filtered.get(srrODNETIDLabelText) != null) {
				Text odNetId = (Text) filtered.get(srrODNETIDLabelText);
				SimpleValidationHelper.validateMaxLength(odNetId.getText(), 8, srrODNETIDLabelText);
			}
			if (filtered.get(srrODTCPIPSLabelText) != null) {
				Text odTcpips = (Text) filtered.get(srrODTCPIPSLabelText);
				SimpleValidationHelper.validateMaxLength(odTcpips.getText(), 8, srrODTCPIPSLabelText);
			}
			if (filtered.get(srrODTRANSIDLabelText) != null) {
				Text odTransid = (Text) filtered.get(srrODTRANSIDLabelText);
				SimpleValidationHelper.validateMaxLength(odTransid.getText(), 4, srrODTRANSIDLabelText);
			}
			if (filtered.get(srrODUSERIDLabelText) != null) {
				Text odUserid = (Text) filtered.get(srrODUSERIDLabelText);
				SimpleValidationHelper.validateMaxLength(odUserid.getText(), 8, srrODUSERIDLabelText);
			}
			if (filtered.get(srrODNETWORKIDLabelText) != null) {
				Text odNetworkId = (Text) filtered.get(srrODNETWORKIDLabelText);
				SimpleValidationHelper.validateMaxLength(odNetworkId.getText(), 8, srrODNETWORKIDLabelText);
			}
			if (filtered.get(srrODADPTRIDLabelText) != null) {
				Text odAdapterId = (Text) filtered.get(srrODADPTRIDLabelText);
				SimpleValidationHelper.validateMaxLength(odAdapterId.getText(), 64, srrODADPTRIDLabelText);
			}
			if (filtered.get(srrODADPTRDATA1LabelText) != null) {
				Text odAdapterData1 = (Text) filtered.get(srrODADPTRDATA1LabelText);
				SimpleValidationHelper.validateMaxLength(odAdapterData1.getText(), 64, srrODADPTRDATA1LabelText);
			}
			if (filtered.get(srrODADPTRDATA2LabelText) != null) {
				Text odAdapterData2 = (Text) filtered.get(srrODADPTRDATA2LabelText);
				SimpleValidationHelper.validateMaxLength(odAdapterData2.getText(), 64, srrODADPTRDATA2LabelText);
			}
			if (filtered.get(srrODADPTRDATA3LabelText) != null) {
				Text odAdapterData3 = (Text) filtered.get(srrODADPTRDATA3LabelText);
				SimpleValidationHelper.validateMaxLength(odAdapterData3.getText(), 64, srrODADPTRDATA3LabelText);
			}
		} catch (SWTException ex) {

		} catch (IllegalArgumentException ex) {
			error(ex.getMessage());
			return false;
		}
		return true;
	}

	/*
	 * This method checks that the port is a correct value. This is within the acceptable range and also isn't too long.
	 */
	private boolean checkValidPortNumber(String checkString, String attribute) {

		// An empty string is accepted as no port.
		if (checkString.length() > 0) {
			try {
				// Parsed as a long so that large values reach the range check instead of failing
				// as non-numeric; for example, '3000000000' reports too high.
				Long port = Long.parseLong(checkString);
				if (port > MAX_PORT) {
					error(Messages.getString("AddSecurityRequestRecordingUIDelegate.srrPortTooHigh", attribute, Long.toString(MAX_PORT))); //$NON-NLS-1$
					return false;
				} else if (checkString.length() > 5) {
					error(Messages.getString("AddSecurityRequestRecordingUIDelegate.srrPortTooLong", attribute)); //$NON-NLS-1$
					return false;
				}

			} catch (NumberFormatException ex) {
				// Anything that is not a whole number, or lies beyond the long range, is reported
				// as not numeric.
				error(Messages.getString("AddSecurityRequestRecordingUIDelegate.srrNotNum", attribute)); //$NON-NLS-1$
				return false;
			}
		}
		return true;

	}

	private String getComboSelectionValue(Combo combo) {

		// -1 means nothing is selected, as for the IP family combo before the user picks a value.
		int selectionIndex = combo.getSelectionIndex();
		if (selectionIndex > -1) {
			return combo.getItem(selectionIndex);
		} else {
			return BLANK_CHOICE;
		}
	}

	@Override
	public String getOperationName() {
		// Fixed operation name returned for every add made through this delegate.
		return "SRRADD"; //$NON-NLS-1$
	}

	@Override
	public ILabelProvider getLabelProvider() {
		// A new provider is created and returned on each call.
		return new CICSObjectLabelProvider();
	}

}
