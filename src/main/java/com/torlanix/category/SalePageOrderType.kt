/*
 * Maps sort-order keys to labels the user sees. Each constant pairs an order-type key string with
 * a string resource, which is resolved through the app context when asked. getByOrderType looks a
 * constant up from a key.
 */
package com.torlanix.category

import app.R
import provider.AppContext
import app.order.OrderTypeProvider
import kotlin.jvm.JvmStatic

enum class SalePageOrderType(
    private val orderType: String,
    private val mResourceId: Int
) : OrderTypeProvider {

    c("Curator", R.string.salepage_order_c),
    n("Newest", R.string.search_order_n),
    s("Sales", R.string.salepage_order_s),
    p("PageView", R.string.salepage_order_p),
    h("PriceHighToLow", R.string.search_order_h),
    l("PriceLowToHigh", R.string.search_order_l);

    override fun getOrderType(): String {
        return orderType
    }

    override fun getOrderTypeString(): String {
        return AppContext.getInstance().getContext().getString(mResourceId)
    }

    companion object {
        @JvmStatic
        fun getByOrderType(orderType : String?): OrderTypeProvider? = values().firstOrNull {
            it.getOrderType().equals(orderType, true)
        }
    }
}
