package cmsholder

import android.view.View
import app.cms.item.CmsBannerCItem
import app.cms.view.CmsPageAdapter
import com.torlanix.data.model.cms.model.data.CmsBanner

/** A Banner C module: its banners in one row of the columns layout. */
class CmsColumnsFourthViewHolder(
    itemView: View,
    itemClickListener: CmsPageAdapter.BannerClickListener,
) : CmsColumnsRowViewHolder(itemView, itemClickListener) {

    override fun bannerOf(data: Any): CmsBanner = (data as CmsBannerCItem).banner
}
