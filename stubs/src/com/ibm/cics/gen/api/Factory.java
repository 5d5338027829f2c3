/* Stand-in for com.ibm.cics.gen.api.Factory (product bundle com.ibm.cics.gen.api). Here a web service
 * binding (.wsbind) file is plain text in properties form: mode (PROVIDER or REQUESTER), and as they
 * apply uri, endpoint, tranid, userid and program. */
package com.ibm.cics.gen.api;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

public class Factory {

	public static final String MODE = "mode"; //$NON-NLS-1$
	public static final String URI = "uri"; //$NON-NLS-1$
	public static final String ENDPOINT = "endpoint"; //$NON-NLS-1$
	public static final String TRANID = "tranid"; //$NON-NLS-1$
	public static final String USERID = "userid"; //$NON-NLS-1$
	public static final String PROGRAM = "program"; //$NON-NLS-1$

	private Factory() {
	}

	public static ICICSWebServicesAssistant createCICSWebServicesAssistant() {
		return new ICICSWebServicesAssistant() {
			public IWSBindFile readWSBindFile(InputStream in) throws IOException {
				final Properties properties = new Properties();
				properties.load(in);
				String mode = properties.getProperty(MODE);
				final IWSBindFile.Mode modeEnum;
				if ("PROVIDER".equalsIgnoreCase(trim(mode))) { //$NON-NLS-1$
					modeEnum = IWSBindFile.Mode.MODE_PROVIDER;
				} else if ("REQUESTER".equalsIgnoreCase(trim(mode))) { //$NON-NLS-1$
					modeEnum = IWSBindFile.Mode.MODE_REQUESTER;
				} else {
					throw new IOException("Not a web service binding file: its mode is " + mode); //$NON-NLS-1$
				}
				return new IWSBindFile() {
					public Mode getModeEnum() {
						return modeEnum;
					}

					public String getTranId() {
						return trim(properties.getProperty(TRANID));
					}

					public String getUserId() {
						return trim(properties.getProperty(USERID));
					}

					public String getEndpointURI() {
						return trim(properties.getProperty(ENDPOINT));
					}

					public String getURI() {
						return trim(properties.getProperty(URI));
					}

					public String getTargetProgramName() {
						return trim(properties.getProperty(PROGRAM));
					}
				};
			}
		};
	}

	private static String trim(String value) {
		if (value == null) {
			return null;
		}
		value = value.trim();
		return value.length() == 0 ? null : value;
	}
}
