/* Stand-in for com.ibm.cics.core.ui.internal.cloud.PlatformManagementPartNodeDeferredWorkbenchAdapter (product bundle com.ibm.cics.core.ui): the cloud explorer's node for one region type of a platform; its children are the platform's management parts for that region type. */
package com.ibm.cics.core.ui.internal.cloud;

import com.ibm.cics.core.model.CICSSystemManagerException;
import com.ibm.cics.core.model.ICoreObject;
import com.ibm.cics.core.model.ManagementPartType;
import com.ibm.cics.core.ui.UIPlugin;
import com.ibm.cics.model.ICICSObject;
import com.ibm.cics.model.ICICSRegionGroupDefinition;
import com.ibm.cics.model.IPlatform;
import com.ibm.cics.sm.comm.IPrimaryKey;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.jobs.ISchedulingRule;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.ui.progress.IDeferredWorkbenchAdapter;
import org.eclipse.ui.progress.IElementCollector;

public class PlatformManagementPartNodeDeferredWorkbenchAdapter implements IDeferredWorkbenchAdapter {

	private final IPlatform platform;
	private final ICICSRegionGroupDefinition regionType;

	/**
	 * @param platform the platform
	 * @param regionType the region group definition of the region type
	 */
	public PlatformManagementPartNodeDeferredWorkbenchAdapter(IPlatform platform, ICICSRegionGroupDefinition regionType) {
		this.platform = platform;
		this.regionType = regionType;
	}

	public IPlatform getPlatform() {
		return platform;
	}

	public ICICSRegionGroupDefinition getRegionType() {
		return regionType;
	}

	/**
	 * @return the management parts of the platform whose region type is this node's
	 */
	@Override
	public Object[] getChildren(Object o) {
		List<ICICSObject> parts = new ArrayList<ICICSObject>();
		Object key = ((ICoreObject) platform).getAdapter(IPrimaryKey.class);
		if (key instanceof IPrimaryKey) {
			try {
				for (ICICSObject part : ((ICoreObject) platform).getCPSM().getDefinitions2(ManagementPartType.getInstance(),
						((IPrimaryKey) key).getParentContext())) {
					if (platform.getName().equals(part.getAttributeValue(ManagementPartType.PLATFORM_NAME))
							&& regionType.getName().equals(part.getAttributeValue(ManagementPartType.REGION_TYPE))) {
						parts.add(part);
					}
				}
			} catch (CICSSystemManagerException e) {
				UIPlugin.logWarning(e.getMessage(), e);
			}
		}
		return parts.toArray();
	}

	@Override
	public void fetchDeferredChildren(Object object, IElementCollector collector, IProgressMonitor monitor) {
		try {
			collector.add(getChildren(object), monitor);
		} finally {
			collector.done();
		}
	}

	@Override
	public boolean isContainer() {
		return true;
	}

	@Override
	public ISchedulingRule getRule(Object object) {
		return null;
	}

	@Override
	public ImageDescriptor getImageDescriptor(Object object) {
		return null;
	}

	@Override
	public String getLabel(Object o) {
		return regionType.getName();
	}

	@Override
	public Object getParent(Object o) {
		return platform;
	}
}
