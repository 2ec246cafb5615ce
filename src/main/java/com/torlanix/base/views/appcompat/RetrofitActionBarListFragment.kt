package com.torlanix.base.views.appcompat

import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.ListFragment
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

/**
 * A list screen under the host activity's action bar: sets the bar's title and keeps the
 * subscriptions of its API calls, disposing of them when it is destroyed.
 */
open class RetrofitActionBarListFragment : ListFragment() {

    /** Holds the subscriptions of this screen's API calls. */
    class DisposableHelper {
        @JvmField
        val compositeDisposable = CompositeDisposable()
    }

    @JvmField
    protected val disposableHelper = DisposableHelper()

    fun setActionBarTitle(title: String?) {
        (activity as? AppCompatActivity)?.supportActionBar?.title = title
    }

    fun setActionBarTitle(@StringRes titleRes: Int) {
        setActionBarTitle(getString(titleRes))
    }

    fun addDisposable(disposable: Disposable) {
        disposableHelper.compositeDisposable.add(disposable)
    }

    override fun onDestroy() {
        disposableHelper.compositeDisposable.clear()
        super.onDestroy()
    }
}
