package app.cms.item

import com.torlanix.data.model.cms.model.data.CmsBanner

/** Banner E: two banners side by side in one row (ColumnsViewHolder). */
class CmsBannerEItem(val banner: CmsBanner) : CmsItem() {
    override val type: Int get() = 2
}
