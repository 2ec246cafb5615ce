/*
 * Shows related works as swipeable pages of up to three items, with a dot indicator that follows
 * the current page. Each public entry point ends in setRelatedWorks, which rebuilds all pages and
 * replaces the pager's adapter. displayRelatedWorks and clearView read relatedWorkClickListener,
 * so it must be assigned first or the lateinit access throws.
 */
package com.torlanix.staffboarddetail.ui

import app.relatedworks.OnRelatedWorkClickListener
import adapter.RelatedWorksPagerAdapter
import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import com.torlanix.base.views.overflowindicator.OverflowIndicator
import com.torlanix.data.model.cms.model.data.CmsIxroRixItem
import app.event.LayoutIds
import app.event.ViewIds
import app.fragment.bindView
import widget.RelatedWorksPageView

class IxroRixRelatedWorksView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs, 0) {

    init {
        // The layout is inflated with this view as its parent, so the pager and indicator bound
        // below are its children.
        inflate(context, LayoutIds.staff_board_related_work_view, this)
    }

    private val viewPager: RelatedWorkViewPager by bindView(ViewIds.pager_related_works)
    private val dotIndicator: OverflowIndicator by bindView(ViewIds.related_works_dot_indicator)

    /** Told which related work was tapped; set before any works are shown. */
    lateinit var relatedWorkClickListener: OnRelatedWorkClickListener

    /**
     * Prices are never shown on this path.
     */
    fun displayRelatedWorks(relatedWorks: List<CmsIxroRixItem>) =
        setRelatedWorks(relatedWorks, relatedWorkClickListener, false)

    /** Removes the pages shown. */
    fun clearView() = setRelatedWorks(emptyList(), relatedWorkClickListener, false)

    /**
     * Splits the related works into pages of up to three items each.
     */
    fun setRelatedWorks(
        relatedWorks: List<CmsIxroRixItem>,
        itemClickListener: OnRelatedWorkClickListener,
        isShowPrice: Boolean
    ) {
        val pageViews = ArrayList<RelatedWorksPageView>()
        // Steps through the start index of each page; for an empty list the range 0..-1 holds
        // nothing, so no pages are built and the pager gets an empty adapter.
        for (it in 0..relatedWorks.size - 1 step 3) {
            pageViews.add(RelatedWorksPageView(context).apply {
                setItemClickListener(itemClickListener)
                // A full page takes three items; otherwise the final partial page takes the size %
                // 3 leftovers, e.g. seven works give pages 0..2, 3..5 and then takeLast(1) for
                // item 6.
                val items = if (it + 2 < relatedWorks.size) {
                    relatedWorks.slice(IntRange(it, it + 2))
                } else {
                    relatedWorks.takeLast(relatedWorks.size % 3)
                }
                bindItems(items, isShowPrice)
            })
        }
        viewPager.adapter = RelatedWorksPagerAdapter(context, pageViews)
        // Runs after the new adapter is set, so the indicator follows the rebuilt pages.
        dotIndicator.setupWithViewPager(viewPager)
    }
}
