package com.torlanix.product.secondscreen.ui

import androidx.recyclerview.widget.DefaultItemAnimator

/**
 * The product details list's item animator: a row that changes in place (an expanded review)
 * is rebound without the cross-fade, so it does not flicker.
 */
class ProductItemAnimator : DefaultItemAnimator() {
    init {
        supportsChangeAnimations = false
    }
}
