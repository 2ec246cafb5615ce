package app.subcategory.ui

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.ListUpdateCallback
import app.R
import com.google.android.material.chip.ChipGroup
import settings.AppSettings
import theme.ThemeManager

/**
 * Dynamically inflates chips into category chip group.
 *
 * The update list is in the form of the DIFF utility class. So all changes need to be applied via
 * DIFF
 */
class SubCategoryChipUpdater : ListUpdateCallback {

    /**
     * Null until attach. While null, inserts create no views and removals are skipped.
     */
    var chipGroup: ChipGroup? = null

    /**
     * onInserted and refreshChip read this list by the positions they receive, so it must already
     * hold the list those positions refer to.
     */
    var chips: List<CategoryItem> = emptyList()

    var onChipClick: ((Int) -> Unit)? = null

    /**
     * While false, styleChip returns at once and chips keep their layout's default look.
     */
    var styled = false

    /**
     * Attach the proper view and view data to this updater
     *
     * @param chipGroup root view where the chips will be attached to
     */
    fun attach(chipGroup: ChipGroup) {
        this.chipGroup = chipGroup

        // Clears first so that attaching again rebuilds the chips instead of duplicating them.
        chipGroup.removeAllViews()
        onInserted(0, chips.size)
    }

    /**
     * Convenience method to search for the selected chip.
     *
     * @return index of the selected chip. Returns -1 if no chip is selected
     */
    fun findSelectedIndex(): Int {
        // Returns the first match when several are selected, and -1 when none is selected.
        return chips.indexOfFirst { it.isSelected }
    }

    fun styleChip(
        chip: TextView,
        selected: Boolean,
    ) {
        if (!styled) return
        if (selected) {
            chip.background.setTint(chip.resources.getColor(R.color.cms_color_black_20, null))
            chip.setTextColor(chip.context.getColor(R.color.cms_color_white))
        } else {
            chip.background.setTint(Color.parseColor("#ECECEC"))
            chip.setTextColor(chip.context.getColor(R.color.cms_color_black_40))
        }
    }

    fun refreshChip(position: Int) {
        // Does nothing for a position with no child view, or before attach.
        val view = chipGroup?.getChildAt(position) ?: return

        if (view is TextView) {
            val category = chips[position]
            styleChip(view, category.isSelected)
        }
    }

    override fun onChanged(position: Int, count: Int, payload: Any?) {
        // A count of 0 does nothing.
        for (i in 0..<count) {
            refreshChip(position + i)
        }
    }

    override fun onInserted(position: Int, count: Int) {
        for (i in 0..<count) {
            val category = chips[position + i]
            val root = chipGroup

            if (root != null) {
                val chip =
                    LayoutInflater.from(root.context)
                        .inflate(
                            R.layout.salepage_category_chip,
                            root,
                            false
                        ) as TextView
                styleChip(chip, category.isSelected)
                chip.text = category.name

                // Compared ignoring case. For every flavor except "px", the theme text colour
                // replaces the colour that styleChip just set, so this must come after styleChip.
                if (!AppSettings.StringResolver.getFlavorCode().equals(
                        "px",
                        true
                    )
                ) {
                    chip.setTextColor(ThemeManager.getInstance().getTextColor())
                }

                // Reports the category captured at insert time; onChanged restyles the chip but
                // never rebinds this listener.
                chip.setOnClickListener(ClickDispatcher(this, category))
                // Inserting at position + i keeps a block of new chips in list order.
                root.addView(chip, position + i)
            }
        }
    }

    override fun onMoved(fromPosition: Int, toPosition: Int) {
        // Moves the chip view to its new position, then restyles it.
        val root = chipGroup ?: return
        val view = root.getChildAt(fromPosition) ?: return
        root.removeViewAt(fromPosition)
        root.addView(view, toPosition)
        refreshChip(toPosition)
    }

    override fun onRemoved(position: Int, count: Int) {
        // Removes from the highest index down so the lower indices stay valid. For example,
        // position 2 with count 3 removes 4, then 3, then 2.
        for (i in count + position - 1 downTo position) {
            chipGroup?.removeViewAt(i)
        }
    }

    private class ClickDispatcher(
        private val updater: SubCategoryChipUpdater,
        private val category: CategoryItem,
    ) : View.OnClickListener {
        override fun onClick(v: View) {
            // Sends the category id, not the chip position.
            updater.onChipClick?.invoke(category.id)
        }
    }
}
