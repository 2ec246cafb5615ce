package app.retailstore.delivery.model

import af.RetailStoreItem

/**
 * A delivery retail store as listed for an address; [selected] is true for the store currently
 * chosen.
 */
data class AddressModel(
    override val id: Int,
    override var selected: Boolean = false
) : RetailStoreItem
