package retailstore

import android.view.View
import com.torlanix.px.selectstore.pickupmap.RetailStorePickupMap

/**
 * The pickup map's click listener; [kind] 0 is the confirm button (pick up at the selected
 * store), 1 the "search this area" box (hide it and look for stores around the map's centre).
 */
class ClickListenerAdapter(private val fragment: RetailStorePickupMap, private val kind: Int) : View.OnClickListener {

    override fun onClick(view: View) {
        when (kind) {
            0 -> fragment.viewModel.pickUp()
            else -> {
                fragment.fadeView(fragment.searchLayout, View.GONE, 200L)
                val target = fragment.map.cameraPosition.target
                fragment.viewModel.searchArea(target.latitude, target.longitude)
            }
        }
    }
}
