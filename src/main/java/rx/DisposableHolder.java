package rx;

import io.reactivex.disposables.CompositeDisposable;

/**
 * Keeps a screen's or presenter's Rx subscriptions in one CompositeDisposable so they can be
 * cleared together. Callers reach it under the names disposables, compositeDisposable and items;
 * all three are the same container.
 */
public class DisposableHolder {

    public final CompositeDisposable disposables = new CompositeDisposable();

    public final CompositeDisposable compositeDisposable = disposables;

    public final CompositeDisposable items = disposables;
}
