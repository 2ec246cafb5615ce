package af

/**
 * A retail store in a delivery store list. [selected] marks the store currently chosen; it is
 * mutable so a fetched list can be re-marked against the current selection.
 */
interface RetailStoreItem {
    val id: Int

    var selected: Boolean
}
