package app.cms.item

import com.torlanix.data.model.cms.model.data.CmsProduct
import com.torlanix.data.model.cms.model.data.CmsProductCardEdge
import com.torlanix.data.model.cms.model.data.CmsSpaceInfo
import com.torlanix.data.model.cms.model.data.CmsTitle

/**
 * One half-width card of a Product A module: the product ([data]), the module's card info and image edge,
 * its index among [itemCount] products (-1 for the even-out placeholder), the module spacing and
 * the module title ([pageType]; a turned-on title keeps the default top padding).
 */
class CmsProductAItem(
    override val data: CmsProduct?,
    val info: Any?,
    val productCardEdge: CmsProductCardEdge?,
    val itemIndex: Int,
    val itemCount: Int,
    val spaceInfo: CmsSpaceInfo?,
    val pageType: CmsTitle,
) : CmsItem(), CmsProductItem {
    override val type: Int get() = 6
}
