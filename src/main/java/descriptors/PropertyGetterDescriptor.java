/*
 * A marker interface for property getters; it declares no members of its own.
 */
package descriptors;

public interface PropertyGetterDescriptor extends kotlin.reflect.jvm.internal.impl.descriptors.g_2 {
}
