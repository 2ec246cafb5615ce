package ui

import android.content.Context
import android.view.LayoutInflater

/** The layout inflater of a context. */
object InflaterUtils {
    @JvmStatic
    fun from(context: Context): LayoutInflater = LayoutInflater.from(context)
}
