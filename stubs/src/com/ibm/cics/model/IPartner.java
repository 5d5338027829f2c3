/* Stand-in for com.ibm.cics.model.IPartner (product bundle com.ibm.cics.model): an installed PARTNER. */
package com.ibm.cics.model;

public interface IPartner extends ICICSResource {
}
