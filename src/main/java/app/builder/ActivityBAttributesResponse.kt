/*
 * Gson-mapped attributes holding only a title and spacing; both are mutable and null when absent.
 */
package app.builder

import commonresponse.SpaceInfoResponse
import commonresponse.TitleResponse
import com.google.gson.annotations.SerializedName

data class ActivityBAttributesResponse(
    @SerializedName("title") var title: TitleResponse? = null,
    @SerializedName("spaceInfo") var spaceInfo: SpaceInfoResponse? = null
)
