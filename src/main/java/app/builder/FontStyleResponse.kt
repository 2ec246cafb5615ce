/*
 * Gson-mapped color pair, each kept as a raw string and null if absent.
 */
package app.builder

import com.google.gson.annotations.SerializedName

data class FontStyleResponse(
        @SerializedName("color") val color: String? = null,
        @SerializedName("backgroundColor") val backgroundColor: String? = null
)
