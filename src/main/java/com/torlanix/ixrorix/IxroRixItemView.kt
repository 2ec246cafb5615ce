/*
 * A card that shows one CMS item as a picture above three text labels: staff name, brand name and
 * height. The init block inflates the layout into this view and sets the picture's crop mode.
 * Callers may then adjust text sizes, padding or label visibility, and call displayIxroRixData to
 * fill the labels and load the picture. On every measure pass, onMeasure passes 3 and 4 to the
 * picture view after the normal measurement.
 */
package com.torlanix.ixrorix

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isGone
import com.torlanix.cms.views.CmsImageView
import com.torlanix.data.model.cms.model.data.CmsIxroRixItem
import display.DisplayUtils
import app.fragment.ImageLoader
import app.fragment.bindView
import app.resources.DrawableIds
import app.event.LayoutIds
import app.event.ViewIds

class IxroRixItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val imageView by bindView<CmsImageView>(ViewIds.iv_ixrorix_item)
    private val staffName by bindView<TextView>(ViewIds.tv_ixrorix_item_staff_name)
    private val brandName by bindView<TextView>(ViewIds.tv_ixrorix_item_brand_name)
    private val staffHeight by bindView<TextView>(ViewIds.tv_ixrorix_item_height)
    private val textViewGroup by bindView<ConstraintLayout>(ViewIds.cs_text_view_group)

    init {
        // Attaches the layout's children to this view, so the bound views, including imageView,
        // come from this layout and are only used after this call.
        inflate(context, LayoutIds.layout_ixrorix_item, this)
        imageView.scaleType = ImageView.ScaleType.CENTER_CROP
    }

    /**
     * Sizes are passed straight to TextView.textSize, which reads them as sp.
     */
    fun setTextSizes(nameSize: Float, brandSize: Float, heightSize: Float) {
        staffName.textSize = nameSize
        brandName.textSize = brandSize
        staffHeight.textSize = heightSize
    }

    /**
     * Each side is converted from dp to pixels separately with the current display metrics,
     * because setPadding takes whole pixels.
     */
    fun setTextViewGroupPaddingDp(left: Float, top: Float, right: Float, bottom: Float) {
        textViewGroup.setPadding(
            DisplayUtils.dpToPx(left, context.resources.displayMetrics),
            DisplayUtils.dpToPx(top, context.resources.displayMetrics),
            DisplayUtils.dpToPx(right, context.resources.displayMetrics),
            DisplayUtils.dpToPx(bottom, context.resources.displayMetrics)
        )
    }

    /**
     * Uses GONE rather than INVISIBLE, so the labels take no space. The picture and the group's
     * padding stay, and nothing here shows the labels again.
     */
    fun hideInfoTexts() {
        staffName.isGone = true
        brandName.isGone = true
        staffHeight.isGone = true
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The superclass measures first, then the picture view gets a width of 3 and a height of 4
        // on each pass.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        imageView.setPicWidth(3)
        imageView.setPicHeight(4)
    }

    fun setBrandName(text: String) {
        brandName.text = text
    }

    fun setImage(url: String) {
        // Passes bg_default and ic_cms_nodata as the two drawables for the loader to use alongside
        // the URL.
        ImageLoader.getInstance(context)
            .loadImage(url, imageView, DrawableIds.bg_default, DrawableIds.ic_cms_nodata)
    }

    fun setStaffHeight(text: String) {
        staffHeight.text = text
    }

    fun setStaffName(text: String) {
        staffName.text = text
    }

    /** Shows [work]'s staff name, brand name, model height and picture. */
    fun displayIxroRixData(work: CmsIxroRixItem) {
        // Each model field goes unchanged into its setter; modelHeight fills the height label.
        setStaffName(work.staffName)
        setBrandName(work.brandName)
        setStaffHeight(work.modelHeight)
        setImage(work.imageUrl)
    }
}
