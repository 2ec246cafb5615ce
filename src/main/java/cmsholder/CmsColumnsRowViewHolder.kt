/*
 * Each subclass only says how to get the banner out of its own item type; all the drawing happens
 * in bind. Each bind first sets padding from the banner's space info, then rebuilds the column
 * grid from scratch with one image view per banner material.
 */
package cmsholder

import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import app.cms.view.CmsPageAdapter
import app.cms.viewholder.CmsViewHolder
import app.cms.viewholder.PaddingUtils
import app.cms.viewholder.applyTo
import app.cms.viewholder.dpToPixels
import app.event.LayoutIds
import app.event.ViewIds
import app.fragment.ImageLoader
import app.resources.DrawableIds
import com.torlanix.cms.views.CmsColumnsView
import com.torlanix.cms.views.CmsImageView
import com.torlanix.data.model.cms.model.data.CmsBanner

/**
 * A banner module drawn as one row of pictures, one column per banner, in the columns layout;
 * spacing as in the other banner modules (10dp sides, 5dp top and bottom; "custom" spacing in
 * percentages of the screen). A tap reports the banner to the listener.
 */
abstract class CmsColumnsRowViewHolder(
    itemView: View,
    val itemClickListener: CmsPageAdapter.BannerClickListener,
) : CmsViewHolder<Any>(itemView) {

    val columnsView: CmsColumnsView = itemView.findViewById(ViewIds.cms_item_view_columns_columnsview)

    /** The banner module of the bound item. */
    abstract fun bannerOf(data: Any): CmsBanner

    override fun bind(data: Any) {
        val banner = bannerOf(data)
        // With no space info, the item view's padding is left as it is.
        banner.cmsSpaceInfo?.let { info ->
            info.applyTo(itemView)
            // These defaults hold when spacing is not custom, and for any side whose custom value
            // is missing.
            var left = itemView.dpToPixels(10f)
            var right = itemView.dpToPixels(10f)
            var top = itemView.dpToPixels(5f)
            var bottom = itemView.dpToPixels(5f)
            val height = itemView.resources.displayMetrics.heightPixels
            val width = itemView.resources.displayMetrics.widthPixels
            // The match ignores case, so "Custom" counts as well.
            if (info.spacingSetting.equals("custom", ignoreCase = true)) {
                // Top and bottom percentages are taken of the screen height, left and right of its
                // width.
                info.paddingBottom?.let { bottom = PaddingUtils.percentOf(it, height, 100) }
                // A turned-on title keeps the default top padding.
                info.paddingTop?.let { if (banner.cmsTitle?.isTurnOn != true) top = PaddingUtils.percentOf(it, height, 100) }
                info.paddingLeft?.let { left = PaddingUtils.percentOf(it, width, 100) }
                info.paddingRight?.let { right = PaddingUtils.percentOf(it, width, 100) }
            }
            // This is set after applyTo(itemView), so it is the padding the view keeps, whatever
            // applyTo set.
            itemView.setPadding(left, top, right, bottom)
        }

        val materials = banner.cmsBannerMaterial.orEmpty()
        // Views from the previous bind are dropped, so a reused holder never shows old banners.
        columnsView.removeAllViews()
        // Never below 1: with no materials, the grid still gets one column; three materials give
        // three columns in the one row.
        columnsView.columnCount = maxOf(materials.size, 1)
        columnsView.rowCount = 1
        val inflater = LayoutInflater.from(itemView.context)
        for (material in materials) {
            val image = inflater.inflate(LayoutIds.cms_item_view_columns_img, columnsView, false) as CmsImageView
            // With imgHeight 0, the image is sized by percentage 1.0. Otherwise it gets the
            // picture's own height and width, and percentage is cleared.
            if (material.imgHeight == 0) {
                image.percentage = 1.0
            } else {
                image.picHeight = material.imgHeight
                image.picWidth = material.imgWidth
                image.percentage = null
            }
            val context = itemView.context
            // A null url loads nothing and shows the no-data drawable centred instead of fitted.
            if (material.imgUrl != null) {
                image.scaleType = ImageView.ScaleType.FIT_CENTER
                ImageLoader.getInstance(context).loadImage(material.imgUrl, image, DrawableIds.bg_default, DrawableIds.bg_default)
            } else {
                image.scaleType = ImageView.ScaleType.CENTER
                ImageLoader.getInstance(context).loadImage(null, image, DrawableIds.bg_default, DrawableIds.ic_cms_nodata)
            }
            // Each image reports its own material, not the whole banner.
            image.setOnClickListener { itemClickListener.onBannerClick(material) }
            columnsView.addView(image)
        }
    }
}
