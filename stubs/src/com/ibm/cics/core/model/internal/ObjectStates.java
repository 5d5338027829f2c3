/* Stand-in for the action filter of the product's model objects: answers the objectState tests of the
 * workbench's object contributions on an object: "perform" (the object's type supports the action named
 * by a SystemManagerActions field), "mutable", "installedByBundle", "inApplication", and otherwise the
 * value of the attribute of that CICS name or property id. */
package com.ibm.cics.core.model.internal;

import java.util.Locale;

import com.ibm.cics.core.model.AbstractCICSType;
import com.ibm.cics.model.ICICSAttribute;
import com.ibm.cics.model.ICICSDefinition;
import com.ibm.cics.model.ICICSResource;
import com.ibm.cics.model.ICICSType;
import com.ibm.cics.model.IDefinition;

public final class ObjectStates {

	private ObjectStates() {
	}

	public static boolean test(CICSObject object, String name, String value) {
		if ("perform".equals(name)) { //$NON-NLS-1$
			return supports(object, value);
		}
		if ("mutable".equals(name)) { //$NON-NLS-1$
			return Boolean.toString(isMutable(object.getType())).equalsIgnoreCase(value);
		}
		if ("installedByBundle".equals(name)) { //$NON-NLS-1$
			String agent = object.getText("INSTALLAGENT"); //$NON-NLS-1$
			String bundle = object.getText("BUNDLE"); //$NON-NLS-1$
			boolean byBundle = "BUNDLE".equalsIgnoreCase(agent) || (bundle != null && bundle.length() > 0 && !"N_A".equals(bundle)); //$NON-NLS-1$ //$NON-NLS-2$
			return Boolean.toString(byBundle).equalsIgnoreCase(value);
		}
		if ("inApplication".equals(name)) { //$NON-NLS-1$
			String application = object.getText("APPLICATION"); //$NON-NLS-1$
			boolean inApplication = application != null && application.length() > 0 && !"N_A".equals(application); //$NON-NLS-1$
			return Boolean.toString(inApplication).equalsIgnoreCase(value);
		}
		String text = object.getText(name);
		if (text == null) {
			text = object.getText(name.toUpperCase(Locale.ENGLISH));
		}
		if (text == null && object.getType() instanceof AbstractCICSType<?>) {
			ICICSAttribute<?> attribute = ((AbstractCICSType<?>) object.getType()).findAttributeByID(name);
			if (attribute != null) {
				text = object.getText(attribute.getCicsName());
			}
		}
		return text != null && text.equalsIgnoreCase(value);
	}

	/** Definitions can be edited; installed resources can where their type has a mutable interface. */
	public static boolean isMutable(ICICSType<?> type) {
		Class<?> i = type.getInterfaceType();
		return IDefinition.class.isAssignableFrom(i) || CICSObject.findMutableInterface(i) != null;
	}

	/** Whether objects of the object's type support the action of that SystemManagerActions field name. */
	public static boolean supports(CICSObject object, String action) {
		Class<?> i = object.getType().getInterfaceType();
		String simple = i.getSimpleName();
		boolean definition = IDefinition.class.isAssignableFrom(i);
		boolean resource = ICICSResource.class.isAssignableFrom(i);
		switch (action) {
		case "Enable": //$NON-NLS-1$
		case "Disable": //$NON-NLS-1$
			return resource && Enablement.findStatusName(object.getType(), object.getRecord().asMap()) != null;
		case "Install": //$NON-NLS-1$
			return definition && !"ICSDListDefinition".equals(simple); //$NON-NLS-1$
		case "Discard": //$NON-NLS-1$
			// a region and its region-wide settings are no resources that can be discarded
			return resource && !"IRegion".equals(simple) && !"IEventProcessing".equals(simple) && !"ISystemParameter".equals(simple); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		case "Delete": //$NON-NLS-1$
		case "Update": //$NON-NLS-1$
		case "Remove": //$NON-NLS-1$
			return definition || !resource;
		case "AddToGroup": //$NON-NLS-1$
			// CICS definitions to resource groups; region definitions and region groups to region groups
			return ICICSDefinition.class.isAssignableFrom(i) || "ICICSRegionDefinition".equals(simple) || "ICICSRegionGroupDefinition".equals(simple); //$NON-NLS-1$ //$NON-NLS-2$
		case "CSDAdd": //$NON-NLS-1$
			return "ICSDGroupDefinition".equals(simple); //$NON-NLS-1$
		case "CSDAppend": //$NON-NLS-1$
			return "ICSDListDefinition".equals(simple); //$NON-NLS-1$
		case "CSDCopy": //$NON-NLS-1$
			return ICICSDefinition.class.isAssignableFrom(i);
		case "AddToResourceDescription": //$NON-NLS-1$
			return "IResourceGroupDefinition".equals(simple); //$NON-NLS-1$
		case "ShutdownNormal": //$NON-NLS-1$
		case "ShutdownImmediate": //$NON-NLS-1$
		case "Snap": //$NON-NLS-1$
		case "CollectStatistics": //$NON-NLS-1$
			return "IRegion".equals(simple) || "IManagedRegion".equals(simple) || "ICICSRegion".equals(simple); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		case "CPSMDump": //$NON-NLS-1$
		case "ResetUserid": //$NON-NLS-1$
			// actions of a CMAS
			return "ICMASList".equals(simple); //$NON-NLS-1$
		case "JVMPoolPhaseOut": //$NON-NLS-1$
			return "IJVMPool".equals(simple); //$NON-NLS-1$
		case "LibertyRefreshApplication": //$NON-NLS-1$
		case "PerformJVMStackTrace": //$NON-NLS-1$
			return "IJVMServer".equals(simple); //$NON-NLS-1$
		case "Flush": //$NON-NLS-1$
			return "IJournalName".equals(simple); //$NON-NLS-1$
		case "Reset": //$NON-NLS-1$
			return "IJournalName".equals(simple) || "ISystemDump".equals(simple) || "ITransactionDump".equals(simple) //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
					|| "ISecurityRequestRecording".equals(simple) || "ISecurityDiscovery".equals(simple); //$NON-NLS-1$ //$NON-NLS-2$
		default:
			try {
				com.ibm.cics.sm.comm.SystemManagerActions.class.getField(action);
				return true;
			} catch (NoSuchFieldException e) {
				return false;
			}
		}
	}
}
