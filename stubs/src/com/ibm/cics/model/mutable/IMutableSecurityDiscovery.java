/* Stand-in for com.ibm.cics.model.mutable.IMutableSecurityDiscovery (product bundle com.ibm.cics.model): an editable copy of the security discovery settings. */
package com.ibm.cics.model.mutable;

import com.ibm.cics.model.ISecurityDiscovery;

public interface IMutableSecurityDiscovery extends ISecurityDiscovery {

	void setCmd(ISecurityDiscovery.CmdValue value);

	void setDb2(ISecurityDiscovery.Db2Value value);

	void setDct(ISecurityDiscovery.DctValue value);

	void setFct(ISecurityDiscovery.FctValue value);

	void setHfs(ISecurityDiscovery.HfsValue value);

	void setJct(ISecurityDiscovery.JctValue value);

	void setPct(ISecurityDiscovery.PctValue value);

	void setPpt(ISecurityDiscovery.PptValue value);

	void setPsb(ISecurityDiscovery.PsbValue value);

	void setRes(ISecurityDiscovery.ResValue value);

	void setTst(ISecurityDiscovery.TstValue value);

	void setUser(ISecurityDiscovery.UserValue value);
}
