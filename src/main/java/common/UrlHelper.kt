package common

/**
 * Reads a YouTube link (youtube.com/watch?v=, youtu.be/, /embed/, /v/, /shorts/, or a bare video
 * id): its video id and the URL of its thumbnail image.
 */
class UrlHelper(url: String) {

    /** The video id; "" when [url] is no YouTube video link. */
    val videoId: String = VIDEO_LINK.find(url)?.groupValues?.get(1)
        ?: if (VIDEO_ID.matches(url)) url else ""

    fun isValid(): Boolean = videoId.isNotEmpty()

    /** The video id, "" when there is none. */
    fun parse(): String = videoId

    /** The video's thumbnail image; null when the link is no YouTube video. */
    fun toThumbnailUrl(): String? = if (isValid()) "https://img.youtube.com/vi/$videoId/hqdefault.jpg" else null

    fun getBaseUrl(): String? = toThumbnailUrl()

    private companion object {
        val VIDEO_ID = Regex("[A-Za-z0-9_-]{11}")
        val VIDEO_LINK = Regex(
            "(?:youtube\\.com/(?:watch\\?(?:.*&)?v=|embed/|v/|shorts/)|youtu\\.be/)([A-Za-z0-9_-]{11})"
        )
    }
}
