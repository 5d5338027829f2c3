/*
 * Supplies the bundle version of the shared definition wizard page. It adds bundle controls to the
 * configuration area and turns the page's name, description and directory into a single
 * BundleDefinitionBuilder. That builder is seeded from the validator's source definition, copying
 * its base scope, or built fresh with an empty base scope. The page can also list open workspace
 * projects that carry the bundle project nature. A nested runnable submits the first builder to
 * the system manager and records whether that call returned normally.
 */
package com.ibm.cics.core.ui.editors.wizards;

import com.ibm.cics.core.model.BundleDefinitionType;
import com.ibm.cics.core.model.CICSSystemManagerException;
import com.ibm.cics.core.model.IDefinitionBuilder;
import com.ibm.cics.core.model.builders.BundleDefinitionBuilder;
import com.ibm.cics.model.IBundleDefinition;
import com.ibm.cics.model.IDefinition;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IProjectDescription;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableItem;
import org.eclipse.ui.model.WorkbenchLabelProvider;

/**
 * Wizard page for CICS bundle definitions.
 */
public class CreateBundleDefinitionWizardMainPage extends CreateDefinitionWizardMainPage {

	static final String COPYRIGHT = "Licensed Materials - Property of Example Corp. 5655-Y04 (c) Copyright Example Corp. 2009, 2014 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	/** Project nature ID for CICS bundle projects */
	private final static Object BundleProjectNature_ID = "com.ibm.cics.bundle.ui.bundlenature";//$NON-NLS-1$
	/**
	 * fillProjectsTable adds rows to this table, so it must refer to a live Table before that
	 * method is called.
	 */
	private Table projectsTable;
	private static final Logger logger = Logger.getLogger(CreateBundleDefinitionWizardMainPage.class.getPackage().getName());
	/**
	 * Built in createAdditionalDetails and read by createDefinitionBuilders for the directory, so
	 * the page controls must exist before builders are requested; it stays null until then, which
	 * dispose allows for.
	 */
	protected BundleUI bundleUI;
	
	/**
	 * Constructor.
	 * @param pageName
	 */
	public CreateBundleDefinitionWizardMainPage(String pageName) {
		super(pageName, BundleDefinitionType.NAME);
	}

	@Override
	protected void createAdditionalDetails(Composite configurationComposite) {
		// The bundle controls receive the validator's source object, its listener and the page
		// component list, plus this page itself.
		bundleUI = new BundleUI(configurationComposite, cicsType,validator.getSourceObject(),validatorListener,pageComponents,this);
	}


	/**
	 * Fill the projects table with the open projects that are CICS Bundle projects.
	 */
	protected void fillProjectsTable()
	{
		// The decorating provider supplies the same label text and icon a project gets in
		// workbench views.
		ILabelProvider workbenchLabelProvider = WorkbenchLabelProvider.getDecoratingWorkbenchLabelProvider();
		IProject[] projects = ResourcesPlugin.getWorkspace().getRoot().getProjects();
		
		List<String> bundleNames = new ArrayList<String>(projects.length);
		
		for (IProject project : projects) {
			
			// Closed projects are skipped because a project description can only be read while the
			// project is open.
			if (project.isOpen())
			{
				try {
					IProjectDescription description = project.getDescription();
					String[] natures = description.getNatureIds();
					
					for (String nature : natures) 
					{
						// Adds one row per matching project; the break keeps a project that lists
						// the nature twice from being added twice.
						if (BundleProjectNature_ID.equals(nature))
						{
							TableItem projectTableItem = new TableItem(projectsTable, 0);
							projectTableItem.setText(workbenchLabelProvider.getText(project));
							projectTableItem.setImage(workbenchLabelProvider.getImage(project));

							break;
						}	
					}
				} catch (CoreException e) {
					// A project whose description cannot be read is logged and left out, and the
					// loop goes on to the next project.
					logger.logp(Level.SEVERE, getClass().getName(), "fillProjectsTable", "Unable to determine the nature for project " + project.getName(), e);//$NON-NLS-1$ //$NON-NLS-2$
				}
			}
		}

	}

	@Override
	protected List<IDefinitionBuilder> createDefinitionBuilders() {
		BundleDefinitionBuilder builder = null;
		
		if (validator.isPrefilled()) {
			try {
				IDefinition selectedObject = validator.getSourceObject();
				// The cast assumes the source is an IBundleDefinition; any exception here is only
				// logged, so builder stays null.
				builder = new BundleDefinitionBuilder(nameDescriptionUI.getName(), NEXT_VERSION, bundleUI.getDirectory(), ((IBundleDefinition)selectedObject).getBasescope(), (IBundleDefinition) selectedObject);	//$NON-NLS-1$
			} catch (Exception e) {
				logger.log(Level.SEVERE, "Unable to create pre-filled builder", e);
			}
		} else {
			// A fresh definition gets an empty string as its base scope.
			builder = new BundleDefinitionBuilder(nameDescriptionUI.getName(), NEXT_VERSION, bundleUI.getDirectory(), "");	//$NON-NLS-1$
		}
		
		builder.setDescription(nameDescriptionUI.getDescription());
		
		return Collections.<IDefinitionBuilder> singletonList(builder);
	}
	
	
	@Override
	protected boolean nameAcceptsMixedCase() {
		return true;
	}
	
	/**
	 * Submits only the first builder in the list, using the page's system manager access and
	 * logger.
	 */
	class CreateDefinitionRunnableWithDeploy extends CreateDefinitionRunnable {

		/**
		 * Stays false unless cpsm.create returns without throwing; completedWithoutErrors reports
		 * it.
		 */
		private boolean completed=false;
		public CreateDefinitionRunnableWithDeploy(final boolean shouldOpenEditor, final List<IDefinitionBuilder> definitionBuilders, IProject proj) {
			super(shouldOpenEditor, definitionBuilders);
		}

		@Override
		public boolean completedWithoutErrors(){
			return completed;
		}
		
		@Override
		public void start(IProgressMonitor monitor) throws InvocationTargetException, InterruptedException {
			
			try {
				
				IDefinitionBuilder definitionBuilder = definitionBuilders.get(0);
				cpsm.create(getContext(), definitionBuilder);
				
				completed = true;
			} catch (CICSSystemManagerException e) {
				logger.log(Level.SEVERE, e.toString(), e);
			} catch (Exception e) {
				logger.log(Level.SEVERE, e.toString(), e);
			}
			
		}
		
	}
	
	@Override
	public void dispose(){
		// The check covers a page that is disposed before its controls were ever built.
		if (bundleUI!=null){
			bundleUI.dispose();
		}
		
		// Bundle controls are released first, then the base page.
		super.dispose();
	}

	
}
