/*
 * Callbacks held by the loyalty point rows: item actions, redeem checkbox changes with usable
 * points and price, and text input.
 */
package shoppingcart.loyaltypoint

import java.math.BigDecimal
import yb.LoyaltyPointItem

internal interface LoyaltyPointListener {

    fun onItemAction(data: LoyaltyPointItem)

    fun onRedeemChecked(isChecked: Boolean,  usablePoint: BigDecimal, price: BigDecimal)

    fun onTextInput(text: String?)
}
