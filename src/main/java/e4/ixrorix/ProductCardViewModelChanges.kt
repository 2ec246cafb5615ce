package e4.ixrorix

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import tracking.gaevents.AddCartMode

/**
 * A card that is shown with another product (a recycled row) ends any loading of the previous one.
 */
fun ProductCardViewModel.onProductIdChange(id: Int) = postIdleState()

/** New card edges for the same card likewise end any loading in progress. */
fun ProductCardViewModel.onSkuIdItemGroupIdChange(edges: Any?) = postIdleState()

/** The card's add-to-cart tap: runs the add-to-cart of the current product in the view model's scope. */
fun ProductCardViewModel.sendShoppingCartEvent(mode: AddCartMode) {
    viewModelScope.launch { addToShoppingCart() }
}
