package app.fragment

import android.view.View

/**
 * Runs [action] on a click of this view, ignoring repeated taps within [intervalMs] of the last
 * handled one (see [ClickBinder]).
 */
fun View.bindClick(intervalMs: Long, action: (View) -> Unit) = ClickBinder.bind(this, intervalMs, action)
