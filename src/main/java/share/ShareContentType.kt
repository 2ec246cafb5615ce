package share

/** What a share link points at; [path] is its page on the shop's site. */
enum class ShareContentType(val path: String) {
    ECouponDetail("ECoupon/Detail"),
}
