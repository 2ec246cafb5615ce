package com.torlanix.module.coupon.ui.use.offline.wrapper

/**
 * Entries are parceled by name, not typeDef, so a rename breaks valueOf on restore.
 */
enum class CouponVerificationType(val typeDef: String) {

    App("AppAndWeb"),
    POSScan("FrontlineOrPos");

    companion object {

        // Case-insensitive lookup; unknown or missing type defs fall back to App.
        fun fromTypeDef(typeDef: String?): CouponVerificationType {
            return entries.find {
                it.typeDef.equals(typeDef, true)
            } ?: App
        }
    }
}
