/* Stand-in for com.ibm.cics.model.ISecurityDiscovery (product bundle com.ibm.cics.model): the security discovery settings of a region (SECDISCV): for each class of resource, whether its security checks are discovered. */
package com.ibm.cics.model;

public interface ISecurityDiscovery extends ICICSResource {

	enum CmdValue implements ICICSEnum {
		DISCOVER, NODISCOVER, N_A
	}

	enum Db2Value implements ICICSEnum {
		DISCOVER, NODISCOVER, N_A
	}

	enum DctValue implements ICICSEnum {
		DISCOVER, NODISCOVER, N_A
	}

	enum FctValue implements ICICSEnum {
		DISCOVER, NODISCOVER, N_A
	}

	enum HfsValue implements ICICSEnum {
		DISCOVER, NODISCOVER, N_A
	}

	enum JctValue implements ICICSEnum {
		DISCOVER, NODISCOVER, N_A
	}

	enum PctValue implements ICICSEnum {
		DISCOVER, NODISCOVER, N_A
	}

	enum PptValue implements ICICSEnum {
		DISCOVER, NODISCOVER, N_A
	}

	enum PsbValue implements ICICSEnum {
		DISCOVER, NODISCOVER, N_A
	}

	enum ResValue implements ICICSEnum {
		DISCOVER, NODISCOVER, N_A
	}

	enum TstValue implements ICICSEnum {
		DISCOVER, NODISCOVER, N_A
	}

	enum UserValue implements ICICSEnum {
		DISCOVER, NODISCOVER, N_A
	}

	CmdValue getCmd();

	Db2Value getDb2();

	DctValue getDct();

	FctValue getFct();

	HfsValue getHfs();

	JctValue getJct();

	PctValue getPct();

	PptValue getPpt();

	PsbValue getPsb();

	ResValue getRes();

	TstValue getTst();

	UserValue getUser();
}
