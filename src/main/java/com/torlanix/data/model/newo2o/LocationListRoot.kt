package com.torlanix.data.model.newo2o

import com.torlanix.data.model.apiresponse.ReturnCode

/**
 * The server's response with the shop's store list (sorted by distance when a position is
 * sent): the return code and the stores in Data.
 */
class LocationListRoot : ReturnCode() {
    @JvmField
    var Data: List<LocationListDataList>? = null
}
