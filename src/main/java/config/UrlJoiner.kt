package config

/**
 * Builds a shop page URL: after the scheme already in [url] (e.g. "https://") come the host of
 * [baseUrl] and [path].
 */
object UrlJoiner {

    @JvmStatic
    fun join(baseUrl: String, url: StringBuilder, path: String): String =
        url.append(baseUrl.substringAfter("://")).append(path).toString()
}
