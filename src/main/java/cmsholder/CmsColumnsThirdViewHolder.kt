package cmsholder

import android.view.View
import app.cms.item.CmsBannerBItem
import app.cms.view.CmsPageAdapter
import com.torlanix.data.model.cms.model.data.CmsBanner

/** A Banner B module: its banners in one row of the columns layout. */
class CmsColumnsThirdViewHolder(
    itemView: View,
    itemClickListener: CmsPageAdapter.BannerClickListener,
) : CmsColumnsRowViewHolder(itemView, itemClickListener) {

    override fun bannerOf(data: Any): CmsBanner = (data as CmsBannerBItem).banner
}
