package com.torlanix.module.shoppingcart.ui.preview

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

/**
 * The shopping-cart preview page that ShoppingCartActivity shows in preview mode (before the cart
 * itself is fetched); its rows' clicks go through [viewModel].
 */
class ShoppingCartPreviewFragment : Fragment() {

    val viewModel: ShoppingCartPreviewViewModel by lazy {
        ViewModelProvider(this)[ShoppingCartPreviewViewModel::class.java]
    }
}
