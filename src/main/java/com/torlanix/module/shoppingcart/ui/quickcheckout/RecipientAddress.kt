package com.torlanix.module.shoppingcart.ui.quickcheckout

/**
 * The receiver's address row of the quick checkout popup: hidden, a delivery address, or the
 * mall pickup wording.
 */
sealed class RecipientAddress {
    /** No address; the row is hidden. */
    object Empty : RecipientAddress()

    /** A delivery address, shown as given. */
    data class WithAddress(val address: String) : RecipientAddress()

    /** Picked up at the mall; the row shows the mall wording instead of an address. */
    object Mall : RecipientAddress()
}
