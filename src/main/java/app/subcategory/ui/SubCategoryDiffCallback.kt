/*
 * Compares category lists for DiffUtil. Items match by id. Matched items count as unchanged only
 * while their selected state also agrees.
 */
package app.subcategory.ui

import androidx.recyclerview.widget.DiffUtil

/**
 * Calculates the differences between the old and new list
 */
class SubCategoryDiffCallback(
    private val oldList: List<CategoryItem>,
    private val newList: List<CategoryItem>,
) : DiffUtil.Callback() {
    override fun areContentsTheSame(oldItem: Int, newItem: Int): Boolean {
        // A change in selection alone is reported as a change for that item, not as a remove and
        // insert.
        return oldList[oldItem].id == newList[newItem].id && oldList[oldItem].isSelected == newList[newItem].isSelected
    }

    override fun areItemsTheSame(oldItem: Int, newItem: Int): Boolean {
        return oldList[oldItem].id == newList[newItem].id
    }

    override fun getNewListSize(): Int = newList.size

    override fun getOldListSize(): Int = oldList.size
}
