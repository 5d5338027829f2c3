/*
 * A form section part that creates a titled section with a client composite. Its protected helpers
 * pass control creation on to an EditorControlFactory that is built over the same toolkit. The
 * constructor gives the section layout data that suits the parent's layout: GridData when the
 * parent uses a GridLayout, and TableWrapData otherwise. It then builds the factory and creates
 * sectionClient with the requested number of columns, and subclasses fill that composite using the
 * helpers. dispose releases the section widget before the base part is disposed.
 */
package com.ibm.cics.core.ui.editors.internal;

import com.ibm.cics.eclipse.common.editor.EditorControlFactory;
import com.ibm.cics.eclipse.common.ui.ButtonWithText;
import com.ibm.cics.eclipse.common.ui.WrappedBooleanButton;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.forms.SectionPart;
import org.eclipse.ui.forms.widgets.FormToolkit;
import org.eclipse.ui.forms.widgets.Section;
import org.eclipse.ui.forms.widgets.TableWrapData;
import org.eclipse.ui.forms.widgets.TableWrapLayout;

public class ResourceDefinitionEditorSection extends SectionPart {
	
	final static String COPYRIGHT = "Licensed Materials - Property of IBM " +
			"5655-Y04 " +
			"(c) Copyright IBM Corp. 2009, 2014 " +
			"All Rights Reserved. " +
			"US Government Users Restricted Rights - Use, duplication or disclosure " +
			"restricted by GSA ADP Schedule Contract with IBM Corp.";

	/**
	 * Set once in the constructor as the section's client, and it holds the number of columns that
	 * was passed in.
	 */
	protected Composite sectionClient;

	/**
	 * Every create helper in this class goes through this factory, so it must be set before any of
	 * them is called.
	 */
	private EditorControlFactory controlFactory;

	public ResourceDefinitionEditorSection(Composite parent,
			FormToolkit toolkit, String title, int clientCols) {
		// A style of 0 gives a section with only the title bar style.
		this(parent, toolkit, title, clientCols, 0);
	}

	public ResourceDefinitionEditorSection(Composite parent,
			FormToolkit toolkit, String title, int clientCols, int sectionStyle) {
		// TITLE_BAR is always ORed in, so callers only pass the extra Section styles.
		super(parent, toolkit, Section.TITLE_BAR | sectionStyle);
		Section section = getSection();
		section.setText(title);

		// The layout data has to match the parent's layout class, because a GridLayout parent
		// cannot use TableWrapData.
		if (parent.getLayout() instanceof GridLayout) {
			// Under a grid, the section fills and grabs horizontal space, is aligned to the top,
			// and does not grab vertical space.
			GridData data = new GridData(SWT.FILL, SWT.BEGINNING, true, false);
			section.setLayoutData(data);
		} else {
		TableWrapData data = new TableWrapData();
		// Under a table wrap layout, the section grabs space in both directions and fills
		// horizontally.
		data.grabVertical = true;
		data.align = TableWrapData.FILL;
		data.grabHorizontal = true;
		section.setLayoutData(data);
		}
		
		// The factory has to be created before createSectionClient below, which relies on it.
		controlFactory = new EditorControlFactory(toolkit, 256);
		
		// createSectionClient is overridable and is called from this constructor, so an override
		// runs before the subclass's own fields are initialized. The client is created without
		// vertical grab.
		sectionClient = createSectionClient(getSection(), clientCols, false);

	}

	/**
	 * Dispose of the underlying section.
	 */
	public void dispose() {
		Section section = this.getSection();
		// The section widget is disposed only if it is still alive, and the SectionPart clean-up
		// follows it.
		if (!section.isDisposed()) {
			section.dispose();
		}
		super.dispose();
	}

	/**
	 * @param aComposite parent of new control
	 * @param aLabel label
	 * @param charLength
	 * @param span number of columns
	 */
	protected Label createAttributeLabel(Composite aComposite, String aLabel,
			int charLength, int span) {
		// The label is given a width of charLength characters and spans the given number of
		// columns.
		return controlFactory.createAttributeLabel(aComposite, aLabel, charLength, span);
	}

	/**
	 * @param aComposite parent of new control
	 * @param numberOfLines
	 * @param span number of columns
	 */
	protected Text createMultiLineText(Composite aComposite, int numberOfLines,
			int span) {
		return controlFactory.createMultiLineText(aComposite, numberOfLines,
				span);
	}

	/**
	 * @param horizontalAlignment one of {@link TableWrapData#LEFT}, {@link TableWrapData#CENTER},
	 * {@link TableWrapData#RIGHT}, {@link TableWrapData#FILL} or {@link TableWrapData#FILL_GRAB}
	 * @param grabHorizontal whether to grab horizontal space 
	 * @param verticalAlignment one of {@link TableWrapData#TOP}, {@link TableWrapData#MIDDLE},
	 * {@link TableWrapData#BOTTOM}, {@link TableWrapData#FILL} or {@link TableWrapData#FILL_GRAB}
	 * @param grabVertical whether to grab vertical space 
	 */
	protected TableWrapData createTableWrapData(int horizontalAlignment, boolean grabHorizontal, int verticalAlignment, boolean grabVertical) {
		return controlFactory.createTableWrapData(horizontalAlignment, grabHorizontal, verticalAlignment, grabVertical);
	}

	/**
	 * @param aComposite parent of the new control
	 * @param aLabel label
	 * @param span number of columns
	 */
	protected Label createWrappedLabel(Composite aComposite, String aLabel,
			int span) {
		return controlFactory.createWrappedLabel(aComposite, aLabel, span);
	}

	protected Button createButton(Composite aComposite, String aLabel, int span) {
		return controlFactory.createButton(aComposite, aLabel, span);
	}

	protected Button createCheckBox(Composite aComposite, String aLabel,
			int indent, int span) {
		// The three createCheckBox overloads differ only in whether an indent and a span are
		// passed to the factory, so the factory's defaults apply to whatever is left out.
		return controlFactory.createCheckBox(aComposite, aLabel, indent, span);
	}

	protected Button createCheckBox(Composite aComposite, String aLabel,
			int span) {
		return controlFactory.createCheckBox(aComposite, aLabel, span);
	}

	protected Button createCheckBox(Composite aComposite, String aLabel) {
		return controlFactory.createCheckBox(aComposite, aLabel);
	}

	protected WrappedBooleanButton createWrappedRadioButton(
			Composite aComposite, String aLabel, int indent, int span) {
		// Returns the factory's wrapped button type and not a raw SWT Button.
		return controlFactory.createWrappedRadioButton(aComposite, aLabel, indent, span);
	}

	protected WrappedBooleanButton createWrappedCheckbox(Composite aComposite,
			String aLabel, int indent, int span) {
		return controlFactory.createWrappedCheckbox(aComposite, aLabel, indent, span);
	}

	protected ButtonWithText createRadioButtonWithText(Composite aComposite,
			String aLabel, int indent, int span) {
		// Creates a radio button paired with a text field as one ButtonWithText.
		return controlFactory.createRadioButtonWithText(aComposite, aLabel, indent, span);
	}

	protected Button createRadioButton(Composite aComposite, String aLabel,
			int indent, int span) {
		// The createRadioButton overloads differ in the same way as the check box ones, by whether
		// indent and span are given.
		return controlFactory.createRadioButton(aComposite, aLabel, indent, span);
	}

	protected Button createRadioButton(Composite aComposite, String aLabel) {
		return controlFactory.createRadioButton(aComposite, aLabel);
	}

	protected Label createLabel(Composite aComposite, String aLabel, int span) {
		return controlFactory.createLabel(aComposite, aLabel, span);
	}

	protected Combo createCombo(Composite aComposite, String aLabel, int span,
			String[] items) {
		// The label and the items array are both passed to the factory along with the span.
		return controlFactory.createCombo(aComposite, aLabel, span, items);
	}

	public Text createText(Composite aComposite, String aLabel, int charLength,
			int span, boolean grabHorizontal) {
		// Unlike the other helpers this overload is public, so code outside a subclass can also
		// add text fields through this section's factory.
		return controlFactory.createText(aComposite, aLabel, charLength, span, grabHorizontal);
	}

	

	protected Text createText(Composite aComposite, String aLabel,
			int charLength, int span, boolean grabHorizontal, int indent) {
		// Same as the public overload, but it also passes a left indent.
		return controlFactory.createText(aComposite, aLabel, charLength, span, grabHorizontal, indent);
	}

	protected Label createSpacer(Composite aComposite, int span) {
		return controlFactory.createSpacer(aComposite, span);
	}

	protected Text createText(Composite aComposite, String aLabel, int span) {
		// The shortest createText form leaves the character length, horizontal grab and indent to
		// the factory.
		return controlFactory.createText(aComposite, aLabel, span);
	}

	protected Table createTable(Composite parentComposite, int span, int style) {
		// The style bits go to the factory together with the span in the parent's columns.
		return controlFactory.createTable(parentComposite, span, style);
	}

	protected Composite createComposite(Composite parent, int horizontalSpan,
			int numColumns) {
		// Creates a nested composite that spans horizontalSpan columns of its parent and lays out
		// its own children in numColumns columns.
		return controlFactory.createComposite(parent, horizontalSpan, numColumns);
	}

	/**
	 * Enables or disables the supplied text through the control factory.
	 * 
	 * @param aText
	 * @param aBoolean
	 */
	protected void setEnabled(Text aText, boolean aBoolean) {
		// Enabling goes through the factory instead of calling the Text directly.
		controlFactory.setEnabled(aText, aBoolean);
	}

	protected void setMarginsToNull(TableWrapLayout tableWrapLayout) {
		// The margins of the given layout are changed in place.
		controlFactory.setMarginsToNull(tableWrapLayout);
	}
	
	protected Composite createSectionClient(Section section, int numColumns,
			boolean grabVertical) {
		// Only numColumns and grabVertical are exposed to callers, and the factory's last argument
		// is always true.
		return controlFactory.createSectionClient(section, numColumns, grabVertical, true);
	}

}
