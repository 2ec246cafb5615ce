package app.fragment

import android.app.Activity
import android.view.View

/*
 * Lazy findViewById helpers for views and activities; the lookup runs on first access and the
 * result is kept.
 */

/** Looks up [id] under [view] as a plain View; callers cast it to the type they need. */
fun bindView(view: View, id: Int): Lazy<View> = ViewBinder.bindView(view, id)

/** Looks up [id] among this view's children. */
@JvmName("bindChildView")
fun <T : View> View.bindView(id: Int): Lazy<T> = ViewBinder.bindView(this, id)

/** Looks up [id] in this activity's content view. */
fun <T : View> Activity.bindView(id: Int): Lazy<T> = ViewBinder.bindView(this, id)
