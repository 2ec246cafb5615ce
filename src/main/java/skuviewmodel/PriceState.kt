package skuviewmodel

import java.math.BigDecimal

/** What the SKU picker's price view shows. */
sealed class PriceState {

    /** A points-pay product before a way is chosen: its price, suggested price and points offers. */
    data class Points(
        val price: BigDecimal?,
        val originPrice: BigDecimal?,
        val priceList: List<*>?,
    ) : PriceState()

    /**
     * The price and suggested price of the chosen SKU, or, before one is chosen, the lowest ones
     * with the highest ([maxPrice], [maxSuggestPrice]) as a range.
     */
    data class Prices(
        val price: BigDecimal,
        val maxPrice: BigDecimal?,
        val suggestPrice: BigDecimal,
        val maxSuggestPrice: BigDecimal?,
        val pointsPayPairs: List<*>?,
    ) : PriceState()

    /**
     * A chosen points-pay way: its text ([pointsPayPrice]), the money it takes ([myPrice]) and the
     * plain price ([price]), shown as the suggestion when they differ.
     */
    data class PointsPayPrice(
        val pointsPayPrice: String,
        val myPrice: BigDecimal?,
        val price: BigDecimal?,
    ) : PriceState()
}
