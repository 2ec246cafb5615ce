package kotlin.reflect.jvm.internal.impl.descriptors;

/**
 * Value-holding declaration (a variable or parameter); VariableDescriptor builds on it.
 */
public interface a_2 extends descriptors.DeclarationDescriptor {
}
