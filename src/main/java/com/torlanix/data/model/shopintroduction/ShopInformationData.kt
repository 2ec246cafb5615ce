package com.torlanix.data.model.shopintroduction

/**
 * Shop information pages (Gson): introduction, shopping notice, customer services and shop functions.
 */
data class ShopInformationData(
    val shopIntroduceData: ShopIntroduceData? = null,
    val shopShoppingNoticeData: ShopShoppingNoticeData? = null,
    val customerServiceList: ArrayList<CustomerService>? = null,
    val shopFunction: ShopFunction? = null
) {
    /** The shopping notice as HTML. */
    data class ShopShoppingNoticeData(val shoppingNoticeHtml: String? = null)
}
