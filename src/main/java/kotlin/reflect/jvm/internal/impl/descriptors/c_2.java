package kotlin.reflect.jvm.internal.impl.descriptors;

/**
 * Kind of a class declaration, as ClassDescriptor.getKind reports it.
 */
public interface c_2 {
}
