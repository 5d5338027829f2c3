/* Stand-in for com.ibm.cics.model.actions.ICICSRegionDefinitionAddtogrp (product bundle com.ibm.cics.model): the ADDTOGRP action of a CICS system definition (add a system to a system group): its parameters. */
package com.ibm.cics.model.actions;

import com.ibm.cics.model.ICICSEnum;

public interface ICICSRegionDefinitionAddtogrp {

	enum Wlmspc_inhrtValue implements ICICSEnum {
		FORCE, NOFORCE, NONE, N_A
	}
}
