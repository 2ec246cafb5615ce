package app

import android.content.Context
import app.event.AppContextHolder

/** The application context. */
fun getAppContext(): Context = AppContextHolder.getContext()
