package app.fragment

import android.app.Activity
import android.view.View

/**
 * Lazy child-view lookups: each returned [Lazy] runs findViewById on first access and keeps the
 * result, so the views can be declared as properties before the layout is inflated.
 */
object ViewBinder {

    fun <T : View> bindView(view: View, id: Int): Lazy<T> =
        lazy(LazyThreadSafetyMode.NONE) { view.findViewById<T>(id) }

    fun <T : View> bindView(activity: Activity, id: Int): Lazy<T> =
        lazy(LazyThreadSafetyMode.NONE) { activity.findViewById<T>(id) }

    fun <T : View> lazyView(view: View, id: Int): Lazy<T> = bindView(view, id)

    fun <T : View> bind(activity: Activity, id: Int): Lazy<T> = bindView(activity, id)
}
