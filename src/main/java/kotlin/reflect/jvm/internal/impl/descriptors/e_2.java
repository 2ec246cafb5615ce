package kotlin.reflect.jvm.internal.impl.descriptors;

/**
 * Callable declaration, as DescriptorVisitor.visitCallable receives it.
 */
public interface e_2 {
}
