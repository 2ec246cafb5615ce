package config

/** Appends the web host of [config] and a path to a URL being built (after its scheme). */
object UrlBuilder {

    @JvmStatic
    fun append(config: AppConfig, url: StringBuilder, path: String): StringBuilder =
        url.append(config.getHost()).append(path)
}
