package kotlin.reflect.jvm.internal.impl.descriptors;

/**
 * Parameter-taking accessor or value parameter of a property.
 */
public interface g_2 {
}
