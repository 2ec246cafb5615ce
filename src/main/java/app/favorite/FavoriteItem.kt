/*
 * Copies one favorite from the GraphQL query result into plain fields and converts both prices to
 * BigDecimal through their string form. A null price stays null.
 */
package app.favorite

import com.torlanix.graphql.api.FavoriteListQuery
import java.math.BigDecimal

class FavoriteItem(favorite: FavoriteListQuery.Favorite) {
    val salePageId: Int? = favorite.salePageId
    val title: String? = favorite.title
    val picUrl: String? = favorite.picUrl
    val suggestPrice: BigDecimal? = favorite.suggestPrice?.let { BigDecimal(it.toString()) }
    val price: BigDecimal? = favorite.price?.let { BigDecimal(it.toString()) }
    val shopId = favorite.shopId
    val saleProductSkuId: Int? = favorite.saleProductSkuId
}
