package chipgroup

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.chip.ChipGroup

/**
 * Fills [chipGroup] with chips: the subclass makes a chip view ([createChipView]) and shows the
 * item of a position on it ([bindChip]).
 */
abstract class ChipGroupAdapter(val chipGroup: ChipGroup) {

    abstract fun createChipView(parent: ViewGroup, inflater: LayoutInflater): View

    abstract fun bindChip(chip: View, position: Int)

    /** Shows [count] chips, reusing the chips already in the group, and binds each. */
    fun notifyDataSetChanged(count: Int) {
        val inflater = LayoutInflater.from(chipGroup.context)
        while (chipGroup.childCount > count) {
            chipGroup.removeViewAt(chipGroup.childCount - 1)
        }
        while (chipGroup.childCount < count) {
            chipGroup.addView(createChipView(chipGroup, inflater))
        }
        for (position in 0 until count) {
            bindChip(chipGroup.getChildAt(position), position)
        }
    }
}
