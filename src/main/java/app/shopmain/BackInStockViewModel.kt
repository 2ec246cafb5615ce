package app.shopmain

import com.google.android.material.snackbar.Snackbar

/**
 * A shop main page's snackbar that was just shown ([isShown] true) or dismissed (false), sent to
 * the screen so it can make room for it.
 */
data class BackInStockViewModel(val snackbar: Snackbar, val isShown: Boolean)
