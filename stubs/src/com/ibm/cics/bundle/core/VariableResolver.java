/* Stand-in for com.ibm.cics.bundle.core.VariableResolver (product bundle com.ibm.cics.bundle.core):
 * replaces the ${name} references of a value with the values of the variables in a scope (falling
 * back to the bundle's own values), then turns the text into the wanted value. */
package com.ibm.cics.bundle.core;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public abstract class VariableResolver<T> {

	/** A reference: ${name} */
	static final Pattern VARIABLE = Pattern.compile("\\$\\{([^}]*)\\}"); //$NON-NLS-1$

	/** What a variable name may hold */
	private static final Pattern VALID_NAME = Pattern.compile("[A-Za-z0-9_.\\-]+"); //$NON-NLS-1$

	public static final int MAXIMUM_NAME_LENGTH = 255;

	/** @return whether the text holds a ${...} reference */
	public static boolean containsVariable(String text) {
		return text != null && VARIABLE.matcher(text).find();
	}

	/**
	 * Reads the whole stream as UTF-8 text and tells whether it holds a ${...} reference. A stream that
	 * supports mark and reset (a BufferedInputStream) is reset to where it was, so it can be read again.
	 */
	public static boolean streamContainsVariables(InputStream stream) throws IOException {
		if (stream.markSupported()) {
			stream.mark(Integer.MAX_VALUE);
		}
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		byte[] buffer = new byte[8192];
		int n;
		while ((n = stream.read(buffer)) > 0) {
			bytes.write(buffer, 0, n);
		}
		if (stream.markSupported()) {
			stream.reset();
		}
		return containsVariable(new String(bytes.toByteArray(), StandardCharsets.UTF_8));
	}

	/**
	 * @return whether the part of the text from start (inclusive) to end (exclusive) overlaps a
	 *         ${...} reference
	 */
	public static boolean substringContainsVariable(String text, int start, int end) {
		if (text == null) {
			return false;
		}
		Matcher matcher = VARIABLE.matcher(text);
		while (matcher.find()) {
			if (matcher.start() < end && start < matcher.end()) {
				return true;
			}
			if (start == end && matcher.start() < start && start < matcher.end()) {
				return true;
			}
		}
		return false;
	}

	/** Refuses an empty name, a name too long, or one with characters other than A-Z a-z 0-9 _ . - */
	public static void validateVariableName(String name) throws VariableResolutionException {
		if (name == null || name.length() == 0) {
			throw new VariableResolutionException(name, "A variable name must be given."); //$NON-NLS-1$
		}
		if (name.length() > MAXIMUM_NAME_LENGTH) {
			throw new VariableResolutionException(name, "The variable name " + name + " is longer than " + MAXIMUM_NAME_LENGTH + " characters."); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		}
		if (!VALID_NAME.matcher(name).matches()) {
			throw new VariableResolutionException(name, "The variable name " + name + " may only hold the characters A-Z, a-z, 0-9, _ . and -."); //$NON-NLS-1$ //$NON-NLS-2$
		}
	}

	/** @return the names of the variables the text refers to, in order */
	public static Set<String> getVariableNames(String text) {
		Set<String> names = new LinkedHashSet<String>();
		if (text != null) {
			Matcher matcher = VARIABLE.matcher(text);
			while (matcher.find()) {
				names.add(matcher.group(1));
			}
		}
		return names;
	}

	/**
	 * Replaces every reference in the input with the variable's value in the scope (or the bundle's
	 * value when the scope has none).
	 *
	 * @throws VariableResolutionMultiException
	 *             naming every reference with a bad name or without a value
	 */
	public ResolutionResult<T> resolve(String input, Variables variables, IVariableScope scope) throws VariableResolutionMultiException {
		if (input == null) {
			return new ResolutionResult<T>(convert(null), new LinkedHashSet<String>());
		}
		List<VariableResolutionException> problems = new ArrayList<VariableResolutionException>();
		Set<String> used = new LinkedHashSet<String>();
		StringBuffer resolved = new StringBuffer();
		Matcher matcher = VARIABLE.matcher(input);
		while (matcher.find()) {
			String name = matcher.group(1);
			String value = null;
			try {
				validateVariableName(name);
				value = variables == null ? null : variables.getValue(name, scope);
				if (value == null) {
					problems.add(new VariableResolutionException(name, "The variable " + name + " has no value" //$NON-NLS-1$ //$NON-NLS-2$
							+ (scope == null ? "." : " in " + scope.getProject() + "."))); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
				}
			} catch (VariableResolutionException e) {
				problems.add(e);
			}
			used.add(name);
			matcher.appendReplacement(resolved, Matcher.quoteReplacement(value == null ? matcher.group() : value));
		}
		matcher.appendTail(resolved);
		if (!problems.isEmpty()) {
			throw new VariableResolutionMultiException(problems);
		}
		return new ResolutionResult<T>(convert(resolved.toString()), used);
	}

	/** @return the value the resolved text stands for */
	protected abstract T convert(String resolvedText);
}
