package com.ibm.cics.core.ui.editors.wizards;

import com.ibm.cics.common.util.LabelUtil;
import com.ibm.cics.core.model.CICSplexType;
import com.ibm.cics.core.model.Context;
import com.ibm.cics.core.model.ICPSM;
import com.ibm.cics.core.model.ScopedContext;
import com.ibm.cics.core.ui.UIHelper;
import com.ibm.cics.core.ui.UIPlugin;
import com.ibm.cics.core.ui.editors.controls.CICSPlexContentProposalProvider;
import com.ibm.cics.core.ui.editors.controls.FetchingContentProposal;
import com.ibm.cics.eclipse.common.ui.EnsureUppercaseListener;
import com.ibm.cics.eclipse.common.ui.TextInput;
import com.ibm.cics.model.ICICSDefinition;
import com.ibm.cics.model.ICICSType;
import com.ibm.cics.model.IDefinition;
import com.ibm.cics.model.ui.ModelUIPlugin;
import com.ibm.cics.sm.comm.IContext;
import com.ibm.cics.sm.comm.IDefinitionContext;
import com.ibm.cics.sm.comm.IScopedContext;
import com.ibm.cics.sm.comm.bundle.BundleContext;
import com.ibm.cics.sm.comm.context.IGroupContext;

import java.util.List;

import org.eclipse.jface.fieldassist.ContentProposalAdapter;
import org.eclipse.jface.fieldassist.IContentProposal;
import org.eclipse.jface.fieldassist.TextContentAdapter;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.DecorationOverlayIcon;
import org.eclipse.jface.viewers.IDecoration;
import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.swt.SWT;
import org.eclipse.swt.accessibility.AccessibleAdapter;
import org.eclipse.swt.accessibility.AccessibleEvent;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.ImageData;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;

/**
 * A UI component that allows users to enter the context for a definition. It has controls to accept
 * a repository name and optionally an associated scoping group and a region.
 * 
 */
public class RepositoryUI extends AbstractRepositoryUI {

	static final String COPYRIGHT =
			"Licensed Materials - Property of IBM 5655-Y04 (c) Copyright IBM Corp. 2013, 2015 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$
	
	/**
	 * The forward slash used in a repository.
	 */
	private static final String FORWARD_SLASH = "/"; //$NON-NLS-1$
	private static final String REGION_FIELD_NAME = LabelUtil.appendColon(Messages.getString("CreateDefinitionWizardMainPage.regionCSD")); //$NON-NLS-1$
	private static final String RESOURCE_GROUP_FIELD_NAME = LabelUtil.appendColon(Messages.getString("CreateDefinitionWizardMainPage.resourceGroupLabel")); //$NON-NLS-1$
	
	public static final int NONE = 0;

	/**
	 * Suppresses the Resgroup controls
	 */
	public static final int SUPPRESS_RESGROUP_UI = 1 << 0;

	/**
	 * Suppresses the region controls
	 */
	public static final int SUPPRESS_REGION_UI = 1 << 1;
	
	/**
	 * Alter repository label for CMAS context
	 */
	public static final int CMAS_CONTEXT = 1 << 2;
	
	/**
	 * Indicates if we can create resources in a bundle
	 */
	private boolean canCreateInABundle;

	/**
	 * The model we are populating
	 */
	private IContext context;

	private Image decoratedIcon;
	
	/**
	 * The display attributable to this task
	 */
	private Display display;

	/**
	 * Returns the scope of a scoped context or of a group context's scoped parent; any other
	 * context gives null.
	 */
	private static String getRegion(IContext context) {
		if (context instanceof IScopedContext) {
			return ((IScopedContext) context).getScope();
		} else if (context instanceof IGroupContext) {
			IContext parentContext = ((IGroupContext) context).getParentContext();
			if (parentContext instanceof IScopedContext) {
				return ((IScopedContext) parentContext).getScope();
			}
		}
		return null;
	}

	private boolean isValidDataRepository = true;
	private Button regionCheckbox;
	private Text regionText;
	public SearchText repositorySearchText;
	Text resourceGroupText;
	private final int uiOptions;
	private Label resourceGroupLabel;

	/**
	 * Constructor
	 * 
	 * @param parent
	 *            the parent composite
	 * @param aCICSType
	 *            the type
	 * @param sourceObject
	 *            the source object
	 * @param newListener
	 *            a validation listener
	 * @param pageComponents
	 *            the page components
	 * @param theUIOptions
	 *            the configuration options to control which widgets are shown
	 * @param aContext Initial context to be displayed (may be null)
	 * @param canCreateInBundle <code>true</code> if the repository UI is allowed to create a resource in
	 * a bundle
	 * @param aDisplay Display to be used to asyncexec actions against
	 * @param aContextChangedListener Context changed listener to be notified of context changes
	 * @param aCpsm The cpsm to use for repository querying in CICSPlex SM. May be null.
	 */
	public RepositoryUI(Composite parent, ICICSType<?> aCICSType, IDefinition sourceObject,
			IValidatorListener newListener, List<IWizardUI> pageComponents, int theUIOptions,
			IContext aContext, boolean canCreateInBundle, Display aDisplay,
			IContextChangedListener aContextChangedListener, ICPSM aCpsm) {
		super(aCICSType, sourceObject, newListener, pageComponents, aCpsm);
		this.uiOptions = theUIOptions;
		this.context = aContext;
		addContextChangedListener(aContextChangedListener);
		this.canCreateInABundle = canCreateInBundle;
		this.display = aDisplay;
		this.cpsm = aCpsm;
		createControls(parent);
	}

	protected void createBundleLabel(final Composite aParent) {

		new Label(aParent, SWT.NONE).setText(Messages
				.getString("CreateDefinitionWizardMainPage.bundle"));

		// These images are created here but not disposed by this class; only decoratedIcon is
		// released in dispose.
		final Image bundleIcon = new Image(aParent.getDisplay(),
				CreateDefinitionWizardMainPage.class.getResourceAsStream("/icons/full/elcl16/fldr_obj.gif")); //$NON-NLS-1$
		DecorationOverlayIcon icon = new DecorationOverlayIcon(bundleIcon, new ImageDescriptor() {

			@Override
			public ImageData getImageData() {
				return new Image(aParent.getDisplay(),
						CreateDefinitionWizardMainPage.class.getResourceAsStream("/icons/full/overlays/bundle_ovr.gif")).getImageData(); //$NON-NLS-1$
			}

		}, IDecoration.TOP_RIGHT);
		// The decorated icon is owned by this component and released in dispose.
		decoratedIcon = icon.createImage();

		Composite comp = new Composite(aParent, SWT.NONE);
		comp.setLayout(new GridLayout(2, false));

		Label image = new Label(comp, SWT.NONE);
		image.setImage(decoratedIcon);

		Label bundleContext = new Label(comp, SWT.NONE);
		String contextString = context.getContext();
		// Strips one leading slash so "/ABC" is shown as "ABC"; only the first slash is removed.
		if (contextString.startsWith(FORWARD_SLASH)) {
			contextString = contextString.substring(1);
		}
		bundleContext.setText(contextString);
	}

	/**
	 * Create all the internal controls
	 * 
	 * @param parent
	 *            the parent composite
	 */
	private void createControls(Composite parent) {
		// A bundle context is shown as a read-only label only when bundle creation is allowed;
		// otherwise the editable repository, region and resource group fields are built, so their
		// fields stay null in the bundle case.
		if(context instanceof BundleContext && canCreateInABundle) {
			createBundleLabel(parent);
		} else {
			createRepositoryDetails(parent);

			//Conditionally show the region controls depending on the construction site
			if (isRegionDisplayed()) {
				createRegionDetails(parent);
			}
			
			//Conditionally show the resgroup controls depending on the construction site
			if (isResgroupDisplayed()) {
				createResourceGroupDetails(parent);
			}

			if (repositorySearchText != null) {
				repositorySearchText.setEnabled(true);
			}
		}
		
		// Runs after every control exists so the initial checkbox state, set from the context's
		// region, is applied to the region field, decorations and listeners once at start-up.
		if (isRegionDisplayed() && regionCheckbox != null) {
			//Sets the region and resource group state based on the region checkbox state
			setRegionAndResourceGroupState(regionCheckbox.getSelection());
		}
	}

	/**
	 * Create the controls to allow the user to populate their region and resource group.
	 * 
	 * @param aParent
	 *            the parent
	 */
	private void createRegionDetails(Composite aParent) {
		regionCheckbox = new Button(aParent, SWT.CHECK);
		regionCheckbox.setText(REGION_FIELD_NAME);

		GridData data = new GridData();
		data.horizontalIndent = 20;
		regionCheckbox.setLayoutData(data);
		UIHelper.addRequiredControlDecoration(regionCheckbox);

		TextInput regionTextInput = new TextInput(aParent, REGION_FIELD_NAME);
		regionTextInput.setNumberOfCharacters(8);
		regionText = regionTextInput.text;
		regionText.setEnabled(false);

		// A region from a scoped context, or from the scoped parent of a group context, pre-ticks
		// the checkbox; with no region the text stays disabled until ticked.
		String region = context != null ? getRegion(context) : null;
		if (region != null) {
			regionCheckbox.setSelection(true);
			regionText.setText(region);
		}

		regionCheckbox.addSelectionListener(new SelectionAdapter() {

			@Override
			public void widgetSelected(SelectionEvent e) {
				setRegionAndResourceGroupState(((Button) e.widget).getSelection());
			}

		});

		regionText.addModifyListener(new ModifyListener() {

			@Override
			public void modifyText(ModifyEvent e) {
				setContext(getDefinitionalContext());
			}
		});
		regionText.addModifyListener(validationHelper.getValidationListener());

		WizardUtilities.createSpacer(aParent, 4);
	}

	/**
	 * Create the controls to allow the user to populate their repository name.
	 * 
	 * @param aParent
	 *            the parent
	 */
	private void createRepositoryDetails(Composite aParent) {
		final String repositoryLabelWithColon = !isCmasContext() ? LabelUtil.appendColon(Messages.getString("CreateDefinitionWizardMainPage.dataRepositoryLabel")) : LabelUtil.appendColon(Messages.getString("RepositoryUI.cmasContext")); //$NON-NLS-1$
		Label repositoryLabel = new Label(aParent, SWT.NONE);
		repositoryLabel.setText(repositoryLabelWithColon);

		TextInput repositoryTextInput = new TextInput(aParent, repositoryLabelWithColon);
		repositoryTextInput.setNumberOfCharacters(8);
		repositoryText = repositoryTextInput.text;

		EnsureUppercaseListener.attach(repositoryText);

		if (context != null) {
			if (context instanceof IDefinitionContext) {
				IDefinitionContext definitionContext = (IDefinitionContext) context;
				repositoryText.setText(definitionContext.getContext());
			} else {
				repositoryText.setText(context.getContext());
			}

		}

		UIHelper.addRequiredControlDecoration(repositoryLabel);
		repositoryText.getAccessible().addAccessibleListener(new AccessibleAdapter() {

			@Override
			public void getName(AccessibleEvent e) {
				e.result = repositoryLabelWithColon;
			}

		});
		UIHelper.bindFieldLevelHelp(repositoryText, null, cicsType);
		WizardUtilities.createSpacer(aParent, 4);

		repositoryText.addModifyListener(validationHelper.getValidationListener());

		// Content assist looks up CICSplex repositories, so it is skipped for a CMAS context,
		// leaving repositorySearchText null.
		if (!isCmasContext()) {
			setupRepositoryContextAssist();
		}
	}

	/**
	 * Create the controls to allow the user to populate their resource group.
	 * 
	 * @param aParent
	 *            the parent
	 */
	private void createResourceGroupDetails(Composite aParent) {
		resourceGroupLabel = new Label(aParent, SWT.NONE);
		resourceGroupLabel.setText(RESOURCE_GROUP_FIELD_NAME);
		UIHelper.addRequiredControlDecoration(resourceGroupLabel);
		resourceGroupText = TextInput.createText(aParent, 8, resourceGroupLabel);

		resourceGroupText.getAccessible().addAccessibleListener(new AccessibleAdapter() {

			@Override
			public void getName(AccessibleEvent e) {
				e.result = RESOURCE_GROUP_FIELD_NAME;
			}

		});
		WizardUtilities.createSpacer(aParent, 4);

		EnsureUppercaseListener.attach(resourceGroupText);

		// An existing definition context supplies the group; otherwise a prefilled source
		// definition's CSD group is used for a scoped context and the context is republished at
		// once, since the modify listeners are not yet attached.
		if (context != null && context instanceof IDefinitionContext) {
			resourceGroupText.setText(((IDefinitionContext) context).getResourceGroup());
		} else if (context != null && validationHelper.isPrefilled() && context instanceof IScopedContext) {
			resourceGroupText.setText(((ICICSDefinition) validationHelper.getSourceObject()).getCSDGroup());
			setContext(getDefinitionalContext());
		}

		// Listeners are added after the initial text is set, so prefilling does not mark the field
		// dirty or trigger validation.
		resourceGroupText.addModifyListener(validationHelper.getValidationListener());
		resourceGroupText.addModifyListener(new ModifyListener() {

			@Override
			public void modifyText(ModifyEvent e) {
				UIHelper.setDirty(resourceGroupText);
				setContext(getDefinitionalContext());
			}
		});

		resourceGroupText.setEnabled(true);
		UIHelper.bindFieldLevelHelp(resourceGroupText, null, cicsType);
	}

	@Override
	public void dispose() {
		if(decoratedIcon!=null) {
			decoratedIcon.dispose();
		}
	}

	/**
	 * Generates a wrapper context for use in the query definition wizard page to be used in the selection
	 * of a definition from a resource group (context).
	 * <p>
	 * If the UI has been launched from the Region view, then region and resource group details must be
	 * selected in the UI for that selection to take place. If the UI has been launched from a
	 * repository, then only the repository (context) and if present the resource group is required.
	 * 
	 * @return a wrapper context for getting bundle attached definitions. Can be <code>null</code>.
	 */
	private IContext getDefinitionalContext() {
		final IContext definitionalContext;
		// With the region checked, all three fields are required; any empty one yields null so
		// listeners see no usable context until the user completes them.
		if (regionCheckbox != null && regionText != null && regionCheckbox.getSelection()) {
			if (UIHelper.isEmpty(regionText)) {
				return null;
			} else if (resourceGroupText == null || UIHelper.isEmpty(resourceGroupText)) {
				return null;
			} else if (repositoryText != null) {
				if (UIHelper.isEmpty(repositoryText)) {
					return null;
				} else {
					// The group context wraps a scoped context of repository plus region, for
					// example repository PLEX1 and region REGA give a parent scoped to REGA, and
					// reports the repository name as its own context.
					definitionalContext = new IGroupContext() {

						// Field values are copied when the context is built, so later edits need a
						// new context; each modify listener calls this method again for that
						// reason.
						private IContext parentContext = new ScopedContext(new Context(repositoryText.getText()),
								regionText.getText());
						private String resourceGroup = resourceGroupText.getText();

						@Override
						public String getContext() {
							return parentContext.getContext();
						}

						@Override
						public IContext getParentContext() {
							return parentContext;
						}

						@Override
						public String getResourceGroup() {
							return resourceGroup;
						}
					};
				}
			} else {
				return null;
			}
		} else if (resourceGroupText == null || UIHelper.isEmpty(resourceGroupText)) {
			// Reached even when the repository field is empty, so the plain context may carry an
			// empty name.
			definitionalContext = new Context(repositoryText.getText());
		} else {
			definitionalContext = new IDefinitionContext() {

				private String context = repositoryText.getText();
				private String resourceGroup = resourceGroupText.getText();

				@Override
				public String getContext() {
					return context;
				}

				@Override
				public String getResourceGroup() {
					return resourceGroup;
				}

				@Override
				public String toString() {
					return getClass().getName() + Integer.toHexString(hashCode()) + "[" + context + "/" + resourceGroup + "]"; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
				}
			};
		}
		return definitionalContext;
	}
	
	@Override
	Text getResourceGroupText(){
		return resourceGroupText;
	}

	/**
	 * Returns <code>true</code> if the repository UI is being instantiated in the context of a CMAS
	 * 
	 * @return true if we are in a CMAS context
	 */
	private boolean isCmasContext() {
		// uiOptions is a bit set; flags may be combined, for example SUPPRESS_REGION_UI |
		// CMAS_CONTEXT gives 6.
		if ((uiOptions & CMAS_CONTEXT) == CMAS_CONTEXT) {
			return true;
		}
		return false;
	}

	private boolean isRegionDisplayed() {
		if ((uiOptions & SUPPRESS_REGION_UI) != SUPPRESS_REGION_UI) {
			return true;
		}
		return false;
	}

	private boolean isResgroupDisplayed() {
		if ((uiOptions & SUPPRESS_RESGROUP_UI) != SUPPRESS_RESGROUP_UI) {
			return true;
		}
		return false;
	}

	private void setContext(IContext context) {
		notifyContextChangedListeners(context);
	}

	/**
	 * Set the focus to the repository text widget.
	 */
	@Override
	public void setFocusToFirstControl() {
			repositoryText.setFocus();
	}

	/**
	 * Expects regionText and regionCheckbox to exist; callers only invoke it when the region
	 * controls were created.
	 */
	private void setRegionAndResourceGroupState(boolean regionChecked) {
		regionText.setEnabled(regionChecked);
		UIHelper.showRequiredControlDecoration(regionCheckbox, regionChecked);
		setContext(getDefinitionalContext());

		validationHelper.notifyListenerToValidate(regionText);

		if (resourceGroupLabel != null) {
			UIHelper.showRequiredControlDecoration(resourceGroupLabel, regionChecked);
		}

	}


	/**
	 * Set the current error state depending on whether the text is considered a valid repository.
	 * <p>
	 * If the repository text is deemed valid, then an error is cleared, but not set. This is because
	 * there may be other errors which are less important to show.
	 */
	void setRepositoryErrorState() {
		validationHelper.setOrClearRepositoryNameError(repositoryText, isValidDataRepository);
		if (!isValidDataRepository) {
			setContext(null);
		}
	}

	/**
	 * Sets the resource group definition name if a resource group text box has been created.
	 * 
	 * @param name
	 *            - the definition name to set
	 */
	@Override
	public void setResourceGroupDefinitionName(String name) {
		if (resourceGroupText != null) {
			resourceGroupText.setText(name);
		}
	}

	/**
	 * Initializes all the content assist for the repository and data repository text widget.
	 */
	private void setupRepositoryContextAssist() {
		final CICSPlexContentProposalProvider contentProposalProvider = new CICSPlexContentProposalProvider(cpsm);

		repositorySearchText = SearchText.createFor(repositoryText, new SearchText.Requestor() {

			@Override
			public void searchRequested(String aSearchString) {
				//Once the search is requested, clear the dirty flag in the widget
				UIHelper.clearDirty(repositoryText);

				// A name confirmed as a repository becomes the context; a group already typed is
				// combined with it through the definitional context.
				if (contentProposalProvider.isRepository(aSearchString)) {
					isValidDataRepository = true;
					if (resourceGroupText != null && !UIHelper.isEmpty(resourceGroupText)) {
						setContext(getDefinitionalContext());
					} else {
						setContext(new Context(aSearchString));
					}

					validationHelper.notifyListenerToValidate(repositoryText);

				} else {
					// An unknown repository sets the error and publishes a null context via
					// setRepositoryErrorState.
					isValidDataRepository = false;
				}

				setRepositoryErrorState();
			}

		});
		// The search starts disabled and is enabled once createControls finishes building the
		// remaining fields.
		repositorySearchText.setEnabled(false);

		final TextContentAdapter textContentAdapter = new TextContentAdapter() {

			/**
			 * Sets the context, clears any error and state, cancels any pending search on a repository and
			 * clears the dirty flag.
			 */
			@Override
			public void insertControlContents(Control control, String text, int cursorPosition) {
				// Accepting a proposal inserts a known repository name, so any pending search is
				// cancelled and the dirty flag and error are cleared rather than revalidating by
				// search.
				super.insertControlContents(control, text, cursorPosition);
				setContext(getDefinitionalContext());
				UIHelper.clearDirty(control);
				UIHelper.clearError(control);
				repositorySearchText.cancel();
				validationHelper.notifyListenerToValidate(repositoryText);
			}

		};
		ILabelProvider plexLabelProvider = new LabelProvider() {

			@Override
			public Image getImage(Object element) {
				if (element instanceof FetchingContentProposal) {
					return UIPlugin.getImage(UIPlugin.IMGD_WAITING);
				}
				return ModelUIPlugin.getTypeImage(CICSplexType.getInstance());
			}

			@Override
			public String getText(Object element) {
				return ((IContentProposal) element).getLabel();
			}
		};

		final LazyContentAssistCommandAdapter contentProposalAdapter = new LazyContentAssistCommandAdapter(
				repositoryText, textContentAdapter, contentProposalProvider, null, null, true);

		contentProposalAdapter.setProposalAcceptanceStyle(ContentProposalAdapter.PROPOSAL_REPLACE);

		contentProposalProvider.addListener(new CICSPlexContentProposalProvider.Listener() {

			@Override
			public void dataAvailable() {
				// Proposal data may arrive off the UI thread, so the popup is refreshed through
				// the display's async queue.
				display.asyncExec(new Runnable() {

					@Override
					public void run() {
						contentProposalAdapter.updatePopupContents();

					}
				});

			}
		});

		contentProposalAdapter.setEnabled(true);
		contentProposalAdapter.setLabelProvider(plexLabelProvider);

		UIHelper.setContentAssistAvailable(repositoryText);
	}

	@Override
	public void validateExtra() {
		if (repositoryText != null) {
			String repository = getRepository();

			final String description;
			// A CMAS name is only checked for presence and length and is published directly; other
			// repositories also apply the search-based validity flag.
			if (isCmasContext()) {
				description = Messages.getString("RepositoryUI.cmasContext"); //$NON-NLS-1$
				validationHelper.validateMandatory(repositoryText, description);
				setContext(new Context(repository));
			} else {
				description = Messages.getString("CreateDefinitionWizardMainPage.repositoryTextDescription"); //$NON-NLS-1$
				validationHelper.validateMandatory(repositoryText, description);
				setRepositoryErrorState();
			}

			validationHelper.validateMaxLength(repositoryText, description, 8);
		}

		if (regionCheckbox != null && regionText != null && regionCheckbox.getSelection()) {
			validationHelper.validateMandatory(regionText, REGION_FIELD_NAME);
			validationHelper.validateMaxLength(regionText, REGION_FIELD_NAME, 8);

			// Note, the validate mandatory for the resource group is only required if
			// the region is checked indicating that resource group is also required.
			if (resourceGroupText != null) {
				validationHelper.validateMandatory(resourceGroupText, RESOURCE_GROUP_FIELD_NAME);
			}
		}

		// Only check the resource group length when the field is enabled
		if (resourceGroupText != null && resourceGroupText.isEnabled()) {
			validationHelper.validateMaxLength(resourceGroupText, RESOURCE_GROUP_FIELD_NAME, 8);
		}

	}
	
}
