package com.torlanix.data.model.cms.model.data

/**
 * One article of a Blog A module (Gson): title, optional intro and tag, link, and its media (a
 * picture or a video, by [mediaType]); [itemIndex] is its place in the module's list.
 */
data class CmsBlogArticle(
    val itemIndex: Int = 0,
    val articleTitle: String? = null,
    val isEnableArticleIntro: Boolean = false,
    val articleIntro: String? = null,
    val isEnableTag: Boolean = false,
    val tagText: String? = null,
    val linkUrl: String? = null,
    val mediaType: String? = null,
    val imageInfo: ImageInfo? = null,
    val videoInfo: VideoInfo? = null,
) {
    /** The article title, as the click tracking names it. */
    val title: String?
        get() = articleTitle

    /** The picture: its mobile URL and the mobile image's pixel size. */
    data class ImageInfo(
        val imageUrlMobile: String? = null,
        val mobileImageInfo: Size = Size(),
    )

    data class Size(val width: Int = 0, val height: Int = 0)

    /** The video: its (YouTube) URL. */
    data class VideoInfo(val videoUrl: String? = null)
}
