package storemodel

/**
 * An area (district) of a city in the area picker, by id and display name.
 */
data class AreaWrapper(
    val areaId: Int,
    val areaName: String
)
