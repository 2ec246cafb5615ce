package kotlin.reflect.jvm.internal.impl.descriptors;

/**
 * Modality of a member or class (final, open, abstract, sealed), as getModality reports it.
 */
public interface f_2 {
}
