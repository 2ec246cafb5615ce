/*
 * The variable contract: a KotlinType plus a restated getContainingDeclaration.
 */
package descriptors;

import types.KotlinType;

public interface VariableDescriptor extends kotlin.reflect.jvm.internal.impl.descriptors.a_2 {
    KotlinType getType();

    @Override
    DeclarationDescriptor getContainingDeclaration();
}
