/*
 * Binds a banner item into a fixed grid of two columns and one row of inflated image cells. The
 * constructor adds the two children once, and every bind reuses them. bind applies optional
 * spacing from the banner as padding. It then fills each CmsImageView child from the banner
 * material at the same index, setting its size ratio, click handler, scale type and image.
 * Children with no matching material are not touched, so they keep whatever an earlier bind gave
 * them.
 */
package app.cms.viewholder

import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView

import app.click2.ClickActionListener
import app.cms.view.CmsPageAdapter
import app.resources.DrawableIds
import app.event.LayoutIds
import app.event.ViewIds
import app.fragment.ImageLoader
import com.torlanix.cms.views.CmsColumnsView
import com.torlanix.cms.views.CmsImageView
import com.torlanix.data.model.cms.model.data.CmsBanner
import com.torlanix.data.model.cms.model.data.CmsBannerMaterial
import app.cms.item.CmsBannerEItem

class ColumnsViewHolder(itemView: View, onCmsItemClickListener: CmsPageAdapter.BannerClickListener) : CmsViewHolder<CmsBannerEItem?>(itemView) {
    var itemClickListener: CmsPageAdapter.BannerClickListener = onCmsItemClickListener
    var columnsView: CmsColumnsView = itemView.findViewById(ViewIds.cms_item_view_columns_columnsview)

    init {
        // The grid is two by one, matching the two children added below, so at most two materials
        // are ever shown.
        columnsView.setColumn(2)
        columnsView.setRow(1)

        // Each cell is inflated without being attached, and then added explicitly with addView.
        val child1 = LayoutInflater.from(itemView.context).inflate(LayoutIds.cms_item_view_columns_img, columnsView, false)
        val child2 = LayoutInflater.from(itemView.context).inflate(LayoutIds.cms_item_view_columns_img, columnsView, false)

        columnsView.addView(child1)
        columnsView.addView(child2)
    }

    override fun bind(data: CmsBannerEItem?) {
        val cmsBannerItem = data
        val cmsBanner: CmsBanner? = cmsBannerItem?.banner

        val size = columnsView.childCount

        cmsBanner?.cmsSpaceInfo?.let { cmsSpaceInfo ->
            cmsSpaceInfo.applyTo(itemView)
            // These defaults are 10dp left and right and 5dp top and bottom. They apply only when
            // space info exists; in custom mode each side present in the info overrides its
            // default.
            var paddingLeft = itemView.dpToPixels(10f)
            var paddingRight = itemView.dpToPixels(10f)
            var paddingTop = itemView.dpToPixels(5f)
            var paddingBottom = itemView.dpToPixels(5f)
            val screenHeight = itemView.resources.displayMetrics.heightPixels
            val screenWidth = itemView.resources.displayMetrics.widthPixels
            if (cmsSpaceInfo.getSpacingSetting().equals("custom", ignoreCase = true)) {
                cmsSpaceInfo.paddingBottom?.let {
                    paddingBottom = PaddingUtils.percentOf(it.toInt(), screenHeight, 100)
                }
                cmsSpaceInfo.paddingTop?.let {
                    val isTitleTurnOn: Boolean = cmsBanner?.cmsTitle?.isTurnOn() ?: false
                    if (!isTitleTurnOn) {
                        // Top padding is worked out inline as a percent of screen height. For
                        // example, 3 on a 2000 px screen gives 3 * 2000 / 100 = 60 px. When the
                        // title is on, this is skipped and the 5dp default stays.
                        paddingTop = it.toInt() * screenHeight / 100
                    }
                }
                cmsSpaceInfo.paddingLeft?.let {
                    paddingLeft =
                            PaddingUtils.percentOf(it.toInt(), screenWidth, 100)
                }
                cmsSpaceInfo.paddingRight?.let {
                    paddingRight =
                            PaddingUtils.percentOf(it.toInt(), screenWidth, 100)
                }
            }
            itemView.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom)
        }

        // The range is inclusive, so i reaches childCount. getChildAt returns null there, which
        // fails the is-check below.
        for (i in 0..size) {
            val view = columnsView.getChildAt(i)
            // Only cells with a material at the same index are bound. With one material, size - 1
            // = 0, so only child 0 passes. With a null banner or null list, the size counts as 0
            // and no cell passes.
            if (view is CmsImageView && (cmsBanner?.cmsBannerMaterial?.size ?: 0) - 1 >= i) {
                val cmsBannerMaterial: CmsBannerMaterial? = cmsBanner?.cmsBannerMaterial?.get(i)

                // A null material or a zero height falls back to a percentage of 1.0. Otherwise
                // the material's real width and height set the ratio, and the percentage is
                // cleared.
                if (cmsBannerMaterial == null || cmsBannerMaterial.imgHeight == 0) {
                    (view as CmsImageView).percentage = 1.0
                } else {
                    val pic = view as CmsImageView
                    pic.picHeight = cmsBannerMaterial.imgHeight
                    pic.picWidth = cmsBannerMaterial.imgWidth
                    pic.percentage = null
                }

                // The listener is given the material, which may be null.
                view.setOnClickListener(ClickActionListener(this, cmsBannerMaterial))

                val context = itemView.context

                (view as ImageView).scaleType = when (cmsBannerMaterial?.imgUrl != null) {
                    true -> {
                        ImageView.ScaleType.FIT_CENTER
                    }
                    else -> {
                        ImageView.ScaleType.CENTER
                    }
                }
                // With a URL, both drawable arguments are bg_default. Without one, loadImage gets
                // a null URL, the last drawable argument becomes ic_cms_nodata, and the view uses
                // the CENTER scale type set above.
                when (cmsBannerMaterial?.imgUrl != null) {
                    true -> {
                        ImageLoader.getInstance(context).loadImage(cmsBannerMaterial?.imgUrl, view, DrawableIds.bg_default, DrawableIds.bg_default)
                    }
                    else -> {
                        ImageLoader.getInstance(context).loadImage(cmsBannerMaterial?.imgUrl, view, DrawableIds.bg_default, DrawableIds.ic_cms_nodata)
                    }
                }
            }
        }
    }
}
