/* Stand-in for com.ibm.cics.core.eclipse.common.BeanProperties (product bundle com.ibm.cics.core.eclipse.common): the bean properties of Eclipse data binding, under the name the product's code uses. */
package com.ibm.cics.core.eclipse.common;

import org.eclipse.core.databinding.property.value.IValueProperty;

public class BeanProperties {

	private BeanProperties() {
	}

	/**
	 * @return the property of beans of the class with that name (the bean should tell listeners of
	 *         changes through addPropertyChangeListener)
	 */
	public static <S, T> IValueProperty<S, T> value(Class<S> beanClass, String propertyName) {
		return org.eclipse.core.databinding.beans.typed.BeanProperties.value(beanClass, propertyName);
	}
}
