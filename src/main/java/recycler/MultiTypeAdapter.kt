package recycler

import com.torlanix.product.ProductAdapter

/**
 * A list adapter over rows of several registered kinds, filled through [items] directly (no
 * per-row spacing): each item class is registered with its view holder class, layout and an
 * optional [OnItemClickListener] for the row's taps.
 */
open class MultiTypeAdapter : ProductAdapter() {

    @JvmField
    val items: MutableList<Any> = viewTypeRegistry.items

    fun register(itemClass: Class<*>, holderClass: Class<*>, layoutId: Int, listener: Any?) {
        viewTypeRegistry.register(itemClass, holderClass, layoutId, listener)
    }
}
