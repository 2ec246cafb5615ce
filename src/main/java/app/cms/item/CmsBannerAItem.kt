package app.cms.item

import com.torlanix.data.model.cms.model.data.CmsBanner

/** Banner A: the module's banners in a column grid (CmsColumnsAltViewHolder). */
class CmsBannerAItem(val banner: CmsBanner) : CmsItem() {
    override val type: Int get() = 3
}
