package com.torlanix.base.views.appcompat

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import rx.DisposableHolder

/**
 * An [ActionBarFragment] that keeps the subscriptions of its API calls and disposes of them when
 * it is destroyed.
 */
open class RetrofitActionBarFragment : ActionBarFragment() {

    /** The subscriptions, also handed to presenters that add their own. */
    val compositeDisposableHelper = DisposableHolder()

    private val compositeDisposable: CompositeDisposable = compositeDisposableHelper.compositeDisposable

    fun addDisposable(disposable: Disposable) {
        compositeDisposable.add(disposable)
    }

    fun addSubscription(disposable: Disposable) = addDisposable(disposable)

    override fun onDestroy() {
        compositeDisposable.clear()
        super.onDestroy()
    }
}
