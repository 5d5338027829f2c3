/*
 * Opens an Atom service configuration file from the Eclipse workspace as a form editor and as
 * property-sheet entries. init reads the file, refuses content with variables, parses it with
 * AtomserviceImpl and maps its string values onto enum values. It then builds an AtomConfiguration
 * model and wraps it in an editor input with an updater and an input accepter before handing it to
 * the superclass. addPages adds one overview page whose five sections bind widgets to model
 * attributes through bindingFactory. A workspace listener registered in init lets partRemoved
 * close the editor when its file goes away, and dispose unregisters that listener.
 */
package com.ibm.cics.core.ui.editors;

import com.ibm.cics.atomservice.AtomserviceImpl;
import com.ibm.cics.bundle.core.VariableResolver;
import com.ibm.cics.core.model.atom.AtomConfigurationType;
import com.ibm.cics.core.model.atom.IAtomConfiguration;
import com.ibm.cics.core.model.atom.IAtomConfiguration.ResourceTypeValue;
import com.ibm.cics.core.model.atom.IAtomConfiguration.ServiceTypeValue;
import com.ibm.cics.core.ui.editors.internal.ResourceDefinitionEditorPage;
import com.ibm.cics.core.ui.editors.internal.ResourceDefinitionEditorSection;
import com.ibm.cics.core.ui.properties.AttributePropertyDescriptor;
import com.ibm.cics.core.ui.properties.AttributePropertyHelper;
import com.ibm.cics.core.ui.properties.IAttributePropertyDescriptor;
import com.ibm.cics.core.ui.properties.IDescriptionProvider;
import com.ibm.cics.core.ui.properties.TypedObjectPropertySource;
import com.ibm.cics.eclipse.common.ui.WrappedBooleanButton;
import com.ibm.cics.model.meta.IAttribute;
import com.ibm.cics.model.meta.IType;
import com.ibm.cics.model.meta.IllegalAttributeException;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.MessageFormat;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.xml.bind.JAXBException;
import javax.xml.bind.UnmarshalException;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResourceChangeEvent;
import org.eclipse.core.resources.IResourceChangeListener;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.jface.viewers.ILabelProviderListener;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.MessageBox;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IEditorSite;
import org.eclipse.ui.IFileEditorInput;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.forms.IManagedForm;
import org.xml.sax.SAXException;

/**
 * Multi-page editor whose state is built entirely in init, so the inherited editorInput must be
 * set there before any page or section asks it for descriptors.
 */
public class AtomConfigurationEditor extends ResourceDefinitionEditor {

	static final String COPYRIGHT = "Licensed Materials - Property of Example Corp 5655-Y04 (c) Copyright Example Corp. 2009, 2015 All Rights Reserved. US " //$NON-NLS-1$
			+ "Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$

	/**
	 * Editor identifier, also passed to the AtomConfigurationUpdater built in init.
	 */
	public static String ID = "com.ibm.cics.core.ui.editors.atomconfigurationeditor"; //$NON-NLS-1$

	/**
	 * Logger named after the package, used by errorBox to record each error at SEVERE before a
	 * dialog shows it.
	 */
	private final static Logger logger = Logger.getLogger(AtomConfigurationEditor.class.getPackage().getName());

	/**
	 * Parsed service document, created in init and shared with the updater.
	 */
	private AtomserviceImpl atomServiceImpl;

	/**
	 * Model whose attributes the property source and all sections read and edit.
	 */
	private AtomConfiguration atomConfiguration;

	/**
	 * Workspace file being edited; set only when the input is an IFileEditorInput, and
	 * dereferenced by partRemoved.
	 */
	private IFile file = null;

	private IFileEditorInput iFileEditorInput = null;

	private InputStream inputStream = null;
	
	/**
	 * Stays null if init fails before registration, which is why dispose checks it.
	 */
	private IResourceChangeListener resourceChangeListener;

	/**
	 * Part taken from the editor site in init; partRemoved closes this part.
	 */
	private IWorkbenchPart workbenchPart;

	/** {@inheritDoc} */
	@Override
	public void init(IEditorSite site, IEditorInput input) throws PartInitException {

		setPartName(input.getName());
		workbenchPart = site.getPart();

		// Check that we do have a file that is usable
		if (input instanceof IFileEditorInput) {

			iFileEditorInput = (IFileEditorInput) input;
			file = iFileEditorInput.getFile();

			// load the file and unmarshal
			try {

				// The buffered stream is checked for variables and then given to the parser.
				inputStream = new BufferedInputStream(file.getContents());

				// Refuse to continue if the file contains variables
				if (VariableResolver.streamContainsVariables(inputStream)) {
					// PartInitException is not among the caught types, so it leaves init directly,
					// with the file name in the message.
					throw new PartInitException(
							MessageFormat.format(Messages.getString("AtomConfigurationEditor.inputContainsVariables"), //$NON-NLS-1$
									file.getName()));
				}
				atomServiceImpl = new AtomserviceImpl(inputStream, this.getClass().getClassLoader());
				
				// Closed once the parser has been built; every later value is read through
				// atomServiceImpl getters.
				inputStream.close();
			
				ServiceTypeValue serviceType;

				String serviceTypeS = atomServiceImpl.getAtomserviceType();
				
				// Only the exact string "collection" selects COLLECTION; any other text becomes
				// FEED.
				if (serviceTypeS.equals("collection")) { //$NON-NLS-1$
					serviceType = ServiceTypeValue.COLLECTION;
				} else {
					serviceType = ServiceTypeValue.FEED;
				}
				String xmlTransformName = atomServiceImpl.getBindXmltransformName();
				String rootString = atomServiceImpl.getBindRoot();

				String entryTitle = atomServiceImpl.getAtomEntryTitle();

				ResourceTypeValue entryResourceType;
				String entryResourceTypeS = atomServiceImpl.getAtomEntryContentCicsType();
				
				// Exact lowercase matches only: "program" gives PROGRAM, while "Program" or
				// "queue" fall through to FILE.
				if (entryResourceTypeS.equals("file")) { //$NON-NLS-1$
					entryResourceType = IAtomConfiguration.ResourceTypeValue.FILE;
				} else if (entryResourceTypeS.equals("program")) { //$NON-NLS-1$
					entryResourceType = IAtomConfiguration.ResourceTypeValue.PROGRAM;
				} else if (entryResourceTypeS.equals("tsqueue")) { //$NON-NLS-1$
					entryResourceType = IAtomConfiguration.ResourceTypeValue.TSQUEUE;
				} else {
					// default for Invalid value
					entryResourceType = IAtomConfiguration.ResourceTypeValue.FILE;
				}

				String entryResourceName = atomServiceImpl.getAtomEntryContentCicsResource();
				String entryLinkUri = atomServiceImpl.getAtomEntryLinkUri();

				String feedTitle = atomServiceImpl.getAtomFeedTitle();
				String feedResourceName = atomServiceImpl.getCicsResourceName();

				ResourceTypeValue feedResourceType;
				String feedResourceTypeS = atomServiceImpl.getCicsResourceType();

				// The feed resource type uses the same mapping as the entry type, with FILE as the
				// fallback.
				if (feedResourceTypeS.equals("file")) { //$NON-NLS-1$
					feedResourceType = IAtomConfiguration.ResourceTypeValue.FILE;
				} else if (feedResourceTypeS.equals("program")) { //$NON-NLS-1$
					feedResourceType = IAtomConfiguration.ResourceTypeValue.PROGRAM;
				} else if (feedResourceTypeS.equals("tsqueue")) { //$NON-NLS-1$
					feedResourceType = IAtomConfiguration.ResourceTypeValue.TSQUEUE;
				} else {
					// default for Invalid value
					feedResourceType = IAtomConfiguration.ResourceTypeValue.FILE;
				}

				String feedLinkURI = atomServiceImpl.getAtomFeedLinkUri();
				long feedWindow = atomServiceImpl.getCicsFeedWindow();

				String uriMapUri = atomServiceImpl.getUrimapUri();

				String uriMapUserId = atomServiceImpl.getUrimapUserid();
				String uriMapTransId = atomServiceImpl.getUrimapTransaction();

				// The three URI map values come before the entry fields in this constructor,
				// unlike the order in which they were read, so keep the argument positions aligned
				// with the constructor.
				atomConfiguration = new AtomConfiguration(serviceType, xmlTransformName, rootString, uriMapUri,
						uriMapUserId, uriMapTransId, entryTitle, entryResourceName, entryResourceType, entryLinkUri,
						feedTitle, feedResourceName, feedResourceType, feedLinkURI, feedWindow);

				
				/* Listen for changes to the file resource */
				resourceChangeListener = new ResourceChangeListener(this);
				// The listener is registered only after parsing and model building succeed, so a
				// failed init leaves nothing to unregister; the mask covers close, delete, both
				// build phases and post-change events.
				ResourcesPlugin.getWorkspace().addResourceChangeListener(resourceChangeListener,
						IResourceChangeEvent.PRE_CLOSE | IResourceChangeEvent.PRE_DELETE
								| IResourceChangeEvent.PRE_BUILD | IResourceChangeEvent.POST_BUILD
								| IResourceChangeEvent.POST_CHANGE);
				

			} catch (UnmarshalException ue) {
				// This exception is likely a result of reading invalid or
				// unexpected content
				String title = Messages.getString("AtomConfigurationEditor.Unable.To.Parse.Invalid.XML"); //$NON-NLS-1$
				// When a linked exception is present, its message replaces the outer one in the
				// dialog.
				String exceptionMessage = ue.getMessage();

				if (ue.getLinkedException() != null) {
					exceptionMessage = ue.getLinkedException().getMessage();
				}
				String message = Messages.getString("AtomConfigurationEditor.Parse.Exception", exceptionMessage); //$NON-NLS-1$
				// Only this parse failure shows a dialog and is logged; the four catches below
				// only wrap and rethrow.
				errorBox(title, message);
				PartInitException partInitException = new PartInitException(message, ue);
				throw partInitException;

			} catch (IOException e) {
				// IO, core, JAXB and SAX failures all share the same localized "unable to load"
				// text, with the cause's message inserted as argument 0.
				throw new PartInitException(MessageFormat
						.format(Messages.getString("AtomConfigurationEditor.Unable.To.Load.File"), e.getMessage()), e); //$NON-NLS-1$
			} catch (CoreException e) {
				throw new PartInitException(MessageFormat
						.format(Messages.getString("AtomConfigurationEditor.Unable.To.Load.File"), e.getMessage()), e); //$NON-NLS-1$
			} catch (JAXBException e) {
				throw new PartInitException(MessageFormat
						.format(Messages.getString("AtomConfigurationEditor.Unable.To.Load.File"), e.getMessage()), e); //$NON-NLS-1$
			} catch (SAXException e) {
				throw new PartInitException(MessageFormat
						.format(Messages.getString("AtomConfigurationEditor.Unable.To.Load.File"), e.getMessage()), e); //$NON-NLS-1$
			}

			// Attribute descriptions are looked up in the model package's Messages, while the help
			// context prefix comes from this package's Messages.
			IDescriptionProvider descriptionProvider = new IDescriptionProvider() {
				public String getString(String aKey) {
					return com.ibm.cics.core.model.atom.Messages.getString(aKey);
				}

				public String getHelpContextIdPrefix() {
					return Messages.getString("AtomConfigurationEditor.Help.Context.Prefix"); //$NON-NLS-1$
				}
			};

			// Return objects as Strings and no images
			ILabelProvider labelProvider = new ILabelProvider() {
				public void removeListener(ILabelProviderListener listener) {
				}

				public boolean isLabelProperty(Object element, String property) {
					return false;
				}

				public void dispose() {
				}

				public void addListener(ILabelProviderListener listener) {
				}

				public String getText(Object element) {
					return String.valueOf(element);
				}

				public Image getImage(Object element) {
					return null;
				}
			};

			// generate the property source
			TypedObjectPropertySource propertySource = new TypedObjectPropertySource(atomConfiguration) {
				protected AttributePropertyHelper createHelper(IType instanceType, Class element) {
					return new AttributePropertyHelper(instanceType, element) {
						protected IAttributePropertyDescriptor createPropertyDescriptor(IType aType,
								IAttribute anAttribute, String simpleClassName, boolean mutable) {
							return new AttributePropertyDescriptor(aType, anAttribute, simpleClassName, mutable,
									descriptionProvider, labelProvider);
						}
					};
				}
			};

			// Wrap the property source so that the attributes are used as ids
			TypedObjectPropertySourceWithAttributesAsIds delegatingPropertySource = new TypedObjectPropertySourceWithAttributesAsIds(
					propertySource);
			// Sets the inherited editorInput field that super.init receives in place of the
			// original file input; it ties together the property source, the model, the updater
			// and the accepter below.
			editorInput = new TypedObjectExplorerEditorInput(delegatingPropertySource, atomConfiguration,
					new AtomConfigurationUpdater(atomConfiguration, atomServiceImpl, ID, file), new IInputAccepter() {
						/** {@inheritDoc} */
						public void acceptChange(Object id, Object value) throws AcceptFailedException {
							// Each edit is checked by the attribute itself; an
							// IllegalAttributeException becomes an AcceptFailedException carrying
							// the same message.
							try {
								((IAttribute) id).validate(value);
							} catch (IllegalAttributeException ex) {
								throw new AcceptFailedException(ex.getMessage());
							}
						}

						/** {@inheritDoc} */
						public String getEditableValue(Object id, Object value) throws AcceptFailedException {
							// Every value is shown through String.valueOf, so a null value appears
							// as the text "null".
							return String.valueOf(value);
						}

						/** {@inheritDoc} */
						public Object getInternalValue(Object id, String editableValue) throws AcceptFailedException {
							IAttribute att = (IAttribute) id;
							// String attributes take the text unchanged; Long attributes are
							// parsed, so "50" gives 50L while "5x" or "" raise
							// AcceptFailedException; any other type ends in an unchecked
							// RuntimeException.
							if (String.class.isAssignableFrom(att.getType())) {
								return editableValue;
							} else if (Long.class.isAssignableFrom(att.getType())) {
								try {

									return Long.parseLong(editableValue);
								} catch (NumberFormatException ex) {
									throw new AcceptFailedException(ex.getMessage());
								}
							}
							throw new RuntimeException("Couldn't convert the editable value \"" + editableValue + //$NON-NLS-1$
									"\" to the model type \"" + att.getType() + "\""); //$NON-NLS-1$//$NON-NLS-2$
						}
					});

		} else {
			// Only file-backed inputs are supported, because the file is needed both for loading
			// and for the updater.
			throw new PartInitException(Messages.getString("AtomConfigurationEditor.Wrong.Editor.Input")); //$NON-NLS-1$
		}

		// Reached only when every step above succeeded, and it passes the built editorInput rather
		// than the site's original input.
		super.init(site, editorInput);
	}

	/**
	 * Displays an error message
	 * 
	 * @param title
	 *            the title of the popup dialog
	 * @param message
	 *            the detailed message to appear in the popup dialog
	 */
	public void errorBox(String title, String message) {
		// Logs at SEVERE before the dialog opens, so the message is kept even if the dialog is
		// dismissed.
		logger.log(Level.SEVERE, message);
		int buttons = SWT.ICON_ERROR | SWT.OK;
		messageBox(title, message, buttons);
	}

	private int messageBox(String title, String message, int buttons) {
		Shell shell = PlatformUI.getWorkbench().getDisplay().getActiveShell();
		// Application-modal, so the user must dismiss it before working elsewhere in the
		// workbench.
		MessageBox mbox = new MessageBox(shell, buttons | SWT.APPLICATION_MODAL);
		// A null or blank message is replaced by the title so that the dialog body is never empty;
		// for example, "  " with title "Error" shows "Error" twice.
		if (message == null || message.trim().length() == 0) {
			message = title;
		}
		mbox.setText(title);
		mbox.setMessage(message);
		// Returns the SWT id of the button pressed; errorBox does not use it.
		return mbox.open();
	}

	private String getLabelText(IAttribute attribute) {
		// Labels come from the property descriptors keyed by attribute, so form labels match the
		// names shown in the property sheet; this needs editorInput to have been set by init.
		return editorInput.getPropertyDescriptor(attribute).getDisplayName();
	}

	/**
	 * Add the editor pages.
	 * 
	 */
	@Override
	protected void addPages() {
		try {
			// A failure is logged and the editor stays open without this page.
			addPage(new OverviewPage());
		} catch (PartInitException e) {
			EditorsActivator.getDefault().logError("Failed to add editor page: ", e); //$NON-NLS-1$
		}
	}

	private class BasicSection extends ResourceDefinitionEditorSection {
		public BasicSection(Composite parent) {
			// Three columns: the service type label and the two radio buttons.
			super(parent, AtomConfigurationEditor.this.getToolkit(), Messages.getString("AtomConfigurationEditor.Basic"), 3); //$NON-NLS-1$

			Label serviceTypeLabel = new Label(sectionClient, 0);
			serviceTypeLabel.setText(Messages.getString("AtomConfigurationEditor.ServiceType")); //$NON-NLS-1$

			WrappedBooleanButton collection = createWrappedRadioButton(sectionClient, Messages
					.getString("AtomConfigurationEditor.Collection"), 15, 1); //$NON-NLS-1$
			WrappedBooleanButton feed = createWrappedRadioButton(sectionClient, Messages
					.getString("AtomConfigurationEditor.Feed"), 15, 1); //$NON-NLS-1$

			// Buttons and values are matched by position, so collection selects COLLECTION and
			// feed selects FEED; the two arrays must stay in the same order.
			bindingFactory.bind(new Button[] { collection.getButton(), feed.getButton() },
					AtomConfigurationType.SERVICE_TYPE, new ServiceTypeValue[] { ServiceTypeValue.COLLECTION,
							ServiceTypeValue.FEED });

			Text xmltransformNameText = createText(sectionClient, getLabelText(AtomConfigurationType.RESBIND_XML_TRANSFORM_NAME), 32, 2, false);
			bindingFactory.bind(xmltransformNameText, AtomConfigurationType.RESBIND_XML_TRANSFORM_NAME);

			Text rootText = createText(sectionClient, getLabelText(AtomConfigurationType.RESBIND_ROOT), 0, 2, true);
			bindingFactory.bind(rootText, AtomConfigurationType.RESBIND_ROOT);

		}
	}

	private class ResourceSection extends ResourceDefinitionEditorSection {
		public ResourceSection(Composite parent) {
			// Four columns: the resource type label and three radio buttons.
			super(parent, AtomConfigurationEditor.this.getToolkit(), Messages.getString("AtomConfigurationEditor.Resource"), 4); //$NON-NLS-1$

			Label resourceTypeLabel = new Label(sectionClient, 0);
			resourceTypeLabel.setText(Messages.getString("AtomConfigurationEditor.ResourceType")); //$NON-NLS-1$

			WrappedBooleanButton file = createWrappedRadioButton(sectionClient, Messages
					.getString("AtomConfigurationEditor.File"), 15, 1); //$NON-NLS-1$
			WrappedBooleanButton program = createWrappedRadioButton(sectionClient, Messages
					.getString("AtomConfigurationEditor.Program"), 15, 1); //$NON-NLS-1$
			WrappedBooleanButton tsqueue = createWrappedRadioButton(sectionClient, Messages
					.getString("AtomConfigurationEditor.Tsqueue"), 15, 1); //$NON-NLS-1$

			// This radio group edits the feed resource type; positions map file, program and
			// tsqueue to FILE, PROGRAM and TSQUEUE.
			bindingFactory.bind(new Button[] { file.getButton(), program.getButton(), tsqueue.getButton() },
					AtomConfigurationType.FEED_RESOURCE_TYPE, new ResourceTypeValue[] { ResourceTypeValue.FILE,
							ResourceTypeValue.PROGRAM, ResourceTypeValue.TSQUEUE });

			Text feedResourceNameText = createText(sectionClient, getLabelText(AtomConfigurationType.FEED_RESOURCE_NAME),
					16, 3, false);
			bindingFactory.bind(feedResourceNameText, AtomConfigurationType.FEED_RESOURCE_NAME);
		}
	}

	private class FeedSection extends ResourceDefinitionEditorSection {
		public FeedSection(Composite parent) {
			super(parent, AtomConfigurationEditor.this.getToolkit(), Messages.getString("AtomConfigurationEditor.Feed.Title"), 4); //$NON-NLS-1$

			Text feedTitleText = createText(sectionClient, getLabelText(AtomConfigurationType.FEED_TITLE), 0, 3, true);
			bindingFactory.bind(feedTitleText, AtomConfigurationType.FEED_TITLE);

			Text feedLinkUriText = createText(sectionClient, getLabelText(AtomConfigurationType.FEED_LINK_URI), 0, 3, true);
			bindingFactory.bind(feedLinkUriText, AtomConfigurationType.FEED_LINK_URI);

			Text feedWindowText = createText(sectionClient, getLabelText(AtomConfigurationType.FEED_WINDOW), 8, 3, false);
			// Feed window is a Long attribute, so text typed here is converted by the Long branch
			// of getInternalValue.
			bindingFactory.bind(feedWindowText, AtomConfigurationType.FEED_WINDOW);
		}
	}

	private class EntrySection extends ResourceDefinitionEditorSection {
		public EntrySection(Composite parent) {
			super(parent, AtomConfigurationEditor.this.getToolkit(), Messages.getString("AtomConfigurationEditor.Entry"), 4); //$NON-NLS-1$

			Text entryTitleText = createText(sectionClient, getLabelText(AtomConfigurationType.ENTRY_TITLE), 0, 3, true);
			bindingFactory.bind(entryTitleText, AtomConfigurationType.ENTRY_TITLE);

			Text entryLinkUriText = createText(sectionClient, getLabelText(AtomConfigurationType.ENTRY_LINK_URI), 0, 3, true);
			bindingFactory.bind(entryLinkUriText, AtomConfigurationType.ENTRY_LINK_URI);
		}
	}

	private class URIMapSection extends ResourceDefinitionEditorSection {
		public URIMapSection(Composite parent) {
			// Two columns, with each text control given a span of one.
			super(parent, AtomConfigurationEditor.this.getToolkit(), Messages.getString("AtomConfigurationEditor.UriMap"), 2); //$NON-NLS-1$

			Text uriText = createText(sectionClient, getLabelText(AtomConfigurationType.URIMAP_URI), 0, 1, true);
			bindingFactory.bind(uriText, AtomConfigurationType.URIMAP_URI);

			Text uriMapTransidText = createText(sectionClient, getLabelText(AtomConfigurationType.URIMAP_TRANSID), 4, 1, false);
			bindingFactory.bind(uriMapTransidText, AtomConfigurationType.URIMAP_TRANSID);

			Text uriMapUseridText = createText(sectionClient, getLabelText(AtomConfigurationType.URIMAP_USERID), 8, 1, false);
			bindingFactory.bind(uriMapUseridText, AtomConfigurationType.URIMAP_USERID);
		}
	}

	private class OverviewPage extends ResourceDefinitionEditorPage {
		public OverviewPage() {
			super(AtomConfigurationEditor.this, "OVERVIEW_PAGE_ID", //$NON-NLS-1$
					Messages.getString("AtomConfigurationEditor.page.overview.title"), //$NON-NLS-1$
					"com.ibm.cics.core.ui.editors.AtomConfigurationEditor"); //$NON-NLS-1$
		}

		@Override
		protected void createFormContent(IManagedForm managedForm) {
			super.createFormContent(managedForm);
			Composite body = managedForm.getForm().getBody();
			// The layout is applied after the superclass builds the form, and the sections below
			// are added to this body in the order they are created.
			body.setLayout(createLayout());

			// Each section constructor attaches itself to the body, so no references to the
			// sections are kept.
			new BasicSection(body);
			new ResourceSection(body);
			new FeedSection(body);
			new EntrySection(body);
			new URIMapSection(body);

		}
	}

	@Override
	protected String getPropertySheetHelpContextId() {
		// Same help context id as the one passed to the overview page.
		return "com.ibm.cics.core.ui.editors.AtomConfigurationEditor"; //$NON-NLS-1$
	}
	
	/*
	 * Closes the editor when its file is removed from the workspace.
	 */
	public void partRemoved(IPath workspacePartPath) {
		// Matches on the full workspace path of the edited file only.
		if (file.getFullPath().equals(workspacePartPath)) {
			// The close is deferred to the UI thread with asyncExec, because workspace change
			// notifications can arrive off that thread.
			getSite().getShell().getDisplay().asyncExec(new Runnable() {
				public void run() {
					// Closes without saving, so any unsaved edits are discarded when the file is
					// removed.
					getSite().getPage().closeEditor((IEditorPart) workbenchPart, false);
				}
			});
		}
	}
	
	@Override
	public void dispose() {
		// The listener is null when init threw before registering it.
		if (resourceChangeListener != null) {
			ResourcesPlugin.getWorkspace().removeResourceChangeListener(resourceChangeListener);
		}	
		super.dispose();
	}

}
