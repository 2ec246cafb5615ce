/*
 * Gson model of the header attributes payload, grouping a first-view flag, a static banner, two
 * carousel blocks, a link menu and a top message.
 */
package app.carousel.response

import com.google.gson.annotations.SerializedName
import material.StaticBanner

data class HeaderAttributesResponse(
    @SerializedName("isFirstView")
    val isFirstView: Boolean?,
    @SerializedName("staticBanner")
    val staticBanner: StaticBanner?,
    @SerializedName("unlimitedHeightCarouselItems")
    val unlimitedHeightCarouselItems: UnlimitedHeightCarouselItemResponse?,
    @SerializedName("customLinkListMenu")
    val customLinkListMenu: List<Any>?,
    @SerializedName("carouselItems")
    val carouselItems: CarouselItemResponse?,
    @SerializedName("topMessageData")
    val topMessageData: TopMessageDataResponse?
)
