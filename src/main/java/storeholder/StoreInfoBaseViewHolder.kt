package storeholder

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import storemodel.StoreInfo

/**
 * Base holder of the store list rows: shows one [StoreInfo].
 */
abstract class StoreInfoBaseViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    abstract fun bind(store: StoreInfo)
}
