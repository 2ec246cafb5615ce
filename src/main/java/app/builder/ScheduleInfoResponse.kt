/*
 * Gson-mapped schedule window whose start and end times stay raw strings, null if absent.
 */
package app.builder

import com.google.gson.annotations.SerializedName

data class ScheduleInfoResponse(
        @SerializedName("startTime") val startTime: String? = null,
        @SerializedName("endTime") val endTime: String? = null
)
