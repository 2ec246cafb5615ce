package com.torlanix.data.model.salepagev2info

/**
 * The region a promotion targets.
 */
enum class TargetRegionType {
    CountryRegion;

    companion object {
        /** The type whose name matches [value] ignoring case, or null. */
        @JvmStatic
        fun from(value: String?): TargetRegionType? = values().firstOrNull { it.name.equals(value, ignoreCase = true) }
    }
}
