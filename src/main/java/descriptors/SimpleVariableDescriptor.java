/*
 * A marker subtype of VariableDescriptor that adds no members of its own.
 */
package descriptors;

public interface SimpleVariableDescriptor extends VariableDescriptor {
}
