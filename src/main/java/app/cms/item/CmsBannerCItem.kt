package app.cms.item

import com.torlanix.data.model.cms.model.data.CmsBanner

/** Banner C: the module's banners in a column grid (CmsColumnsFourthViewHolder). */
class CmsBannerCItem(val banner: CmsBanner) : CmsItem() {
    override val type: Int get() = 12
}
