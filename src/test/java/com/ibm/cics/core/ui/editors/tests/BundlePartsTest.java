/*
 * UI tests for bundle part files in a fresh bundle project. They drive the new-wizards for a
 * program definition, a package set and a Node.js application, and they run the generate-urimap
 * command on a web service definition. They also edit a value in the object editor's tree and save
 * it. Each test reads the written files back and checks their text and the manifest entries. A new
 * bundle project with a minimal manifest is made before each test and deleted after it.
 */
package com.ibm.cics.core.ui.editors.tests;

import static com.ibm.cics.core.ui.editors.tests.Operations.*;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.ibm.cics.core.ui.editors.CICSObjectEditor;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Text;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.swt.widgets.TreeItem;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IWorkbenchWizard;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.ide.IDE;
import org.eclipse.ui.navigator.CommonNavigator;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** Bundle part files made by the new-wizards, edited in the object editor, generated from a web service. */
public class BundlePartsTest {

	/**
	 * The bundle project is recreated for each test by makeBundle and deleted by removeBundle.
	 */
	private IProject bundle;

	@BeforeEach
	public void makeBundle() throws Exception {
		bundle = UITestHelper.project("partsBundle", "com.ibm.cics.bundle.ui.bundlenature");
		// The manifest starts with only an id, so any path entry found later was added by the
		// wizard or command under test; the project is then selected in the Project Explorer.
		write("META-INF/cics.xml", "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n"
				+ "<manifest xmlns=\"http://www.ibm.com/xmlns/prod/cics/bundle\" id=\"partsBundle\"/>\n");
		((CommonNavigator) page().showView("org.eclipse.ui.navigator.ProjectExplorer")).selectReveal(new StructuredSelection(bundle));
	}

	@AfterEach
	public void removeBundle() throws Exception {
		page().closeAllEditors(false);
		// Deleting the project after each test removes every part file, so the next test starts
		// empty.
		bundle.delete(true, null);
	}

	private IFile write(String path, String text) throws CoreException {
		IFile file = bundle.getFile(path);
		// Only the immediate parent folder is created, which is enough for the one-folder paths
		// these tests write.
		if (!file.getParent().exists()) {
			((org.eclipse.core.resources.IFolder) file.getParent()).create(true, true, null);
		}
		ByteArrayInputStream in = new ByteArrayInputStream(text.getBytes(StandardCharsets.UTF_8));
		// An existing file has its contents replaced, and a new one is created; either way the
		// returned file holds the text.
		if (file.exists()) {
			file.setContents(in, true, false, null);
		} else {
			file.create(in, true, null);
		}
		return file;
	}

	private String read(String path) throws Exception {
		IFile file = bundle.getFile(path);
		assertTrue(file.exists(), path + " exists");
		// getContents(true) reads the file even if the workspace is out of sync with the file
		// system.
		try (var in = file.getContents(true)) {
			return new String(in.readAllBytes(), StandardCharsets.UTF_8);
		}
	}

	/** Opens the new-wizard registered with the id on the bundle project, as File > New > Other does. */
	private void newWizard(String id, Answer answer) throws Exception {
		// The wizard is looked up by its registry id and initialised with the bundle project as
		// the selection, as File > New > Other does.
		IWorkbenchWizard wizard = PlatformUI.getWorkbench().getNewWizardRegistry().findWizard(id).createWizard();
		wizard.init(PlatformUI.getWorkbench(), new StructuredSelection(bundle));
		WizardDialog dialog = new WizardDialog(page().getWorkbenchWindow().getShell(), wizard);
		// The answer is registered before open, because open blocks until the dialog closes;
		// stopAnswering runs in finally so a failing answer is not left active for later dialogs.
		answerDialogs(answer);
		try {
			dialog.open();
		} finally {
			stopAnswering();
		}
	}

	@Test
	public void theBundleWizardWritesAProgramDefinitionFileAndOpensIt() throws Exception {
		newWizard("com.ibm.cics.core.ui.editors.wizards.bundle.PROGDEF", shell -> {
			type(shell, "Name", "PAYPROG");
			type(shell, "Description", "Pays");
			// The message includes the shell's texts, so a timeout shows what the page was
			// reporting.
			await(() -> enabled(shell, IDialogConstants.FINISH_ID), "Finish is enabled; " + texts(shell));
			press(shell, IDialogConstants.FINISH_ID);
		});
		// The part file is named after the definition, PAYPROG plus the .program extension, and
		// the manifest must list it by that path.
		String text = read("PAYPROG.program");
		assertTrue(text.contains("type=PROGDEF") && text.contains("NAME=PAYPROG") && text.contains("DESCRIPTION=Pays"), text);
		assertTrue(read("META-INF/cics.xml").contains("path=\"PAYPROG.program\""), read("META-INF/cics.xml"));
		await(() -> page().getActiveEditor() instanceof CICSObjectEditor, "the object editor opened on the file");
	}

	@Test
	public void theObjectEditorSavesAnEditedValueIntoTheFile() throws Exception {
		IFile file = write("TRN1.transaction", "type=TRANDEF\nNAME=TRN1\nPROGRAM=PROG1\nDESCRIPTION=Old\n");
		IEditorPart editor = IDE.openEditor(page(), file);
		assertTrue(editor instanceof CICSObjectEditor, "opened in " + editor);
		// The first Tree on the editor's active form page is the attribute tree.
		Tree tree = (Tree) controls(pageControl(editor)).stream()
				.filter(c -> c instanceof Tree).findFirst().get();
		TreeItem item = find(tree.getItems(), "Description");
		tree.setSelection(item);
		Event enter = new Event();
		enter.keyCode = SWT.CR;
		// Enter on the selected Description row opens its cell editor, which must be the only
		// visible Text in the tree.
		tree.notifyListeners(SWT.KeyDown, enter);
		List<Control> texts = controls(tree).stream().filter(c -> c instanceof Text && c.isVisible()).toList();
		assertEquals(1, texts.size(), "a cell editor is open");
		Text cell = (Text) texts.get(0);
		cell.setText("New text");
		cell.notifyListeners(SWT.Modify, new Event());
		// Modify and then DefaultSelection are sent to the cell, as Enter in a cell editor would
		// send, so the new value is applied.
		cell.notifyListeners(SWT.DefaultSelection, new Event());
		await(editor::isDirty, "the editor is dirty");
		// saveEditor with confirm false saves without a prompt and returns true when the save goes
		// through.
		assertTrue(page().saveEditor(editor, false));
		String text = read("TRN1.transaction");
		// PROGRAM=PROG1 still present shows that the save rewrote the file without dropping the
		// untouched attributes.
		assertTrue(text.contains("DESCRIPTION=New text") && text.contains("PROGRAM=PROG1"), text);
	}

	/** The control of the editor's active page (a form editor's page). */
	private static Composite pageControl(IEditorPart editor) throws Exception {
		// The editor's and page's classes are not known here, so getActivePageInstance and
		// getPartControl are called by reflection.
		Object page = editor.getClass().getMethod("getActivePageInstance").invoke(editor);
		return (Composite) page.getClass().getMethod("getPartControl").invoke(page);
	}

	/**
	 * Depth-first search on the first column. Before descending into an item, an Expand event is
	 * sent and the item is expanded, so a tree that creates children only on expand has them in
	 * place. Returns null when no item has the name.
	 */
	private static TreeItem find(TreeItem[] items, String name) {
		for (TreeItem item : items) {
			if (name.equals(item.getText(0))) {
				return item;
			}
			if (item.getItemCount() > 0) {
				Event expand = new Event();
				expand.item = item;
				item.getParent().notifyListeners(SWT.Expand, expand);
				item.setExpanded(true);
				TreeItem found = find(item.getItems(), name);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	@Test
	public void thePackagesetWizardWritesAPackagesetFile() throws Exception {
		newWizard("com.ibm.cics.core.ui.editors.wizards.DB2PackagesetNewWizard", shell -> {
			type(shell, "Name", "PKSET1");
			type(shell, "Description", "Db2 packages");
			// Open editor is unchecked, so finishing the package set wizard should not leave an
			// editor open.
			click(shell, "Open editor", false);
			await(() -> enabled(shell, IDialogConstants.FINISH_ID), "Finish is enabled; " + texts(shell));
			press(shell, IDialogConstants.FINISH_ID);
		});
		String text = read("PKSET1.packageset");
		assertTrue(text.contains("PKSET1") && text.contains("Db2 packages"), text);
		assertTrue(read("META-INF/cics.xml").contains("PKSET1.packageset"), read("META-INF/cics.xml"));
	}

	@Test
	public void theNodeJsWizardWritesTheBundlePartAndCopiesTheProfile() throws Exception {
		// The start script must exist in the project before the wizard runs, so it can be picked
		// from the wizard's list.
		write("app/server.js", "console.log('hi');\n");
		newWizard("com.ibm.cics.core.ui.editors.wizards.nodejs.NewNodeJsAppWizard", shell -> {
			type(shell, "File name", "shop.nodejsapp");
			press(shell, IDialogConstants.NEXT_ID);
			org.eclipse.swt.widgets.List list = (org.eclipse.swt.widgets.List) controls(shell).stream()
					.filter(c -> c instanceof org.eclipse.swt.widgets.List && c.isVisible()).findFirst().get();
			// The list is selected by its text, and a Selection event is sent because setSelection
			// alone raises no event.
			list.setSelection(list.indexOf("app/server.js"));
			list.notifyListeners(SWT.Selection, new Event());
			press(shell, IDialogConstants.NEXT_ID);
			click(shell, "Create a profile from a template", true);
			await(() -> enabled(shell, IDialogConstants.FINISH_ID), "Finish is enabled; " + texts(shell));
			press(shell, IDialogConstants.FINISH_ID);
		});
		String text = read("shop.nodejsapp");
		// The app name "shop" and the profile "shop.profile" both follow the file name
		// shop.nodejsapp, and the profile is created from a template.
		assertTrue(text.contains("name=\"shop\"") && text.contains("startscript=\"app/server.js\"") && text.contains("profile=\"shop.profile\""), text);
		assertTrue(read("shop.profile").length() > 0);
	}

	@Test
	public void generateUrimapWritesTheUrimapOfAProviderWebService() throws Exception {
		// A provider-mode wsbind gives the URI; the web service definition points to it and names
		// the pipeline.
		write("ws1.wsbind", "mode=PROVIDER\nuri=/shop/ws1\ntranid=CPIH\n");
		IFile ws = write("WS1.webservice", "type=WEBSVDEF\nNAME=WS1\nPIPELINE=PIPE1\nWSBIND=ws1.wsbind\n");
		// The command is run with the web service file as its selection.
		command("com.ibm.cics.core.ui.editors.generateUrimap", List.of(ws), shell -> {
			type(shell, "Name", "URI1");
			await(() -> enabled(shell, IDialogConstants.FINISH_ID), "Finish is enabled; " + texts(shell));
			press(shell, IDialogConstants.FINISH_ID);
		});
		String text = read("URI1.urimap");
		// The urimap takes its PATH from the wsbind's uri, and its WEBSERVICE and PIPELINE from
		// the web service definition.
		assertTrue(text.contains("type=URIMPDEF") && text.contains("PATH=/shop/ws1") && text.contains("WEBSERVICE=WS1")
				&& text.contains("PIPELINE=PIPE1"), text);
		assertTrue(read("META-INF/cics.xml").contains("path=\"URI1.urimap\""), read("META-INF/cics.xml"));
	}
}
