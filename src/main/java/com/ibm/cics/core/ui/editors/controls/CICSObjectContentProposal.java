package com.ibm.cics.core.ui.editors.controls;

import com.ibm.cics.model.ICICSObject;

import org.eclipse.jface.fieldassist.IContentProposal;

/**
 * Proposal of a CICS object by its name; accepting it puts the name in the field with the cursor
 * after it.
 */
public class CICSObjectContentProposal implements IContentProposal {


	private final ICICSObject cicsObject;

	public CICSObjectContentProposal(ICICSObject cicsObject) {
		this.cicsObject = cicsObject;
	}

	public String getContent() {
		return cicsObject.getName();
	}

	public int getCursorPosition() {
		// A null name puts the cursor at 0. Otherwise it goes after the last character, for
		// example 5 for "PROG1".
		return getContent() == null ? 0 : getContent().length();
	}

	public String getDescription() {
		// There is no description to show.
		return null;
	}

	public String getLabel() {
		return cicsObject.getName();
	}
}
