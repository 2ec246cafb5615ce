/*
 * Supplies a ViewPager with promotion pages that seem to loop: with more than one promotion it
 * reports a fixed large count and folds each virtual page onto the list by modulo. Each page is
 * inflated fresh, filled with a title, an optional tag, a date range and an image, and added to
 * the container. The view itself is the page key, so destroyItem removes it and isViewFromObject
 * compares against it.
 */
package app.cms.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.viewpager.widget.PagerAdapter
import com.torlanix.data.model.cms.model.data.CmsPromotion
import com.torlanix.data.model.promotion.helper.PromotionDiscountUtils
import theme.ThemeManager
import app.cms.view.CmsPageAdapter
import q4.CmsPromotionItem
import r3.RealCountProvider
import app.fragment.ImageLoader
import app.fragment.ViewBinder
import app.event.R
import y2.DateTextFormatter

class CmsPromotionPagerAdapter(
    val clickListener: CmsPageAdapter.PromotionListener,
) : PagerAdapter(), RealCountProvider {

    /**
     * Filled by callers; its size drives both getRealCount and getCount, so it must be non-empty
     * whenever the pager asks for pages.
     */
    val promotions: MutableList<CmsPromotion> = mutableListOf()

    /**
     * Read by DispatchClickListener, which resolves a tapped real index against this item's
     * promotion list, so it must be set before any tap.
     */
    var cmsPromotionView: CmsPromotionItem? = null

    override fun getRealCount(): Int {
        return promotions.size
    }

    override fun destroyItem(container: ViewGroup, position: Int, view: Any) {
        container.removeView(view as View)
    }

    override fun getCount(): Int {
        // With 0 or 1 promotions the real count is used, so a single card does not loop; otherwise
        // 30000 virtual pages make the pager seem endless.
        return if (getRealCount() <= 1) getRealCount() else 30000
    }

    override fun instantiateItem(container: ViewGroup, virtualPosition: Int): Any {
        val layoutInflater: LayoutInflater = LayoutInflaters.getLayoutInflater(container, "container")
        val view = layoutInflater.inflate(R.layout.cms_promotion_item, container, false)

        // With 3 promotions, virtual page 29999 gives 29999 % 3 = 2, the third promotion; an empty
        // list would throw here on modulo by zero.
        val index = virtualPosition % getRealCount()
        val item: CmsPromotion = promotions[index]
        var tag = ""
        // An explicit tag wins; otherwise ending within 24 hours is checked before starting within
        // 24 hours, and if neither holds the tag stays empty and is hidden.
        if (item.tag.isNotEmpty()) {
            tag = item.tag
        } else {
            if (PromotionDiscountUtils.isEndTimeLessThan24hours(
                    System.currentTimeMillis(),
                    item.endTime,
                )
            ) {
                tag = view.context.getString(R.string.promotion_discount_coming_to_end_tag)
            } else if (PromotionDiscountUtils.isStartTimeLessThan24hours(
                    System.currentTimeMillis(),
                    item.startTime,
                )
            ) {
                tag = view.context.getString(R.string.promotion_discount_newest_tag)
            }
        }
        val titleView: TextView by ViewBinder.bindView(view, R.id.cmsPromotionTitle)
        val tagView: TextView by ViewBinder.bindView(view, R.id.cmsPromotionTag)
        val dateView: TextView by ViewBinder.bindView(view, R.id.cmsPromotionDate)
        titleView.text = item.name

        if (tag.isEmpty()) {
            tagView.visibility = View.GONE
        } else {
            tagView.text = tag
            ThemeManager.getInstance().applyTagStyle(tagView)
        }

        dateView.text = DateTextFormatter.getDateIntervalText(
            view.context,
            item.startTime,
            item.endTime,
            item.extraDateTimeText,
            false,
        )

        val imageView: ImageView by ViewBinder.bindView(view, R.id.cmsPromotionProductImage)
        if (item.imageUrl.isEmpty()) {
            imageView.setImageDrawable(
                ContextCompat.getDrawable(
                    imageView.context,
                    R.drawable.ic_cms_nodata,
                ),
            )
        } else {
            ImageLoader.getInstance(imageView.context).displayImage("https:" + item.imageUrl, imageView)
        }
        view.setOnClickListener(DispatchClickListener(this, index))

        container.addView(view)
        return view
    }

    override fun isViewFromObject(view: View, o: Any): Boolean = view == o
}
