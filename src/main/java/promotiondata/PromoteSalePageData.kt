package promotiondata

import com.torlanix.data.model.promotion.v2.PromoteTelreMex

/**
 * What one promotion sale page card shows: the sale page, its rank in the list (a badge when
 * [showRank]) and whether the member has selected it.
 */
class PromoteSalePageData(
    @JvmField val salePage: PromoteTelreMex,
    @JvmField val rank: Int,
    @JvmField val showRank: Boolean,
    @JvmField val selected: Boolean,
)
