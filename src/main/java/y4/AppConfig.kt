package y4

import settings.AppSettings

/**
 * The API environment: whether requests go through the persisted-query (fallback) GraphQL
 * clients, and the web host of the environment (`environment` is this same object).
 */
object AppConfig {

    @JvmField
    val environment: AppConfig = this

    /** The fallback executors are the persisted-query clients, used when those are switched on. */
    fun isFallbackEnabled(): Boolean = AppSettings.isPersistedQueryEnabled()

    fun getHost(): String = AppSettings.getWebServerHostName()
}
