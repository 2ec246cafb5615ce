package app.cms.item

import com.torlanix.data.model.cms.model.data.CmsHeaderB

/** Header B: a carousel with two fixed banners beneath it, drawn by CmsDoubleBannerViewHolder. */
class CmsHeaderBItem(@JvmField val data: CmsHeaderB) : CmsItem() {
    override val type: Int get() = 1
}
