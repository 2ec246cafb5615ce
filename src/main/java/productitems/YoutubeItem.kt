package productitems

/**
 * The link to a sale page's YouTube video.
 */
class YoutubeItem(val url: String)
