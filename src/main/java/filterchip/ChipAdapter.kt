package filterchip

import android.view.LayoutInflater
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import app.event.LayoutIds
import filteritem.FilterItem

/**
 * Fills a [ChipGroup] with one checkable chip per tag; a tap reports the tag to [onTagClick].
 */
class ChipAdapter(private val chipGroup: ChipGroup) {
    var onTagClick: ((FilterItem.Tag) -> Unit)? = null

    /** Replaces every chip with the given tags, each checked when the tag is selected. */
    fun setTags(tags: List<FilterItem.Tag>) {
        chipGroup.removeAllViews()
        val inflater = LayoutInflater.from(chipGroup.context)
        for (tag in tags) {
            val chip = inflater.inflate(LayoutIds.product_filter_chip, chipGroup, false) as Chip
            chip.text = tag.name
            chip.isChecked = tag.selected
            chip.setOnClickListener { onTagClick?.invoke(tag) }
            chipGroup.addView(chip)
        }
    }
}
