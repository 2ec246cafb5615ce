package dynamiclink

/**
 * The preview a shared short link shows in social posts: description, image URL and title; each
 * may be absent.
 */
class DynamicLinkMetaTagParameters(
    val description: String?,
    val imageUrl: String?,
    val title: String?
)
