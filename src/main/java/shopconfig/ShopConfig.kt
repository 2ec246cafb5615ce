package shopconfig

import settings.AppSettings

/**
 * The shop's configuration, as Java callers reach it: [instance] is the app settings.
 */
object ShopConfig {
    @JvmField
    val instance: AppSettings = AppSettings.instance
}
