/*
 * Navigation states for a product card: loading or idle.
 */
package e4.ixrorix

sealed class ProductCardState {
    object Loading : ProductCardState()
    object Idle : ProductCardState()

}
