/*
 * Builds refactoring changes that append one key to an existing properties file and put back its
 * earlier text on undo. toLine lets java.util.Properties do the escaping of the appended line. The
 * file is read and written through read and write in the charset the workspace reports for it.
 * AddKeyChange returns a RestoreContentChange of the text from before, and each
 * RestoreContentChange returns another one holding the text it overwrote, so undo and redo
 * alternate.
 */
package com.ibm.cics.core.ui.editors.refactoring;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.StringWriter;
import java.nio.charset.StandardCharsets;
import java.text.MessageFormat;
import java.util.Properties;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.core.runtime.Status;
import org.eclipse.ltk.core.refactoring.Change;
import org.eclipse.ltk.core.refactoring.RefactoringStatus;

import com.ibm.cics.core.ui.editors.EditorsActivator;

/**
 * Makes the changes that add keys to properties files (such as a project's variables.properties).
 */
public class PropertiesFileChangeHelper {


	/**
	 * @return a change that appends "key=value" (escaped as a properties file needs) as a new line of
	 *         the file; undone by putting back what the file held before. The file need not exist when
	 *         the change is made, only when it is performed.
	 */
	public Change createAddNewKeyToPropertiesFileChange(IFile propertiesFile, String key, String value) {
		return new AddKeyChange(propertiesFile, key, value);
	}

	/**
	 * @return the line of a properties file giving the key the value, e.g. "a.b=x\:y"
	 */
	static String toLine(String key, String value) {
		Properties properties = new Properties();
		properties.setProperty(key, value);
		StringWriter writer = new StringWriter();
		try {
			// store always writes a timestamp comment before the entries, so the loop below skips
			// lines starting with '#'.
			properties.store(writer, null);
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
		// \R matches any line break, so the split works whatever separator store used.
		for (String line : writer.toString().split("\\R")) { //$NON-NLS-1$
			if (!line.startsWith("#") && line.length() > 0) { //$NON-NLS-1$
				return line;
			}
		}
		// Reached only if store produced no entry line; the pair is then joined without escaping.
		return key + "=" + value; //$NON-NLS-1$
	}

	private static String read(IFile file) throws CoreException {
		// A missing file reads as an empty string rather than failing.
		if (!file.exists()) {
			return ""; //$NON-NLS-1$
		}
		try (InputStream in = file.getContents(true)) {
			// The whole content is decoded at once in the file's charset; an IO failure is
			// rethrown as a CoreException carrying the cause.
			return new String(in.readAllBytes(), charsetOf(file));
		} catch (IOException e) {
			throw new CoreException(new Status(IStatus.ERROR, EditorsActivator.ID, e.getMessage(), e));
		}
	}

	private static java.nio.charset.Charset charsetOf(IFile file) {
		try {
			return java.nio.charset.Charset.forName(file.getCharset());
		} catch (CoreException | RuntimeException e) {
			return StandardCharsets.ISO_8859_1;
		}
	}

	private static void write(IFile file, String content, IProgressMonitor pm) throws CoreException {
		// Encodes with the same charset that read uses, so unchanged text round-trips; force and
		// keepHistory are both true.
		file.setContents(new ByteArrayInputStream(content.getBytes(charsetOf(file))), true, true, pm);
	}

	/**
	 * Appends a key to a properties file.
	 */
	private static class AddKeyChange extends Change {
		private final IFile file;
		private final String key;
		private final String value;

		AddKeyChange(IFile file, String key, String value) {
			this.file = file;
			this.key = key;
			this.value = value;
		}

		@Override
		public String getName() {
			return MessageFormat.format(Messages.PropertiesFileChangeHelper_addKey, key, file.getFullPath().toPortableString());
		}

		@Override
		public void initializeValidationData(IProgressMonitor pm) {
		}

		@Override
		public RefactoringStatus isValid(IProgressMonitor pm) throws CoreException, OperationCanceledException {
			// Always OK; a missing file is caught only in perform.
			return new RefactoringStatus();
		}

		@Override
		public Change perform(IProgressMonitor pm) throws CoreException {
			if (!file.exists()) {
				throw new CoreException(new Status(IStatus.ERROR, EditorsActivator.ID, MessageFormat.format(Messages.PropertiesFileChangeHelper_noFile, file.getFullPath().toPortableString())));
			}
			String before = read(file);
			StringBuilder after = new StringBuilder(before);
			// A text that does not end in '\n' first gets a separator so the new key does not join
			// its last line, e.g. "a=1" with key b and value 2 becomes "a=1", newline, "b=2",
			// newline; an empty file gets no blank line.
			if (after.length() > 0 && after.charAt(after.length() - 1) != '\n') {
				after.append(System.lineSeparator());
			}
			after.append(toLine(key, value)).append(System.lineSeparator());
			write(file, after.toString(), pm);
			// The undo holds the exact text from before, so undoing also drops any separator added
			// above.
			return new RestoreContentChange(file, before, getName());
		}

		@Override
		public Object getModifiedElement() {
			return file;
		}
	}

	/**
	 * Puts back what a file held (the undo of adding a key).
	 */
	private static class RestoreContentChange extends Change {
		private final IFile file;
		private final String content;
		private final String name;

		RestoreContentChange(IFile file, String content, String name) {
			this.file = file;
			this.content = content;
			this.name = name;
		}

		@Override
		public String getName() {
			return name;
		}

		@Override
		public void initializeValidationData(IProgressMonitor pm) {
		}

		@Override
		public RefactoringStatus isValid(IProgressMonitor pm) throws CoreException, OperationCanceledException {
			// The file only has to exist to be restored; its current content is not compared with
			// what this change expects.
			return file.exists() ? new RefactoringStatus() : RefactoringStatus.createFatalErrorStatus(MessageFormat.format(Messages.PropertiesFileChangeHelper_noFile, file.getFullPath().toPortableString()));
		}

		@Override
		public Change perform(IProgressMonitor pm) throws CoreException {
			// Captured before overwriting so the returned change can redo what is being undone.
			String current = read(file);
			write(file, content, pm);
			return new RestoreContentChange(file, current, name);
		}

		@Override
		public Object getModifiedElement() {
			return file;
		}
	}
}
