package com.torlanix.data.model.px

import com.torlanix.data.model.apiresponse.ReturnCode
import pxstore.PxStoreInfo

/** The reply to the retail-store page notice request. */
class PxStoreInfoRoot : ReturnCode() {
    @JvmField
    var Data: PxStoreInfo? = null
}
