package com.torlanix.data.model.newo2o

import com.google.gson.annotations.SerializedName
import com.torlanix.data.model.apiresponse.ReturnCode

/** The server's response with one store's detail: the return code and the store in Data. */
class LocationDetailRoot : ReturnCode() {
    @JvmField
    @SerializedName("Data")
    var datum: LocationListDataList? = null
}
