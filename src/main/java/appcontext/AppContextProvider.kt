/*
 * Exposes AppContextHolder's context to Java through one shared instance, reached via getInstance.
 */
package appcontext

import android.content.Context
import app.event.AppContextHolder

/**
 * Gives Java callers the application context.
 */
class AppContextProvider private constructor() {

    fun getContext(): Context = AppContextHolder.getContext()

    companion object {
        // Built once when the class loads, so every getInstance call returns this same object.
        private val instance = AppContextProvider()

        @JvmStatic
        fun getInstance(): AppContextProvider = instance
    }
}
