/* Stand-in for com.ibm.cics.sm.comm.bundle.BundlePartReader (product bundle com.ibm.cics.sm.comm): reads
 * a definition file of a bundle project. The file is plain text: a line "type=<resource table name>"
 * (e.g. type=TRANDEF), then one line "<CICS attribute name>=<value>" per attribute (a backslash in a
 * value is written \\, a line break \n); lines starting with # are comments. */
package com.ibm.cics.sm.comm.bundle;

import com.ibm.cics.core.comm.ConnectionException;
import com.ibm.cics.core.model.CICSTypesRegistry;
import com.ibm.cics.core.model.DefinitionBuilder;
import com.ibm.cics.core.model.builders.CICSDefinitionBuilder;
import com.ibm.cics.model.ICICSType;
import com.ibm.cics.sm.comm.SMConnectionRecord;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

public class BundlePartReader {

	/** The key of the line naming the resource table of the definition */
	public static final String TYPE_KEY = "type"; //$NON-NLS-1$

	/** What a definition file holds. */
	public static class Result {

		/** The type of the definition */
		public final ICICSType<?> type;

		/** The values as written in the file (variable references not resolved), by CICS name */
		public final Map<String, String> rawValues;

		/** A builder (of the type's builder class) holding the values as written */
		public final DefinitionBuilder definitionBuilder;

		Result(ICICSType<?> type, Map<String, String> rawValues, DefinitionBuilder definitionBuilder) {
			this.type = type;
			this.rawValues = rawValues;
			this.definitionBuilder = definitionBuilder;
		}
	}

	/**
	 * Reads a definition file; the stream is read to its end but not closed.
	 *
	 * @throws ConnectionException
	 *             if the stream cannot be read, or does not name a known type
	 */
	public Result readRecordFromStream(InputStream stream) throws ConnectionException {
		Map<String, String> values = new LinkedHashMap<String, String>();
		String table = null;
		try {
			BufferedReader reader = new BufferedReader(new InputStreamReader(stream, StandardCharsets.UTF_8));
			String line;
			while ((line = reader.readLine()) != null) {
				if (line.trim().length() == 0 || line.trim().startsWith("#")) { //$NON-NLS-1$
					continue;
				}
				int equals = line.indexOf('=');
				if (equals <= 0) {
					throw new ConnectionException("Not a CICS definition file: the line \"" + line + "\" is not name=value"); //$NON-NLS-1$ //$NON-NLS-2$
				}
				String key = line.substring(0, equals).trim();
				String value = unescape(line.substring(equals + 1));
				if (TYPE_KEY.equals(key)) {
					table = value.trim();
				} else {
					values.put(key, value);
				}
			}
		} catch (IOException e) {
			throw new ConnectionException("Cannot read the CICS definition file: " + e.getMessage(), e); //$NON-NLS-1$
		}
		if (table == null) {
			throw new ConnectionException("Not a CICS definition file: it has no " + TYPE_KEY + "= line"); //$NON-NLS-1$ //$NON-NLS-2$
		}
		ICICSType<?> type = CICSTypesRegistry.findForResourceTableName(table);
		if (type == null) {
			throw new ConnectionException("Unknown CICS definition type " + table); //$NON-NLS-1$
		}
		return new Result(type, values, CICSDefinitionBuilder.forRecord(type, new SMConnectionRecord(values)));
	}

	/** The text of a definition file with these values. */
	public static String write(ICICSType<?> type, Map<String, String> values) {
		StringBuilder text = new StringBuilder();
		text.append("# CICS ").append(BundleConnection.getFileExtension(type)).append(" definition\n"); //$NON-NLS-1$ //$NON-NLS-2$
		text.append(TYPE_KEY).append('=').append(type.getResourceTableName()).append('\n');
		for (Map.Entry<String, String> entry : values.entrySet()) {
			if (entry.getValue() != null) {
				text.append(entry.getKey()).append('=').append(escape(entry.getValue())).append('\n');
			}
		}
		return text.toString();
	}

	static String escape(String value) {
		return value.replace("\\", "\\\\").replace("\r", "\\r").replace("\n", "\\n"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
	}

	static String unescape(String value) {
		StringBuilder result = new StringBuilder(value.length());
		for (int i = 0; i < value.length(); i++) {
			char c = value.charAt(i);
			if (c == '\\' && i + 1 < value.length()) {
				char next = value.charAt(++i);
				result.append(next == 'n' ? '\n' : next == 'r' ? '\r' : next);
			} else {
				result.append(c);
			}
		}
		return result.toString();
	}
}
