/*
 * A marker interface for property setters; it declares no members of its own.
 */
package descriptors;

public interface PropertySetterDescriptor extends kotlin.reflect.jvm.internal.impl.descriptors.g_2 {
}
