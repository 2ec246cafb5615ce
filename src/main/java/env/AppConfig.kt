package env

import settings.AppSettings

/** The web addresses a web screen gives its cookies to: the shop's domain and its web host. */
object AppConfig {

    /** The shop domain's address, which carries the session cookies. */
    @JvmStatic
    fun getSessionKey(): String = "https://" + AppSettings.domain()

    @JvmStatic
    fun getHostName(): String = "https://" + AppSettings.host()
}
