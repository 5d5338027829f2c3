/*
 * A refactoring change for one workspace path. isValid requires the file to be absent and its
 * parent folder present, perform writes zero bytes there, and the returned DeleteResourceChange of
 * the same path is the undo.
 */
package com.ibm.cics.core.ui.editors.refactoring;

import java.io.ByteArrayInputStream;
import java.text.MessageFormat;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.ltk.core.refactoring.Change;
import org.eclipse.ltk.core.refactoring.RefactoringStatus;
import org.eclipse.ltk.core.refactoring.resource.DeleteResourceChange;

/**
 * Creates an empty file in the workspace; undone by deleting it.
 */
public class CreateNewFileChange extends Change {


	private final IPath path;

	/**
	 * @param path the full path of the file in the workspace
	 */
	public CreateNewFileChange(IPath path) {
		this.path = path;
	}

	/**
	 * Returns a fresh handle on each call; a handle exists whether or not the file does.
	 */
	private IFile getFile() {
		return ResourcesPlugin.getWorkspace().getRoot().getFile(path);
	}

	@Override
	public String getName() {
		return MessageFormat.format(Messages.CreateNewFileChange_name, path.toPortableString());
	}

	@Override
	public void initializeValidationData(IProgressMonitor pm) {
	}

	/**
	 * The file must not exist yet, and the folder it goes in must.
	 */
	@Override
	public RefactoringStatus isValid(IProgressMonitor pm) throws CoreException, OperationCanceledException {
		IFile file = getFile();
		if (file.exists()) {
			return RefactoringStatus.createFatalErrorStatus(MessageFormat.format(Messages.CreateNewFileChange_exists, path.toPortableString()));
		}
		// The folder is not created anywhere in this change, so a missing parent is fatal rather
		// than something perform would supply.
		if (!file.getParent().exists()) {
			return RefactoringStatus.createFatalErrorStatus(MessageFormat.format(Messages.CreateNewFileChange_noFolder, file.getParent().getFullPath().toPortableString()));
		}
		return new RefactoringStatus();
	}

	@Override
	public Change perform(IProgressMonitor pm) throws CoreException {
		IFile file = getFile();
		// force true lets creation go ahead even where the workspace and the local file system are
		// out of sync.
		file.create(new ByteArrayInputStream(new byte[0]), true, pm);
		return new DeleteResourceChange(path, true);
	}

	@Override
	public Object getModifiedElement() {
		return getFile();
	}
}
