package infomodel

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import app.fragment.ImageLoader
import pager.InfinitePagerAdapter

/**
 * Pages of an album gallery, one picture of [galleryList] each; with two or more pictures it
 * reports 30000 pages so the gallery loops. A tap reports the tapped page's position.
 */
class GalleryPagerAdapter(val context: Context, val galleryList: List<String>) : InfinitePagerAdapter() {

    override fun getRealCount(): Int = galleryList.size

    override fun getCount(): Int = if (realCount <= 1) realCount else 30000

    override fun isViewFromObject(view: View, item: Any): Boolean = view === item

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val imageView = ImageView(context)
        imageView.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        imageView.scaleType = ImageView.ScaleType.CENTER_CROP
        ImageLoader.with(context).load(galleryList[position % realCount], imageView)
        imageView.setOnClickListener { itemClickListener?.onItemClick(position) }
        container.addView(imageView)
        return imageView
    }

    override fun destroyItem(container: ViewGroup, position: Int, item: Any) {
        container.removeView(item as View)
    }
}
