/*
 * Common bind contract shared by the footer, input and redeem-all loyalty point rows.
 */
package shoppingcart.loyaltypoint

import yb.LoyaltyPointItem

internal interface LoyaltyPointItemBinder {

    fun bind(data: LoyaltyPointItem)
}
