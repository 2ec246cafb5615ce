package rxobservers

import app.rx.BaseSubscriber

/**
 * Disposable subscriber of an API stream (see [BaseSubscriber]): subclasses handle onNext, a
 * failure they don't handle is logged.
 */
abstract class BaseDisposableObserver<T> : BaseSubscriber<T>()
