package dynamiclink

/**
 * What a short link is made from: the long deep link, and optionally its campaign tags and its
 * social preview.
 */
class DynamicLinkParameters(
    val link: String,
    val socialParameters: DynamicLinkSocialParameters?,
    val metaTagParameters: DynamicLinkMetaTagParameters? = null
)
