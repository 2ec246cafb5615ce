/*
 * Holds a search request's keyword, category, order, price range, pay and shipping types, selected
 * tags and location as a Parcelable value, with empty or zero defaults.
 */
package com.torlanix.search.result

import android.os.Parcelable
import com.torlanix.base.data.productfilter.SelectedItemTag
import kotlinx.parcelize.Parcelize

@Parcelize
data class SearchResultFragmentArgument(
    val keyword: String = "",
    val categoryId: String = "",
    val order: String = "",
    val minPrice: String = "",
    val maxPrice: String = "",
    val payTypes: String = "",
    val shippingTypes: String = "",
    val tagIdList: List<SelectedItemTag> = listOf(),
    var locationId: Int = 0
) : Parcelable
