package sidebar

import io.reactivex.disposables.CompositeDisposable

/**
 * The sidebar's loads that outlive one navigation page (they belong to the main screen's task);
 * released when the main screen is destroyed.
 */
object SidebarManager {

    @JvmField
    val disposables = CompositeDisposable()

    @JvmStatic
    fun release() {
        disposables.clear()
    }
}
