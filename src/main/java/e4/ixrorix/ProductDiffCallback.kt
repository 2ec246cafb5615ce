package e4.ixrorix

import androidx.recyclerview.widget.DiffUtil

/** Tells the paged product list which rows are the same product ([CmsProductMapper.id]) and which changed. */
class ProductDiffCallback : DiffUtil.ItemCallback<CmsProductMapper>() {

    override fun areItemsTheSame(oldItem: CmsProductMapper, newItem: CmsProductMapper): Boolean = oldItem.id == newItem.id

    override fun areContentsTheSame(oldItem: CmsProductMapper, newItem: CmsProductMapper): Boolean = oldItem == newItem
}
