package com.torlanix.data.model.shoppingcart.prilavik

import com.torlanix.data.model.apiresponse.ReturnCode

/**
 * The add-on (buy extra) API's reply: the return code and message, and the offered sale pages
 * (Data).
 */
class PrilaVikReturnCode : ReturnCode() {
    @JvmField
    var Data: PrilaVikData? = null
}
