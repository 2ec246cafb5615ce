package config

/**
 * Builds a shop web page URL in a builder that already holds the scheme: appends the web host of
 * [hosts] and then the page's path, e.g. "https://" -> "https://host/MyAccount/InvoiceList?&shopId=".
 */
object UrlBuilder {

    @JvmStatic
    fun append(hosts: AppConfig, url: StringBuilder, path: String): StringBuilder =
        url.append(AppConfig.getHost()).append(path)
}
