/*
 * Builds the main page for a web service definition, working in one of two modes depending on
 * whether the page context is a BundleContext. In a bundle context the page shows binding,
 * upper-cased pipeline and WSDL controls, and it may return a program definition builder as well
 * as the web service builder. Otherwise it shows pipeline and wsbind controls and can start from a
 * prefilled source object. The name rules also depend on the mode: mixed case is always accepted,
 * while in a bundle context a leading digit and the DFH prefix are rejected.
 */
package com.ibm.cics.core.ui.editors.wizards;

import com.ibm.cics.core.model.IDefinitionBuilder;
import com.ibm.cics.core.model.WebServiceDefinitionType;
import com.ibm.cics.core.model.builders.ProgramDefinitionBuilder;
import com.ibm.cics.core.model.builders.WebServiceDefinitionBuilder;
import com.ibm.cics.model.ICICSEnums;
import com.ibm.cics.model.IDefinition;
import com.ibm.cics.model.IWebServiceDefinition;
import com.ibm.cics.sm.comm.bundle.BundleContext;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;

import org.eclipse.swt.widgets.Composite;

/**
 * A page for entering attributes for creating a new webservice definition
 */
public class CreateWebServiceDefinitionWizardMainPage extends CreateDefinitionWizardMainPage {


	/**
	 * Accepts any run of letters, digits and the listed punctuation, including an empty name. The
	 * second argument is the character list quoted in the validation message.
	 */
	private static final ValidationRegexAndMessage nameRegexAndMessage = new ValidationRegexAndMessage("[<A-Za-z0-9-_%&?:@#\\$\\.\\/\\!\\|\\\"=,;¬>]*", "<A-Za-z0-9$@#./-_%&?!:|\"=,;¬>"); //$NON-NLS-1$ //$NON-NLS-2$

	/** The web service binding. */
	protected WebServiceBindingUI webServiceBindingUI;
	
	/** The web service pipeline. */
	protected WebServicePipelineUI webServicePipelineUI;
	
	/** The web service WSDL UI. */
	protected WebServiceWSDLUI webServiceWSDLUI;
	
	/** The web service wsbind UI. */
	protected WebServiceWsbindUI webServiceWsbindUI;

	/**
	 * Constructs a web service definition main page
	 * 
	 * @param pageName the page name
	 */
	public CreateWebServiceDefinitionWizardMainPage(String pageName) {
		super(pageName,	WebServiceDefinitionType.NAME);
	}

	/* (non-Javadoc)
	 * @see com.ibm.cics.core.ui.editors.wizards.CreateDefinitionWizardMainPage#createAdditionalDetails(org.eclipse.swt.widgets.Composite)
	 */
	protected void createAdditionalDetails(Composite configurationComposite) {		
		// The binding UI exists only in a bundle context, and createDefinitionBuilders applies the
		// same test before it reads it.
		if (context instanceof BundleContext) {
			webServiceBindingUI = new WebServiceBindingUI(configurationComposite, cicsType, validator.getSourceObject(), validatorListener, pageComponents, (BundleContext)context);
		} 
		webServicePipelineUI = new WebServicePipelineUI(configurationComposite, cicsType, validator.getSourceObject(), validatorListener, pageComponents);
		// The same context test decides which single control is created: webServiceWSDLUI or
		// webServiceWsbindUI.
		if (context instanceof BundleContext) {
			webServicePipelineUI.setPipelineUpperCase();
			webServiceWSDLUI = new WebServiceWSDLUI(configurationComposite, cicsType, validator.getSourceObject(), validatorListener, pageComponents, (BundleContext)context);
		} else {
			webServiceWsbindUI = new WebServiceWsbindUI(configurationComposite, cicsType, validator.getSourceObject(), validatorListener, pageComponents);
		}
	}
	


	/*
	 * (non-Javadoc)
	 * @see com.ibm.cics.core.ui.editors.wizards.CreateDefinitionWizardMainPage#createDefinitionBuilders()
	 */
	@Override
	protected List<IDefinitionBuilder> createDefinitionBuilders() {
		WebServiceDefinitionBuilder builder = null;
		ProgramDefinitionBuilder probuilder = null;
		List<IDefinitionBuilder> builders = new ArrayList<IDefinitionBuilder>();
		// A prefilled page in a bundle context does not take this path; it falls through to the
		// bundle branch, which ignores the source object.
		if (validator.isPrefilled() && !(context instanceof BundleContext)) {
			try {
				IDefinition selectedObject = validator.getSourceObject();
				builder = new WebServiceDefinitionBuilder(
						nameDescriptionUI.getName(), 
						getVersion(), 
						webServicePipelineUI.getPipeline(),
						webServiceWsbindUI.getWsbind(),
						(IWebServiceDefinition)selectedObject);

			} catch (Exception e) {
				logger.log(Level.SEVERE, "Unable to create pre-filled builder", e); //$NON-NLS-1$
			}
		} else if (context instanceof BundleContext) {
			// Both branches build the same base definition; only a non-empty WSDL field adds a
			// file attribute.
			if (webServiceWSDLUI.isEmpty()) {
				builder = new WebServiceDefinitionBuilder(
						nameDescriptionUI.getName(), 
						getVersion(), 
						webServicePipelineUI.getPipeline(), webServiceBindingUI.getWsbindDestinationFileName());
			} else {
				builder = new WebServiceDefinitionBuilder(
						nameDescriptionUI.getName(), 
						getVersion(), 
						webServicePipelineUI.getPipeline(), webServiceBindingUI.getWsbindDestinationFileName());
				String wsdlDestFileName = webServiceWSDLUI.getWsdlDestFileName();
				// A destination name that contains ".wsdl" anywhere, for example "svc.wsdl",
				// becomes the WSDL file; any other name, for example "svc.wsarchive", becomes the
				// archive file.
				if (wsdlDestFileName.contains(".wsdl")) { //$NON-NLS-1$
					builder.setWsdlfile(wsdlDestFileName);
				} else {
					builder.setArchivefile(wsdlDestFileName);
				}
				
			}
			// The program builder uses NEXT_VERSION rather than the version chosen on the page.
			if(webServiceBindingUI.isProgramDefinitionGenerateRequested()) {
				probuilder =  new ProgramDefinitionBuilder(webServiceBindingUI.getProgramName(), NEXT_VERSION);
			    
			}
			// Validation is forced to NO for every definition created in a bundle context.
			builder.setValidation(ICICSEnums.YesNoValue.NO);
			
		} else {
			builder = new WebServiceDefinitionBuilder(nameDescriptionUI.getName(), getVersion(), 
					webServicePipelineUI.getPipeline(), webServiceWsbindUI.getWsbind());
		}

		builder.setDescription(nameDescriptionUI.getDescription());
		// The web service builder always comes first, and the optional program builder comes
		// second.
		builders.add(builder);
		if (probuilder!= null ) {
			builders.add(probuilder);
		}
		return builders;
	}
	
	@Override
	public ValidationRegexAndMessage getNameValidationRegexAndMessage() {
		return nameRegexAndMessage;
	}

	@Override
	public boolean isNameInitialNumberInvalid() {
		// Only in a bundle context may a name not begin with a digit.
		if (context instanceof BundleContext) {
			return true;
		}
		return false;
	}

	@Override
	public String[] getNameInvalidPrefixes() {
		// A bundle context forbids just the DFH prefix; any other context gets an empty array.
		if (context instanceof BundleContext) {
			String[] invalidPrefixes = new String[1];
			invalidPrefixes[0] = "DFH"; //$NON-NLS-1$
			return invalidPrefixes;
		}
		return new String[0];
	}

	@Override
	protected boolean canCreateInBundleContext() {
		return true;
	}

	@Override
	protected boolean nameAcceptsMixedCase() {
		return true;
	}

	

}
