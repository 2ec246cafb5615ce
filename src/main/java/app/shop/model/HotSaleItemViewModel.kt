package app.shop.model

import com.torlanix.graphql.api.hotsale.HotSaleRankingListQuery

/**
 * One product of the hot-sale ranking as the ranking row shows it: its picture (a
 * scheme-relative address).
 */
class HotSaleItemViewModel(item: HotSaleRankingListQuery.HotSaleRankingList) {
    @JvmField
    val picUrl: String? = item.picUrl
}
