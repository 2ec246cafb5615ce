package common

/**
 * The spot the store list is measured from (latitude, longitude); null coordinates when it is
 * unknown.
 */
class StoreLocation(
    val latitude: Double?,
    val longitude: Double?,
)
