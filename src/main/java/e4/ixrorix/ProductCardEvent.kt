/*
 * One-off UI events a product card can emit; only Failed carries data.
 */
package e4.ixrorix

sealed class ProductCardEvent {
    object Closed : ProductCardEvent()
    object Cleared : ProductCardEvent()
    object Retried : ProductCardEvent()
    data class Failed(val message: String) : ProductCardEvent()
    object Refreshed : ProductCardEvent()
    object Dismissed : ProductCardEvent()
}
