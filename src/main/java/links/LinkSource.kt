package links

/**
 * Where a link that the app opens came from.
 */
enum class LinkSource {
    DEFAULT,
}
