package refereelist

import android.location.Location
import com.torlanix.data.model.referee.RefereeLocationListInfo

/**
 * Orders stores by their straight-line distance from ([latitude], [longitude]), nearest first.
 * The stores must have both coordinates.
 */
class DistanceComparator(
    private val latitude: Double,
    private val longitude: Double
) : Comparator<RefereeLocationListInfo> {

    override fun compare(o1: RefereeLocationListInfo, o2: RefereeLocationListInfo): Int =
        distanceTo(o1).compareTo(distanceTo(o2))

    private fun distanceTo(store: RefereeLocationListInfo): Float {
        val result = FloatArray(1)
        Location.distanceBetween(latitude, longitude, store.Latitude.toDouble(), store.Longitude.toDouble(), result)
        return result[0]
    }
}
