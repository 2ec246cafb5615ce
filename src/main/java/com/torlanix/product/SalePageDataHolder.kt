/*
 * Immutable data class grouping the results loaded for one sale page into a single value with
 * generated equals, hashCode and copy.
 */
package com.torlanix.product

import salepage.SalePageAdditionalInfo
import salepage.SalePageHotList
import com.torlanix.data.model.salepage.SalePageRealTimeData
import com.torlanix.data.model.salepage.SalePageRegularOrder
import com.torlanix.data.model.salepagev2info.SalePageV2Info
import com.torlanix.product.data.SalePageReviewPreview

data class SalePageDataHolder(
    val salePageV2Info: SalePageV2Info,
    val salePageAdditionalInfo: SalePageAdditionalInfo,
    val salePageHotList: SalePageHotList,
    val layoutTemplateDataList: List<String>,
    val salePageRealTimeData: SalePageRealTimeData,
    val stockQty: Int,
    val salePageReviewPreview: SalePageReviewPreview,
    val salePageRegularOrder: SalePageRegularOrder?
)
