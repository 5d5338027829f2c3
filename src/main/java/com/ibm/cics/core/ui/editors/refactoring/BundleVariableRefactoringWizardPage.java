/*
 * Builds the single input page of the bundle variable refactoring over a shared parameters object:
 * a text field for the variable name, and a check box table of the bundle project and the binding
 * projects with an editable value column. Every edit is written straight into the parameters. The
 * table's check states are read back from them rather than kept separately, so a project is
 * checked exactly when it is the bundle project or has a value. After each change, validate
 * decides from the name alone whether the page may finish.
 */
package com.ibm.cics.core.ui.editors.refactoring;

import com.ibm.cics.bundle.core.VariableResolutionException;
import com.ibm.cics.bundle.core.VariableResolver;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.jface.layout.GridDataFactory;
import org.eclipse.jface.layout.GridLayoutFactory;
import org.eclipse.jface.viewers.ArrayContentProvider;
import org.eclipse.jface.viewers.CellEditor;
import org.eclipse.jface.viewers.CheckStateChangedEvent;
import org.eclipse.jface.viewers.CheckboxTableViewer;
import org.eclipse.jface.viewers.ColumnLabelProvider;
import org.eclipse.jface.viewers.EditingSupport;
import org.eclipse.jface.viewers.ICheckStateListener;
import org.eclipse.jface.viewers.ICheckStateProvider;
import org.eclipse.jface.viewers.TableViewerColumn;
import org.eclipse.jface.viewers.TextCellEditor;
import org.eclipse.ltk.ui.refactoring.UserInputWizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.Text;

/**
 * The page of the bundle variable refactoring: the name of the variable, and the value it gets in the
 * bundle project and in each application binding project that deploys the bundle. The bundle project
 * always gets the variable; a binding project gets it only when it is checked.
 */
public class BundleVariableRefactoringWizardPage extends UserInputWizardPage {


	/**
	 * Shared with whoever built the page; the page reads the bundle project, binding projects and
	 * original value length from it, and writes the name and the values into it.
	 */
	private final BundleVariableRefactoringParameters parms;
	private Text nameText;
	private CheckboxTableViewer projectsViewer;

	public BundleVariableRefactoringWizardPage(BundleVariableRefactoringParameters parms) {
		super("BundleVariableRefactoringWizardPage"); //$NON-NLS-1$
		this.parms = parms;
	}

	@Override
	public void createControl(Composite parent) {
		Composite composite = new Composite(parent, SWT.NONE);
		composite.setLayout(GridLayoutFactory.swtDefaults().numColumns(2).create());
		// A zero original value length selects the insert-variable title; any other length selects
		// the extract-value title.
		setTitle(parms.getOriginalValueLength() == 0 ? Messages.BundleVariableRefactoringWizardPage_insertVariableTitle
				: Messages.BundleVariableRefactoringWizardPage_extractValueTitle);
		setDescription(Messages.BundleVariableRefactoringWizardPage_description);

		Label nameLabel = new Label(composite, SWT.NONE);
		nameLabel.setText(Messages.BundleVariableRefactoringWizardPage_variableNameLabel);
		nameText = new Text(composite, SWT.BORDER | SWT.SINGLE);
		nameText.setLayoutData(GridDataFactory.fillDefaults().grab(true, false).create());
		// The listener is added after the initial text is set, so filling the field neither writes
		// back nor validates; the validate call at the end of createControl does that once.
		nameText.setText(parms.getVariableName() != null ? parms.getVariableName() : ""); //$NON-NLS-1$
		nameText.addModifyListener(new ModifyListener() {
			@Override
			public void modifyText(ModifyEvent e) {
				parms.setVariableName(nameText.getText());
				validate();
			}
		});

		Label valuesLabel = new Label(composite, SWT.NONE);
		valuesLabel.setText(Messages.BundleVariableRefactoringWizardPage_valuesLabel);
		valuesLabel.setLayoutData(GridDataFactory.fillDefaults().span(2, 1).create());

		Table table = new Table(composite, SWT.CHECK | SWT.BORDER | SWT.FULL_SELECTION | SWT.V_SCROLL);
		table.setHeaderVisible(true);
		table.setLinesVisible(true);
		// Spans both columns and asks for 400 by 120 pixels, growing beyond that with the page.
		table.setLayoutData(GridDataFactory.fillDefaults().span(2, 1).grab(true, true).hint(400, 120).create());
		projectsViewer = new CheckboxTableViewer(table);
		projectsViewer.setContentProvider(ArrayContentProvider.getInstance());

		TableViewerColumn projectColumn = new TableViewerColumn(projectsViewer, SWT.NONE);
		projectColumn.getColumn().setText(Messages.BundleVariableRefactoringWizardPage_projectColumn);
		projectColumn.getColumn().setWidth(200);
		projectColumn.setLabelProvider(new ColumnLabelProvider() {
			@Override
			public String getText(Object element) {
				return ((IProject) element).getName();
			}
		});

		TableViewerColumn valueColumn = new TableViewerColumn(projectsViewer, SWT.NONE);
		valueColumn.getColumn().setText(Messages.BundleVariableRefactoringWizardPage_valueColumn);
		valueColumn.getColumn().setWidth(200);
		valueColumn.setLabelProvider(new ColumnLabelProvider() {
			@Override
			public String getText(Object element) {
				// A project with no value shows an empty cell, the same as one whose value is the
				// empty string; only the check box tells them apart.
				String value = parms.getVariableValues().get(element);
				return value != null ? value : ""; //$NON-NLS-1$
			}
		});
		// Every row can be edited, including unchecked ones: storing any value, even an empty
		// string, makes the project's value non-null, so the check state provider shows the row
		// checked after the refresh.
		valueColumn.setEditingSupport(new EditingSupport(projectsViewer) {
			@Override
			protected boolean canEdit(Object element) {
				return true;
			}

			@Override
			protected CellEditor getCellEditor(Object element) {
				return new TextCellEditor(projectsViewer.getTable());
			}

			@Override
			protected Object getValue(Object element) {
				String value = parms.getVariableValues().get(element);
				return value != null ? value : ""; //$NON-NLS-1$
			}

			@Override
			protected void setValue(Object element, Object value) {
				// refresh(element) redraws the row and asks the check state provider again, so the
				// check box follows the new value.
				parms.setVariableValue((IProject) element, (String) value);
				projectsViewer.refresh(element);
				validate();
			}
		});

		projectsViewer.setCheckStateProvider(new ICheckStateProvider() {
			@Override
			public boolean isChecked(Object element) {
				// Check state is derived, not stored: for binding projects the parameters' value
				// map alone decides it.
				return element.equals(parms.getBundleProject()) || parms.getVariableValues().get(element) != null;
			}

			@Override
			public boolean isGrayed(Object element) {
				return false;
			}
		});
		projectsViewer.addCheckStateListener(new ICheckStateListener() {
			@Override
			public void checkStateChanged(CheckStateChangedEvent event) {
				IProject project = (IProject) event.getElement();
				// Unchecking the bundle project is reversed at once, without touching its value or
				// validating.
				if (project.equals(parms.getBundleProject())) {
					// the bundle project always gets the variable
					projectsViewer.setChecked(project, true);
					return;
				}
				// Checking a binding project seeds it with the bundle project's current value,
				// e.g. "prod" when the bundle has "prod" and "" when it has none; unchecking sets
				// its value to null, which the check state provider reads as unchecked.
				parms.setVariableValue(project, event.getChecked() ? bundleValue() : null);
				projectsViewer.refresh(project);
				validate();
			}
		});
		// The list is built once, so projects added to the parameters afterwards do not appear.
		projectsViewer.setInput(getProjects().toArray());

		setControl(composite);
		validate();
	}

	/**
	 * @return the bundle project first, then the binding projects by name
	 */
	private List<IProject> getProjects() {
		List<IProject> projects = new ArrayList<IProject>();
		IProject bundleProject = parms.getBundleProject();
		if (bundleProject != null) {
			projects.add(bundleProject);
		}
		List<IProject> bindings = new ArrayList<IProject>(parms.getBindingProjects());
		// Removed so the bundle project is listed only once, even when it is also a binding
		// project.
		bindings.remove(bundleProject);
		// Sorted in String order of names, which is case-sensitive, e.g. "Zeta" comes before
		// "alpha".
		bindings.sort(Comparator.comparing(IProject::getName));
		projects.addAll(bindings);
		return projects;
	}

	/**
	 * Value given to a binding project when it is checked; an empty string when the bundle project
	 * has none.
	 */
	private String bundleValue() {
		String value = parms.getVariableValues().get(parms.getBundleProject());
		return value != null ? value : ""; //$NON-NLS-1$
	}

	/**
	 * The page is complete when the variable name is valid.
	 */
	private void validate() {
		// Only the name is checked, so values may be empty or differ per project without blocking
		// the page.
		String message = null;
		try {
			VariableResolver.validateVariableName(parms.getVariableName());
		} catch (VariableResolutionException e) {
			message = e.getMessage();
		}
		// A null message clears the error shown, and the page can finish only while there is no
		// message.
		setErrorMessage(message);
		setPageComplete(message == null);
	}
}
