package popupdata

import com.google.gson.annotations.SerializedName

/**
 * The attributes of the CMS header's popup-ad entry: a data block with the ad items. Each item
 * names the ad (key, title), its image path under the theme's image route, where a tap leads, how
 * it closes (manual or count-down seconds), its size, when it was last changed and how often a day
 * it may show. Property names are the ones the popup-ad mapper reads; the JSON keys say what each
 * holds.
 */
class RootJson {
    var data: Data? = null

    class Data {
        var items: List<Item>? = null
    }

    class Item {
        @SerializedName("itemKey") var lightThemeImageSrc: String? = null
        @SerializedName("title") var lightThemeImageAlt: String? = null
        @SerializedName("imagePath") var linkRoute: String? = null
        @SerializedName("linkUrl") var hrefType: String? = null
        @SerializedName("adsCloseType") var hrefTarget: String? = null
        @SerializedName("countdownSeconds") var styleTab: Int? = null
        @SerializedName("size") var style: Style? = null
        @SerializedName("updateTimestamp") var disableLink: String? = null
        @SerializedName("displayFrequencyPerDay") var darkThemeImageAlt: Int? = null
    }

    class Style {
        @SerializedName("width") var styleMb: Int? = null
        @SerializedName("height") var stylePc: Int? = null
    }
}
