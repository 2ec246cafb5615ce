package settings

/**
 * The market a shop build serves (res config_store_region): Taiwan, Hong Kong, or Px (the
 * retail-store build).
 */
enum class StoreRegion(val value: String) {
    Tw("TW"),
    Hk("HK"),
    Px("PX");

    companion object {
        /** The region of a config code, case-insensitive; null for an unknown code. */
        @JvmStatic
        fun from(value: String?): StoreRegion? = values().firstOrNull { it.value.equals(value, ignoreCase = true) }

        @JvmStatic
        fun fromValue(value: String?): StoreRegion? = from(value)
    }
}
