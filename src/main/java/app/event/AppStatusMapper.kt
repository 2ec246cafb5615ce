/*
 * Converts Apollo GraphQL responses for use as RxJava map functions, with one shared instance per
 * mode. Mode 0 turns an app enable status response into a ShopStatus. Any other mode turns a hot
 * sale ranking response into a list of HotSaleItemViewModel.
 */
package app.event

import com.torlanix.data.model.shopapp.ShopStatus
import com.torlanix.graphql.api.AppEnableStatusQuery
import com.torlanix.graphql.api.hotsale.HotSaleRankingListQuery
import com.apollographql.apollo.api.Response as o_2
import app.shop.model.HotSaleItemViewModel
import io.reactivex.functions.Function

class AppStatusMapper(private val mode: Int) : Function<Any, Any> {

    override fun apply(response: Any): Any {
        return when (mode) {
            0 -> {
                response.let {
                    val response = it as o_2<*>
                    ShopStatus().apply {
                        // If any level of the response is missing, the shop counts as disabled.
                        IsEnable = (response.data as AppEnableStatusQuery.Data?)
                            ?.appState?.appEnableStatus?.isEnable ?: false
                    }
                }
            }
            else -> {
                response.let {
                    val response = it as o_2<*>
                    val hotSaleList = (response.data as HotSaleRankingListQuery.Data?)
                        ?.hotSaleRankingList?.filterNotNull() ?: emptyList()
                    hotSaleList.map { item -> HotSaleItemViewModel(item) }
                }
            }
        }
    }

    companion object {
        @JvmField
        val appStatusMapper = AppStatusMapper(0)

        @JvmField
        val hotSaleMapper = AppStatusMapper(1)
    }
}
