package com.torlanix.data.model.php

/**
 * The PHP feed of every store coupon a shop offers: [page] holds the coupons of the page asked for
 * in [Page.couponListPage].
 */
data class PhpShopCouponListPage(
    val page: Page? = null,
) {
    /** One page of the store coupon list. */
    data class Page(
        val couponListPage: List<PhpCouponItem>? = null,
    )
}
