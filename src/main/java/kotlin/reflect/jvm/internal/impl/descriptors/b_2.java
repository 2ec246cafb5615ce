package kotlin.reflect.jvm.internal.impl.descriptors;

import java.util.Collection;

/**
 * Callable member that can override others; d() gives the members it overrides.
 */
public interface b_2 {
    Collection<? extends b_2> d();
}
