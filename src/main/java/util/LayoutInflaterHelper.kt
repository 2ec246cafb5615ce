package util

import android.content.Context
import android.view.LayoutInflater

/**
 * Gives the layout inflater of a context.
 */
object LayoutInflaterHelper {

    @JvmStatic
    fun inflaterOf(context: Context): LayoutInflater = LayoutInflater.from(context)
}
