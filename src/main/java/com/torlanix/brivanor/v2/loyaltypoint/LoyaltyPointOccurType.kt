package com.torlanix.brivanor.v2.loyaltypoint

/** Where a point change came from: an order (its row links to the order) or anything else. */
enum class LoyaltyPointOccurType {
    Transaction,
    OthersTransaction;

    companion object {
        /** The server's OccurType; an unknown or missing one counts as [OthersTransaction]. */
        fun from(value: String?): LoyaltyPointOccurType = entries.firstOrNull { it.name == value } ?: OthersTransaction
    }
}
