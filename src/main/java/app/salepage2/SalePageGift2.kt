package app.salepage2

import com.torlanix.graphql.api.salePage.Android_salePageQuery

/**
 * A gift given with a sale page: its id and title.
 */
data class SalePageGift2(
    val id: Int?,
    val title: String?,
) {
    constructor(gift: Android_salePageQuery.SalePageGiftList) : this(
        id = gift.id,
        title = gift.title,
    )
}
