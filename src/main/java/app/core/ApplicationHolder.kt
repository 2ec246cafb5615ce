package app.core

import android.content.Context
import app.event.AppContextHolder

/** The application's context, as [AppContextHolder] keeps it. */
object ApplicationHolder {

    fun instance(): ApplicationHolder = this

    val context: Context
        get() = AppContextHolder.getContext()
}
