package app.rx;

import android.util.Log;

import io.reactivex.subscribers.DisposableSubscriber;

/**
 * Disposable Flowable subscriber for API streams: subclasses handle onNext; a failure they don't
 * handle themselves is logged, and completion needs no handling.
 */
public abstract class BaseSubscriber<T> extends DisposableSubscriber<T> {

    private static final String TAG = "BaseSubscriber";

    @Override
    public void onError(Throwable e) {
        Log.e(TAG, "Stream failed", e);
    }

    @Override
    public void onComplete() {
    }
}
