package app.cms.item

import com.torlanix.data.model.cms.model.data.CmsBlogText
import com.torlanix.data.model.cms.model.data.CmsSpaceInfo
import com.torlanix.data.model.cms.model.data.CmsTitle

/** A Blog B module: its HTML text block, the module title ([pageType]), spacing and key. */
class CmsBlogBItem(
    val textItem: CmsBlogText,
    val pageType: CmsTitle,
    val spaceInfo: CmsSpaceInfo?,
    val moduleKey: String?,
) : CmsItem() {
    override val type: Int get() = 9
}
