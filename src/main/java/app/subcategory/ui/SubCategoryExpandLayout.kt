/*
 * Shows the expanded sub category panel at full width, wrapping its height. It inflates its layout
 * and caps the chip area's scroll height at 250dp. Expand icon clicks go to a
 * MultiTargetClickListener built on this layout. It takes every touch that reaches it. A companion
 * extension scrolls vertically to show a chosen chip. Unlike the collapse bars, it extends
 * ConstraintLayout directly, not BaseSubCategoryLayout.
 */
package app.subcategory.ui

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.constraintlayout.widget.ConstraintLayout
import app.R
import app.shoppingcart.salepage.MultiTargetClickListener
import com.google.android.material.chip.ChipGroup
import com.torlanix.base.views.custom.IconTextView
import com.torlanix.base.views.custom.MaxHeightScrollView
import app.fragment.ViewBinder

class SubCategoryExpandLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defaultValue: Int = 0,
) : ConstraintLayout(context, attrs, defaultValue) {

    val chipGroup: ChipGroup by ViewBinder.bindView(this, R.id.chip_group_sub_category_expand)

    private val maxHeightScrollView: MaxHeightScrollView by ViewBinder.bindView(this, R.id.max_height_scroll_view)

    private val expandIcon: IconTextView by ViewBinder.bindView(this, R.id.icon_sub_category_expand)

    var collapseListener: (() -> Unit)? = null

    init {
        layoutParams = LayoutParams(
            LayoutParams.MATCH_PARENT,
            LayoutParams.WRAP_CONTENT
        )
        inflate(
            context,
            R.layout.salepage_sub_category_expand_layout,
            this
        )
        // Beyond 250dp of chips, the area scrolls instead of growing.
        maxHeightScrollView.setMaxHeightDp(250F)
        expandIcon.setOnClickListener(MultiTargetClickListener(this))
    }

    /** Consumes all touch events */
    override fun onTouchEvent(event: MotionEvent): Boolean = true

    fun setOnCollapseListener(listener: () -> Unit) {
        collapseListener = listener
    }

    companion object {

        /**
         * @param scrolledToIndex the index of the chip that needed to be scrolled into view
         */
        fun SubCategoryExpandLayout.scrollChipIntoView(scrolledToIndex: Int) {
            val rect = Rect()
            maxHeightScrollView.getHitRect(rect)
            // Negative indexes leave the scroll position unchanged.
            if (scrolledToIndex > 0) {
                // The index must name an existing child: getChildAt returns null otherwise, and
                // reading top then throws.
                val chip = chipGroup.getChildAt(scrolledToIndex)

                // Scrolls to the chip's top offset; for example, a top of 120 scrolls to y 120.
                maxHeightScrollView.smoothScrollTo(0, chip.top)
            } else if (scrolledToIndex == 0) {
                maxHeightScrollView.smoothScrollTo(0, 0)
            }
        }
    }
}
