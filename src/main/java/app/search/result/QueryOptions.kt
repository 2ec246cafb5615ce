/*
 * Holds mutable search query options. Price bounds are kept as the entered strings and converted
 * on demand, divided by the selected currency's exchange rate unless the base currency is active.
 * The pay and shipping type sets are joined into single strings for the query.
 */
package app.search.result

import settings.AppSettings
import locale.CurrencySetting
import provider.AppContext as ProviderManager
import com.torlanix.base.data.productfilter.SelectedItemTag
import com.torlanix.category.SearchOrderType
import java.math.BigDecimal
import java.math.RoundingMode

data class QueryOptions(
    var order: SearchOrderType? = null,
    var shopCategoryId: Int? = null,
    var originalMinPrice: String? = null,
    var originalMaxPrice: String? = null,
    val payType: HashSet<String> = hashSetOf(),
    val shippingType: HashSet<String> = hashSetOf(),
    var scoreThreshold: Double? = null,
    var isResearch: Boolean? = null,
    var isPreciseSearch: Boolean = AppSettings.preciseSearchEnabled,
    var locationId: Int? = null,
    var selectedTags: List<SelectedItemTag> = emptyList()
) {
    /**
     * Return current maximum price conversion result, It return null if price range's maximum not been set.
     */
    fun convertedMaxPrice(): Double? {
        val maxPrice = originalMaxPrice
        if (maxPrice != null) {
            return convertPrice(maxPrice)
        }
        return null
    }

    /**
     * Return current minimum price conversion result, It return null if price range's minimum not been set.
     */
    fun convertedMinPrice(): Double? {
        val minPrice = originalMinPrice
        if (minPrice != null) {
            return convertPrice(minPrice)
        }
        return null
    }

    private fun convertPrice(price: String): Double? {
        val currencySetting = CurrencySetting(ProviderManager.getInstance().providerAppContext)
        return if (currencySetting.isBaseCurrency() || price.isEmpty()) {
            price.toDoubleOrNull()
        } else {
            val currencyDivisor = currencySetting.exchangeRate(currencySetting.selectedCurrency())
            // valueOf(100.0) has scale 1, and this divide keeps that scale. So "100" at rate 25
            // gives 4.0, and at rate 3 it gives 33.3 with HALF_EVEN rounding.
            BigDecimal.valueOf(price.toDouble())
                .divide(currencyDivisor, RoundingMode.HALF_EVEN).toDouble()
        }
    }

    fun joinedPayTypes(): String {
        // Joins with ", ", gives an empty string for an empty set, and follows HashSet iteration
        // order.
        return payType.joinToString()
    }

    fun joinedShippingTypes(): String {
        return shippingType.joinToString()
    }
}
