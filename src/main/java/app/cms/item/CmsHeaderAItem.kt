package app.cms.item

import com.torlanix.data.model.cms.model.data.CmsHeaderA

/** Header A (and PX header): one banner carousel, drawn by CmsBannerCarouselViewHolder. */
class CmsHeaderAItem(@JvmField val data: CmsHeaderA) : CmsItem() {
    override val type: Int get() = 0
}
