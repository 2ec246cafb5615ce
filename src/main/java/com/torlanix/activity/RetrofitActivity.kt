package com.torlanix.activity

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

/**
 * An [NyActionBarActivity] that keeps the subscriptions of its API calls and disposes of them
 * when it is destroyed.
 */
open class RetrofitActivity : NyActionBarActivity() {

    private val compositeDisposable = CompositeDisposable()

    fun addDisposable(disposable: Disposable) {
        compositeDisposable.add(disposable)
    }

    fun subscribeUntilDestroy(disposable: Disposable) = addDisposable(disposable)

    override fun onDestroy() {
        compositeDisposable.clear()
        super.onDestroy()
    }
}
