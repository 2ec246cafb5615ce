package salepageitem

import androidx.recyclerview.widget.DiffUtil

/** Rows are the same when they are of one kind and show equal data. */
class SalePageItemDiffCallback : DiffUtil.ItemCallback<SalePageItem>() {

    override fun areItemsTheSame(oldItem: SalePageItem, newItem: SalePageItem): Boolean =
        oldItem.javaClass == newItem.javaClass && oldItem.data == newItem.data

    override fun areContentsTheSame(oldItem: SalePageItem, newItem: SalePageItem): Boolean =
        areItemsTheSame(oldItem, newItem)
}
