package cartui

import android.os.Bundle
import cartdata.SalePageWrapper
import cartdata.ShoppingCartItem
import com.torlanix.data.model.shoppingcart.v4.SelectedDeliveryPeriod
import com.torlanix.data.model.shoppingcart.v4.SelectedMaxDeliveryCount
import com.torlanix.data.model.shoppingcart.v4.ShoppingCartV4
import com.torlanix.data.model.shoppingcart.v4.TelreMex

/**
 * The check sale page's logic: loads the cart, turns it into list rows, changes quantities and
 * removes items, and decides where the next step goes.
 */
interface CheckSalePagePresenter {
    fun start()

    fun resume()

    fun loadShoppingCart()

    /** Marks the saved cart stale and loads it again. */
    fun refreshShoppingCart()

    fun getCurrentShoppingCart(): ShoppingCartV4?

    fun parseArguments(arguments: Bundle?)

    fun selectDeliveryPeriod(selectedDeliveryPeriod: SelectedDeliveryPeriod)

    fun selectMaxDeliveryCount(selectedMaxDeliveryCount: SelectedMaxDeliveryCount)

    fun increaseQty(wrapper: SalePageWrapper)

    fun decreaseQty(wrapper: SalePageWrapper)

    fun updateSalePage(wrapper: SalePageWrapper)

    fun removeSalePage(salePageId: Int)

    fun removeSalePages(salePages: List<TelreMex>)

    fun moveToFavorite(wrapper: SalePageWrapper)

    fun claimAllCoupons()

    /** Goes on to checkout and delivery, after the sold-out check. */
    fun proceed()

    /** The position of the last row whose type code is one of [viewTypes], or -1. */
    fun findLastPosition(vararg viewTypes: Int): Int

    fun insertItem(position: Int, item: ShoppingCartItem)
}
