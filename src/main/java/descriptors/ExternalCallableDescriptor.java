/*
 * A member with visibility that also reports a modality and the expect, actual and external flags.
 */
package descriptors;

public interface ExternalCallableDescriptor extends MemberDescriptor, DescriptorWithVisibility {
    kotlin.reflect.jvm.internal.impl.descriptors.f_2 getModality();

    boolean isExpect();

    boolean isExternal();

    boolean isActual();

    @Override
    Visibility getVisibility();
}
