package layouttype

/**
 * What a layout template (CMS banner) links to, as its targetInfo.targetType names it: a store
 * coupon or an e-coupon.
 */
enum class ArticleType {
    Coupon,
    ECoupon
}
