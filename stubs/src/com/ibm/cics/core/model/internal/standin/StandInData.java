/* Stand-in server (no product counterpart): reads the plain data the in-memory system-management server
 * starts from. One object per line:
 *
 *   TypeName [@context[/region]] ATTRIBUTE=value ATTRIBUTE="value with spaces" ...
 *
 * TypeName is the type class without "Type" (ProgramDefinition for ProgramDefinitionType) or a resource
 * table name; attributes are named by CICS name. Without @, the object belongs to the CMAS. Other lines:
 * "cmas NAME" (the CMAS the connection is to), "connection TEXT" (the connection's name), blank lines and
 * "#" comments. In quoted values \" and \\ stand for " and \. */
package com.ibm.cics.core.model.internal.standin;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.Reader;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import com.ibm.cics.core.model.CICSTypesRegistry;
import com.ibm.cics.model.ICICSType;

final class StandInData {

	String cmasName;
	String connectionName;
	final List<StoredObject> objects = new ArrayList<StoredObject>();

	static StandInData read(Reader reader, String defaultCmas) throws IOException {
		StandInData data = new StandInData();
		data.cmasName = defaultCmas;
		BufferedReader in = new BufferedReader(reader);
		List<Object[]> pending = new ArrayList<Object[]>();
		String line;
		int lineNumber = 0;
		while ((line = in.readLine()) != null) {
			lineNumber++;
			String trimmed = line.trim();
			if (trimmed.length() == 0 || trimmed.startsWith("#")) { //$NON-NLS-1$
				continue;
			}
			List<String> tokens = tokenize(trimmed, lineNumber);
			String head = tokens.get(0);
			if ("cmas".equals(head) && tokens.size() == 2) { //$NON-NLS-1$
				data.cmasName = tokens.get(1);
				continue;
			}
			if ("connection".equals(head)) { //$NON-NLS-1$
				data.connectionName = trimmed.substring("connection".length()).trim(); //$NON-NLS-1$
				continue;
			}
			ICICSType<?> type = findType(head);
			if (type == null) {
				throw new IOException("Line " + lineNumber + ": unknown type " + head); //$NON-NLS-1$ //$NON-NLS-2$
			}
			String context = null;
			String region = null;
			int first = 1;
			if (tokens.size() > 1 && tokens.get(1).startsWith("@")) { //$NON-NLS-1$
				String location = tokens.get(1).substring(1);
				int slash = location.indexOf('/');
				context = slash < 0 ? location : location.substring(0, slash);
				region = slash < 0 ? null : location.substring(slash + 1);
				if (context.length() == 0) {
					context = null;
				}
				if (region != null && region.length() == 0) {
					region = null;
				}
				first = 2;
			}
			Map<String, String> values = new LinkedHashMap<String, String>();
			for (int i = first; i < tokens.size(); i++) {
				String token = tokens.get(i);
				int eq = token.indexOf('=');
				if (eq <= 0) {
					throw new IOException("Line " + lineNumber + ": expected ATTRIBUTE=value, found " + token); //$NON-NLS-1$ //$NON-NLS-2$
				}
				values.put(token.substring(0, eq), token.substring(eq + 1));
			}
			pending.add(new Object[] { type.getResourceTableName(), context, region, values });
		}
		// objects without @ belong to the CMAS (named anywhere in the data)
		for (Object[] p : pending) {
			@SuppressWarnings("unchecked")
			Map<String, String> values = (Map<String, String>) p[3];
			data.objects.add(new StoredObject((String) p[0], p[1] == null ? data.cmasName : (String) p[1], (String) p[2], values));
		}
		return data;
	}

	static ICICSType<?> findType(String name) {
		ICICSType<?> type = CICSTypesRegistry.loadType(name.endsWith("Type") ? name : name + "Type"); //$NON-NLS-1$ //$NON-NLS-2$
		if (type == null) {
			type = CICSTypesRegistry.findForResourceTableName(name);
		}
		return type;
	}

	/** Splits a line at blanks, keeping quoted text (with \" and \\) together; quotes are removed. */
	static List<String> tokenize(String line, int lineNumber) throws IOException {
		List<String> tokens = new ArrayList<String>();
		StringBuilder current = null;
		boolean quoted = false;
		for (int i = 0; i < line.length(); i++) {
			char c = line.charAt(i);
			if (quoted) {
				if (c == '\\' && i + 1 < line.length()) {
					current.append(line.charAt(++i));
				} else if (c == '"') {
					quoted = false;
				} else {
					current.append(c);
				}
			} else if (Character.isWhitespace(c)) {
				if (current != null) {
					tokens.add(current.toString());
					current = null;
				}
			} else {
				if (current == null) {
					current = new StringBuilder();
				}
				if (c == '"') {
					quoted = true;
				} else {
					current.append(c);
				}
			}
		}
		if (quoted) {
			throw new IOException("Line " + lineNumber + ": unclosed quote"); //$NON-NLS-1$ //$NON-NLS-2$
		}
		if (current != null) {
			tokens.add(current.toString());
		}
		return tokens;
	}
}
