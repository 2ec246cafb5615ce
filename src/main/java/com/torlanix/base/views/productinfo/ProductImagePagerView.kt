package com.torlanix.base.views.productinfo

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import app.fragment.ImageLoader
import image.ImageCustomSetting

/**
 * A product card's pictures, paged one at a time. An [ImageCustomSetting] sets the pictures'
 * scale type and makes the view's height the given multiple of its width; the default picture
 * shows while there are no pictures. A tap anywhere goes to the view's own click listener.
 */
class ProductImagePagerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {

    private val pager = ViewPager(context)
    private val defaultImage = ImageView(context)
    private var imageUrls: List<String> = emptyList()
    private var customSetting: ImageCustomSetting? = null

    /** The sale page whose pictures these are. */
    private var salePageId: String? = null

    init {
        addView(defaultImage, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        addView(pager, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        pager.adapter = ImageAdapter()
    }

    fun setImageUrls(urls: List<String>?) {
        imageUrls = urls.orEmpty()
        defaultImage.visibility = if (imageUrls.isEmpty()) View.VISIBLE else View.GONE
        pager.adapter?.notifyDataSetChanged()
    }

    fun setSalePageId(id: String) {
        salePageId = id
    }

    fun setDefaultImg(drawable: Drawable?) {
        defaultImage.setImageDrawable(drawable)
    }

    fun setCustomSetting(setting: ImageCustomSetting?) {
        customSetting = setting
        pager.adapter?.notifyDataSetChanged()
        requestLayout()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val ratio = customSetting?.heightWidthRatio
        if (ratio != null) {
            val width = MeasureSpec.getSize(widthMeasureSpec)
            val height = Math.round(width * ratio).toInt()
            super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY))
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        }
    }

    /** One ImageView a page, loaded from its URL; a tap on a page is a tap on this view. */
    private inner class ImageAdapter : PagerAdapter() {
        override fun getCount(): Int = imageUrls.size

        override fun isViewFromObject(view: View, obj: Any): Boolean = view === obj

        override fun getItemPosition(obj: Any): Int = POSITION_NONE

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val image = ImageView(container.context)
            customSetting?.scaleType?.let { image.scaleType = it }
            image.setOnClickListener { performClick() }
            container.addView(image, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
            ImageLoader.getInstance(container.context).loadImage(imageUrls[position], image)
            return image
        }

        override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
            container.removeView(obj as View)
        }
    }
}
