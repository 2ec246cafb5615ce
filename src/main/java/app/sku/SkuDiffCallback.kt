/*
 * Lets DiffUtil compare two SKU option lists. Items match by id, and a matched pair counts as
 * unchanged when its four display flags agree.
 */
package app.sku

import androidx.recyclerview.widget.DiffUtil

class SkuDiffCallback(
    val oldList: List<ProductSkuOptionWrapper>,
    val newList: List<ProductSkuOptionWrapper>
) : DiffUtil.Callback() {

    override fun getOldListSize(): Int = oldList.size

    override fun getNewListSize(): Int = newList.size

    /**
     * Options that share an id are treated as the same option.
     */
    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int) =
        oldList[oldItemPosition].id == newList[newItemPosition].id

    /**
     * name is not compared, so renaming an option while keeping its id and flags reports no
     * content change.
     */
    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return oldList[oldItemPosition].isSelected == newList[newItemPosition].isSelected &&
            oldList[oldItemPosition].isVisible == newList[newItemPosition].isVisible &&
            oldList[oldItemPosition].isEnable == newList[newItemPosition].isEnable &&
            oldList[oldItemPosition].isStrikeThrough == newList[newItemPosition].isStrikeThrough
    }
}
