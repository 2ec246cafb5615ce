/*
 * Holds the major list data of the main sale-page query: its SKU list plus shipping, pickup and
 * product-type fields, all nullable. The secondary constructor builds it from the generated query
 * type, turning each SKU entry into a PageChangeListener and copying every other field unchanged.
 */
package app.salepage2

import com.torlanix.graphql.api.salePage.Android_salePageQuery
import datetime.ApiDateTime

data class MajorListInfo(
    val skuList: List<PageChangeListener>?,
    val shippingTypeDef: Int?,
    val shippingDate: ApiDateTime?,
    val shippingWaitingDays: String?,
    val shippingEndDate: ApiDateTime?,
    val orderFrequencySelectionDesc: String?,
    val pickupPeriodDays: Int?,
    val productTypeDef: String?,
    val virtualProductDisplayTypeDef: String?,
) {
    /**
     * A null skuList stays null, while null entries inside it are skipped by mapNotNull; for
     * example, [a, null, b] yields two PageChangeListener objects, built from a and b.
     */
    constructor(bffMajorList: Android_salePageQuery.MajorList) : this(
        skuList = bffMajorList.skuList?.mapNotNull { skuList ->
            skuList?.let { PageChangeListener(skuList) }
        },
        shippingTypeDef = bffMajorList.shippingTypeDef,
        shippingDate = bffMajorList.shippingDate,
        shippingWaitingDays = bffMajorList.shippingWaitingDays,
        shippingEndDate = bffMajorList.shippingEndDate,
        orderFrequencySelectionDesc = bffMajorList.orderFrequencySelectionDesc,
        pickupPeriodDays = bffMajorList.pickupPeriodDays,
        productTypeDef = bffMajorList.productTypeDef,
        virtualProductDisplayTypeDef = bffMajorList.virtualProductDisplayTypeDef,
    )

    /**
     * Prints under the label MajorList; the SKU list shows each element's own toString output.
     */
    override fun toString(): String {
        return "MajorList(skuList=$skuList, shippingTypeDef=$shippingTypeDef, shippingDate=$shippingDate, " +
            "shippingWaitingDays=$shippingWaitingDays, shippingEndDate=$shippingEndDate, " +
            "orderFrequencySelectionDesc=$orderFrequencySelectionDesc, pickupPeriodDays=$pickupPeriodDays, " +
            "productTypeDef=$productTypeDef, virtualProductDisplayTypeDef=$virtualProductDisplayTypeDef)"
    }
}
