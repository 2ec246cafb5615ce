package com.torlanix.product

/**
 * What the product page's screens ask of their page: follow their scrolling (toolbar elevation
 * and fade), go back to the top of the first screen, and open the product's rich content.
 */
interface ProductScreenListener {

    fun onScrollStateChanged(state: Int)

    fun scrollToTop()

    fun openProductPlusContent(content: String)
}
