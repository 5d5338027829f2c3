/* Stand-in for com.ibm.cics.model.IAtomService (product bundle com.ibm.cics.model): an installed ATOMSERVICE. */
package com.ibm.cics.model;

public interface IAtomService extends ICICSResource {
}
