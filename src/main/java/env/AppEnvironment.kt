package env

import settings.AppSettings

/** The environment the app runs against; [config] names its web host. */
object AppEnvironment {

    @JvmField
    val config = HostConfig()

    /** The shop's web host (the one its web pages are served from). */
    class HostConfig {
        fun getHost(): String = AppSettings.host()
    }
}
