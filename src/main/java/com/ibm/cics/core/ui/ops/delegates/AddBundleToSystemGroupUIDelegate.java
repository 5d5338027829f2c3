package com.ibm.cics.core.ui.ops.delegates;

import com.ibm.cics.bundle.Manifest;
import com.ibm.cics.bundle.ManifestImpl;
import com.ibm.cics.core.comm.ConnectionException;
import com.ibm.cics.core.model.CICSRegionGroupDefinitionType;
import com.ibm.cics.core.model.CICSSystemManagerException;
import com.ibm.cics.core.model.Context;
import com.ibm.cics.core.model.FilteredContext;
import com.ibm.cics.core.model.ICPSM;
import com.ibm.cics.core.model.ICoreObject;
import com.ibm.cics.core.model.ManagementPartType;
import com.ibm.cics.core.model.PackagesetType;
import com.ibm.cics.core.model.PlatformType;
import com.ibm.cics.core.model.ScopedContext;
import com.ibm.cics.core.ui.Debug;
import com.ibm.cics.core.ui.UIPlugin;
import com.ibm.cics.core.ui.actions.AbstractOperationUIDelegate;
import com.ibm.cics.core.ui.decorators.CICSObjectLabelProvider;
import com.ibm.cics.core.ui.editors.EditorsActivator;
import com.ibm.cics.core.ui.editors.Messages;
import com.ibm.cics.eclipse.common.ops.IOperationExecutionDelegate;
import com.ibm.cics.eclipse.common.ui.TextInput;
import com.ibm.cics.model.ICICSObject;
import com.ibm.cics.model.ICICSRegionGroupDefinition;
import com.ibm.cics.model.ICICSType;
import com.ibm.cics.model.IManagementPart;
import com.ibm.cics.model.IPlatform;
import com.ibm.cics.model.ui.ModelUIPlugin;
import com.ibm.cics.sm.comm.ICICSOperation;
import com.ibm.cics.sm.comm.IContext;
import com.ibm.cics.sm.comm.IPrimaryKey;
import com.ibm.cics.sm.comm.ParameterisedContext;
import com.ibm.cics.zos.comm.IZOSConstants;
import com.ibm.cics.zos.model.HFSEntry;
import com.ibm.cics.zos.model.HFSFile;
import com.ibm.cics.zos.model.HFSFolder;
import com.ibm.cics.zos.model.IZOSConnectable;
import com.ibm.cics.zos.model.PermissionDeniedException;
import com.ibm.cics.zos.ui.ZOSActivator;

import java.io.ByteArrayInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.xml.bind.JAXBException;

import org.eclipse.core.databinding.validation.ValidationStatus;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.jface.viewers.ArrayContentProvider;
import org.eclipse.jface.viewers.ComboViewer;
import org.eclipse.jface.viewers.DecorationOverlayIcon;
import org.eclipse.jface.viewers.IDecoration;
import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;
import org.xml.sax.SAXException;

/**
 * This class is responsible for providing UI for "Add Bundle to System Group"
 * operation. It displays a "target" combo and a bundle text field to let user
 * set the target system group and specify a bundle to add. Besides, it includes
 * a bundles viewer to help user quickly select a bundle to add.
 * 
 * <br><br>
 * <b>Notes:</b>
 * <ul>
 * <li>If a bundle to add defines a packageset and the target region type has
 * packagesets, this class displays an error message on the UI.</li>
 * </ul>
 * 
 */
@SuppressWarnings("nls")
public class AddBundleToSystemGroupUIDelegate<T> extends AbstractOperationUIDelegate<T> {

	static final String COPYRIGHT = 
		"Licensed Materials - Property of Acme Software " +
		"5655-Y04 " +
		"(c) Copyright Acme Software 2012, 2015 All Rights Reserved. US Government Users Restricted Rights - " +
		"Use, duplication or disclosure restricted by GSA ADP Schedule " +
		"Contract with Acme Software.";
	
	// logger
	protected Logger logger = Logger.getLogger(AddBundleToSystemGroupUIDelegate.class.getPackage().getName());
	
	// default region type and the region type selected by user
	private ICICSRegionGroupDefinition defaultRegionType;
	private ICICSRegionGroupDefinition selectedRegionType = null;
	
	// the thread to load region types
	private Thread loadRegionTypesThread;
	
	// the thread to load bundles
	private Thread loadBundlesThread;
	
	// the IZOSConnectable object
	private IZOSConnectable zOSConnectable;
	
	// target viewer
	ComboViewer targetViewer;
	// bundles viewer
	TableViewer bundlesViewer;
	// bundle text
	Text bundleText;
	
	// selected platform is to filter the region types
	private final IPlatform selectedPlatform;
	
	// bundle id specified by user
	private String specifiedBundleId;
	// version numbers specified by user
	// 0 array - major version
	// 1 array - minor version
	// 2 array - micro version
	private String[] specifiedBundleVersion;
	
	// whether the control is completed or not
	private boolean isComplete = false;
	
	private List<ICICSRegionGroupDefinition> fetchedRegionTypes;
	private List<String> fetchedBundles;
	
	// remember the packageset bundles 
	private List<String> packagesetBundles = new ArrayList<String>();
	
	private ICPSM cpsm;

	private IContext context;

	/**
	 * The class does some validation work on the bundle name which string user specifies.
	 */
	private class BundleStringValidator {

		// bundle name which string user specifies
		private String bundleName;
		
		// bundle id
		private String bundleId;
		
		// version field
		// 0 index - major version
		// 1 index - minor version
		// 2 index - micro version
		private String[] versionStrings;
		
		/**
		 * @param bundlename
		 */
		public BundleStringValidator(String bundlename) {
			this.bundleName = bundlename;
		}
		
		/**
		 * The type of bundles supported is <bundle_id>_<major>.<minor>.<micro>.
		 * The function will check the basic format and split out the bundle name
		 * to setup real bundle id and version field.
		 * 
		 * @return the status contains the info about whether the bundle name string is valid or not
		 */
		public IStatus validate() {
			// only whitespace?
			if (bundleName.trim().equals("")) {
				return ValidationStatus.error(Messages.getString("AddBundleToSystemGroupUIDelegate.pleaseSpecifyBundle"));
			}
			
			// first check if there is an underscore passed in
			// if not, or there is one and its at the end of string then its not the right format
			int underscorePos;
			// The last underscore is used, so an id may itself contain underscores. For example,
			// "my_app_1.2.3" gives the id "my_app" and the version "1.2.3".
			underscorePos = bundleName.lastIndexOf("_");
			// An underscore as the last character would leave an empty version field. "abc_" is
			// rejected here instead of failing in the split below.
			if (underscorePos == -1 || underscorePos == bundleName.length()-1) {
				return ValidationStatus.error(Messages.getString("AddBundleToSystemGroupUIDelegate.unsupportedBundleFormat"));
			}
			
			// work out the positions of the bundle id + version
			bundleId = bundleName.substring(0, underscorePos);
			// The version is everything after the last underscore. An empty id, as in "_1.0.0",
			// reaches the length check with length 0 and is then rejected by the '+' in the
			// regexp.
			String versionField = bundleName.substring(underscorePos+1,bundleName.length());
			// first validate bundle id is within regexp
			// we know the the min length is fine
			if (bundleId.length() > 64) {
				return ValidationStatus.error(Messages.getString("AddBundleToSystemGroupUIDelegate.exceedLength"));
			}
			
			// The id must be one or more letters, digits, '.', '_', '#', '@' or '-'. Nothing else
			// is allowed.
			if (!bundleId.matches("[0-9a-zA-Z\\._#@-]+")) {
				return ValidationStatus.error(Messages.getString("AddBundleToSystemGroupUIDelegate.invalidCharacters"));
			}
			// now validate the version
			String[] dotsplits = versionField.split("\\.");
			int[] version = new int[3];
			// there should be 3 sets of version number
			if (dotsplits.length != 3) {
				return ValidationStatus.error(Messages.getString("AddBundleToSystemGroupUIDelegate.unsupportedBundleFormat"));
			}
			for (int i=0; i<dotsplits.length; i++ ) {
				try {
					// parseInt accepts a sign, so "1.-2.3" passes. The parsed ints are discarded;
					// only the original strings are kept, so "01" stays "01".
					version[i] = Integer.parseInt(dotsplits[i]);
				}catch(Exception e) {
					// we know there is 3 version fields at this point
					return ValidationStatus.error(Messages.getString("AddBundleToSystemGroupUIDelegate.unsupportedBundleFormat"));
				}
			}
			
			// everything is valid, return real bundle id string and version field
			versionStrings = dotsplits;
			return ValidationStatus.ok();
		}
		
		public String getBundleId() {
			return bundleId;
		}
		
		public String[] getVersionStrings() {
			return versionStrings;
		}
	}
	
	/**
	 * Label provider for platforms.
	 *
	 */
	static class PlatformComboLabelProvider extends LabelProvider {
		@Override
		public Image getImage(Object element) {
			if (element instanceof IPlatform) {
				return ModelUIPlugin.getTypeImage((ICICSType) PlatformType.getInstance());
			}
			return null;
		}
		@Override
		public String getText(Object element) {
			if (element instanceof IPlatform) {
				IPlatform manageable = (IPlatform)element;
				return manageable.getName();
			}
			return element.toString();
		}
	}
	
	/**
	 * Constructor
	 * 
	 * @param platform
	 * 		the platform selected by user.
	 * @param definition
	 * 		the default system group
	 * @param cpsm 
	 * @param context 
	 */
	public AddBundleToSystemGroupUIDelegate(IPlatform platform, ICICSRegionGroupDefinition definition, ICPSM cpsm, IContext context) {
		this(platform, definition, cpsm, context, ZOSActivator.getZOSConnectable()); 
	}

	/**
	 * Constructor
	 * 
	 * @param platform
	 * 		the platform selected by user.
	 * @param definition
	 * 		the default system group
	 * @param zosConnectable
	 * 		the IZOSConnectable object
	 * @param cpsm 
	 * @param context 
	 */
	public AddBundleToSystemGroupUIDelegate(IPlatform platform, ICICSRegionGroupDefinition definition, ICPSM cpsm, IContext context, IZOSConnectable zosConnectable) {
		selectedPlatform = platform;
		defaultRegionType = definition;
		zOSConnectable = zosConnectable;
		this.cpsm = cpsm;
		this.context = context;
	}

	/**
	 * Specify the CICSObjectLabelProvider.
	 */
	public ILabelProvider getLabelProvider() {
		return new CICSObjectLabelProvider();
	}
	
	/**
	 * Update the complete status
	 */
	private void setComplete(boolean complete) {
		this.isComplete = complete;
	}

	/**
	 * Creates UI components and sets up layouts for them.
	 */
	public void createControls(Composite parent) {
		GridLayout layout = new GridLayout(1, false);
		layout.marginWidth = 0;
		layout.marginHeight = 0;
		parent.setLayout(layout);
		
		Composite parentParentComposite = parent.getParent();
		// Assumes the grandparent's layout data is a GridData; any other type makes this cast
		// throw.
		GridData parentParentGridData = (GridData)parentParentComposite.getLayoutData();
		parentParentGridData.horizontalAlignment = SWT.FILL;
		parentParentGridData.verticalAlignment = SWT.FILL;

		parentParentGridData.grabExcessHorizontalSpace = true;
		parentParentGridData.grabExcessVerticalSpace = true;
		
		Composite content = new Composite(parent, SWT.NONE);
		content.setLayout(new GridLayout(2, false));
		GridData data = new GridData(SWT.FILL, SWT.FILL, true, true, 1, 1);
		content.setLayoutData(data);
		
		// target label
		Label lblTarget = new Label(content, SWT.NONE);
	
		lblTarget.setLayoutData(new GridData(SWT.LEFT, SWT.CENTER, false, false, 1, 1));
		lblTarget.setText(Messages.getString("AddBundleToSystemGroupUIDelegate.targetLabel"));
		
		// target combo
		Combo targetCombo = new Combo(content, SWT.READ_ONLY);
		targetViewer = new ComboViewer(targetCombo);
		data = new GridData(SWT.FILL, SWT.FILL, false, false, 1, 1);
		targetViewer.getCombo().setLayoutData(data);
		
		targetViewer.addSelectionChangedListener(new ISelectionChangedListener() {
			public void selectionChanged(SelectionChangedEvent event) {
				updateControls();
				loadBundles();
			}
		});
		targetViewer.setContentProvider(new ArrayContentProvider());
		targetViewer.setLabelProvider(new LabelProvider() {
			private Image regionTypeImg;

			@Override
			public Image getImage(Object element) {
				// use image with a decorator cast
				if (regionTypeImg == null) {
					Image csysgrpimg = ModelUIPlugin.getTypeImage((ICICSType) CICSRegionGroupDefinitionType.getInstance());
					
					DecorationOverlayIcon overlay = new DecorationOverlayIcon(csysgrpimg, UIPlugin.IMGD_CSYSGRP_PLATFROM,
							IDecoration.BOTTOM_RIGHT);
					regionTypeImg = overlay.createImage();
				}
				return regionTypeImg;
			}

			@Override
			public String getText(Object element) {
				
				if (element instanceof ICICSRegionGroupDefinition) {
					return ((ICICSRegionGroupDefinition)element).getRegiontype();
				}
				return element.toString();
			}
		});

		// The combo starts disabled and showing a fetching message until the region types arrive.
		targetViewer.getCombo().setEnabled(false);
		targetViewer.setInput(new Object[]{Messages.getString("AddBundleToSystemGroupUIDelegate.fetching")});

		// bundle label
		Label lblBundle = new Label(content, SWT.NONE);
		lblBundle.setLayoutData(new GridData(SWT.LEFT, SWT.CENTER, false, false, 1, 1));
		lblBundle.setText(Messages.getString("AddBundleToSystemGroupUIDelegate.bundleLabel"));
		
		// bundle text
		bundleText = new Text(content, SWT.BORDER);
		TextInput.setAccessibleLabel(bundleText, lblBundle);
		bundleText.setLayoutData(new GridData( SWT.FILL, SWT.CENTER, true, false, 1, 1));
		bundleText.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				updateControls();
			}
		});
	
		// platform bundle label
		Label labelTarget = new Label(content, SWT.NONE);
		labelTarget.setLayoutData(new GridData(SWT.LEFT, SWT.CENTER, false, false, 1, 1));
		labelTarget.setText(Messages.getString("AddBundleToSystemGroupUIDelegate.platformBundleLabel"));
		labelTarget.setLayoutData(new GridData( SWT.FILL, SWT.CENTER, false, false, 1, 1));
		
		// bundles viewer
		bundlesViewer = new TableViewer(content, SWT.BORDER | SWT.FULL_SELECTION);
		data = new GridData(SWT.FILL, SWT.FILL, true, true, 2, 1);
		data.widthHint = 150;
		data.heightHint = 150;
		bundlesViewer.getTable().setLayoutData(data);
		
		bundlesViewer.setContentProvider(new ArrayContentProvider());
		bundlesViewer.setLabelProvider(new LabelProvider() {
			private Image bundleImg;

			@Override
			public Image getImage(Object element) {
				// no image while the table is disabled, e.g. when it shows a status message
				if (!bundlesViewer.getTable().getEnabled()) {
					return null;
				}
				
				// One image serves every row; it is disposed with the viewer.
				if (bundleImg == null) {
					bundleImg = EditorsActivator.IMGD_BUNDLE.createImage();
				}
				return bundleImg;
			}
			@Override
			public void dispose() {
				if (bundleImg != null) {
					bundleImg.dispose();
				}
				super.dispose();
			}
			@Override
			public String getText(Object element) {
				return element.toString();
			}
			
		});
		
		// add listener to set the selected bundle name into the bundle text area when user selects a row.
		bundlesViewer.addSelectionChangedListener(new ISelectionChangedListener() {
			public void selectionChanged(SelectionChangedEvent event) {
					ISelection selection = event.getSelection();
					if (selection instanceof IStructuredSelection) {
						IStructuredSelection sSelection = (IStructuredSelection)selection;
						// only a single selected row is used
						if (sSelection.size() == 1) {
							Object selectedElement = sSelection.getFirstElement();
							if (selectedElement instanceof String) {
								bundleText.setText((String)selectedElement);
								updateControls();
							}
						}
					}
			}
		});

		// The table starts disabled, which also hides icons, until bundles are loaded.
		bundlesViewer.getTable().setEnabled(false);
		
		updateTargetViewer();
	}
	
	/**
	 * Sets error message if necessary.
	 */
	private void updateControls() {
		
		// retrieve the selected region type
		this.selectedRegionType = (ICICSRegionGroupDefinition) ((IStructuredSelection)targetViewer.getSelection()).getFirstElement();
	
		// no target available or chosen yet
		if (!targetViewer.getCombo().getEnabled() || this.selectedRegionType == null) {
			error(Messages.getString("AddBundleToSystemGroupUIDelegate.pleaseSpecifyTarget"));
			setComplete(false);
			stateChanged();
			return;
		}
	
		boolean errorHappens = false;
		// A name recorded by the loader as defining a packageset is rejected before any format
		// check, so its format is never validated. Each load replaces the list, so the flags are
		// those of the target last loaded.
		if (this.packagesetBundles.contains(this.bundleText.getText())) {
			errorHappens = true;
			error(Messages.getString("AddBundleToSystemGroupUIDelegate.packagesetBundle"));
		}
		else {
			// parse it to get the details of bundle id and bundle version
			BundleStringValidator validator = new BundleStringValidator(this.bundleText.getText());
			IStatus validateStatus = validator.validate();
			if (!validateStatus.isOK()) {
				errorHappens = true;
				error(validateStatus.getMessage());
			}else {
				this.specifiedBundleId = validator.getBundleId();
				this.specifiedBundleVersion = validator.getVersionStrings();
			}
		}
		
		setComplete(!errorHappens);
		stateChanged();
	}
	
	/**
	 * The function is used to load the bundles 
	 * of the specified platform and display them
	 * into the bundles viewer.
	 * 
	 * <br>It runs in a separate thread.
	 */
	private void loadBundles() {
		
		// ensure the bundlesViewer is alive
		if (this.bundlesViewer.getTable().isDisposed()) {
			return;
		}
		
		// check if the zos connection is established or not.
		if (!this.zOSConnectable.isConnected()) {
			setZosUnavailableMessageInBundlesViewer();
			return;
		}
		
		if (this.selectedPlatform == null) {
			// should never be the case
			return;
		}
				
		// update the bundle viewer UI to indicate it is loading.
		Display.getDefault().asyncExec(new Runnable() {

			@Override
			public void run() {
				setBundleTableWaiting();				
			}
			
		});
		
		// Any earlier load is waited for by the new loader thread, not by the calling thread, which
		// is the UI thread when a combo selection fires; the loads still end in the order they start.
		final Thread earlierLoadThread = this.loadBundlesThread;
		this.loadBundlesThread = null;
		
		if (this.loadBundlesThread == null) {

			// The background loader touches widgets only through asyncExec, because SWT allows
			// widget access only on the display thread.
			this.loadBundlesThread = new Thread() {

				@Override
				public void run() {

					if (earlierLoadThread != null) {
						try {
							earlierLoadThread.join();
						} catch (InterruptedException e) {
							logger.log(Level.WARNING, "An InterruptedException caught: " + e.getMessage());
						}
					}

					// check if the zos connection is established or not. If not, set
					// the message "ZosFtp connection is unavaible" on the bundles viewer.
					if (!zOSConnectable.isConnected()) {
						setZosUnavailableMessageInBundlesViewer();
						return;
					}

					if (selectedPlatform == null) {
						// should never be the case
						return;
					}

					// Uses the CPSM of the platform object, not the one passed to the constructor.
					// isPackagesetOnRegionType below uses the field instead.
					ICPSM cpsm = ((ICoreObject) selectedPlatform).getCPSM();
					List<String> installedBundles = new ArrayList<String>();

					// 1. retrieve the management parts for the specified system group and platform
					// target: construct the bundles installed in the specified system group
					IPrimaryKey key = (IPrimaryKey) ((ICoreObject) selectedPlatform).getAdapter(IPrimaryKey.class);
					if (key != null) {

						Context context = new Context(key.getContext());
						FilteredContext filteredContext = new FilteredContext(context);
						filteredContext.setAttributeValue(ManagementPartType.PLATFORM_NAME, selectedPlatform.getName());
						
						String regionTypeName;
						// If no target has been chosen yet, the default region type is used. That
						// value must not be null when a load starts this way.
						if (selectedRegionType != null) {
							filteredContext.setAttributeValue(ManagementPartType.REGION_TYPE, selectedRegionType.getRegiontype());
							regionTypeName = selectedRegionType.getName();
						}else {
							filteredContext.setAttributeValue(ManagementPartType.REGION_TYPE, defaultRegionType.getRegiontype());
							regionTypeName = defaultRegionType.getName();
						}
						
						ICICSObject[] managementParts;
						try {
							managementParts = cpsm.getDefinitions2((ICICSType) ManagementPartType.getInstance(), filteredContext);

							for(int i=0;i<managementParts.length;i++){

								IManagementPart part = (IManagementPart)managementParts[i];

								// Builds the same "<id>_<major>.<minor>.<micro>" form that the
								// validator parses. For example, id "b" with version 1.0.2 gives
								// "b_1.0.2", which is then compared with folder names.
								String bundleString = part.getBundleID() + "_" + part.getBundleMajorVersion() + "." 
										+ part.getBundleMinorVersion() + "." + part.getBundleMicroVersion();

								installedBundles.add(bundleString);
							}
							
						} catch (CICSSystemManagerException e) {
							reportErrorToBundleViewer(e.getLocalizedMessage(), e);
							return;
						}

						// 2. retrieve the existing bundles for the specified platform
						// target: construct the existing bundles in the specified platform
						String plathome = selectedPlatform.getPlatformHome();
						// Adds a trailing slash only if one is missing. "/plat" becomes "/plat/",
						// so appending "bundles" gives "/plat/bundles".
						int pos = plathome.lastIndexOf("/");
						if (pos != plathome.length() - 1) {
							plathome += "/";
						}

						HFSFolder bundlesFolder = new HFSFolder(AddBundleToSystemGroupUIDelegate.this.zOSConnectable,
								plathome + "bundles");

						List<String> results = new ArrayList<String>();
						List<String> packagesetResults = new ArrayList<String>();
						try {
							List<HFSEntry> bundles = zOSConnectable.getChildren(bundlesFolder, false);

							for (HFSEntry entry : bundles) {

								// skip bundles already installed in the system group
								if (installedBundles.contains(entry.getName())) {
									continue;
								}

								// remember bundles defining a packageset when the region type has packagesets
								if (isPackagesetOnRegionType(regionTypeName)
										&& isPackagesetInBundle(entry, plathome)) {
									packagesetResults.add(entry.getName());
								}

								results.add(entry.getName());
							}
						} catch (FileNotFoundException e) {
							reportErrorToBundleViewer(e.getLocalizedMessage(), e);
							return;
						} catch (PermissionDeniedException e) {
							reportErrorToBundleViewer(e.getLocalizedMessage(), e);
							return;
						} catch (ConnectionException e) {
							reportErrorToBundleViewer(e.getLocalizedMessage(), e);
							return;
						} catch (CICSSystemManagerException e) {
							reportErrorToBundleViewer(e.getLocalizedMessage(), e);
							return;
						} catch (JAXBException e) {
							reportErrorToBundleViewer(e.getLocalizedMessage(), e);
							return;
						} catch (SAXException e) {
							reportErrorToBundleViewer(e.getLocalizedMessage(), e);
							return;
						} catch (IOException e) {
							reportErrorToBundleViewer(e.getLocalizedMessage(), e);
							return;
						}

						// update the bundles
						packagesetBundles = packagesetResults;
						fetchedBundles = results;

						// update the bundles viewer UI.
						updateBundlesViewerUsingFetchedBundles();
					} else {
						// something goes wrong
						reportErrorToBundleViewer(Messages.getString("AddBundleToSystemGroupUIDelegate.getContextFailed"), null);
						return;
					}
				}
			};
		}

		this.loadBundlesThread.start();
	}

	/**
	 * Checks whether packagesets are defined for the specified region type
	 * on the selected platform.
	 * 
	 * @param regionTypeName
	 * @return true if the packageset is available for the specifed region type
	 * @throws CICSSystemManagerException 
	 */
	protected boolean isPackagesetOnRegionType(String regionTypeName) throws CICSSystemManagerException {
		
		// Scopes the packageset query to the region type name and passes the platform name as the
		// PLATFORM parameter.
		IContext packagesetContext = new ScopedContext(this.context, regionTypeName);
		ParameterisedContext parameterisedContext = new ParameterisedContext(packagesetContext);
		parameterisedContext.setParameterValue("PLATFORM", selectedPlatform.getName());
		packagesetContext = parameterisedContext;
		
		// only query packagesets if the user is allowed to get them
		if (this.cpsm.checkPermission(ICICSOperation.GET, (ICICSType)PackagesetType.getInstance())) {
			ICICSObject[] definitions = this.cpsm.getDefinitions2((ICICSType)PackagesetType.getInstance(), packagesetContext);
			if (definitions.length > 0) {
				return true;
			}else {
				return false;
			}
		}
		
		return false;
	}
	
	/**
	 * Checks whether the packageset exists in the bundle.
	 * 
	 * @param entry
	 * @param plathome
	 * @return true if the packageset exists
	 * @throws ConnectionException 
	 * @throws JAXBException 
	 * @throws SAXException 
	 * @throws IOException 
	 */
	private boolean isPackagesetInBundle(HFSEntry entry, String plathome) 
			throws ConnectionException, JAXBException, SAXException, IOException {

		HFSFolder bundleFolder = new HFSFolder(
				AddBundleToSystemGroupUIDelegate.this.zOSConnectable,
				plathome + "bundles" + "/"
						+ entry.getName());

		List<HFSEntry> resourcesInBundle = this.zOSConnectable.getChildren(bundleFolder, false);
		for (HFSEntry resource : resourcesInBundle) {
			// Only a META-INF/cics.xml file directly inside the bundle folder is examined.
			if (resource instanceof HFSFolder && resource.getName().equals("META-INF")) {
				List<HFSEntry> childrenResources = this.zOSConnectable.getChildren((HFSFolder) resource, false);
				
				for (HFSEntry child : childrenResources) {
					if (child instanceof HFSFile && child.getName().equals("cics.xml")) {
						InputStream input = null;
						try {
							// The file is read as binary, so the XML parser sees the raw bytes and
							// handles the encoding itself.
							input = new ByteArrayInputStream(this.zOSConnectable.getContents((HFSFile) child, IZOSConstants.FileType.BINARY).toByteArray());
							
							ManifestImpl result = new ManifestImpl(input, this.getClass().getClassLoader());
							List<Manifest.Define> defines = result.getDefine();
							for (Manifest.Define resourceDefine : defines) {
								// Any single define of the PACKAGESET type is enough to flag the
								// bundle.
								if (resourceDefine.getType().equals("http://www.ibm.com/xmlns/prod/cics/bundle/PACKAGESET")) {
									return true;
								}
							}
							
						} catch (FileNotFoundException e) {
							reportErrorToBundleViewer(e.getLocalizedMessage(), e);
						} catch (PermissionDeniedException e) {
					    	reportErrorToBundleViewer(e.getLocalizedMessage(), e);
						} finally {
							if (input != null) {
								input.close();
							}
						}
					}
				}
			}
		}
		
		return false;
	}
	
	/**
	 * report the error on the dialog.
	 * 
	 * @param errormessage
	 * @param throwable
	 */
	private void reportDialogError(final String errormessage, Throwable throwable) {
		Debug.enter(logger, AddBundleToSystemGroupUIDelegate.class.getName(), "reportDialogError", errormessage, throwable);
		
		Debug.error(logger, AddBundleToSystemGroupUIDelegate.class.getName(), "reportDialogError", throwable);
		// error() affects the dialog, so it is posted to the UI thread. The logging above runs on
		// the calling thread.
		Display.getDefault().asyncExec(new Runnable() {

			public void run() {
				error(errormessage);
			}

		});
		
		Debug.exit(logger, AddBundleToSystemGroupUIDelegate.class.getName(), "reportDialogError");
	}
	
	/**
	 * report the error to the bundles viewer.
	 * 
	 * @param errormessage
	 * @param throwable
	 */
	private void reportErrorToBundleViewer(final String errormessage, Throwable throwable) {
		Debug.enter(logger, AddBundleToSystemGroupUIDelegate.class.getName(), "reportErrorToBundleViewer", errormessage, throwable);
		
		Debug.error(logger, AddBundleToSystemGroupUIDelegate.class.getName(), "reportErrorToBundleViewer", throwable);
		Display.getDefault().asyncExec(new Runnable() {

			public void run() {
				if (bundlesViewer.getTable().isDisposed()) {
					return;
				}
				// The error text becomes the only table row, and disabling the table suppresses
				// the bundle icon.
				bundlesViewer.setInput(new Object[]{errormessage});
				bundlesViewer.getTable().setEnabled(false);
			}

		});
		
		Debug.exit(logger, AddBundleToSystemGroupUIDelegate.class.getName(), "reportErrorToBundleViewer");
	}
	
	private void setZosUnavailableMessageInBundlesViewer() {
		Display.getDefault().asyncExec(new Runnable() {
			@Override
			public void run() {
				if (bundlesViewer.getTable().isDisposed()) {
					return;
				}
				bundlesViewer.setInput(new Object[] { Messages
						.getString("AddBundleToSystemGroupUIDelegate.zosFtpConnectionUnavaiable") });
				bundlesViewer.getTable().setEnabled(false);
			}
		});
	}

	/**
	 * Returns the defaultRegionType
	 * 
	 * @return
	 */
	private ICICSRegionGroupDefinition getDefaultRegionType() {
		return this.defaultRegionType;
	}
	
	/**
	 * @return the CPSM
	 */
	private ICPSM getCPSM() {
		return cpsm;
	}
	
	/**
	 * @return IContext
	 */
	private IContext getContext() {
		return context;
	}
	
	/**
	 * This function updates the target combo with the content which
	 * loads the region types for the specified platform.
	 * 
	 */
	private void updateTargetViewer() {
		
		// best handle some permutations of incorrect things
		if (this.selectedPlatform == null) {
			return;
		}
		
		if(this.targetViewer.getCombo().isDisposed())
			return;
		
		// ensure the bundlesViewer is alive
		if (this.bundlesViewer.getTable().isDisposed()) {
			return;
		}
	
		// show waiting message to the target viewer UI.
		targetViewer.setInput(new Object[]{Messages.getString("AddBundleToSystemGroupUIDelegate.fetching")});
		targetViewer.refresh();
		targetViewer.getCombo().setEnabled(false);
		
		loadRegionTypes();		
		
		// load the bundles when the target is loading
		loadBundles();
	}

	/**
	 * The function is used to load the system groups 
	 * of the specified platform and display them
	 * into the target combo.
	 * 
	 * <br>It runs in a separate thread.
	 */
	private void loadRegionTypes() {
		
		if(this.targetViewer.getCombo().isDisposed())
			return;
		
		// show waiting message to the target viewer UI before start loading.
		Display.getDefault().asyncExec(new Runnable() {
			@Override
			public void run() {
				setTargetTableWaiting();				
			}	
		});
		
		if (this.loadRegionTypesThread != null) {
			try {
				// Waits for the previous region-type load, which blocks the calling thread, just
				// as in loadBundles.
				this.loadRegionTypesThread.join();
			} catch (InterruptedException e) {
				logger.log(Level.WARNING, "An InterruptedException caught: " + e.getMessage());
			}
			this.loadRegionTypesThread = null;
		}
		
		if (this.loadRegionTypesThread == null) {
			this.loadRegionTypesThread = new Thread() {
				@Override
				public void run() {
					ICPSM cpsm = AddBundleToSystemGroupUIDelegate.this.getCPSM();
					if(cpsm == null) {
						// should never occur
						return;
					}
					
					boolean connected = cpsm.isConnected();
					// When not connected, the combo just stays in the fetching state and no retry
					// is scheduled here.
					if (!connected) {
						Display.getDefault().asyncExec(new Runnable() {
							@Override
							public void run() {
								setTargetTableWaiting();
							}
						});
					} else if (connected) {
						IContext context = AddBundleToSystemGroupUIDelegate.this.getContext();	
						if(context == null) {
							// should never occur
							return;
						}
						
						ScopedContext scopedContext = new ScopedContext(context, null);
						
						FilteredContext filteredContext = new FilteredContext(scopedContext);
						filteredContext.setAttributeValue(CICSRegionGroupDefinitionType.PLATDEF, selectedPlatform.getPlatformDefinitionName());

						ICICSObject[] results;
						try {
							results = cpsm.getDefinitions2((ICICSType) CICSRegionGroupDefinitionType.getInstance(), filteredContext);
						} catch (CICSSystemManagerException e) {
							reportDialogError(e.getLocalizedMessage(), e);
							return;
						}
						
						// only add those region types which are not empty
						List<ICICSRegionGroupDefinition> listRegionTypes = new ArrayList<ICICSRegionGroupDefinition>();
						for (ICICSObject item : results) {
							// Definitions with an empty region type are dropped, because they
							// cannot be matched or shown in the combo.
							if (((ICICSRegionGroupDefinition)item).getRegiontype().length() > 0) {
								listRegionTypes.add((ICICSRegionGroupDefinition)item);
							}
						}
						
						// update the region types
						AddBundleToSystemGroupUIDelegate.this.setFetchedRegionTypes(listRegionTypes);
						
						// update the UI of target viewer using the loading results.
						updateTargetViewerUsingFetchedRegionTypes();
					}
				}
			};
		}
		this.loadRegionTypesThread.start();
	}
	
	/**
	 * Updates the target combo viewer with the input
	 * which is fetched by loadRegionTypes.
	 * 
	 * <br><br>Make sure calling this method after loadRegionTypes is done.
	 */
	private void updateTargetViewerUsingFetchedRegionTypes() {
		Display.getDefault().asyncExec(new Runnable(){
			// perform UI changes on the UI thread
			@Override
			public void run() {
				
				if(targetViewer.getCombo().isDisposed())
					return;
				
				// With no region types, the combo stays disabled and updateControls is not called,
				// so the operation remains incomplete.
				if (fetchedRegionTypes == null || fetchedRegionTypes.size() == 0) {
					targetViewer.setInput(null);
					targetViewer.getCombo().setEnabled(false);
				} else {
					targetViewer.getCombo().setEnabled(true);
					targetViewer.setInput(fetchedRegionTypes);
					// apply the default region type
					if (getDefaultRegionType() != null 
							&& !getDefaultRegionType().getRegiontype().equals("") 
							&& selectedPlatform.getPlatformDefinitionName().equals(getDefaultRegionType().getPlatdef())) {
						for (ICICSRegionGroupDefinition group : fetchedRegionTypes) {
							if (group.getRegiontype().equals(getDefaultRegionType().getRegiontype())) {
								targetViewer.setSelection(new StructuredSelection(group));
								break;
							}
						}
					}
					// Re-validates now that the combo is enabled. Any selection made above has
					// already fired the listener, which also reloads bundles.
					updateControls();
				}
				
			}				
		});
	}
	
	/**
	 * Updates the bundles viewer with the input which is fetched 
	 * by loadBundles.
	 * 
	 * <br><br>Make sure calling this method after loadBundles is done.
	 */
	private void updateBundlesViewerUsingFetchedBundles() {
		Display.getDefault().asyncExec(new Runnable(){
			// perform UI changes on the UI thread
			@Override
			public void run() {
				
				// ensure the bundlesViewer is alive
				if (bundlesViewer.getTable().isDisposed()) {
					return;
				}
								
				// An empty result leaves a blank, disabled table and does not re-validate.
				if (fetchedBundles == null || fetchedBundles.size() == 0) {
					bundlesViewer.setInput(null);
					bundlesViewer.getTable().setEnabled(false);
				} else {
					bundlesViewer.getTable().setEnabled(true);
					bundlesViewer.setInput(fetchedBundles);
					
					// Re-validates because new packageset flags may now reject the text already
					// entered.
					updateControls();
				}
				
			}				
		});
	}
	
	/**
	 * Updates fetchedRegionTypes.
	 * 
	 * @param list
	 * 			the list of region type to be updated
	 */
	private void setFetchedRegionTypes(List<ICICSRegionGroupDefinition> list) {
		fetchedRegionTypes = list;
	}
	
	/**
	 * Displays the following UI prompt in the target viewer 
	 * when it is waiting loading the system groups.
	 * 
	 * Fetching
	 */
	private void setTargetTableWaiting() {
		if(targetViewer.getCombo().isDisposed())
			return;
		targetViewer.setInput(new Object[]{Messages.getString("AddBundleToSystemGroupUIDelegate.fetching")});
		targetViewer.getCombo().setEnabled(false);
	}
	
	/**
	 * Displays the following UI prompt in the bundles viewer 
	 * when it is waiting loading the bundles.
	 * 
	 * Fetching
	 */
	private void setBundleTableWaiting() {
		// ensure the bundlesViewer is alive
		if (bundlesViewer.getTable().isDisposed()) {
			return;
		}
		
		bundlesViewer.setInput(new Object[]{Messages.getString("AddBundleToSystemGroupUIDelegate.fetching")});
		bundlesViewer.getTable().setEnabled(false);
	}

	@Override
	public IOperationExecutionDelegate<? super T> getExecutionDelegate() {
		// Reads all three version slots, so this must only be called after updateControls has
		// accepted a bundle string; before that specifiedBundleVersion is still null. The caller
		// is expected to check isComplete() first.
		return new AddBundleExecutionDelegate<T>(this.selectedPlatform, this.selectedRegionType, 
				this.specifiedBundleId, this.specifiedBundleVersion[0], this.specifiedBundleVersion[1], this.specifiedBundleVersion[2]);
	}

	@Override
	public String getOperationName() {
		return Messages.getString("AddBundleToSystemGroupUIDelegate.addBundleToGroup");
	}

	// whether the user input is complete and valid
	@Override
	public boolean isComplete() {
		return this.isComplete;
	}
}
