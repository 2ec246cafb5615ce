package sharelink

/**
 * What a share link points at: the sale page shared from its page (and put in calendar events),
 * or the sale page shared to Facebook for share-to-buy.
 */
enum class ShareLinkType {
    SalePage,
    SalePageShareFb
}
