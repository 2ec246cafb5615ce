package app.config

import settings.AppSettings

/**
 * The shop's build-time look: a shop built for a brand (a brand code in the app configuration)
 * uses the brand style, e.g. the bundled brand logo.
 */
class ShopConfig private constructor() {

    fun isBrandStyle(): Boolean = AppSettings.getBrandCode().isNotEmpty()

    companion object {
        @JvmStatic
        val instance: ShopConfig = ShopConfig()
    }
}
