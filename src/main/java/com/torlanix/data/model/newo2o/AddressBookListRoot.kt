package com.torlanix.data.model.newo2o

import com.torlanix.data.model.apiresponse.ReturnCode

/**
 * The server's response with the member's delivery address book: the return code and the
 * entries in Data.
 */
class AddressBookListRoot : ReturnCode() {
    @JvmField
    var Data: List<AddressBookData>? = null
}

/** One address book entry: its id, the address, and the member's tag and note for it. */
data class AddressBookData(
    val id: Long = 0,
    val address: String? = null,
    val tag: String? = null,
    val note: String? = null
)
