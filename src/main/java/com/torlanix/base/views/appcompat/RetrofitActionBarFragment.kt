package com.torlanix.base.views.appcompat

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

/**
 * An [ActionBarFragment] that keeps the subscriptions of its API calls and disposes of them when
 * it is destroyed.
 */
open class RetrofitActionBarFragment : ActionBarFragment() {

    private val compositeDisposable = CompositeDisposable()

    fun addDisposable(disposable: Disposable) {
        compositeDisposable.add(disposable)
    }

    fun addSubscription(disposable: Disposable) = addDisposable(disposable)

    override fun onDestroy() {
        compositeDisposable.clear()
        super.onDestroy()
    }
}
