package settings

/**
 * The region the shop runs in (AppSettings.getRegionCode(), e.g. "TW").
 */
enum class StoreRegion(val value: String) {
    Tw("TW");

    companion object {
        /** The region whose code is [value] (ignoring case); null for any other code. */
        @JvmStatic
        fun fromValue(value: String?): StoreRegion? = values().firstOrNull { it.value.equals(value, ignoreCase = true) }
    }
}
