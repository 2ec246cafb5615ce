/*
 * Shows a single-row collapsed sub category bar, 43dp tall, whose chips scroll horizontally. It
 * can scroll so a chosen chip sits centered. Expand icon clicks go to a MultiTargetClickListener
 * built on this layout. setOnExpandListener keeps the callback in collapseListener.
 */
package app.subcategory.ui

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.widget.HorizontalScrollView
import app.R
import app.shoppingcart.salepage.MultiTargetClickListener
import com.google.android.material.chip.ChipGroup
import com.torlanix.base.views.custom.IconTextView
import display.DensityUtils
import app.fragment.ViewBinder

class SubCategoryCollapseLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defaultValue: Int = 0,
) : BaseSubCategoryLayout(context, attrs, defaultValue) {

    override val chipGroup: ChipGroup by ViewBinder.bindView(this, R.id.chip_group_sub_category_collapse)

    private val scrollView: HorizontalScrollView by ViewBinder.bindView(this, R.id.scrollable_sub_category_collapse)

    private val expandIcon: IconTextView by ViewBinder.bindView(this, R.id.icon_sub_category_collapse)

    var collapseListener: (() -> Unit)? = null

    init {
        layoutParams = LayoutParams(
            LayoutParams.MATCH_PARENT,
            DensityUtils.dpToPx(context, 43f)
        )

        inflate(context, R.layout.salepage_sub_category_collapse_layout, this)
        expandIcon.setOnClickListener(MultiTargetClickListener(this))
    }

    override fun scrollToChip(index: Int) {
        // Posting defers the scroll to a later UI-thread message, so child bounds from layout can
        // be read.
        chipGroup.post {
            val rect = Rect()
            scrollView.getHitRect(rect)
            // Negative indexes do nothing, and an index with no child is skipped.
            if (index > 0) {
                chipGroup.getChildAt(index)?.let {
                    // Centers the chip in the viewport: a chip spanning 300 to 400 in a 200px-wide
                    // scroll view gives 350 - 100 = 250.
                    scrollView.smoothScrollTo(it.left + ((it.right - it.left) / 2) - ((rect.right - rect.left) / 2), 0)
                }
            } else if (index == 0) {
                scrollView.smoothScrollTo(0, 0)
            }
        }
    }

    override fun setOnExpandListener(listener: () -> Unit) {
        collapseListener = listener
    }
}
