package app.cms.item

import com.torlanix.data.model.cms.model.data.CmsBlogArticle
import com.torlanix.data.model.cms.model.data.CmsSpaceInfo
import com.torlanix.data.model.cms.model.data.CmsTitle

/**
 * One article of a Blog A module: the article ([data]; also read as its media and blog data), the
 * module title ([pageType]), spacing, the module's article [count] and key.
 */
class CmsBlogAItem(
    val data: CmsBlogArticle,
    val pageType: CmsTitle,
    val spaceInfo: CmsSpaceInfo?,
    val count: Int,
    val moduleKey: String?,
) : CmsItem() {
    override val type: Int get() = 8

    /** The article's media (picture or video) and link. */
    val mediaItem: CmsBlogArticle get() = data

    /** The article's text data. */
    val blogData: CmsBlogArticle get() = data
}
