package com.torlanix.data.model.layout

/**
 * One layout template (banner) of a shop or category layout: the picture's address (without the
 * scheme) and size, and what a tap on it opens; its title and link as the analytics report them.
 */
data class LayoutTemplateData(
    val picUrl: String = "",
    val picWidth: Int = 0,
    val picHeight: Int = 0,
    val targetInfo: TargetInfo = TargetInfo(),
    val title: String = "",
    val link: String = ""
) {
    /** The picture's address ([PicturePath.fullUrl], without the scheme). */
    val picturePath: PicturePath
        get() = PicturePath(picUrl)

    class PicturePath(val fullUrl: String)

    /** What the template links to: the target's type and its id as text. */
    data class TargetInfo(
        val targetType: String = "",
        val targetId: String = ""
    )
}
