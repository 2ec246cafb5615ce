/*
 * Shows a two-line collapsed sub category bar, fixed at 66dp tall. It inflates its two-line layout
 * and binds its chip group and expand icon. Icon clicks go to a MultiTargetClickListener built on
 * this layout. The expand callback is kept in collapseListener.
 */
package app.subcategory.ui

import android.content.Context
import app.R
import app.shoppingcart.salepage.MultiTargetClickListener
import com.google.android.material.chip.ChipGroup
import com.torlanix.base.views.custom.IconTextView
import display.DensityUtils
import app.fragment.ViewBinder

/**
 * Only a Context is taken, so no XML attributes or default style reach the base constructor.
 */
class SubCategoryTwoLineCollapseLayout @JvmOverloads constructor(
    context: Context,
) : BaseSubCategoryLayout(context, null, 0) {

    override val chipGroup: ChipGroup by ViewBinder.bindView(this, R.id.chip_group_sub_category_collapse)

    private val expandIcon: IconTextView by ViewBinder.bindView(this, R.id.icon_sub_category_collapse)

    var collapseListener: (() -> Unit)? = null

    init {
        layoutParams = LayoutParams(
            LayoutParams.MATCH_PARENT,
            DensityUtils.dpToPx(context, 66f)
        )

        inflate(
            context,
            R.layout.salepage_sub_category_collapse_layout_two_line,
            this
        )
        expandIcon.setOnClickListener(MultiTargetClickListener(this))
    }

    override fun scrollToChip(index: Int) {
        // Intentionally does nothing
    }

    override fun setOnExpandListener(listener: () -> Unit) {
        collapseListener = listener
    }
}
