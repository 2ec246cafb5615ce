/*
 * Puts a StoreInfo's name and address into a store list row. The two text views are looked up once
 * per holder, so a recycled row only has its text reset.
 */
package storeholder

import android.view.View
import android.widget.TextView
import app.event.ViewIds
import storemodel.StoreInfo

/**
 * A store list row (layout storelist_store_info): the store's name and address.
 */
class StoreInfoViewHolder(itemView: View) : StoreInfoBaseViewHolder(itemView) {

    /**
     * Both ids must exist in the row layout, or making the holder fails.
     */
    private val nameView: TextView = itemView.findViewById(ViewIds.storelist_store_name)
    private val addressView: TextView = itemView.findViewById(ViewIds.storelist_store_address)

    override fun bind(store: StoreInfo) {
        nameView.text = store.name
        addressView.text = store.address
    }
}
