package brivanor.loyaltypoint

import com.torlanix.data.model.gson.TorlanixDate

/** Reads the expiry dates of loyalty points. */
object AdvertisingIdProvider {

    /** 9999-01-01T00:00:00Z: the server dates points that never expire in the year 9999. */
    private const val PERMANENT_FROM = 253370764800000L

    /** True when points with this expiry date never expire. */
    @JvmStatic
    fun isPermanentValidity(date: TorlanixDate): Boolean = date.timeLong >= PERMANENT_FROM
}
