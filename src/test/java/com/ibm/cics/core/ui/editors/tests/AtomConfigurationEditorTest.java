/*
 * UI test that writes an atom service configuration file into a workspace project and opens it. It
 * checks that the atom configuration editor opens and that its selected page shows values from the
 * XML. It then edits the feed title, saves, and reads the file back through AtomserviceImpl. It
 * also checks that an invalid feed window keeps the editor dirty and leaves the file unchanged,
 * and that deleting the file closes the editor. The page, await and controls helpers come from the
 * statically imported Operations.
 */
package com.ibm.cics.core.ui.editors.tests;

import static com.ibm.cics.core.ui.editors.tests.Operations.*;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.ibm.cics.atomservice.AtomserviceImpl;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.ide.IDE;
import org.eclipse.ui.part.MultiPageEditorPart;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/** The atom configuration editor: opens an ATOM service configuration file of the workspace, saves a change into it. */
public class AtomConfigurationEditorTest {

	/**
	 * The starting values are a feed title of Employees, a feed window of 25, a file resource
	 * EMPFILE bound with root employee, and a urimap with transaction CW2A. These are the values
	 * the test looks for in the editor and again in the saved file.
	 */
	private static final String CONFIGURATION = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n"
			+ "<cics:atomservice type=\"feed\" xmlns:cics=\"http://example.com/cics/atomservice\" xmlns:atom=\"http://www.w3.org/2005/Atom\">\n"
			+ "  <cics:feed window=\"25\">\n"
			+ "    <cics:resource name=\"EMPFILE\" type=\"file\"><cics:bind xmltransform=\"EMPXFORM\" root=\"employee\"/></cics:resource>\n"
			+ "    <cics:urimap uri=\"/atom/emp/*\" userid=\"ATOMUSR\" transaction=\"CW2A\"/>\n"
			+ "  </cics:feed>\n"
			+ "  <atom:feed>\n"
			+ "    <atom:title>Employees</atom:title>\n"
			+ "    <atom:link href=\"http://host/atom/emp\"/>\n"
			+ "    <atom:entry><atom:title>Employee</atom:title><atom:link href=\"http://host/atom/emp/1\"/>"
			+ "<atom:content cics:type=\"file\" cics:resource=\"EMPFILE\"/></atom:entry>\n"
			+ "  </atom:feed>\n"
			+ "</cics:atomservice>\n";

	@AfterEach
	public void closeEditors() {
		// Editors are closed without saving, so a dirty editor left by a failed test does not
		// carry over into the next test.
		page().closeAllEditors(false);
	}

	@Test
	public void theEditorShowsTheConfigurationAndSavesAChange() throws Exception {
		IProject project = UITestHelper.project("atomtest");
		IFile file = project.getFile("employees.atomservice");
		// IFile.create fails when the resource already exists, so a file left from an earlier run
		// is deleted first.
		if (file.exists()) {
			file.delete(true, null);
		}
		file.create(new ByteArrayInputStream(CONFIGURATION.getBytes(StandardCharsets.UTF_8)), true, null);

		IEditorPart editor = IDE.openEditor(page(), file);
		assertEquals("com.ibm.cics.core.ui.editors.atomconfigurationeditor", editor.getSite().getId());
		Object overview = ((MultiPageEditorPart) editor).getSelectedPage();
		// The selected page is only known as Object here, so its getPartControl is called by
		// reflection; the page class must expose it as a public method.
		Composite page = (Composite) overview.getClass().getMethod("getPartControl").invoke(overview);
		// the controls show the values once the editor's bindings have aligned them
		await(() -> "Employees".equals(text(page, "Feed title").getText()), "the feed title is shown");
		await(() -> "EMPFILE".equals(text(page, "Resource name").getText()), "the resource name is shown");
		await(() -> "25".equals(text(page, "Feed window").getText()), "the feed window is shown");

		Text title = text(page, "Feed title");
		title.setFocus();
		await(() -> title.isFocusControl(), "the feed title has the focus");
		title.setText("All employees");
		text(page, "Resource name").setFocus();
		// The wait for the dirty state comes only after focus has left the title field for the
		// resource name field.
		await(editor::isDirty, "the editor is dirty");
		editor.doSave(new NullProgressMonitor());
		assertTrue(!editor.isDirty(), "the editor is saved");

		try (InputStream in = file.getContents()) {
			// Apart from the title, each value read back matches CONFIGURATION, which shows that
			// the save rewrote only the edited field.
			AtomserviceImpl saved = new AtomserviceImpl(in, getClass().getClassLoader());
			assertEquals("All employees", saved.getAtomFeedTitle());
			assertEquals("EMPFILE", saved.getCicsResourceName());
			assertEquals("file", saved.getCicsResourceType());
			assertEquals("employee", saved.getBindRoot());
			assertEquals(25, saved.getCicsFeedWindow());
			assertEquals("CW2A", saved.getUrimapTransaction());
		}

		// while a field is in error (typed one character at a time) Save stores nothing
		Text window = text(page, "Feed window");
		// After the save the test waits until the fields are enabled again before typing into
		// them.
		await(window::isEnabled, "the fields are aligned again after the save");
		window.setFocus();
		await(window::isFocusControl, "the feed window has the focus");
		window.setText("45");
		// Setting "45" and then "45x" imitates typing one character at a time; "45x" is not a
		// number, so the field ends in error and the save must leave the stored window at 25.
		window.setText("45x");
		title.setFocus();
		await(editor::isDirty, "the editor is dirty");
		editor.doSave(new NullProgressMonitor());
		assertTrue(editor.isDirty(), "the editor stays dirty");
		try (InputStream in = file.getContents()) {
			assertEquals(25, new AtomserviceImpl(in, getClass().getClassLoader()).getCicsFeedWindow());
		}

		// the editor closes when its file is deleted
		file.delete(true, null);
		// Closing happens after the delete, so the test polls until the page holds no editor
		// references.
		await(() -> page().getEditorReferences().length == 0, "the editor closed");
	}

	/** The text field after the label that starts with the text. */
	private static Text text(Composite composite, String label) {
		// Walks the controls in order and returns the first editable Text after the first Label
		// whose text starts with the given label. Read-only texts are skipped, and because the
		// match is a prefix, "Feed title" also matches a label such as "Feed title:". If no such
		// Text follows, an AssertionError naming the label fails the test.
		boolean found = false;
		for (Control c : controls(composite)) {
			if (!found && c instanceof Label && ((Label) c).getText().startsWith(label)) {
				found = true;
			} else if (found && c instanceof Text && (c.getStyle() & SWT.READ_ONLY) == 0) {
				return (Text) c;
			}
		}
		throw new AssertionError("no text after " + label);
	}
}
