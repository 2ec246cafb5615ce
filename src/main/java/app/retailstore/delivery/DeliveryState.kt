package app.retailstore.delivery

import com.torlanix.data.model.newo2o.LocationListDataList

/**
 * The delivery store request for an address: started, answered with the stores that deliver
 * there, or failed.
 */
internal sealed class DeliveryState {
    object Start : DeliveryState()

    data class Success(val stores: List<LocationListDataList>) : DeliveryState()

    data class Failed(val error: Throwable) : DeliveryState()
}
