package dynamiclink

/**
 * The campaign (utm) tags a shared short link carries: source, medium and campaign, plus the
 * optional term and content.
 */
class DynamicLinkSocialParameters(
    val source: String?,
    val medium: String?,
    val campaign: String?,
    val term: String? = null,
    val content: String? = null
)
