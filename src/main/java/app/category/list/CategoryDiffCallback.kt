/*
 * Tells DiffUtil how two category lists differ. Rows match by categoryId, and a matched row counts
 * as unchanged only while its isSelected also matches, so a selection change rebinds just the
 * affected rows. name and subCategoryList are not compared.
 */
package app.category.list

import androidx.recyclerview.widget.DiffUtil

class CategoryDiffCallback(
    private val oldDataSet: List<PxCategoryWrapper>,
    private val newDataSet: List<PxCategoryWrapper>,
) : DiffUtil.Callback() {
    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
        oldDataSet[oldItemPosition].categoryId == newDataSet[newItemPosition].categoryId &&
            oldDataSet[oldItemPosition].isSelected == newDataSet[newItemPosition].isSelected

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
        oldDataSet[oldItemPosition].categoryId == newDataSet[newItemPosition].categoryId

    override fun getNewListSize(): Int = newDataSet.size

    override fun getOldListSize(): Int = oldDataSet.size
}
