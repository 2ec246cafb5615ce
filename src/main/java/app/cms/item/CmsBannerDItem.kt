package app.cms.item

import com.torlanix.data.model.cms.model.data.CmsBanner

/** Banner D: a banner carousel inside the module's spacing, drawn by CmsSpaceCarouselViewHolder. */
class CmsBannerDItem(@JvmField val data: CmsBanner) : CmsItem() {
    override val type: Int get() = 5
}
