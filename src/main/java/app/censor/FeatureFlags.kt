package app.censor

import settings.AppSettings

/**
 * The adult-censor state of this run: the censor status of the shop build and the censor info
 * the welcome screen loads (the app version the censor applies to, when it expires, and whether
 * the user may dismiss it).
 */
object FeatureFlags {

    /** 1 when the shop build is censored; the welcome screen then loads the censor info. */
    val censorStatus: Int
        get() = AppSettings.censorLevel

    /** When the censor ends, in seconds since the epoch. */
    var expireTime: Int = 0

    /** The app version code the censor applies to. */
    var versionCode: Int = 0

    var isCancelable: Boolean = false
}
