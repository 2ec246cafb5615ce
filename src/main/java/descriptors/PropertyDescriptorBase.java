/*
 * A variable descriptor that adds a compile-time initializer and the const, lateinit and delegated
 * flags.
 */
package descriptors;

import constants.ConstantInitializer;

public interface PropertyDescriptorBase extends VariableDescriptor {
    ConstantInitializer<?> getCompileTimeInitializer();

    boolean isConst();

    boolean isLateInit();

    boolean isDelegated();
}
