package config

import settings.AppSettings

/**
 * Finishes a shop web page URL whose query ends in "shopId=" by appending the shop's id, e.g.
 * "https://host/MyAccount/InvoiceList?&shopId=" -> "...&shopId=123".
 */
object UrlHelper {

    /** [url] with the shop id of the app [config] is for appended. */
    @JvmStatic
    fun buildWithShopId(config: AppConfig, url: StringBuilder): String =
        url.append(AppSettings.getShopId()).toString()

    @JvmStatic
    fun build(config: AppConfig, url: StringBuilder): String = buildWithShopId(config, url)
}
