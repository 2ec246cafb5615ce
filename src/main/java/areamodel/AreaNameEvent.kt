package areamodel

/** The area picker's choice: the chosen area's name, for the picker's title. */
data class AreaNameEvent(val areaName: String)
