package product

/**
 * What a sold-out sale page offers, as named by the server's soldOutActionType string (compared
 * ignoring case).
 */
enum class SoldOutActionType(val value: String) {
    /** Shoppers can ask to be alerted when the item is back in stock. */
    BACK_IN_STOCK_ALERT("BackInStockAlert"),

    /** The item will not be restocked. */
    NO_RESTOCK("NoRestock"),

    /** The item will be restocked. */
    RESTOCK("Restock"),

    /** The item is out of stock. */
    OUT_OF_STOCK("OutOfStock");

    companion object {
        /**
         * Matches [value] against each entry's value ignoring case; null or any other text gives null.
         */
        @JvmStatic
        fun from(value: String?): SoldOutActionType? {
            return values().firstOrNull { it.value.equals(value, ignoreCase = true) }
        }
    }
}
