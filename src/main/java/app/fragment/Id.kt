package app.fragment

import android.view.View

/** Looks up [id] among this view's children on first use (for `by itemView.id(id)` properties). */
fun <T : View> View.id(id: Int): Lazy<T> = ViewBinder.bindView(this, id)
