package app.payment.promotion

/**
 * Taps on a sale page card: the sale page's id, its title and the card's list position.
 */
fun interface SalePageClickListener {
    fun onSalePageClick(salePageId: Int, salePageTitle: String, position: Int)
}
