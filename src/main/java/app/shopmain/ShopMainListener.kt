package app.shopmain

import io.reactivex.subjects.ReplaySubject

/** A shop main page that reports its snackbars (see [BackInStockViewModel]) to the screen. */
interface ShopMainListener {
    fun setSnackbarObservable(observable: ReplaySubject<BackInStockViewModel>)
}
