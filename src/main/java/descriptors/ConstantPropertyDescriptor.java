/*
 * A simple variable exposing a ConstantValue, whose substituteConstant returns another
 * ConstantPropertyDescriptor for a given TypeSubstitution.
 */
package descriptors;

import types.TypeSubstitution;
import values.ConstantValue;

public interface ConstantPropertyDescriptor extends SimpleVariableDescriptor {
    ConstantValue getValue();

    ConstantPropertyDescriptor substituteConstant(TypeSubstitution substitutor);
}
