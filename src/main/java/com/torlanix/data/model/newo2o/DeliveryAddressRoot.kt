package com.torlanix.data.model.newo2o

import app.retailstore.delivery.model.AddressSelectState
import com.torlanix.data.model.apiresponse.ReturnCode

/**
 * The server's answer to a confirmed delivery address: the return code and, in Data, the store
 * that delivers there (no store id when none does).
 */
class DeliveryAddressRoot : ReturnCode() {
    @JvmField
    var Data: AddressSelectState? = null
}
