package areamodel

/** The area picker's choice: the chosen area's id. */
data class AreaIdEvent(val areaId: Int)
