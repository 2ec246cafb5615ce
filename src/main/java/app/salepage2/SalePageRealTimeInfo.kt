package app.salepage2

import com.torlanix.graphql.api.salePage.Android_salePage_realtime_infoQuery
import java.math.BigDecimal

/**
 * The real-time prices of a sale page from the realtime query. Prices go through their text form
 * into BigDecimal, as in [SalePageMainInfo].
 */
data class SalePageRealTimeInfo(
    val price: BigDecimal?,
    val suggestPrice: BigDecimal?,
) {
    constructor(realTimeData: Android_salePage_realtime_infoQuery.RealTimeData) : this(
        price = realTimeData.price?.toString()?.let { BigDecimal(it) },
        suggestPrice = realTimeData.suggestPrice?.toString()?.let { BigDecimal(it) },
    )
}
