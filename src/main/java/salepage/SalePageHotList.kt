package salepage

import com.torlanix.graphql.api.salePage.Android_salePage_extraQuery

/**
 * The hot list of a sale page from the extra query: the ids of the sale pages in it. A null hot
 * list, or a null id list, gives an empty list; null ids are dropped.
 */
data class SalePageHotList(
    val salePageIdList: List<Int>,
) {
    constructor(hotList: Android_salePage_extraQuery.HotList?) : this(
        salePageIdList = hotList?.salePageIdList?.filterNotNull() ?: emptyList(),
    )
}
