/*
 * Drives the bundle definition editor through its property tree. The test writes a fresh program
 * definition file into a bundle project and opens it. It then fires the tree menu item whose text
 * starts with "Extract Value", answers the wizard with a variable name, and checks both the
 * variables file and the saved definition. The find helper expands rows as it searches.
 * closeEditors discards unsaved editors after each test, so the next test starts with none open.
 */
package com.ibm.cics.core.ui.editors.tests;

import static com.ibm.cics.core.ui.editors.tests.Operations.*;
import static org.junit.jupiter.api.Assertions.assertTrue;


import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.MenuItem;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.swt.widgets.TreeItem;
import org.eclipse.ui.ide.IDE;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/** Extract Value to Variable in the property sheet of a bundle project's definition file. */
public class BundleVariableTest {

	@AfterEach
	public void closeEditors() {
		page().closeAllEditors(false);
	}

	/**
	 * Reads the whole file as UTF-8; try-with-resources closes the stream even when reading fails.
	 */
	private static String text(IFile file) throws Exception {
		try (var in = file.getContents(true)) {
			return new String(in.readAllBytes(), StandardCharsets.UTF_8);
		}
	}

	/**
	 * Depth-first search by first-column text, expanding each row it visits; the first match in
	 * pre-order wins, and null comes back when no row matches.
	 */
	private static TreeItem find(TreeItem[] items, String name) {
		for (TreeItem item : items) {
			item.setExpanded(true);
			TreeItem found = name.equals(item.getText(0)) ? item : find(item.getItems(), name);
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	@Test
	public void extractValueWritesTheVariableAndItsReference() throws Exception {
		IProject project = UITestHelper.project("varBundle", "com.ibm.cics.bundle.ui.bundlenature");
		IFile file = project.getFile("PROG1.program");
		// Removes leftovers of an earlier run, so create does not fail on an existing file and the
		// later check sees only this run's variable.
		if (file.exists()) {
			file.delete(true, null);
		}
		if (project.getFile("variables.properties").exists()) {
			project.getFile("variables.properties").delete(true, null);
		}
		file.create(new ByteArrayInputStream("type=PROGDEF\nNAME=PROG1\nDESCRIPTION=Payroll\n".getBytes(StandardCharsets.UTF_8)), true, null);
		org.eclipse.ui.IEditorPart editor = IDE.openEditor(page(), file);
		Tree tree = null;
		TreeItem description = null;
		for (Control c : controls(page().getWorkbenchWindow().getShell())) {
			// Only the first visible tree with a Description row is kept; if none has one, tree
			// stays null and setSelection below throws.
			if (description == null && c instanceof Tree && c.isVisible() && (description = find(((Tree) c).getItems(), "Description")) != null) {
				tree = (Tree) c;
			}
		}
		tree.setSelection(description);
		Menu menu = tree.getMenu();
		// Firing SWT.Show lets the menu's listeners fill in and enable their items before the
		// items are searched.
		menu.notifyListeners(SWT.Show, new Event());
		MenuItem extract = null;
		for (MenuItem item : menu.getItems()) {
			// If several items match, the last one wins; if none match, extract stays null.
			extract = item.getText().startsWith("Extract Value") ? item : extract;
		}
		assertTrue(extract.isEnabled(), "Extract Value is enabled");
		answerDialogs(shell -> {
			type(shell, "Variable name", "payroll.description");
			await(() -> enabled(shell, IDialogConstants.FINISH_ID), "Finish is enabled; " + texts(shell));
			press(shell, IDialogConstants.FINISH_ID);
		});
		// stopAnswering sits in finally so a failing selection cannot leave the dialog callback
		// answering later dialogs.
		try {
			extract.notifyListeners(SWT.Selection, new Event());
		} finally {
			stopAnswering();
		}
		assertTrue(text(project.getFile("variables.properties")).contains("payroll.description=Payroll"), "variables.properties: " + messages);
		// The wizard writes the variables file itself, but the ${...} reference reaches the
		// definition file only once the editor is saved.
		editor.doSave(null);
		assertTrue(text(file).contains("DESCRIPTION=${payroll.description}"), text(file));
	}
}
