package subcategory

import android.view.View
import android.widget.LinearLayout
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import app.subcategory.ui.BaseSubCategoryLayout
import app.subcategory.ui.CategoryItem
import app.subcategory.ui.SubCategoryChipUpdater
import app.subcategory.ui.SubCategoryExpandLayout
import app.subcategory.ui.SubCategoryExpandLayout.Companion.scrollChipIntoView
import com.torlanix.base.views.custom.ScrimView

/**
 * Shows a list's sub-categories as chips in [container]: folded in [layout] (one or two lines),
 * or, after a tap on its expand icon, unfolded in a [SubCategoryExpandLayout] over [scrim] until
 * folded again (or the scrim is tapped). [scrollListener] hears whether the chip bar is shown;
 * [subCategoryLayout]'s item listener hears the id of a tapped chip.
 */
class SubCategoryHelper(
    private val container: LinearLayout,
    private val scrim: ScrimView,
    layout: BaseSubCategoryLayout,
    elevation: Float,
    styled: Boolean,
) {
    /** Told true when the chip bar is shown, false when there are no chips. */
    var scrollListener: ((Boolean) -> Any?)? = null

    val subCategoryLayout = SubCategoryLayout(layout, styled)

    private val expandLayout = SubCategoryExpandLayout(container.context)
    private val expandChips = SubCategoryChipUpdater().apply { this.styled = styled }

    init {
        container.elevation = elevation
        container.removeAllViews()
        container.addView(layout)
        layout.setOnExpandListener { expand() }
        expandLayout.setOnCollapseListener { collapse() }
        expandChips.onChipClick = { subCategoryLayout.onItemClickListener?.invoke(it) }
        scrim.setOnClickListener { collapse() }
        scrim.visibility = View.GONE
    }

    /** Shows [categories]' items as chips whenever they change, while [owner] is alive. */
    fun bind(categories: LiveData<List<CategoryItem>>, owner: LifecycleOwner) {
        categories.observe(owner) { list ->
            val items = list.orEmpty()
            subCategoryLayout.show(items)
            expandChips.chips = items
            expandChips.attach(expandLayout.chipGroup)
            container.visibility = if (items.isEmpty()) View.GONE else View.VISIBLE
            scrollListener?.invoke(items.isNotEmpty())
        }
    }

    private fun expand() {
        container.removeAllViews()
        container.addView(expandLayout)
        scrim.visibility = View.VISIBLE
        expandLayout.post { expandLayout.scrollChipIntoView(expandChips.findSelectedIndex()) }
    }

    private fun collapse() {
        container.removeAllViews()
        container.addView(subCategoryLayout.layout)
        scrim.visibility = View.GONE
        subCategoryLayout.layout.scrollToChip(subCategoryLayout.chips.findSelectedIndex())
    }

    /** The folded chip bar and the listener its chips report their category ids to. */
    class SubCategoryLayout(val layout: BaseSubCategoryLayout, styled: Boolean) {

        var onItemClickListener: ((Int) -> Any?)? = null

        internal val chips = SubCategoryChipUpdater().apply {
            this.styled = styled
            onChipClick = { onItemClickListener?.invoke(it) }
        }

        internal fun show(items: List<CategoryItem>) {
            chips.chips = items
            layout.chipGroup?.let { chips.attach(it) }
            layout.scrollToChip(chips.findSelectedIndex())
        }
    }
}
