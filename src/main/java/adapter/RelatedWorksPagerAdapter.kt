/*
 * Each given view is added to the pager's container when shown and removed when dropped, so it
 * must not sit in another parent.
 */
package adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter

/**
 * Shows ready-made page views in a ViewPager, one page per view.
 */
class RelatedWorksPagerAdapter(
    private val context: Context,
    private val pageViews: List<View>,
) : PagerAdapter() {

    override fun getCount(): Int = pageViews.size

    /**
     * Identity works because instantiateItem returns the view itself as its key.
     */
    override fun isViewFromObject(view: View, obj: Any): Boolean = view === obj

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val page = pageViews[position]
        container.addView(page)
        return page
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        container.removeView(obj as View)
    }
}
