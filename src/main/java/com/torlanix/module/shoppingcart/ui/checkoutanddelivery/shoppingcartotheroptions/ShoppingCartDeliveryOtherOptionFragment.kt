package com.torlanix.module.shoppingcart.ui.checkoutanddelivery.shoppingcartotheroptions

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.click.ClickHandler
import app.event.LayoutIds
import app.event.ViewIds
import cart.ShoppingCartManager
import com.torlanix.data.model.shoppingcart.v4.ShoppingCartV4
import component.ShoppingCartComponent
import otheroption.DeliveryOtherOptionAdapter
import otheroption.DeliveryOtherOptionWrapper

/**
 * The cart's other delivery options: the delivery types of the checkout's selected shipping type
 * (its group, [mGroupKey]) as a checklist. Confirming stores the checked ones, picks the free pay
 * type for a gift-coupon-only cart whose checked options cost nothing, has the cart recalculated
 * and closes the screen.
 */
class ShoppingCartDeliveryOtherOptionFragment : Fragment() {

    lateinit var mAdapter: DeliveryOtherOptionAdapter

    /** The delivery group the options belong to: the selected shipping type's profile type. */
    var mGroupKey: String = ""

    fun getCartDataManager(): ShoppingCartManager = ShoppingCartComponent.getInstance().getShoppingCartManager()

    /** The saved cart; null until a cart was loaded. */
    fun getShoppingCart(): ShoppingCartV4? = ShoppingCartComponent.getInstance().getShoppingCartDataManager().shoppingCart

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(LayoutIds.fragment_delivery_other_option, container, false)
        val shippingType = getShoppingCart()?.shoppingCartData?.selectedCheckoutShippingTypeGroup
        mGroupKey = shippingType?.shippingProfileTypeDef.orEmpty()
        val wrappers = shippingType?.deliveryTypeList.orEmpty().map { DeliveryOtherOptionWrapper(0, it) }
        mAdapter = DeliveryOtherOptionAdapter(wrappers)
        val list = view.findViewById<RecyclerView>(ViewIds.delivery_other_option_list)
        list.layoutManager = LinearLayoutManager(inflater.context)
        list.adapter = mAdapter
        view.findViewById<View>(ViewIds.delivery_other_option_confirm).setOnClickListener(ClickHandler(this))
        return view
    }
}
