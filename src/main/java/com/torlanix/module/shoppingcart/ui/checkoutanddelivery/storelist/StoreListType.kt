package com.torlanix.module.shoppingcart.ui.checkoutanddelivery.storelist

/**
 * Which store list the cart's store-list screen shows; [value] is the int the screen reads from
 * its arguments.
 */
enum class StoreListType(val value: Int)
