package app.builder

import app.builder.common.SpaceInfoResponse
import app.builder.common.TitleResponse
import com.google.gson.annotations.SerializedName

/**
 * Any key missing from the JSON leaves its field null, so check each before use.
 */
data class ActivityAAttributesResponse(
        @SerializedName("isFirstView") val isFirstView: Boolean? = null,
        @SerializedName("title") val title: TitleResponse? = null,
        @SerializedName("scheduleInfo") val scheduleInfo: ScheduleInfoResponse? = null,
        @SerializedName("fontStyle") val fontStyle: FontStyleResponse? = null,
        @SerializedName("spaceInfo") val spaceInfo: SpaceInfoResponse? = null
)
