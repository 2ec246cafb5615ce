package model

/**
 * The kinds of floating toolbox item: social channels, the coupon list and the store info have
 * their own icon and name; CUSTOM items bring theirs.
 */
enum class ToolboxType {
    INSTAGRAM, LINE, FACEBOOK, FB_MESSENGER, COUPON, STORE_INFO, CUSTOM;

    companion object {
        /** The type named [value] (case ignored); CUSTOM for an unknown or missing one. */
        @JvmStatic
        fun from(value: String?): ToolboxType = values().firstOrNull { it.name.equals(value, true) } ?: CUSTOM
    }
}
