package infomodule

/**
 * The kinds of info-module content (the shop's articles, photo albums and videos); the enum names
 * are the type names the info-module screens and links carry.
 */
enum class ArticleType {
    Article,
    Album,
    Video
}
