package app.shop.model

import com.torlanix.graphql.api.hotsale.HotSaleRankingListQuery
import java.math.BigDecimal

/**
 * One product of the hot-sale ranking as the ranking row shows it: its picture (a
 * scheme-relative address), title and price.
 */
class HotSaleItemViewModel(item: HotSaleRankingListQuery.HotSaleRankingList) {
    @JvmField
    val picUrl: String? = item.picUrl

    @JvmField
    val title: String? = item.title

    /** The price as the server sends the Decimal scalar; null when it is missing or not a number. */
    @JvmField
    val price: BigDecimal? = item.price?.toString()?.toBigDecimalOrNull()
}
