/*
 * Declares product loading with defaults: start index 0, filter 0, page size 100, and no refresh.
 */
package coupon.product

interface ProductListView {
    fun loadProducts(startIndex: Int = 0, filterType: Int = 0, pageSize: Int = 100, isRefresh: Boolean = false)
}
