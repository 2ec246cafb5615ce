/*
 * Shows one filter group of tag chips, cut to the first ten chips when the group has more than ten
 * or forceShowMore is set, with a row that toggles between the full and the short list. bind picks
 * the list from the item's expanded flag. collapseTags either animates in place or swaps the list
 * and scrolls back to this item, depending on how far its top has scrolled away. While attached, a
 * ScrollChangeListener keeps visibleRect current for that choice.
 */
package productfilter

import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.event.StringRes2
import app.event.ViewIds
import app.fragment.id
import com.google.android.material.chip.ChipGroup
import com.torlanix.base.views.custom.MaxHeightRecyclerView
import app.shoppingcart.salepage.MultiTargetClickListener
import filteradapter.FilterAdapter.ClickListener
import filterchip.ChipAdapter
import filteritem.FilterItem
import transition.TransitionUtils
import scroll.ScrollToPositionRunnable

/**
 * 可展開的 Tag 視圖持有器。
 * 將多個 Tag（Chip）排列於 ChipGroup 中，
 * 若超過指定數量（INITIAL_POSITION=10）則收合顯示，
 * 並提供展開/收合的更多 icon 與文字按鈕。
 */
class ExpandableTagViewHolder(itemView: View, val clickListener: ClickListener) : BaseFilterViewHolder(itemView) {
    private val titleView: TextView by itemView.id(ViewIds.product_filter_tag_group_title)
    private val chipGroupView: ChipGroup by itemView.id(ViewIds.product_filter_tag_chip_group)
    private val chipAdapter = ChipAdapter(chipGroupView)
    val moreLayout: ConstraintLayout by itemView.id(ViewIds.product_filter_tag_more_layout)
    private val moreIcon: TextView by itemView.id(ViewIds.product_filter_tag_group_more_icon)
    private val moreText: TextView by itemView.id(ViewIds.product_filter_tag_group_more_text)
    private val dividerView: View by itemView.id(ViewIds.product_filter_tag_group_divider)
    var item = FilterItem.ExpandableTags("", "", emptyList(), false)
    /**
     * Local visible part of itemView, refreshed on every scroll; a top above zero means that many
     * pixels are clipped off the top.
     */
    var visibleRect = Rect()

    init {
        val scrollListener = ScrollChangeListener(itemView, this)
        itemView.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {
                v.viewTreeObserver.addOnScrollChangedListener(scrollListener)
            }

            override fun onViewDetachedFromWindow(v: View) {
                v.viewTreeObserver.removeOnScrollChangedListener(scrollListener)
            }
        })
        // Set once, because it reads item at click time and so uses whichever item is bound; the
        // last argument is the chip's toggled selection.
        chipAdapter.onTagClick = { tag ->
            clickListener.onExpandableTagClick(item.groupKey, tag.id, tag.name, !tag.selected)
        }
    }

    override fun bind(wrapper: FilterItem) {
        val bound = wrapper as? FilterItem.ExpandableTags ?: return

        if (bound.hideDivider) {
            dividerView.visibility = View.INVISIBLE
        } else {
            dividerView.visibility = View.VISIBLE
        }

        item = bound
        titleView.text = bound.title

        // Eight tags show all eight and hide the row; fourteen tags, or four with forceShowMore,
        // show the row.
        if (bound.tags.size <= INITIAL_POSITION && !bound.forceShowMore) {
            chipAdapter.setTags(item.tags)
            moreLayout.visibility = View.GONE
        } else {
            moreLayout.visibility = View.VISIBLE

            if (item.expanded) {
                moreText.text = itemView.context.getString(StringRes2.product_filter_show_less)
                // Uses the last layout pass, taken before the full list is set: 420 px measured
                // minus a 60 px row gives 360 px.
                item.collapsedHeight = itemView.measuredHeight - moreLayout.measuredHeight

                runWithTransition(
                    animate = true,
                    action = {
                        chipAdapter.setTags(item.tags)
                        rotateMoreIcon(true, 180f)
                    }
                )
            } else {
                collapseTags(false)
            }

            moreLayout.setOnClickListener(MultiTargetClickListener(this))
        }
    }

    fun runWithTransition(animate: Boolean, action: () -> Unit) {
        val transitionUtils = TransitionUtils.from(itemView)

        if (animate && transitionUtils != null) {
            val recyclerView = findRecyclerView(itemView)
            // The ancestor list is passed as a transition target only once it has grown to its
            // cap; otherwise null is passed.
            val targetView = if (recyclerView != null && recyclerView.measuredHeight == recyclerView.maxHeight) {
                recyclerView
            } else {
                null
            }

            transitionUtils.runTransition(action, itemView as? ViewGroup, targetView)
        } else {
            action.invoke()
        }
    }

    fun collapseTags(animate: Boolean) {
        moreText.text = itemView.context.getString(StringRes2.product_filter_show_more)

        // With collapsedHeight 360, a top of 120 leaves the short list partly in view, so it
        // animates in place; a top of 500 takes the scroll path below.
        if (visibleRect.top < item.collapsedHeight) {
            runWithTransition(animate, { showLimitedTags(animate) })
            return
        }

        showLimitedTags(animate)

        // The scroll is posted, so it runs after the list swap above has returned.
        val recyclerView = findRecyclerView(itemView)
        if (recyclerView != null) {
            val adapterPosition = recyclerView.getChildAdapterPosition(itemView)
            recyclerView.post(ScrollToPositionRunnable(recyclerView, adapterPosition))
        }
    }

    fun showLimitedTags(animate: Boolean) {
        val tags = item.tags
        val limit = INITIAL_POSITION
        // Keeps subList inside the list: fourteen tags give indices 0–9, and four forced tags give
        // all four.
        val endIndex = if (limit > tags.size) tags.size else limit
        chipAdapter.setTags(tags.subList(0, endIndex))
        rotateMoreIcon(animate, 0f)
    }

    /**
     * Returns null when the parent chain ends at a non-View parent without reaching a
     * MaxHeightRecyclerView.
     */
    fun findRecyclerView(view: View): MaxHeightRecyclerView? {
        val parent = view.parent
        return when (parent) {
            is MaxHeightRecyclerView -> parent
            is View -> findRecyclerView(parent)
            else -> null
        }
    }

    fun rotateMoreIcon(animate: Boolean, rotation: Float) {
        val duration = if (animate) 250L else 0L
        moreIcon
            .animate()
            .rotation(rotation)
            .setDuration(duration)
            .start()
    }

    companion object {
        private const val INITIAL_POSITION = 10
    }
}
