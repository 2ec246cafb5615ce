package app.cms.item

import com.torlanix.data.model.cms.model.data.CmsProduct
import com.torlanix.data.model.cms.model.data.CmsSpaceInfo
import com.torlanix.data.model.cms.model.data.CmsTitle

/** A buy-again module: the member's earlier bought products, spacing and title ([pageType]). */
class CmsBuyAgainItem(
    val products: List<CmsProduct>,
    val spaceInfo: CmsSpaceInfo?,
    val pageType: CmsTitle,
) : CmsItem() {
    override val type: Int get() = 18
}
