package kotlin.reflect.jvm.internal.impl.descriptors;

/**
 * Function declaration, as DescriptorVisitor.visitFunction receives it.
 */
public interface d_2 {
}
