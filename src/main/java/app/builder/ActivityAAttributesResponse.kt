/*
 * Gson-mapped attributes for one activity kind: first-view flag, title, schedule window, font
 * colors and spacing, each null when its JSON key is missing.
 */
package app.builder

import commonresponse.SpaceInfoResponse
import commonresponse.TitleResponse
import com.google.gson.annotations.SerializedName

data class ActivityAAttributesResponse(
        @SerializedName("isFirstView") val isFirstView: Boolean? = null,
        @SerializedName("title") val title: TitleResponse? = null,
        @SerializedName("scheduleInfo") val scheduleInfo: ScheduleInfoResponse? = null,
        @SerializedName("fontStyle") val fontStyle: FontStyleResponse? = null,
        @SerializedName("spaceInfo") val spaceInfo: SpaceInfoResponse? = null
)
