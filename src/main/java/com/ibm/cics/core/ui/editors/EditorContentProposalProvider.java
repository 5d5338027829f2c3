/*
 * Offers content-assist proposals for ${name} variables from the editor input's bundle variables.
 * getProposals reads the text up to the caret and uses getVarPrefix to find an unclosed "${". It
 * keeps the variable names that start with what follows, or all names if there is none, and sorts
 * the proposals by label. Each proposal works out its inserted text, cursor position and
 * description when asked. The insertion depends on the shared replace flag: either the whole
 * ${name} or just the rest of the name plus "}".
 */
package com.ibm.cics.core.ui.editors;

import com.ibm.cics.bundle.core.BundleVariableRegistry;
import com.ibm.cics.bundle.core.IVariableScope;
import com.ibm.cics.bundle.core.Variables;
import com.ibm.cics.core.ui.properties.ISwitchableContentProposalProvider;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import org.eclipse.jface.fieldassist.IContentProposal;

/**
 * Class that provides the content proposals for the ${ variables
 */
public class EditorContentProposalProvider implements ISwitchableContentProposalProvider {

	static final String COPYRIGHT = "Licensed Materials - Property of Example Corp. All Rights Reserved."; //$NON-NLS-1$

	
	private static final String VARIABLE_PREFIX = "${"; //$NON-NLS-1$
	private static final String VARIABLE_SUFFIX = "}"; //$NON-NLS-1$

	private BundleVariableRegistry.BundleVariableInformation bundleVariableInformation;
	
	/**
	 * Read each time a proposal's content is requested, so setReplace also changes proposals that
	 * were already created.
	 */
	private boolean replace = false;;
	

	public EditorContentProposalProvider(FileBasedTypedObjectExplorerEditorInput editorInput) {
		this.bundleVariableInformation = editorInput.getBundleVariableInformation();
	}
	
	/**
	 * Proposals exist only when the variables have a base scope.
	 */
	public boolean hasProposals() {
		// If there are variables, return true
		if (bundleVariableInformation.getVariables().getBaseScope() != null) {
			return true;
		}
		return false;
	}
	
	private IContentProposal getProposalFromVariables(final Variables variables, final String variableName, final String variablePrefix) {
		return new IContentProposal() {

			@Override
			public String getLabel() {
				return VARIABLE_PREFIX + variableName + VARIABLE_SUFFIX;
			}

			@Override
			public String getDescription() {
				Map<IVariableScope, String> variableValues = variables.getVariableValues(variableName);

				StringBuffer output = new StringBuffer();
				// The variable's value count minus one. Three scope values give 2 and the plural
				// message; two give 1 and the singular one.
				int bindingCount = variableValues.size() -1;
				
				String message;
				if (bindingCount == 1) {
					message = Messages.getString("EditorContentProposalProvider.variableResolutionOutlineSingular"); //$NON-NLS-1$					
				} else {
					message = Messages.getString("EditorContentProposalProvider.variableResolutionOutline"); //$NON-NLS-1$
				}
				
				// The header line uses the label and the count, followed by one resolvesTo line
				// per scope in ScopeComparator order, showing its precedence, project and value.
				output.append(MessageFormat.format(message, getLabel(), bindingCount));
				List<IVariableScope> scopes = new ArrayList<IVariableScope>(variableValues.keySet());
				Collections.sort(scopes, new ScopeComparator());

				for (IVariableScope scope : scopes) {
					output.append(MessageFormat.format(Messages.getString("EditorContentProposalProvider.resolvesTo"), scope.getPrecedence(), scope.getProject(), variableValues.get(scope))); //$NON-NLS-1$
				}

				return output.toString();
			}

			@Override
			public int getCursorPosition() {
				// Puts the caret right after the inserted text, past the closing "}".
				return getContent().length();
			}

			@Override
			public String getContent() {
				// If we are just replacing, return the whole value.
				if (replace || variablePrefix == null) {
					return VARIABLE_PREFIX + variableName + VARIABLE_SUFFIX;
				} else {
					// Inserts only what the user has not typed yet: name "region" with prefix
					// "reg" gives "ion}".
					String suffix = variableName.substring(variablePrefix.length(), variableName.length());
					return suffix + VARIABLE_SUFFIX;
				}
			}
		};
	}
	
	public IContentProposal[] getProposals(String contents, int position) {
		List<IContentProposal> proposals = new ArrayList<IContentProposal>();
		
		Variables variables = bundleVariableInformation.getVariables();

		// Takes every variable visible from the base scope; a null result means no variables and
		// an empty proposal array.
		Properties variableProperties = variables.getAllVariableValues(variables.getBaseScope());
		
		// We may not have any variables
		if (variableProperties != null) {
			// We look backwards to find ${
			String varPrefix = getVarPrefix(contents, position);
			
			for (Object variableName : variableProperties.keySet()) {
				// A missing or empty prefix matches every name, so all variables are offered.
				if (varPrefix == null || ((String)variableName).startsWith(varPrefix)) {
					IContentProposal proposal = getProposalFromVariables(variables, (String) variableName, varPrefix);
					
					proposals.add(proposal);
				}
			}
		}
		
		// String.compareTo orders by character code, so uppercase labels sort before lowercase
		// ones.
		Collections.sort(proposals, new Comparator<IContentProposal>() {
			public int compare(IContentProposal o1, IContentProposal o2) {
				return o1.getLabel().compareTo(o2.getLabel());
			}
		});
		
		return proposals.toArray(new IContentProposal[0]);
	}
	
	private String getVarPrefix(String contents, int position) {
		// position must lie between 0 and the length of contents, or substring throws.
		String contentsToCaret = contents.substring(0, position);
		
		int varStartIdx = contentsToCaret.lastIndexOf(VARIABLE_PREFIX);
		
		if (varStartIdx != -1) {

			int varEndIdx = contentsToCaret.lastIndexOf(VARIABLE_SUFFIX);
			
			// Only an unclosed "${" counts. For "${a} x" with the cursor at the end, the last "}"
			// comes after the last "${", so there is no prefix.
			if (varEndIdx < varStartIdx) {
				// Returns the text after the "${": "x ${ab" with the caret at 6 gives "ab", and a
				// bare trailing "${" gives the empty string.
				return contentsToCaret.substring(varStartIdx + VARIABLE_PREFIX.length(), contentsToCaret.length());
			}
		}
				
		return null;
	}

	public void setReplace(boolean replace) {
		this.replace = replace;
	}
}
