/* Stand-in for com.ibm.cics.model.IProfile (product bundle com.ibm.cics.model): an installed PROFILE. */
package com.ibm.cics.model;

public interface IProfile extends ICICSResource {
}
