/*
 * Applies requested discovery switches to a security discovery resource and sends the change to
 * CPSM only if something actually changed. The constructor takes a map from category key (the
 * twelve constants below) to DISCOVER or NODISCOVER. execute gets a mutable adapter of the target
 * and sets each listed category whose current value is the opposite of the requested one. It then
 * calls update only when the mutable object reports itself dirty. System manager errors are
 * rethrown as ExecutionFailedException carrying a warning status.
 */
package com.ibm.cics.core.ui.ops.delegates;

import com.ibm.cics.core.model.CICSSystemManagerException;
import com.ibm.cics.core.model.ICPSM;
import com.ibm.cics.core.model.ICoreObject;
import com.ibm.cics.core.model.mutable.IMutableCoreObject;
import com.ibm.cics.core.ui.ExceptionMessageHelper;
import com.ibm.cics.eclipse.common.ops.ExecutionFailedException;
import com.ibm.cics.eclipse.common.ops.IOperationExecutionDelegate;
import com.ibm.cics.model.ISecurityDiscovery;
import com.ibm.cics.model.ISecurityDiscovery.CmdValue;
import com.ibm.cics.model.ISecurityDiscovery.Db2Value;
import com.ibm.cics.model.ISecurityDiscovery.DctValue;
import com.ibm.cics.model.ISecurityDiscovery.FctValue;
import com.ibm.cics.model.ISecurityDiscovery.HfsValue;
import com.ibm.cics.model.ISecurityDiscovery.JctValue;
import com.ibm.cics.model.ISecurityDiscovery.PctValue;
import com.ibm.cics.model.ISecurityDiscovery.PptValue;
import com.ibm.cics.model.ISecurityDiscovery.PsbValue;
import com.ibm.cics.model.ISecurityDiscovery.ResValue;
import com.ibm.cics.model.ISecurityDiscovery.TstValue;
import com.ibm.cics.model.ISecurityDiscovery.UserValue;
import com.ibm.cics.model.mutable.IMutableSecurityDiscovery;
import com.ibm.cics.sm.comm.IPrimaryKey;

import java.text.MessageFormat;
import java.util.HashMap;

import org.eclipse.core.databinding.validation.ValidationStatus;
import org.eclipse.core.runtime.IStatus;

public class UpdateSecurityDiscoveryDelegate implements IOperationExecutionDelegate<ISecurityDiscovery> {

	/**
	 * Keys looked up in the values map, one per discovery category handled in execute.
	 */
	static final String USER="USER";
	static final String TST="TST";
	static final String RES="RES";
	static final String PSB="PSB";
	static final String PPT="PPT";
	static final String PCT="PCT";
	static final String JCT="JCT";
	static final String HFS="HFS";
	static final String FCT="FCT";
	static final String DCT="DCT";
	static final String DB2="DB2";
	static final String CMD="CMD";
	
	/**
	 * The only value strings execute acts on; any other string leaves its category unchanged.
	 */
	public static final String DISCOVER="DISCOVER";
	public static final String NODISCOVER="NODISCOVER";
	
	static final String COPYRIGHT = "Licensed Materials - Property of IBM 5655-Y04 " //$NON-NLS-1$
			+ "(c) Copyright IBM Corp. 2009, 2014 All Rights Reserved. US Government Users Restricted " //$NON-NLS-1$
			+ "Rights - Use, duplication or disclosure " //$NON-NLS-1$
			+ "restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$
	
	private ISecurityDiscovery part;
	/**
	 * Caller-supplied map read by execute; a category whose key is absent is left as it is.
	 */
	private HashMap<String,String> values;
	
	public UpdateSecurityDiscoveryDelegate(ISecurityDiscovery managepart, HashMap<String,String> values) {
		this.part=managepart;
		this.values=values;
	}

	/** 
	 * Retrieve the mutable object and update the SMSS.
	 */
	@Override
	public void execute(ISecurityDiscovery target) throws ExecutionFailedException {
		try {
			// Both casts assume the target is an ICoreObject whose mutable adapter implements
			// IMutableSecurityDiscovery; a ClassCastException here is not caught below.
			IMutableSecurityDiscovery mutable = (IMutableSecurityDiscovery) ((ICoreObject)target).getAdapter(IMutableCoreObject.class);
			// Fails before any category is touched, so nothing is sent.
			if (mutable == null) throw new ExecutionFailedException(ValidationStatus.error("Error getting mutable object"));
			// Fetched up front but used only if at least one category ends up changed.
			ICPSM cpsm=((ICoreObject)target).getCPSM();
			
			// Example: with values {CMD=DISCOVER} and a current value of NODISCOVER,
			// setCmd(DISCOVER) is called; if the current value is already DISCOVER, nothing is
			// set, so asking for the current state does not make the object dirty. Each key
			// present must map to a non-null string, because equals is called on the mapped value.
			if (values.containsKey(CMD)){
				if(mutable.getCmd().equals(CmdValue.NODISCOVER)&(values.get(CMD).equals(DISCOVER)))
				{mutable.setCmd(CmdValue.DISCOVER);}
				else if(mutable.getCmd().equals(CmdValue.DISCOVER)&(values.get(CMD).equals(NODISCOVER)))
				{mutable.setCmd(CmdValue.NODISCOVER);}
			}
			// Each block from here down uses the CMD pattern for its own category and enum type,
			// and the blocks are independent, so their order does not affect the result.
			if (values.containsKey(DB2)){
				if(mutable.getDb2().equals(Db2Value.NODISCOVER)&(values.get(DB2).equals(DISCOVER)))
				{mutable.setDb2(Db2Value.DISCOVER);}
				else if(mutable.getDb2().equals(Db2Value.DISCOVER)&(values.get(DB2).equals(NODISCOVER)))
				{mutable.setDb2(Db2Value.NODISCOVER);}
			}
			if (values.containsKey(DCT)){
				if(mutable.getDct().equals(DctValue.NODISCOVER)&(values.get(DCT).equals(DISCOVER)))
				{mutable.setDct(DctValue.DISCOVER);}
				else if(mutable.getDct().equals(DctValue.DISCOVER)&(values.get(DCT).equals(NODISCOVER)))
				{mutable.setDct(DctValue.NODISCOVER);}
			}
			if (values.containsKey(FCT)){
				if(mutable.getFct().equals(FctValue.NODISCOVER)&(values.get(FCT).equals(DISCOVER)))
				{mutable.setFct(FctValue.DISCOVER);}
				else if(mutable.getFct().equals(FctValue.DISCOVER)&(values.get(FCT).equals(NODISCOVER)))
				{mutable.setFct(FctValue.NODISCOVER);}
			}
			if (values.containsKey(HFS)){
				if(mutable.getHfs().equals(HfsValue.NODISCOVER)&(values.get(HFS).equals(DISCOVER)))
				{mutable.setHfs(HfsValue.DISCOVER);}
				else if(mutable.getHfs().equals(HfsValue.DISCOVER)&(values.get(HFS).equals(NODISCOVER)))
				{mutable.setHfs(HfsValue.NODISCOVER);}
			}
			if (values.containsKey(JCT)){
				if(mutable.getJct().equals(JctValue.NODISCOVER)&(values.get(JCT).equals(DISCOVER)))
				{mutable.setJct(JctValue.DISCOVER);}
				else if(mutable.getJct().equals(JctValue.DISCOVER)&(values.get(JCT).equals(NODISCOVER)))
				{mutable.setJct(JctValue.NODISCOVER);}
			}
			if (values.containsKey(PCT)){
				if(mutable.getPct().equals(PctValue.NODISCOVER)&(values.get(PCT).equals(DISCOVER)))
				{mutable.setPct(PctValue.DISCOVER);}
				else if(mutable.getPct().equals(PctValue.DISCOVER)&(values.get(PCT).equals(NODISCOVER)))
				{mutable.setPct(PctValue.NODISCOVER);}
			}
			if (values.containsKey(PPT)){
				if(mutable.getPpt().equals(PptValue.NODISCOVER)&(values.get(PPT).equals(DISCOVER)))
				{mutable.setPpt(PptValue.DISCOVER);}
				else if(mutable.getPpt().equals(PptValue.DISCOVER)&(values.get(PPT).equals(NODISCOVER)))
				{mutable.setPpt(PptValue.NODISCOVER);}
			}
			if (values.containsKey(PSB)){
				if(mutable.getPsb().equals(PsbValue.NODISCOVER)&(values.get(PSB).equals(DISCOVER)))
				{mutable.setPsb(PsbValue.DISCOVER);}
				else if(mutable.getPsb().equals(PsbValue.DISCOVER)&(values.get(PSB).equals(NODISCOVER)))
				{mutable.setPsb(PsbValue.NODISCOVER);}
			}
			if (values.containsKey(RES)){
				if(mutable.getRes().equals(ResValue.NODISCOVER)&(values.get(RES).equals(DISCOVER)))
				{mutable.setRes(ResValue.DISCOVER);}
				else if(mutable.getRes().equals(ResValue.DISCOVER)&(values.get(RES).equals(NODISCOVER)))
				{mutable.setRes(ResValue.NODISCOVER);}
			}
			if (values.containsKey(TST)){
				if(mutable.getTst().equals(TstValue.NODISCOVER)&(values.get(TST).equals(DISCOVER)))
				{mutable.setTst(TstValue.DISCOVER);}
				else if(mutable.getTst().equals(TstValue.DISCOVER)&(values.get(TST).equals(NODISCOVER)))
				{mutable.setTst(TstValue.NODISCOVER);}
			}
			// Last category; after this, the dirty flag reflects whether any of the twelve
			// changed.
			if (values.containsKey(USER)){
				if(mutable.getUser().equals(UserValue.NODISCOVER)&(values.get(USER).equals(DISCOVER)))
				{mutable.setUser(UserValue.DISCOVER);}
				else if(mutable.getUser().equals(UserValue.DISCOVER)&(values.get(USER).equals(NODISCOVER)))
				{mutable.setUser(UserValue.NODISCOVER);}
			}
			
						
			// A request that matches every current value leaves the object clean, so no update
			// call is made.
			if (((IMutableCoreObject)mutable).isDirty()) {
				cpsm.update((IMutableCoreObject)mutable);
			}
		} catch (CICSSystemManagerException ex) {
			// The status is built at warning severity and tied to the target's object type.
			IStatus status = ExceptionMessageHelper.getStatus(ex, target.getObjectType(), IStatus.WARNING);
			throw new ExecutionFailedException(status);
		}

	}
	
	@Override
	public String getOperationDescription(ISecurityDiscovery target) {
		// The target's name becomes argument 0 of the message.
		String bundledesc=target.getName();
		String context=""; //$NON-NLS-1$
		// With no primary key adapter, the context stays the empty string, and the message is
		// formatted with an empty argument 1.
		IPrimaryKey key = ((IPrimaryKey)((ICoreObject)target).getAdapter(IPrimaryKey.class));
		if (key!=null) context = key.getContext();
		return MessageFormat.format(Messages.UpdateSecurityDiscoveryDelegate_updateIn, bundledesc, context);
	}

	public String getOperationName() {
		return "Update"; //$NON-NLS-1$
	}

	public int getID() {
		// A fixed identifier returned for every instance.
		return 99;
	}

}
