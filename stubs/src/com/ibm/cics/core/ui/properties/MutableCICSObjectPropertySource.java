/* Stand-in for com.ibm.cics.core.ui.properties.MutableCICSObjectPropertySource (product bundle com.ibm.cics.core.ui): the property source over the attributes of an editable CICS object (an editable copy or a definition being built); changes are recorded on the object. */
package com.ibm.cics.core.ui.properties;

import java.util.Arrays;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;

import com.ibm.cics.model.ICICSAttribute;
import com.ibm.cics.model.ICICSObject;
import com.ibm.cics.model.meta.IAttribute;

/**
 * Every attribute can be changed except those that name the object (its name and the key attributes
 * such as its group or version) and its time stamps.
 */
public class MutableCICSObjectPropertySource extends CICSObjectPropertySource {

	private static final Set<String> KEY_ATTRIBUTES = new HashSet<String>(Arrays.asList("CSDGROUP", "DEFVER", "RESGROUP", "GROUP", //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
			"TOGROUP", "CICSNAME", "DEFTYPE", "CICSPLEX", "CMASNAME", "REGION", "CREATETIME", "CHANGETIME")); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$ //$NON-NLS-7$ //$NON-NLS-8$

	public MutableCICSObjectPropertySource(ICICSObject cicsObject) {
		super(cicsObject);
	}

	@Override
	protected boolean isMutable(IAttribute<?> attribute) {
		if (!(attribute instanceof ICICSAttribute<?>) || !canSet(attribute)) {
			return false;
		}
		ICICSAttribute<?> cicsAttribute = (ICICSAttribute<?>) attribute;
		String cicsName = cicsAttribute.getCicsName();
		if (cicsName.equals(getObjectType().getNameAttribute()) || KEY_ATTRIBUTES.contains(cicsName)) {
			return false;
		}
		return cicsAttribute.getType() != Date.class;
	}
}
