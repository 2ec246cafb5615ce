package app.fragment

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager

/** Looks up [id] among this view's children on first use (for `by bind(id)` properties). */
fun <T : View> View.bind(id: Int): Lazy<T> = ViewBinder.bindView(this, id)

/** Hides the soft keyboard that [view] may have opened. */
fun hideKeyboardEvent(context: Context, view: View) {
    val manager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    manager.hideSoftInputFromWindow(view.windowToken, 0)
}
