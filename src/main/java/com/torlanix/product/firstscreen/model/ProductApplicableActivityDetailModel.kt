package com.torlanix.product.firstscreen.model

import com.torlanix.data.model.salepagev2info.SalePageGift
import java.io.Serializable

/**
 * One marketing activity a sale page takes part in (an e-coupon, a promotion or a free gift), as
 * listed on the product first screen: its tag, its title text (which may hold prices), and for a
 * gift its picture and stock. Clicking it opens the activity's own page by [id].
 */
class ProductApplicableActivityDetailModel(
    @JvmField val id: Long,
    @JvmField val type: ActivityType,
    @JvmField val tagText: String,
    @JvmField val name: String,
    @JvmField val price: String,
    @JvmField val imageUrl: String? = null,
    @JvmField val stock: Int = 0,
    @JvmField val openWithPromotionType: Boolean = false,
) : Serializable {

    /** A free gift of the page, tagged with [tagText]; its title is both name and title text. */
    constructor(gift: SalePageGift, tagText: String) : this(
        gift.Id,
        ActivityType.Gift,
        tagText,
        gift.Title,
        gift.Title,
        gift.PicUrl,
        gift.Stock,
    )

    /** The kind of activity, which decides the page a click opens. */
    enum class ActivityType {
        ECoupon,
        Promotion,
        Gift,
    }
}
