package config

/**
 * Joins a shop web page URL: [url] (holding the scheme, e.g. "https://") gets the host of
 * [baseUrl] and then [path], e.g. "https://host" and "/V2/MyAccount/CreditCardList" give
 * "https://host/V2/MyAccount/CreditCardList".
 */
object UrlJoiner {

    @JvmStatic
    fun join(baseUrl: String, url: StringBuilder, path: String): String =
        url.append(baseUrl.substringAfter("://")).append(path).toString()
}
