package eb

/**
 * What the cart screen does for its pages: load the cart (asking for login first when needed),
 * reload it, show the check sale page or the preview, react to a changed cart and remember to
 * check the member's retail store on return.
 */
interface SectionHeaderItem {

    /** Reloads the cart and the store data. */
    fun refreshCart()

    /** Returns to the check sale page; [couponCode] is the coupon the cart was changed with. */
    fun showCheckSalePage(couponCode: String?)

    /** Returns to the preview page. */
    fun showPreview()

    /** Fetches the changed cart again and returns to the check sale page. */
    fun onCartChanged(couponCode: String?)

    /** Fetches the cart, or opens login first when the member has to log in. */
    fun fetchCartWithLogin()

    /** Checks the member's retail store on the next return to the screen. */
    fun markNeedStoreCheck()
}
