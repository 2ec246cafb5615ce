package com.torlanix.data.model.newo2o

import com.google.gson.annotations.SerializedName
import com.torlanix.data.model.apiresponse.ReturnCode

/**
 * The server's response with the cities and areas the shop has stores in: the return code and, in
 * Data, the city list the store tree shows.
 */
class CityAreaListRoot : ReturnCode() {
    @SerializedName("Data")
    var cityAreaListData: CityAreaListData = CityAreaListData()
}

/** The cities, each with its areas. */
class CityAreaListData(
    val lists: List<CityAreaData>? = null,
)

/** A city of the store tree: its id and type (which together pick it), its name and its areas. */
class CityAreaData(
    val id: Int = 0,
    val type: String? = null,
    val name: String? = null,
    val cityAreaDataAreaLists: List<CityAreaDataArea>? = null,
)

/** An area of a city: its id and type (which together pick it) and its name. */
class CityAreaDataArea(
    val id: Int = 0,
    val type: String? = null,
    val name: String? = null,
)
