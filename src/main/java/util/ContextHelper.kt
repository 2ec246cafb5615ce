package util

import android.content.Context
import android.view.View

/**
 * Gives the context to start screens from for a view.
 */
object ContextHelper {

    @JvmStatic
    fun contextOf(view: View): Context = view.context
}
