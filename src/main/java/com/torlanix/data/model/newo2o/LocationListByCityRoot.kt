package com.torlanix.data.model.newo2o

import com.torlanix.data.model.apiresponse.ReturnCode

/**
 * The server's response with the stores listed by city, area or overseas country: the return
 * code and the stores in Data.
 */
class LocationListByCityRoot : ReturnCode() {
    @JvmField
    var Data: List<LocationListDataList>? = null
}
