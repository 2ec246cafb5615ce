package settings

/**
 * The market a shop build serves, from its region code (config_store_region, e.g. "TW"). Some
 * features depend on it, such as the Taiwan e-invoice carrier and Hong Kong delivery texts.
 */
enum class StoreRegion(val code: String) {
    Tw("TW"),
    Hk("HK"),
    My("MY"),
    Unknown("");

    companion object {
        /** The region for [code], ignoring case; Unknown for any other or a null code. */
        @JvmStatic
        fun from(code: String?): StoreRegion =
            values().firstOrNull { it != Unknown && it.code.equals(code, ignoreCase = true) } ?: Unknown

        @JvmStatic
        fun fromValue(code: String?): StoreRegion = from(code)
    }
}
