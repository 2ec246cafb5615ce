/*
 * The property contract: the original property, backing and delegate fields, getter and setter,
 * value parameters and a var flag. Its substitute method returns another PropertyDescriptor for a
 * TypeSubstitution, and getOriginalProperty returns the property in a PropertyDescriptor type.
 */
package descriptors;

import types.TypeSubstitution;

import java.util.Collection;
import java.util.List;

public interface PropertyDescriptor extends kotlin.reflect.jvm.internal.impl.descriptors.b_2, PropertyDescriptorBase {
    PropertyDescriptor getOriginalProperty();

    @Override
    Collection<? extends PropertyDescriptor> d();

    FieldDescriptor getBackingField();

    FieldDescriptor getDelegateField();

    PropertyGetterDescriptor getGetter();

    PropertySetterDescriptor getSetter();

    PropertyDescriptor substitute(TypeSubstitution substitutor);

    List<kotlin.reflect.jvm.internal.impl.descriptors.g_2> getValueParameters();

    boolean isVar();
}
