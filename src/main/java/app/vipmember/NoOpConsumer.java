/*
 * RxJava Consumer that accepts any value and does nothing with it. The single INSTANCE can be
 * shared wherever results are ignored.
 */
package app.vipmember;

import io.reactivex.functions.Consumer;

public final class NoOpConsumer
implements Consumer {
    public static final NoOpConsumer INSTANCE = new NoOpConsumer();

    @Override
    public final void accept(Object ignored) {
    }
}
