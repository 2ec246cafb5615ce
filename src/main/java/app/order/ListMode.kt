/*
 * Parses a query string into a list mode by constant name and falls back to s when the lookup
 * returns null.
 */
package app.order

import app.fragment.EnumUtils

enum class ListMode {
    b, s, l;

    companion object {

        @JvmStatic
        fun getListMode(query: String): ListMode {
            return EnumUtils.valueOfOrNull(query, values()) ?: s
        }
    }
}
