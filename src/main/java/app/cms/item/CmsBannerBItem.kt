package app.cms.item

import com.torlanix.data.model.cms.model.data.CmsBanner

/** Banner B: the module's banners in a column grid (CmsColumnsThirdViewHolder). */
class CmsBannerBItem(val banner: CmsBanner) : CmsItem() {
    override val type: Int get() = 4
}
