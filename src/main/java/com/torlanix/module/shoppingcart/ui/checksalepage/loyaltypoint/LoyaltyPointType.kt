package com.torlanix.module.shoppingcart.ui.checksalepage.loyaltypoint

/**
 * Kinds of row in the cart's loyalty point section: points already redeemed, points that can't
 * be used, and the "redeem all points" row.
 */
enum class LoyaltyPointType {
    RedeemedPoints,
    Unavailable,
    RedeemAllPoints
}
