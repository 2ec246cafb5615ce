package app.builder

import app.builder.common.SpaceInfoResponse
import app.builder.common.TitleResponse
import com.google.gson.annotations.SerializedName

/**
 * Fields are var, so they can change after parsing.
 */
data class ActivityBAttributesResponse(
    @SerializedName("title") var title: TitleResponse? = null,
    @SerializedName("spaceInfo") var spaceInfo: SpaceInfoResponse? = null
)
