/*
 * Shows a ranked list of CMS products, each bound into a newly built ranking product card view.
 * DiffUtil compares the lists submitted to this ListAdapter through the single shared
 * RankingDiffCallback. Binding fills the card with the item, its rank, a favorite tracking
 * category string and a click listener built from the holder, item and position.
 */
package hotsale

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.cms.adapter.ProductClickListener
import app.salepage.ProductCardContainer
import com.torlanix.module.hotsale.HotSaleRankingProductCardView
import e4.ixrorix.CmsProductMapper
import tracking.gaevents.HotSaleRankingListEvent

class HotSaleRankingAdapter :
    ListAdapter<CmsProductMapper, RecyclerView.ViewHolder>(DIFF_CALLBACK) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return HotSaleRankingViewHolder(
            HotSaleRankingProductCardView(
                parent.context,
                gaEvent = HotSaleRankingListEvent()
            ),
            ProductCardContainer(parent)
        )
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        if (holder is HotSaleRankingViewHolder) {
            holder.cardView.setup(item)
            // Rank is one-based: the item at position 0 shows rank 1, position 4 shows rank 5.
            holder.cardView.setRanking(position + 1)
            holder.cardView.setTracking(holder.itemView.context.getString(R.string.ga_data_category_favorite_hot_sale))
            holder.itemView.setOnClickListener(
                ProductClickListener(
                    holder,
                    item,
                    position
                )
            )
        }
    }

    class RankingDiffCallback : DiffUtil.ItemCallback<CmsProductMapper>() {

        override fun areItemsTheSame(
            oldItem: CmsProductMapper,
            newItem: CmsProductMapper
        ): Boolean {
            // Items match only when they are the same object, so a new instance with an equal id
            // counts as a different item.
            return oldItem === newItem
        }

        override fun areContentsTheSame(
            oldItem: CmsProductMapper,
            newItem: CmsProductMapper
        ): Boolean {
            // Only id is compared, so a change to other fields alone causes no rebind.
            return oldItem.id == newItem.id
        }

    }

    companion object {
        val DIFF_CALLBACK = RankingDiffCallback()
    }

}
