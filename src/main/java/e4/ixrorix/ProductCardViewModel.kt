/*
 * Holds one product card's data for the UI: the current product in a MutableLiveData, and one-shot
 * LiveEvent channels for UI events, navigation state, ecommerce tracking, SKU display and cart
 * clicks. Each channel is created lazily on first access.
 */
package e4.ixrorix

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import livedata.LiveEvent
import java.math.BigDecimal

/**
 * JvmOverloads gives Java callers a no-argument constructor that builds its own repo.
 */
class ProductCardViewModel @JvmOverloads constructor(internal val repo: ProductCardComponentRepo = ProductCardComponentRepo()) : ViewModel() {
    val navEvents: LiveEvent<ProductCardState> by lazy { LiveEvent() }
    val state = MutableLiveData<CmsProductMapper>()

    /** The card's product, as [state]; setting it again redraws the card. */
    val productCardState: MutableLiveData<CmsProductMapper>
        get() = state
    val uiEvents: LiveEvent<ProductCardEvent> by lazy { LiveEvent() }
    val ecommerceEvents: LiveEvent<SendEcommerceEvent> by lazy { LiveEvent() }
    val showSkuEvents: LiveEvent<ShowSkuEvent> by lazy { LiveEvent() }
    val shoppingCartEvents: LiveEvent<SendClickShoppingCartEvent> by lazy { LiveEvent() }

    /**
     * Null until a product has been set on state.
     */
    val currentProduct: CmsProductMapper?
        get() = state.value

    fun postEvent(event: ProductCardEvent) {
        uiEvents.postValue(event)
    }

    /**
     * Sends Idle on navEvents; Loading is never posted here.
     */
    fun postIdleState() {
        navEvents.postValue(ProductCardState.Idle)
    }

    data class FavButtonSetting(
        val isEnable: Boolean,
        val itemTitle: String,
        val itemPrice: BigDecimal,
        val categoryName: String?,
        val imageUrl: String?
    )
}
