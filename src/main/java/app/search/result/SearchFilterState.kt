/*
 * Holds category data and pay and shipping types, each null until set.
 */
package app.search.result

internal class SearchFilterState {
    var categoryData: CategoryData? = null
    var payAndShippingType: PayAndShippingType? = null
}
