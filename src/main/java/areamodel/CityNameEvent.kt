package areamodel

/** The area picker's chosen city name, shown while its areas are listed. */
data class CityNameEvent(val cityName: String)
