package com.torlanix.module.shoppingcart.ui.checkoutanddelivery.storelist

import com.torlanix.activity.NyActionBarActivity

/**
 * The cart's store list screen (which list is a [StoreListType]); its back button
 * (shoppingcart.storelist.BackClickListener) leaves it through [onBackPressed].
 */
class ShoppingCartStoreListActivity : NyActionBarActivity()
