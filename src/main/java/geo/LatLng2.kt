package geo

/**
 * A geographic position in degrees.
 */
data class LatLng2(
    val latitude: Double,
    val longitude: Double
)
