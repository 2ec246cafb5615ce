package app.analytics

import android.app.Application

/**
 * The app-wide configuration NyApp builds at start from the application; later code reads it
 * through [instance].
 */
class AppConfigHolder(builder: Builder) {

    val application: Application = builder.application

    /** Collects what the holder is built from: the application. */
    class Builder(val application: Application)

    companion object {
        @JvmStatic
        var instance: AppConfigHolder? = null
    }
}
