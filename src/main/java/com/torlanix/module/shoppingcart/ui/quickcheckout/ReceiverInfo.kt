package com.torlanix.module.shoppingcart.ui.quickcheckout

/**
 * The receiver section of the quick checkout popup: hidden ([Empty]) or the receiver's name,
 * phone number and address.
 */
sealed class ReceiverInfo {
    /** No receiver on the order; the section is hidden. */
    object Empty : ReceiverInfo()

    /** The order's receiver. */
    data class WithInfo(
        val name: String,
        val phoneNumber: String,
        val recipientAddress: RecipientAddress,
    ) : ReceiverInfo()
}
