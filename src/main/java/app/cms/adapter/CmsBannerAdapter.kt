/*
 * Supplies the pages of a looping banner carousel. instantiateItem builds a fresh ImageView for
 * the banner at the page position modulo the banner count, and destroyItem removes it again. The
 * view itself serves as the page key.
 */
package app.cms.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import app.cms.view.CmsPageAdapter
import app.fragment.ImageLoader
import app.resources.DrawableIds
import com.torlanix.data.model.cms.model.data.CmsBannerMaterial
import pager.CountingPagerAdapter

/**
 * Pages of a CMS banner carousel, each a banner picture [pagerHeight] pixels tall; a tap reports
 * the banner to [bannerClickListener]. With two or more banners it reports 30000 pages so the
 * carousel loops.
 */
class CmsBannerAdapter(
    val context: Context,
    val banners: List<CmsBannerMaterial>,
    val pagerHeight: Int,
) : CountingPagerAdapter() {

    @JvmField
    var bannerClickListener: CmsPageAdapter.BannerClickListener? = null

    override fun getRealCount(): Int = banners.size

    /**
     * One banner or none reports its real count, so it does not loop. Three banners, for example,
     * report 30000 pages.
     */
    override fun getCount(): Int = if (realCount <= 1) realCount else 30000

    /**
     * instantiateItem returns the ImageView as the key, so identity is enough to match the two.
     */
    override fun isViewFromObject(view: View, item: Any): Boolean = view === item

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        // With 3 banners, page 7 shows banner 7 % 3 = 1. realCount is never 0 here, since getCount
        // then reports no pages.
        val banner = banners[position % realCount]
        val imageView = ImageView(context)
        imageView.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, pagerHeight)
        imageView.contentDescription = banner.altText
        // Without a URL, the no-data drawable is centred instead of stretched across the page.
        if (banner.imgUrl != null) {
            imageView.scaleType = ImageView.ScaleType.FIT_XY
            ImageLoader.with(context).loadWithPlaceholder(banner.imgUrl, imageView, DrawableIds.bg_default, DrawableIds.bg_default)
        } else {
            imageView.scaleType = ImageView.ScaleType.CENTER
            ImageLoader.with(context).loadWithPlaceholder(null, imageView, DrawableIds.bg_default, DrawableIds.ic_cms_nodata)
        }
        imageView.setOnClickListener { bannerClickListener?.onBannerClick(banner) }
        container.addView(imageView)
        return imageView
    }

    override fun destroyItem(container: ViewGroup, position: Int, item: Any) {
        container.removeView(item as View)
    }
}
