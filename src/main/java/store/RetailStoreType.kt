package store

/**
 * The service (pay type) a shopper buys through, as named by the server's serviceType / channel
 * value string.
 */
enum class RetailStoreType(val value: String) {
    /** Buying from a retail store. */
    RetailStore("RetailStore"),

    /** Partial pickup at a store. */
    PartialPickup("PartialPickup"),

    /** A type this app does not know. */
    Unknown("Unknown");

    companion object {
        /** Matches [value] against each entry's value; null or any other text gives Unknown. */
        @JvmStatic
        fun from(value: String?): RetailStoreType {
            return values().firstOrNull { it != Unknown && it.value == value } ?: Unknown
        }

        /** Same as [from]. */
        @JvmStatic
        fun fromValue(value: String?): RetailStoreType = from(value)
    }
}
