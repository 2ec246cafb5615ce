package com.torlanix.product.firstscreen.model

/** The first screen's Facebook share row; ProductPageActivity marks it shared after a share. */
class ShareLikeItem {
    @JvmField
    var isShared = false
}
